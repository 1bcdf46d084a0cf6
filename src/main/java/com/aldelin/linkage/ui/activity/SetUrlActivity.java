/*
 * Lets the user view and change the two server addresses used by ClueApi. Both fields start with
 * the current addresses, and the change button's SetUrlClickListener, which receives this
 * activity, handles the update.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;

/**
 * Description:配置ip地址界面
 */
public class SetUrlActivity extends BaseActivity{
    /**
     * name holds the main server address and nameCenter holds the center server address.
     */
    EditText name,nameCenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_url);
        setTitle("设置IP");
        name= findViewById(R.id.serer_name);
        nameCenter= findViewById(R.id.serer_name_center);
        name.setText(ClueApi.getServerAddress());
        nameCenter.setText(ClueApi.getCenterServerAddress());
        findViewById(R.id.change).setOnClickListener(new SetUrlClickListener(this));
    }
}
