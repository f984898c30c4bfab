// Stand-in for the payment SDK's Alipay channel (not the real library): see pay.PayLauncher.
package alipay;

import pay.PayLauncher;

public class AlipayParams implements PayLauncher.Strategy<AlipayOrderInfo> {
}
