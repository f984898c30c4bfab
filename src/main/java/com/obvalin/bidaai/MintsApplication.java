/*
 * Serves as the app's Android Application. While the base context is attached, it installs
 * MultiDex and gives each non-main process its own WebView data directory. In onCreate it stores
 * the application context in a static field and then tries to set up the SDKs, event tracking,
 * request extras, logging and analytics. That setup runs only when a stored boolean flag, read
 * with a default of true, is false. accept() retries the setup and decline() sends an exit
 * broadcast inside the process. AppConfig and ServiceManager are created on first request and
 * reused after that.
 */
package com.obvalin.bidaai;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import analytics.Analytics;

import app.net.ApiParams;

import com.obvalin.bidaai.utils.ClientHolder;
import com.obvalin.bidaai.utils.SdkInitializer;

import com.mob.tools.utils.DeviceHelper;

import factory.ConfigFactory;

import service.ServiceManager;
import service.ServiceManager.ServiceManagerFactory;

import java.util.HashMap;
import java.util.Map;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import manager.UserManager;

import tracking.EventTracker;

import config.AppConfig;

public class MintsApplication extends MultiDexApplication {
    /**
     * Created lazily from appContext by getLocalBroadcastManager, so it must not be requested
     * before onCreate has stored that context.
     */
    private static LocalBroadcastManager localBroadcastManager;
    private AppConfig appConfig;
    private ServiceManager serviceManager;
    /**
     * Set once in onCreate; until then getAppContext returns null.
     */
    private static Context appContext;

    private void initLogging() {
        PrettyFormatStrategy config = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("network")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(config));
    }

    // 非主进程使用独立的 WebView 数据目录
    private void fixWebViewDataDirectory() {
        // setDataDirectorySuffix exists only from API 28 and must be called before the process
        // first uses WebView, which is why this runs from attachBaseContext.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!getPackageName().equals(processName)) {
                try {
                    // A process named "com.obvalin.bidaai:push" gets the suffix
                    // "dds_com.obvalin.bidaai:push", while the main process, whose name equals the
                    // package name, keeps the default directory.
                    WebView.setDataDirectorySuffix("dds_" + processName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static LocalBroadcastManager getLocalBroadcastManager() {
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(appContext);
        }
        return localBroadcastManager;
    }

    /**
     * Finds the current process by matching Process.myPid() against the running app processes.
     * Returns null for a null context, a missing ActivityManager, no matching entry or any
     * exception; a null process list also ends as null, because its failure happens inside the
     * try.
     */
    public static String getProcessName(Context c) {
        if (null == c) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Runs before onCreate, so MultiDex is in place and the WebView suffix is set before any later
     * setup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
        fixWebViewDataDirectory();
    }

    /**
     * Built by ConfigFactory on the first call and reused afterwards.
     */
    public AppConfig getAppConfig() {
        if (appConfig == null) {
            appConfig = ConfigFactory.create();
        }

        return appConfig;
    }

    /**
     * 广播退出通知
     */
    public void exitApp() {
        // Only receivers registered with the LocalBroadcastManager whose filter matches action
        // "package.exit" and includes the default category receive this; it never leaves the
        // process.
        Intent intent = new Intent();
        intent.setAction("package.exit");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        getLocalBroadcastManager().sendBroadcast(intent);
        // Only asks the runtime to collect garbage; nothing waits for it to happen.
        System.gc();
    }

    /**
     * Consent given: the SDKs are set up now.
     */
    public void accept() {
        // initSdks still checks the stored flag, so this sets the SDKs up only if that flag has
        // become false by now.
        initSdks();
    }

    /**
     * Consent refused: every screen closes.
     */
    public void decline() {
        exitApp();
    }

    public UserManager getUserManager() {
        return UserManager.getInstance();
    }

    public ServiceManager getServiceManager() {
        // Created by the factory on first use and kept for later calls.
        if (serviceManager == null) {
            serviceManager = ServiceManagerFactory.create(this);
        }

        return serviceManager;
    }

    public void initSdks() {
        // A missing "loan_permission_flag" counts as true, so nothing below runs until the flag
        // has been stored as false.
        if (ClientHolder.INSTANCE.getClient().getBoolean("loan_permission_flag", true)) {
            return;
        }

        SdkInitializer.init(this);
        EventTracker.init(this);
        // Each provideExtras call builds a new map holding the key "oaid"; catching Throwable
        // means even an Error from DeviceHelper leaves the key present.
        ApiParams.setExtrasProvider(new ApiParams.ExtrasProvider() {
            @Override
            public Map<String, String> provideExtras() {
                Map<String, String> extras = new HashMap<>();

                String oaid = "";

                try {
                    oaid = DeviceHelper.getInstance(MintsApplication.this).getAdvertisingID();

                } catch (Throwable ignored) {
                    // 获取失败时使用空字符串
                }

                extras.put("oaid", oaid);
                return extras;
            }
        });
        initLogging();
        Analytics.init(this, "", false);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored before initSdks so the static getters return it during the setup that follows.
        appContext = getApplicationContext();
        initSdks();
    }
}
