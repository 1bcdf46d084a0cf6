/*
 * Shows the invite-friends screen. It displays the selected area's QR code, or a default image
 * when that code is empty, and offers sharing through ShareDialog. A dialog for entering someone
 * else's invitation code is also built here, and a positive click sends that code through ClueApi.
 * The activity listens for clicks on its two buttons and on the dialog's positive button. tv_input
 * is only set when the dialog is built, so the dialog listener reads it only after
 * showEnterDialog() has run.
 */
package com.aldelin.linkage.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.dialog.AlertDialogBuilder;
import com.aldelin.linkage.dialog.ShareDialog;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.linkage.widget.RemoteImageView;

public class InviteFriendsActivity extends ActionBarActivity implements DialogInterface.OnClickListener, View.OnClickListener{
	private Button mInvite;
	private TextView tv_code;
	private RemoteImageView ercode;
	private EditText tv_input;
	private ImageView defaultImg;
	Button mState;
	private void initView() {
		tv_code = findViewById(R.id.tv_code);
		ercode = findViewById(R.id.ercode);
		ercode.setDefaultImageResource(R.drawable.custom_ercode);
		ercode.setErrorImageResource(R.drawable.custom_ercode);
		mState = findViewById(R.id.btn_code);
		mInvite = findViewById(R.id.btn_invitation);
		defaultImg = findViewById(R.id.default_code);
		// With a non-empty QR code value the remote image is shown and the default hidden.
		// Otherwise the reverse happens, and the remote view also gets the local drawable.
		if (!TextUtils.isEmpty(App.getInstance().getSelectedArea().qRCode)) {
			ercode.setImageUri(App.getInstance().getSelectedArea().qRCode);
			defaultImg.setVisibility(View.GONE);
			ercode.setVisibility(View.VISIBLE);
		} else {
			defaultImg.setVisibility(View.VISIBLE);
			ercode.setVisibility(View.GONE);
			ercode.setImageResource(R.drawable.custom_ercode);
		}
		
		if (!TextUtils.isEmpty(user.getInviteCode())) {
			tv_code.setText(getString(R.string.my_invitation_code) + user.getInviteCode());
		} else {
			tv_code.setText(R.string.my_invitation_code);
		}
		// inviteState 1 hides the code-entry button. The two lines below hide the code text and
		// that button in every case, so btn_code never ends up visible from this method.
		if (user.getInviteState()==1) {
			mState.setVisibility(View.GONE);
		} else {
			mState.setVisibility(View.VISIBLE);
		}
		//隐藏输入邀请码
		tv_code.setVisibility(View.GONE);
		mState.setVisibility(View.GONE);
		
		mState.setOnClickListener(this);
		mInvite.setOnClickListener(this);
	}
	
	private void inputCode() {
		// The code is trimmed before sending, the same trim the dialog's empty check applies.
		ClueApi.addUserInviteCode(this, user.getId(), tv_input.getText().toString().trim(), new InviteResponseCallback(this));
	}
	
	private void showEnterDialog() {
		final AlertDialogBuilder builder = new AlertDialogBuilder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.view_enter_invitation_code_dialog, null);
		tv_input = view.findViewById(R.id.tv_input);		
		// A fresh dialog view and tv_input are created on each open, so earlier typed text is not
		// kept.
		tv_input.setKeyListener(new LettersAndNumbersKeyListener(this));
				
		builder.setView(view);
		builder.setPositiveButton(R.string.ok, this);
		builder.setCancelable(true);
		builder.setCanceledOnTouchOutside(true);
		builder.create().show();		
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		// Runs only for the positive button, which is the one listener registered. A blank or
		// whitespace-only code shows a toast and sends nothing.
		if (!TextUtils.isEmpty((tv_input.getText().toString().trim()))) {
			inputCode();
		}else{
			ToastUtils.showToast(InviteFriendsActivity.this, "邀请码不能为空!");
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_code) {
			showEnterDialog();
		} else if (v.getId() == R.id.btn_invitation) {
			// This check reads the invite code from App's login user, not from the user field used
			// in initView. Sharing opens only when that code is non-empty.
			if (TextUtils.isEmpty(App.getInstance().getLoginUser().getInviteCode())){
				ToastUtils.showToast(this, "您暂未获取到邀请码，请重新登录！");
			} else {
				new ShareDialog(InviteFriendsActivity.this, null, null, null, null, null, "invite").show();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation_friends);
		needSession();
		setTitle(getString(R.string.invite_friends_title));
		addRightButton(new ActionBarItem(getString(R.string.invitation_record), new InvitationRecordClickListener(this)));
		initView();
	}
	

}
