// Stand-in for the payment SDK's Alipay order (not the real library): the signed order string.
package alipay;

public class AlipayOrderInfo {
    public String orderInfo;
}
