/*
 * Collects a real name and ID card number before submitting an exchange of points for a commodity.
 * Both fields start from the user's stored values, and a text watcher enables and restyles the
 * submit button only while both are non-blank. On submit, the values are read and the ID
 * uppercased; if validation passes and the commodity and activity number came in the intent,
 * addExchangeCard() sends the record with ExchangeResponseCallback handling the result.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.CommodityVo;
import com.aldelin.linkage.util.IdCardUtil;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.util.NameUtils;

import java.text.ParseException;

public class IdInformationActivity extends ActionBarActivity implements
		TextWatcher, View.OnClickListener {

	private EditText mIdCard;
	private EditText mName;
	private TextView mSubmit;
	String mUserName;
	String mUserIdCard;
	private CommodityVo commodityVo;
	private String mActivityNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		needSession();
		processIntent(getIntent());
		setTitle(R.string.id_information);
		setContentView(R.layout.activity_id_information);
		initView();
	}

	private void initView() {
		mName = findViewById(R.id.tv_name);
		mIdCard = findViewById(R.id.tv_idCard);
		mSubmit = findViewById(R.id.tv_submit);
		// Listeners are attached before the fields are prefilled, so prefilling triggers
		// afterTextChanged and can enable the button at once.
		mName.addTextChangedListener(this);
		mIdCard.addTextChangedListener(this);
		mSubmit.setOnClickListener(this);
		mSubmit.setClickable(false);

		if (!TextUtils.isEmpty(user.getName()))
			mName.setText(user.getName());
		if (!TextUtils.isEmpty(user.getIdentityCard()))
			mIdCard.setText(user.getIdentityCard());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The button is enabled only when both trimmed fields are non-empty; any other case gets
		// the muted style and is not clickable.
		if (mName.getText().toString().trim().length() > 0) {
			if (mIdCard.getText().toString().trim().length() > 0) {
				mSubmit.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.btn_submit_theme));
				mSubmit.setClickable(true);
			} else {
				mSubmit.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.btn_submit_fourth));
				mSubmit.setClickable(false);
			}
		} else {
			mSubmit.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_submit_fourth));
			mSubmit.setClickable(false);
		}
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		mUserName = mName.getText().toString();
		// Uppercasing means a trailing "x" in the ID is checked and sent as "X".
		mUserIdCard = mIdCard.getText().toString().toUpperCase();
		if(id==R.id.tv_submit)
			if(!submitCheck()&&commodityVo!=null&&mActivityNo!=null){
				addExchangeCard();
			}

	}

	/**
	 * Checks the name first and then the ID, so only the first failing check is reported. A
	 * non-empty result from checkIdCard is taken as an error message; if it throws, the result
	 * stays null and only the name check can fail.
	 */
	private boolean submitCheck() {
		boolean isErrorCode=false;
		String idCardInfoResult = null;
		try {
			idCardInfoResult = IdCardUtil.checkIdCard(mUserIdCard);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (!NameUtils.isValidName(mUserName)) {
			ToastUtils.showToast(IdInformationActivity.this,
					getString(R.string.name_error));
			isErrorCode=true;
		} else if (!TextUtils.isEmpty(idCardInfoResult)) {
			ToastUtils.showToast(IdInformationActivity.this, idCardInfoResult);
			isErrorCode=true;
		}
		return isErrorCode;
	}

	public static void launch(Activity context, CommodityVo commodityVo,
							  String activityNo) {
		context.startActivity(getIntent(context, commodityVo, activityNo));
	}

	private void addExchangeCard() {
		// The stored user id must parse as a long; the remaining values are taken from the
		// commodity and the two form fields.
		ClueApi.addExchangeRecord(this, user.getNickName(), Long.parseLong(user.getId()),
				user.getMobile(), commodityVo.goodsName, commodityVo.goodsType,
				commodityVo.exchangePoints, commodityVo.departmentNo,
				commodityVo.orgName, 1L,  commodityVo.id, commodityVo.quota,
				commodityVo.operators, mUserName, mUserIdCard,
				commodityVo.goodsNo, mActivityNo,
				new ExchangeResponseCallback(this));
	}

	private void processIntent(Intent launchIntent) {
		commodityVo = (CommodityVo) launchIntent.getSerializableExtra("commodity");
		mActivityNo = launchIntent.getStringExtra("activity_no");
	}

	public static Intent getIntent(Context context, CommodityVo commodityVo,
								   String activityNo) {
		Intent intent = new Intent(context,
				IdInformationActivity.class);
		// Null values are left out, so processIntent then reads null for them.
		if (commodityVo != null) {
			intent.putExtra("commodity", commodityVo);
		}

		if (activityNo != null) {
			intent.putExtra("activity_no", activityNo);
		}

		return intent;
	}

}
