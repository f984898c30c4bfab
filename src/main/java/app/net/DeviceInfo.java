/*
 * Static helpers that read device, network, app and install facts from system services, Build and
 * the package manager. The operator code, network type and version code fall back to an empty
 * string or zero when a service or package entry is missing, instead of throwing. The version name
 * comes from the app.device.DeviceInfo singleton and the channel from manifest metadata. The
 * tracking id is created once and kept in CookieStore, so later calls return the same value.
 */
package app.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obvalin.bidaai.utils.AppMetaData;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/** The device facts ApiParams sends with each request. */
public class DeviceInfo {

    public static String getOperatorCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator code is the registered network's MCC followed by its MNC.
        return tm == null ? "" : tm.getNetworkOperator();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A type name such as WIFI becomes wifi; Locale.US keeps the lower-casing independent of
        // the device language.
        return info == null || info.getTypeName() == null ? "" : info.getTypeName().toLowerCase(Locale.US);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getVendor() {
        return Build.MANUFACTURER;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        // Delegates to the app.device.DeviceInfo singleton; the context is not used.
        return app.device.DeviceInfo.Companion.getInstance().getVersionName();
    }

    public static boolean isRooted() {
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }

    public static String getChannel(Context context) {
        return AppMetaData.INSTANCE.readMetaData(context, "CHANNEL_NAME");
    }

    /** A random id made on first use and kept in CookieStore. */
    public static String getTrackingId(Context context) {
        CookieStore store = CookieStore.getInstance(context);
        // TextUtils.isEmpty treats null and "" alike, so either one produces a fresh UUID. The
        // result is then read back from the store.
        if (TextUtils.isEmpty(store.getStoredId())) {
            store.setStoredId(UUID.randomUUID().toString());
        }
        return store.getStoredId();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
