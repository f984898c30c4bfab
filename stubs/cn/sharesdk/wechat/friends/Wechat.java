// Stand-in for ShareSDK's WeChat platform (not the real library): only its name.
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
