/*
 * Turns an ID number into a birth date and opens an input screen for the number. The field is
 * pre-filled from the TAG_ID_NUM intent extra, and the system keyboard is turned off in favour of
 * the helper's keyboard.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.util.KeyboardHelper;

public class InputIdNumActivity extends ActionBarActivity {
	public static final int REQUEST_CODE_ID_NUM = 0x111;
	public static final String TAG_ID_NUM = "tag_id_num";
	
	/**
	 * idNum must not be null. The 18-char form reads chars 6–13, so "19900307" becomes
	 * "1990-03-07". The 15-char form reads chars 6–11 and adds "19" in front, so "900307" becomes
	 * "1990-03-07". Any other trimmed length returns null.
	 */
	public static String getBirth(String idNum){
		String birthDate=null;
		if(idNum.trim().length() == 18 || idNum.trim().length() == 15){
			String birthDigits = (idNum.trim().length() == 18 ? idNum.trim().substring(6, 14) : "19" + idNum.trim().substring(6, 12));
			birthDate=birthDigits.substring(0, 4) + "-" + birthDigits.substring(4, 6) + "-" + birthDigits.substring(6, 8);
		}
		return birthDate;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_id_activity);
		setTitle("身份证输入");
		EditText idNum=findViewById(R.id.idNum);
		if(idNum!=null){
			String textOld=getIntent().getStringExtra(TAG_ID_NUM);
			if(!TextUtils.isEmpty(textOld)){
				idNum.setText(textOld);
			}
			KeyboardHelper keyboardHelper = new IdNumInputHandler(this, this, idNum);
			// TYPE_NULL stops the system soft keyboard from opening on the field, so only the
			// helper's keyboard shown next is used.
			idNum.setInputType(InputType.TYPE_NULL);
			keyboardHelper.showKeyboard();
		}
	}
}
