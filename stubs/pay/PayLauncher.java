// Stand-in for the payment SDK's launcher (not the real library). No payment is ever made: every
// launch answers cancel (unpaid) on the main looper, unless a test's own setNextResult call chose
// the answer of the next launch. Nothing in the app calls setNextResult.
package pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import callback.PayResultCallback;

public final class PayLauncher {
    public static final int SUCCESS = 0;
    public static final int CANCEL = -2;

    /** A payment channel whose launch takes an order of type I. */
    public interface Strategy<I> {
    }

    private static int nextCode = CANCEL;
    private static String nextInfo;

    private PayLauncher() {
    }

    /** For tests only: the next launch answers SUCCESS, CANCEL or onFailure(code, info). */
    public static void setNextResult(int code, String info) {
        nextCode = code;
        nextInfo = info;
    }

    public static <I> void launch(Strategy<I> strategy, Activity activity, I info, PayResultCallback callback) {
        final int code = nextCode;
        final String msg = nextInfo;
        nextCode = CANCEL;
        nextInfo = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == SUCCESS) callback.onSuccess();
            else if (code == CANCEL) callback.cancel();
            else callback.onFailure(code, msg);
        });
    }
}
