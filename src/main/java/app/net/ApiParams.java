/*
 * Builds the parameter map sent with requests and encodes maps into a URL query string. Device and
 * app values are collected into a static map on the first call and copied into every new result.
 * Per-call values are then added: a timestamp, operator code, id, locale and network type. Extras
 * from an optional provider come last, so they replace any earlier key of the same name.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ApiParams {

    /**
     * Filled once by buildCommonParams; each result gets its own copy through putAll.
     */
    private static HashMap<String, String> commonParams = new HashMap<String, String>();
    private static boolean initialized = false;
    private static ExtrasProvider extrasProvider;
    public static String extraParam = "";

    public static HashMap<String, String> buildParams(Context context, String sid) {
        HashMap<String, String> common = buildCommonParams(context);
        HashMap<String, String> params = new HashMap<String, String>();
        if (common != null) {
            params.putAll(common);
        }
        params.put("", String.valueOf(System.currentTimeMillis()));
        String opcode = DeviceInfo.getOperatorCode(context);
        if (!TextUtils.isEmpty(opcode)) {
            params.put("opcode", opcode);
        }
        // TextUtils.isEmpty treats null as empty, so a null or empty sid falls back to the Android
        // id; if that is empty too, anid is left out.
        if (TextUtils.isEmpty(sid)) {
            sid = DeviceInfo.getAndroidId(context);
        }
        if (!TextUtils.isEmpty(sid)) {
            params.put("anid", sid);
        }
        params.put("locale", DeviceInfo.getLocale());
        String networkType = DeviceInfo.getNetworkType(context);
        if (!TextUtils.isEmpty(networkType)) {
            params.put("net", networkType);
        }
        if (extrasProvider != null) {
            params.putAll(extrasProvider.provideExtras());
        }
        return params;
    }

    // Device parameters are collected once and reused for every request
    private static HashMap<String, String> buildCommonParams(Context context) {
        // After the first call the context is not read again, so values from the first context are
        // reused.
        if (initialized) {
            return commonParams;
        }
        commonParams.put("pkg", DeviceInfo.getPackageName(context));
        commonParams.put("", "100");
        commonParams.put("plat", "");
        commonParams.put("model", DeviceInfo.getModel());
        commonParams.put("vendor", DeviceInfo.getVendor());
        commonParams.put("sdk", String.valueOf(DeviceInfo.getSdkVersion()));
        commonParams.put("", String.valueOf(DeviceInfo.getScreenWidth(context)));
        commonParams.put("", String.valueOf(DeviceInfo.getScreenHeight(context)));
        commonParams.put("", String.valueOf(DeviceInfo.getAppVersionCode(context)));
        commonParams.put("", DeviceInfo.getAppVersionName(context));
        commonParams.put("", DeviceInfo.isRooted() ? "1" : "0");
        commonParams.put("chan", DeviceInfo.getChannel(context));
        commonParams.put("tkid", DeviceInfo.getTrackingId(context));
        initialized = true;
        return commonParams;
    }

    /**
     * Skips entries with null values and UTF-8 URL-encodes keys and values, joining pairs with &.
     * For example {a:"x y"} gives "a=x+y&", which is trimmed to "a=x+y".
     */
    public static String encodeParams(Map<String, String> dataParams) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : dataParams.entrySet()) {
            if (param.getValue() == null) continue;
            String encodedValue = URLEncoder.encode(param.getValue(), "UTF-8");
            sb.append(URLEncoder.encode(param.getKey(), "UTF-8"));
            sb.append("=");
            sb.append(encodedValue);
            sb.append("&");
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Replaces any earlier provider; passing null stops extras from being added.
     */
    public static void setExtrasProvider(ExtrasProvider provider) {
        extrasProvider = provider;
    }

    public interface ExtrasProvider {

        /**
         * Called on every buildParams call; the result must not be null, since putAll of null
         * throws NullPointerException.
         */
        Map<String, String> provideExtras();
    }
}
