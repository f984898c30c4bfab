// Stand-in for the payment SDK's WeChat Pay channel (not the real library): see pay.PayLauncher.
package wxpay;

import pay.PayLauncher;

public final class WxApi implements PayLauncher.Strategy<WxPayRequest> {
    private static final WxApi INSTANCE = new WxApi();

    public static WxApi getInstance() {
        return INSTANCE;
    }
}
