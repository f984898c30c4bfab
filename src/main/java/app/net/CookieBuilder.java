/*
 * Builds a cookie string from the request parameters of ApiParams plus the stored per-URL and
 * shared cookies from CookieStore, URL-encoded after the given URL. buildCookie and
 * buildDefaultCookie both delegate to buildCookieFor with the same argument.
 */
package app.net;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public abstract class CookieBuilder {

    private static HashMap<String, String> emptyExtras() {
        return new HashMap<>();
    }

    public static String buildCookie(Context context) {
        return buildCookieFor("", context);
    }

    public static String buildDefaultCookie(Context context) {
        return buildCookieFor("", context);
    }

    public static String buildCookieFor(String url, Context context) {
        try {
            HashMap<String, String> params = ApiParams.buildParams(context, "");
            params.putAll(emptyExtras());
            // getCookie returns null when the URL does not parse, and encodeParams skips null
            // values, so this pair is then left out.
            params.put("sp_cookie", CookieStore.getInstance(context).getCookie(url));
            params.put("share_cookie", CookieStore.getInstance(context).getSharedCookie());
            return url + "" + ApiParams.encodeParams(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
