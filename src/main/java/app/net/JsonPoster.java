/*
 * Posts a JSON body, with a cookie header built by CookieBuilder, through one shared OkHttpClient
 * and reports the outcome to a ResponseListener. onStart is called before the call is queued. When
 * the response arrives, ResponseCallback reads the body and posts parsing through TaskRunner. It
 * accepts two body shapes, a responseHeader object with a status, or a flat code with msg and
 * data. It reports "200" as success and anything else as a failure code string: -101 for a parse
 * error, -102 for a missing body, -103 for a network failure, otherwise the server's code.
 */
package app.net;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.task.TaskRunner;
import com.obvalin.bidaai.MintsApplication;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

public class JsonPoster extends CookieBuilder {

    private static final String logTag = "";

    public JsonPoster() {
    }

    public static void postJson(String url, String requestBody, String alternateUrl,
                                ResponseListener listener) {
        RequestBody body = RequestBody.Companion.create(requestBody,
                MediaType.Companion.get("application/json;charset=utf-8"));
        // The request is built before alternateUrl is checked, so it is always sent to url;
        // alternateUrl only changes the tag reported to the listener.
        Request request = new Request.Builder().url(url).post(body)
                .header("Cookie", buildCookie(MintsApplication.getAppContext())).build();
        String tag;
        if (!TextUtils.isEmpty(alternateUrl)) {
            url = alternateUrl;
            tag = alternateUrl;
        } else {
            tag = url;
        }
        if (listener != null) {
            listener.onStart(tag);
        }
        // Passes the possibly replaced url as the tag of the callback, so success and failure
        // report the same tag as onStart.
        ClientHolder.getClient().newCall(request).enqueue(new ResponseCallback(listener, url));
    }

    public static class ClientHolder {

        private static OkHttpClient client;

        /**
         * Built once under the class lock. Logging level NONE logs nothing. The response cache in
         * the app cache directory holds 10 * 1024 * 1024 = 10485760 bytes. Connect times out after
         * 15 s, reads and writes after 20 s.
         */
        public static synchronized OkHttpClient getClient() {
            if (client == null) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                File cacheFile = MintsApplication.getAppContext().getCacheDir();
                client = new OkHttpClient.Builder()
                        .addInterceptor(interceptor)
                        .retryOnConnectionFailure(true)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .cache(new Cache(cacheFile.getAbsoluteFile(), 10 * 1024 * 1024))
                        .build();
            }
            return client;
        }
    }

    private static class ResponseCallback implements Callback {

        public String tag;
        private ResponseListener listener;

        public ResponseCallback(ResponseListener listener, String tag) {
            this.listener = listener;
            this.tag = tag;
        }

        private void notifyEmptyResponse() {
            if (listener != null) {
                listener.onFailure(tag, "-102");
            }
        }

        /**
         * With a responseHeader, the code is its status and the data is the response object.
         * Otherwise a top-level code is read, and a flat failure such as code "500" with msg
         * "busy" is reported as "500,msg:busy".
         */
        private void parseResponse(String content) {
            try {
                JSONObject resObject = new JSONObject(content);
                JSONObject headerObj = resObject.optJSONObject("responseHeader");
                String code;
                JSONObject responseData;
                if (headerObj != null) {
                    code = headerObj.optString("status", "-1");
                    responseData = resObject.optJSONObject("response");
                } else {
                    code = resObject.optString("", "-1");
                    // A flat body whose code defaults to -1 returns here without calling the
                    // listener at all.
                    if (TextUtils.equals(code, "-1")) {
                        return;
                    }
                    String msg = resObject.optString("msg");
                    responseData = resObject.optJSONObject("data");
                    // Failures in this format carry the message along with the code
                    if (!TextUtils.equals(code, "200")) {
                        code = code + ",msg:" + msg;
                    }
                }
                // Only the exact string "200" is success; optJSONObject yields null when the data
                // object is absent, so onSuccess can receive null.
                if (TextUtils.equals(code, "200")) {
                    if (listener != null) {
                        listener.onSuccess(responseData, tag);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure(tag, code);
                    }
                }
            } catch (Exception e) {
                Log.e(logTag, "parse error" + content, e);
                if (listener != null) {
                    listener.onFailure(tag, "-101");
                }
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            ResponseBody body = response.body();
            if (body == null) {
                TaskRunner.post(this::notifyEmptyResponse);
            } else {
                // string() reads the whole body and closes it on the OkHttp thread; an IOException
                // here propagates out of onResponse.
                String content = body.string();
                TaskRunner.post(() -> parseResponse(content));
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Network and timeout failures are reported as -103 through TaskRunner, like the other
            // outcomes.
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailure(tag, "-103");
                    }
                }
            });
        }
    }
}
