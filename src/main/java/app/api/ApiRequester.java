package app.api;

import android.content.Context;

import com.obvalin.bidaai.MintsApplication;
import com.obvalin.bidaai.mvp.model.BaseResponse;
import com.obvalin.bidaai.mvp.model.ChatListBean;
import com.obvalin.bidaai.mvp.model.Device;
import com.obvalin.bidaai.mvp.model.OrderRecordBean;
import com.obvalin.bidaai.mvp.model.UserBean;
import com.obvalin.bidaai.mvp.model.VipBean;
import com.obvalin.bidaai.mvp.model.WxPayParamBean;

import java.util.HashMap;
import java.util.Map;

import app.json.JsonUtils;
import app.net.HttpObserver;
import app.net.JsonPoster;

/**
 * The server's calls. Each posts a JSON object to SERVER_URL + path; the answer reaches the
 * observer on the main thread. A status other than 200 reaches onError with that code.
 */
public class ApiRequester {

    private final String baseUrl;

    private ApiRequester(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static ApiRequester create(Context context) {
        // The application context must be a MintsApplication, or the cast throws. The base URL is
        // read once per requester.
        return new ApiRequester(((MintsApplication) context.getApplicationContext()).getAppConfig().getBaseUrl());
    }

    /** A new device user (no VIP) for a device not seen before, else that device's user. */
    public void loginByDevice(Device device, HttpObserver<BaseResponse<UserBean>> observer) {
        // The device is sent as a nested JSON object.
        post("user/device", observer, "device", device);
    }

    public void getUserInfo(String token, HttpObserver<BaseResponse<UserBean>> observer) {
        post("user/info", observer, "token", token);
    }

    public void sendSmsCode(String phone, HttpObserver<BaseResponse<Object>> observer) {
        post("sms/send", observer, "phone", phone);
    }

    /** Status 400 on a wrong code. */
    public void loginWithSms(String phone, String code, HttpObserver<BaseResponse<UserBean>> observer) {
        post("user/sms", observer, "phone", phone, "code", code);
    }

    public void loginWithWechat(String wxInfoJson, HttpObserver<BaseResponse<UserBean>> observer) {
        post("user/wechat", observer, "wxInfo", wxInfoJson);
    }

    /** count = questions left, list = this topic's history. */
    public void getChatList(String token, String type, HttpObserver<BaseResponse<ChatListBean>> observer) {
        post("chat/list", observer, "token", token, "type", type);
    }

    /** list = [the answer]; status 403 when no question is left and the user is not VIP. */
    public void askQuestion(String token, String question, String type,
                            HttpObserver<BaseResponse<ChatListBean>> observer) {
        post("chat/ask", observer, "token", token, "question", question, "type", type);
    }

    public void getVipList(String token, HttpObserver<BaseResponse<VipBean>> observer) {
        post("vip/list", observer, "token", token);
    }

    /** channel is "WEIXIN" or "ALIPAY". */
    public void getPayOrder(String token, String channel, String pid,
                            HttpObserver<BaseResponse<WxPayParamBean>> observer) {
        post("pay/order", observer, "token", token, "channel", channel, "pid", pid);
    }

    /** The user (now VIP) when the order is paid; status 402 when it is not. */
    public void getPayStatus(String token, String tid, HttpObserver<BaseResponse<UserBean>> observer) {
        post("pay/status", observer, "token", token, "tid", tid);
    }

    public void reportPayFailure(String token, String tid, int code, HttpObserver<BaseResponse<Object>> observer) {
        // code goes out as a JSON number; the other values here are strings.
        post("pay/fail", observer, "token", token, "tid", tid, "code", code);
    }

    public void getOrderRecord(String token, HttpObserver<BaseResponse<OrderRecordBean>> observer) {
        post("order/list", observer, "token", token);
    }

    public void refund(String token, String mobile, String cause, String suggest, String name,
                       HttpObserver<BaseResponse<Object>> observer) {
        post("order/refund", observer, "token", token, "mobile", mobile, "cause", cause,
                "suggest", suggest, "name", name);
    }

    /**
     * keyValues alternate key and value, and every key must be a String. An odd count throws at
     * the last key. For a repeated key, the later value wins.
     */
    private void post(String path, HttpObserver<?> observer, Object... keyValues) {
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        // baseUrl must end in "/" for the paths to join. Gson's default settings leave out any key
        // whose value is null.
        JsonPoster.postJson(baseUrl + path, JsonUtils.toJson(body), null, observer);
    }
}
