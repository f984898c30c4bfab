package service;

import com.obvalin.bidaai.MintsApplication;

import manager.UserManager;

/**
 * The app's services for screens that identify the user to the server.
 */
public class ServiceManager {

    /**
     * The token is read from UserManager on each call, so it follows later sign-ins and logout.
     */
    public String getToken() {
        return UserManager.getInstance().getToken();
    }

    public static class ServiceManagerFactory {
        public static ServiceManager create(MintsApplication app) {
            return new ServiceManager();
        }
    }
}
