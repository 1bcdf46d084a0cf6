/*
 * A splash screen that shows the app version, then runs WelcomeRunnable through App's
 * postOnMainDelayed after delayMillis (2000 ms).
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.util.AppVersionUtils;

public class WelcomeActivity extends Activity {

    private TextView versionText;
    private int delayMillis = 2000;

    final void startMainActivity() {
        // Does nothing if the screen is already finishing, so a late call after the user has left
        // opens no new screen.
        if (!isFinishing()) {
            Intent intent = new Intent(this, MainActivity.class);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Finishing removes the splash, so Back from MainActivity does not return to it.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        versionText = findViewById(R.id.version);
        versionText.setText("V" + AppVersionUtils.getVersionName(getApplicationContext()));
        App.getInstance().postOnMainDelayed(new WelcomeRunnable(this), delayMillis);
    }

}
