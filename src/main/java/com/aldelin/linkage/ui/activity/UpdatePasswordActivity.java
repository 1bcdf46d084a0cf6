/*
 * Changes the account password: commit validates the two entries, then sends the encoded password
 * through ClueApi.updateUser with UpdatePasswordCallback.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.mobilelibrary.util.NameUtils;
import com.aldelin.mobilelibrary.util.NetworkUtils;

public class UpdatePasswordActivity extends ActionBarActivity {

    private EditText mPassword1;
    private EditText mPassword2;
    /**
     * Set when a request is sent; while it is set, commit only shows the busy message.
     */
    boolean mSendingData;

    /**
     * Checks run in this order: length, match, busy, network. The busy check comes before the
     * network check, so a pending request reports busy even when offline.
     */
    final void commit() {
        String password1 = mPassword1.getText().toString().trim();
        String password2 = mPassword2.getText().toString().trim();

        // Both entries are trimmed first. The first must be at least 6 characters, so "abc12"
        // fails, and trailing spaces are ignored when the two are compared.
        if (TextUtils.isEmpty(password1) || password1.length() < 6) {
            toastIfResumed(R.string.login_error_password);
        } else if (!password1.equals(password2)) {
            toastIfResumed(R.string.password_no_same);
        } else if (mSendingData) {
            toastIfResumed(R.string.errcode_have_accessing);
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(R.string.errcode_network_unavailable);
        } else {
            mSendingData = true;
            // Only the encoded password is sent; all other updateUser fields are null.
            ClueApi.updateUser(this, user.getId(), null, null, null, null, null,
                    null, null, null, NameUtils.encode(password1), null, null,
                    new UpdatePasswordCallback(this));
        }
    }

    private void initActionBar() {
        ActionBarItem item = new ActionBarItem(getString(R.string.ok),
                0, new UpdatePasswordClickListener(this));
        mActionBarHost.addItem(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        needSession();
        setTitle(R.string.update_password);
        initActionBar();

        mPassword1 = findViewById(R.id.password1);
        mPassword2 = findViewById(R.id.password2);

    }
}
