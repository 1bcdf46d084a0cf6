/*
 * Edits the user's nickname. onCreate prefills the field from the current user and adds a save
 * item whose listener calls save. save rejects empty input, closes on an unchanged nickname, and
 * refuses while a request is outstanding or the network is down. Otherwise it sends an update
 * carrying only the nickname to UpdateNickCallback.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.mobilelibrary.util.NetworkUtils;

public class UpdateNickActivity extends ActionBarActivity {

    private EditText mContent;
    /**
     * Set before the request is sent; while it is true, save only shows a toast.
     */
    boolean mSendingData;

    private void initActionBar() {
        ActionBarItem item = new ActionBarItem(getString(R.string.save), 0,
                new UpdateNickClickListener(this));
        mActionBarHost.addItem(item);
    }

    final void save() {
        // Trimmed, so whitespace-only input counts as empty.
        String nick = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            toastIfResumed(R.string.update_empty_nick);
        } else if (nick.equals(user.getNickName())) {
            finish();
        } else if (mSendingData) {
            toastIfResumed(R.string.errcode_have_accessing);
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(R.string.errcode_network_unavailable);
        } else {
            // Set before the call so that a second tap during the request is refused.
            mSendingData = true;
            ClueApi.updateUser(this, user.getId(), null, null, null, nick, null, null, null, null, null,
                    null, null, new UpdateNickCallback(this, nick));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nick);
        needSession();
        setTitle(R.string.nick);
        initActionBar();
        mContent = findViewById(R.id.content);
        if (!TextUtils.isEmpty(user.getNickName())) {
            mContent.setText(user.getNickName());
        }
    }

}
