package manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obvalin.bidaai.MintsApplication;
import com.obvalin.bidaai.mvp.model.UserBean;

/**
 * The signed-in user, kept in SharedPreferences so it survives restarts. A device sign-in gives a
 * token without counting as a login; SMS and WeChat sign-ins do count.
 */
public class UserManager {

    /**
     * There is one instance per process, built lazily under the class lock. It holds the
     * application context, never an activity.
     */
    private static UserManager instance;
    private final SharedPreferences prefs;

    private UserManager() {
        prefs = MintsApplication.getAppContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public boolean isLogin() {
        return prefs.getBoolean("login", false);
    }

    public boolean isVip() {
        return prefs.getBoolean("vip", false);
    }

    public String getPhone() {
        return prefs.getString("phone", "");
    }

    /**
     * A VIP is a user whose membership is forever or expires (in seconds) after now.
     */
    public void saveUser(UserBean user, boolean login) {
        SharedPreferences.Editor editor = prefs.edit();
        // An empty token in the user leaves the stored one in place, so saving a profile again
        // keeps the session.
        if (!TextUtils.isEmpty(user.getToken())) {
            editor.putString("token", user.getToken());
        }
        // expireTime is in seconds and must be strictly later than now. At 5,000 ms now, an
        // expireTime of 6 is VIP and 5 is not.
        editor.putBoolean("login", login)
                .putBoolean("vip", user.isForever() || user.getExpireTime() > System.currentTimeMillis() / 1000)
                .putString("phone", user.getMobile())
                .apply();
    }

    public void setVipStatus(boolean vip) {
        prefs.edit().putBoolean("vip", vip).apply();
    }

    /**
     * This clears token, login, vip and phone alike. Flags in StorageClient's separate file
     * survive it.
     */
    public void logout() {
        prefs.edit().clear().apply();
    }
}
