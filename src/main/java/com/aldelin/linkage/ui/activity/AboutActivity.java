/*
 * About screen built on ActionBarActivity, so its layout and title go into the shared action bar
 * host. onCreate shows the formatted version name and sends four rows to onClick. The rows open
 * the store listing, a disclaimer dialog, or one of two bundled HTML pages in BrowserActivity.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.dialog.AlertDialogBuilder;
import com.aldelin.linkage.util.AppVersionUtils;
import com.aldelin.linkage.util.ToastUtils;

/**
 * 关于
 * 
 */
public class AboutActivity extends ActionBarActivity implements View.OnClickListener {
    private Dialog mDisclaimerDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls, since the rows live in this inflated layout.
        setContentView(R.layout.activity_about);
        setTitle(R.string.about_us);

        findViewById(R.id.about_score).setOnClickListener(this);
        findViewById(R.id.about_score).setVisibility(View.GONE);
        findViewById(R.id.disclaimer).setOnClickListener(this);
        findViewById(R.id.about_privacy).setOnClickListener(this);
        findViewById(R.id.about_user).setOnClickListener(this);
        ((TextView)findViewById(R.id.version)).setText(String.format(getString(R.string.about_version_format), AppVersionUtils
                .getVersionName(getApplicationContext())));
    }

    private void showDisclaimerDialog() {
        // The dialog is built on first use, and later clicks show the same instance.
        if (mDisclaimerDialog == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitle(R.string.disclaimer);
            builder.setMessage(R.string.register_agreement_msg);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.ok, null);
            mDisclaimerDialog = builder.create();
        }
        mDisclaimerDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.about_score:
                try {
                    // Builds a market URI from this app's own package name, so the store app opens
                    // on this app's listing.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(this, R.string.errcode_app_not_found);
                }
                break;
            case R.id.disclaimer:
                showDisclaimerDialog();
                break;
            case R.id.about_privacy:
                showPrivacyPolicy();
                break;
            case R.id.about_user:
                showUserAgreement();
                break;
        }
    }

    public void showPrivacyPolicy(){
        BrowserActivity.launch(this, "隐私政策", "file:///android_asset/privacyagreement.html");
    }

    public void showUserAgreement(){
        BrowserActivity.launch(this, "用户协议", "file:///android_asset/useragreemen.html");
    }

}
