// Small working replacement for the logger library's format settings (not the real library).
package logging;

public final class LogConfig {
    final boolean showThreadInfo;
    final int methodCount, methodOffset;
    final String tag;

    private LogConfig(Builder b) {
        showThreadInfo = b.showThreadInfo;
        methodCount = b.methodCount;
        methodOffset = b.methodOffset;
        tag = b.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2, methodOffset;
        private String tag = "LOGGER";

        public Builder showThreadInfo(boolean show) { showThreadInfo = show; return this; }

        public Builder methodCount(int count) { methodCount = count; return this; }

        public Builder methodOffset(int offset) { methodOffset = offset; return this; }

        public Builder tag(String t) { tag = t; return this; }

        public LogConfig build() { return new LogConfig(this); }
    }
}
