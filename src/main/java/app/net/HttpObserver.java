package app.net;

import com.obvalin.library.net.neterror.Throwable;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.json.JsonUtils;

/**
 * Turns JsonPoster's callbacks into beans on the main thread. T is the full type handed to
 * onSuccess (BaseResponse of the bean), read from the anonymous subclass's type argument, so it
 * must be written out: {@code new HttpObserver<BaseResponse<UserBean>>() {...}}.
 */
public abstract class HttpObserver<T> implements ResponseListener {

    public abstract void onSuccess(T t);

    public abstract void onError(Throwable e);

    @Override
    public void onStart(String tag) {
    }

    @Override
    public void onSuccess(JSONObject response, String tag) throws Exception {
        // getClass() must directly extend HttpObserver with a concrete type argument. A deeper or
        // raw subclass fails here.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The response is wrapped as the data of a status "200" object, so every success parses
        // with status 200.
        T t = JsonUtils.fromJson("{\"status\":\"200\",\"data\":" + response + "}", type);
        onSuccess(t);
    }

    // error is the status, or "status,msg:..." from the other answer format
    @Override
    public void onFailure(String tag, String error) {
        int code;
        try {
            // "403" gives 403, "402,msg:..." gives 402, and anything not numeric before the comma
            // gives -1.
            code = Integer.parseInt(error.split(",")[0]);
        } catch (NumberFormatException e) {
            code = -1;
        }
        onError(new Throwable(code, error));
    }
}
