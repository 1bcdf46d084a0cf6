/*
 * Shows the current user's name, ID card number, gender and address, and lets the user edit each
 * one. Name, ID card and address each open their own screen, while gender is picked in a dialog
 * and sent to the server straight away. The fields are reloaded from the user object in onResume,
 * so changes made on the other screens appear when the user comes back. The commit button calls
 * user.updateRealName and, if the static User.realName flag is then not 1, shows a reminder before
 * the screen closes.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.UploadAttach;
import com.aldelin.linkage.api.entity.User;
import com.aldelin.linkage.widget.ChooseGenderDialog;
import com.aldelin.linkage.widget.GenderSelectListener;
import com.aldelin.mobilelibrary.util.NetworkUtils;

public class RealApproveActivity extends ActionBarActivity implements View.OnClickListener,
        GenderSelectListener {

    TextView mGenderView;

    private TextView mAddressView;

    private TextView mIdcardView;
    private TextView mNameView;
    private ChooseGenderDialog mChooseGenderDialog;

    /**
     * The dialog is built once and reused, and each time it opens it preselects the user's current
     * gender.
     */
    private void showChooseGenderDialog() {
        if (mChooseGenderDialog == null) {
            mChooseGenderDialog = new ChooseGenderDialog(this, this);
        }

        mChooseGenderDialog.show(user.getGender());
    }


    /**
     * Only the avatar and gender are sent, and every other profile argument is null. When attach
     * is null, as it is when called from onGenderSelect, avatar and avatarName stay null too. The
     * callback is given the chosen gender.
     */
    private void update( final UploadAttach attach, final String gender) {
        String avatar = null;
        String avatarName = null;
        if (attach != null) {
            avatar = attach.data;
            avatarName = attach.fileName;
        }

        ClueApi.updateUser(this, user.getId(), avatar, avatarName, null,null, gender,null,null,null,null,null,null, new ApproveGenderCallback(this, gender));
    }

    /**
     * This runs on every resume, not only in onCreate, so values changed on the edit screens are
     * shown.
     */
    private void updateView() {
        mNameView.setText(user.getName());
        mIdcardView.setText(user.getIdentityCard());
        mGenderView.setText(user.getGender());
        mAddressView.setText(user.getAddress());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_gender_layout: //性别
                showChooseGenderDialog();
                break;
            case R.id.user_address_layout://地址
                Intent address = new Intent(this, UpdateAddressActivity.class);
                startActivity(address);
                break;
            case R.id.user_idCard_layout: // 修该身份证
                Intent idName = new Intent(this, InputIdNumActivity.class);
                startActivity(idName);
                break;
            case R.id.user_name_layout: // 修改姓名
                Intent userName = new Intent(this,UpdateNameActivity.class);
                startActivity(userName);
                break;
            case R.id.real_name_commit://提交
                // The flag is read after updateRealName runs. The screen finishes in both cases,
                // and only the toast differs.
                user.updateRealName();
                if (User.realName != 1) {
                    toastIfResumed("请尽快完善实名认证");
                }
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.real_name_activity);
        setTitle("实名认证");

        mNameView = findViewById(R.id.user_name);
        mGenderView = findViewById(R.id.user_gener);
        mIdcardView = findViewById(R.id.user_idCard);
        mAddressView = findViewById(R.id.user_address);

        findViewById(R.id.user_name_layout).setOnClickListener(this);
        findViewById(R.id.user_gender_layout).setOnClickListener(this);
        findViewById(R.id.user_idCard_layout).setOnClickListener(this);
        findViewById(R.id.user_address_layout).setOnClickListener(this);
        findViewById(R.id.real_name_commit).setOnClickListener(this);
    }


    @Override
    public void onGenderSelect(final String gender) {

        // With no network the selection is dropped after a toast, and it is not retried.
        if (NetworkUtils.isNetworkAvailable(this)) {
            update(null, gender);
        } else {
            toastIfResumed(R.string.errcode_network_unavailable);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }


}
