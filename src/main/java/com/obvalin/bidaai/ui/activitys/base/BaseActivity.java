/*
 * Subclasses supply the layout id and initView, and may override readIntentExtras and
 * hasPrimaryBackground; onCreate registers the exit receiver with the app's local broadcast
 * manager and then calls these hooks in a fixed order, and onDestroy unregisters it. The
 * navigation helpers all end in openActivity(Intent), and one lazily built, non-cancelable
 * ProgressDialog is shared by showLoading and dismissLoading.
 */
package com.obvalin.bidaai.ui.activitys.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.obvalin.bidaai.MintsApplication;
import com.obvalin.bidaai.R;
import com.obvalin.library.base.BaseAppCompatActivity;

/**
 * Base of the app's screens: reads the intent extras, sets the layout, then calls initView. Every
 * open screen closes on the app's "package.exit" broadcast.
 */
public abstract class BaseActivity extends BaseAppCompatActivity {

    /**
     * Created on the first showLoading and reused afterwards; it stays null until then, which
     * dismissLoading allows for.
     */
    private ProgressDialog loadingDialog;

    /**
     * Kept in a field so that onDestroy unregisters the same instance that onCreate registered.
     */
    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected boolean hasPrimaryBackground() {
        return true;
    }

    /**
     * Receives getIntent().getExtras(), which is null when the screen was started without extras;
     * it runs before setContentView, so no views exist yet.
     */
    protected void readIntentExtras(Bundle extras) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("package.exit");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        MintsApplication.getLocalBroadcastManager().registerReceiver(exitReceiver, filter);
        readIntentExtras(getIntent().getExtras());
        setContentView(getLayoutId());
        if (hasPrimaryBackground()) {
            getWindow().getDecorView().setBackgroundResource(R.color.theme);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        // The dialog belongs to this activity's window, so it is closed before the activity is
        // destroyed.
        dismissLoading();
        MintsApplication.getLocalBroadcastManager().unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    public MintsApplication getMintsApp() {
        return (MintsApplication) getApplication();
    }

    public Context getActivityContext() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        openActivity(intent);
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    public void startActivityAndFinish(Class<?> cls) {
        openActivity(cls);
        // The next screen is started first and then this one closes, so the exit animation chosen
        // in finish still runs.
        finish();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        // The dialog is created either way, but it is only shown while the activity is not already
        // finishing.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
