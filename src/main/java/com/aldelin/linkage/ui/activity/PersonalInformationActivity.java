/*
 * Shows the session user's profile and routes each row tap: nick, name, address, organisation and
 * verification open their own screens, gender and nation open dialogs, and the head row opens a
 * photo picker in crop mode. onResume refills every field from user. A picked picture shows a
 * cancellable progress dialog and starts UploadAttachThread with a fresh request stamp. update
 * sends either an attachment or a gender through ClueApi.updateUser, and
 * PersonalInfoUpdateCallback gets both values. A chosen nation is only written to its text view.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.UploadAttach;
import com.aldelin.linkage.widget.ChooseGenderDialog;
import com.aldelin.linkage.widget.ChooseNationDialog;
import com.aldelin.linkage.widget.GenderSelectListener;
import com.aldelin.linkage.widget.NationSelectListener;
import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.mobilelibrary.util.NetworkUtils;
import com.aldelin.mobilelibrary.widget.MessageProgressDialog;
import com.aldelin.photopicker.PhotoGridActivity;

/**
 * 个人信息: the user's head picture, gender and nation are changed here, the other fields on their
 * own screens; every field is shown again on return.
 */
public class PersonalInformationActivity extends ActionBarActivity implements View.OnClickListener,
        GenderSelectListener, NationSelectListener {
    /**
     * Request code for the photo picker, checked in onActivityResult to recognise its result.
     */
    private static final int REQUEST_HEAD = 1;

    RemoteCircleImageView mHeaderView;
    TextView mGenderView;
    private TextView mNationView;
    private TextView mNickView;
    private TextView mNameView;
    private TextView mMobileView;
    private TextView mAddressView;
    private TextView mOrgView;
    /**
     * A new value is stored for each picked picture, so each upload thread carries the stamp of
     * the request that started it.
     */
    long mRequestTime;
    private MessageProgressDialog mLoadingDialog;
    private ChooseGenderDialog mChooseGenderDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        needSession();
        setTitle(R.string.personal_info_title);
        mHeaderView = findViewById(R.id.person_head);
        mNickView = findViewById(R.id.person_nick);
        mNameView = findViewById(R.id.person_name);
        mGenderView = findViewById(R.id.person_gender);
        mNationView = findViewById(R.id.person_nation);
        mMobileView = findViewById(R.id.person_mobile);
        mAddressView = findViewById(R.id.person_address);
        mOrgView = findViewById(R.id.person_org);
        // Every row in this array routes to onClick; an id left out gets no listener even if
        // onClick has a case for it.
        int[] rows = {R.id.person_head_layout, R.id.person_nick_layout, R.id.person_name_layout,
                R.id.person_gender_layout, R.id.person_nation_layout, R.id.person_address_layout,
                R.id.person_org_layout, R.id.person_real_layout};
        // One shared listener for all rows; onClick tells them apart by view id.
        for (int id : rows) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null or empty head URL falls back to the bundled default picture.
        if (!TextUtils.isEmpty(user.getHeaderUrl())) {
            mHeaderView.setImageUri(user.getHeaderUrl());
        } else {
            mHeaderView.setImageResource(R.drawable.icon_default_user_head);
        }
        mNickView.setText(user.getNickName());
        mNameView.setText(user.getName());
        mGenderView.setText(user.getGender());
        mNationView.setText(user.getNation());
        mMobileView.setText(user.getMobile());
        mAddressView.setText(user.getAddress());
        mOrgView.setText(user.getStreetOrgName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_head_layout:
                PhotoGridActivity.launchForCut(this, REQUEST_HEAD);
                break;
            case R.id.person_nick_layout:
                startActivity(new Intent(this, UpdateNickActivity.class));
                break;
            case R.id.person_name_layout:
                startActivity(new Intent(this, UpdateNameActivity.class));
                break;
            case R.id.person_gender_layout:
                // The gender dialog is created once and reused, while the nation dialog below is
                // built anew on every tap.
                if (mChooseGenderDialog == null) {
                    mChooseGenderDialog = new ChooseGenderDialog(this, this);
                }
                // The current gender is passed on each show, so the dialog gets the value as it is
                // now.
                mChooseGenderDialog.show(user.getGender());
                break;
            case R.id.person_nation_layout:
                new ChooseNationDialog(this, this).show();
                break;
            case R.id.person_address_layout:
                startActivity(new Intent(this, UpdateAddressActivity.class));
                break;
            case R.id.person_org_layout:
                startActivity(new Intent(this, UpdateOrganizationActivity.class));
                break;
            case R.id.person_real_layout:
                startActivity(new Intent(this, RealApproveActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three must hold: the head request code, RESULT_OK and a non-null data intent; a
        // cancelled pick does nothing.
        if (requestCode == REQUEST_HEAD && resultCode == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra(PhotoGridActivity.RESULT_PHOTO);
            // An empty or missing path is ignored, and no dialog is shown.
            if (!TextUtils.isEmpty(path)) {
                showDialog();
                // The picture is compressed off the main thread; cancelling the dialog drops it.
                mRequestTime = System.currentTimeMillis();
                new UploadAttachThread(this, path, mRequestTime).start();
            }
        }
    }

    @Override
    public void onGenderSelect(String gender) {
        // When offline no request is sent and the shown gender is left as it was; only a toast
        // appears.
        if (NetworkUtils.isNetworkAvailable(this)) {
            update(null, gender);
        } else {
            toastIfResumed(R.string.errcode_network_unavailable);
        }
    }

    @Override
    public void onNationSelect(String nation) {
        // Only the text view changes; no request is made for nation here.
        mNationView.setText(nation);
    }

    private void showDialog() {
        // Built lazily once; the back key can cancel it, but a touch outside cannot.
        if (mLoadingDialog == null) {
            mLoadingDialog = new MessageProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.setOnCancelListener(new PersonalInfoCancelListener(this));
        }
        mLoadingDialog.show();
    }

    final void dismissDialog() {
        // Checks for null and for showing, so it can be called from onDestroy even if no dialog
        // was ever created.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed on destroy, so the dialog is not left showing for a finished activity.
        dismissDialog();
    }

    /**
     * Sends either the new head picture or the new gender; the callback applies it once saved.
     */
    final void update(UploadAttach attach, String gender) {
        // With attach null, avatar and its file name stay null, so only the gender is sent; with
        // gender null, only the picture is sent.
        String avatar = null;
        String avatarName = null;
        if (attach != null) {
            avatar = attach.data;
            avatarName = attach.fileName;
        }
        // Every field other than the avatar pair and the gender is passed as null.
        ClueApi.updateUser(this, user.getId(), avatar, avatarName, null, null, gender, null, null,
                null, null, null, null, new PersonalInfoUpdateCallback(this, attach, gender));
    }
}
