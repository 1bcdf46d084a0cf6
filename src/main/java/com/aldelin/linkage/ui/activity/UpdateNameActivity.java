/*
 * Edits the user's real name using the address layout: onCreate hides the address field, shows the
 * name field and prefills it. save checks in order for empty input, an unchanged name, a request
 * already in progress and a missing network, and only then sends an update carrying just the name
 * to UpdateNameCallback.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.mobilelibrary.util.NetworkUtils;

public class UpdateNameActivity extends ActionBarActivity {

    private EditText mContent;
    /**
     * Set when the request goes out; later saves then only show a toast.
     */
    boolean mSendingData;

    private void initActionBar() {
        ActionBarItem item = new ActionBarItem(getString(R.string.save), 0,
                new UpdateNameClickListener(this));
        mActionBarHost.addItem(item);
    }

    final void save() {
        // Trimmed, so whitespace-only input is rejected as empty, and an unchanged name closes the
        // screen without a request.
        String name = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toastIfResumed("所填姓名不能为空");
        } else if (name.equals(user.getName())) {
            finish();
        } else if (mSendingData) {
            toastIfResumed(R.string.errcode_have_accessing);
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(R.string.errcode_network_unavailable);
        } else {
            mSendingData = true;
            ClueApi.updateUser(this, user.getId(), null, null, name, null, null, null, null, null, null,
                    null, null, new UpdateNameCallback(this, name));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address);
        needSession();
        setTitle("真实姓名");
        initActionBar();
        // Both fields are in activity_update_address; hiding content leaves only the name field
        // visible.
        findViewById(R.id.content).setVisibility(View.GONE);
        mContent = findViewById(R.id.name);
        mContent.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(user.getName())) {
            mContent.setText(user.getName());
        }
    }

}
