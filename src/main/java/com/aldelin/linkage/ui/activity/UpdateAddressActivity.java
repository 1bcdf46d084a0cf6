/*
 * Edits the logged-in user's address. onCreate fills the field from the current user and adds a
 * save item to the action bar whose listener calls save. save checks the input and then sends an
 * update that carries only the address, with UpdateAddressCallback handling the result.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.mobilelibrary.util.NetworkUtils;

public class UpdateAddressActivity extends ActionBarActivity {

    private EditText mContent;
    /**
     * Set when an update request is sent; while it is set, further saves only show a toast.
     */
    boolean mSendingData;

    private void initActionBar() {
        ActionBarItem item = new ActionBarItem(getString(R.string.save), 0,
                new UpdateAddressClickListener(this));
        mActionBarHost.addItem(item);
    }

    final void save() {
        // The input is trimmed, so whitespace-only text counts as empty, and an unchanged address
        // closes the screen without a request.
        String address = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            toastIfResumed(R.string.update_empty_address);
        } else if (address.equals(user.getAddress())) {
            finish();
        } else if (mSendingData) {
            toastIfResumed(R.string.errcode_have_accessing);
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(R.string.errcode_network_unavailable);
        } else {
            // Set before the call so that a second save during the request is refused.
            mSendingData = true;
            ClueApi.updateUser(this, user.getId(), null, null, null, null, null, null, null, address, null,
                    null, null, new UpdateAddressCallback(this, address));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address);
        needSession();
        setTitle(R.string.permanent_address);
        initActionBar();
        mContent = findViewById(R.id.content);
        if (!TextUtils.isEmpty(user.getAddress())) {
            mContent.setText(user.getAddress());
        }
    }

}
