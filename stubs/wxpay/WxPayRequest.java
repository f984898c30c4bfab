// Stand-in for the payment SDK's WeChat Pay request (not the real library): the server-signed fields.
package wxpay;

public class WxPayRequest {
    public String timeStamp, sign, prepayId, partnerId, appId, nonceStr, packageValue;
}
