/*
 * Hosts a phone-number search screen made of a search field, a back button and a submit button
 * above a PhonesSearchFragment. The fragment is reused if the FragmentManager already holds one in
 * the container, and created otherwise. Submit handling lives in SearchPhoneSubmitClickListener,
 * and setData hands a company name on to the fragment.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.ui.fragment.PhonesSearchFragment;

public class SearchPhoneActivity extends FragmentActivity {

    EditText searchText;
    private Button searchBtn;
    private ImageView left_back;
    private PhonesSearchFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_phone);
        searchText=findViewById(R.id.seach_edit);
        left_back=findViewById(R.id.left_back);
        searchBtn=findViewById(R.id.right_btn);
        // After the activity is recreated, the FragmentManager restores the fragment itself, so
        // looking it up first stops a second copy from being added.
        fragment=(PhonesSearchFragment) getSupportFragmentManager().findFragmentById(R.id.phoneList);
        if (fragment == null) {
            fragment=new PhonesSearchFragment();
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.phoneList, fragment);
            transaction.commit();
        }
        left_back.setOnClickListener(new SearchPhoneBackClickListener(this));
        searchBtn.setOnClickListener(new SearchPhoneSubmitClickListener(this));
    }
    public void setData(String companyName) {
        // Depends on fragment having been set in onCreate, which always happens before any click
        // listener can run.
        fragment.setCompanyName(companyName);
    }
}
