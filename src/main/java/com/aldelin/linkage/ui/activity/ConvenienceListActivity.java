/*
 * Shows the convenience services screen as three text tabs over one fragment container,
 * R.id.fragment. onCreate sets a right action bar button for common phone numbers and, on first
 * launch, adds ServiceFragment; onClick then swaps in SafeFragment, GuideFragment or
 * ServiceFragment. Each tab click shows that tab's divider and hides the other two, colors the
 * chosen tab blue and the rest grey, and replaces the shown fragment.
 */
package com.aldelin.linkage.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.ui.fragment.GuideFragment;
import com.aldelin.linkage.ui.fragment.SafeFragment;
import com.aldelin.linkage.ui.fragment.ServiceFragment;
import com.aldelin.linkage.widget.ActionBarItem;

public class ConvenienceListActivity extends ActionBarActivity implements View.OnClickListener {

    /**
     * 常用电话
     */
    private TextView common_phone;
    /**
     * 攻略
     */
    private TextView guide;
    /**
     * 服务中心
     */
    private TextView form_center;

    /**
     * 控制服务中心的分割线
     */
    private View line1;

    /**
     * 控制攻略的分割线
     */
    private View line2;

    /**
     * 控制常用电话的分割线
     */
    private View line3;

    private FrameLayout fram;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convenience);
        setTitle("便民服务");
        addRightButton(new ActionBarItem("常用电话", new TelClickListener(this)));
        initView();
        // When the activity is recreated, the fragment manager restores the fragment it held, so
        // adding another one here would stack a second fragment in the container.
        if (savedInstanceState != null) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // add rather than replace, since the container is empty on first launch.
        ft.add(R.id.fragment, new ServiceFragment());
        ft.commit();
    }

    private void initView(){
        // The common phone tab is bound to R.id.safe_page, the id that onClick matches to show
        // SafeFragment.
        common_phone = findViewById(R.id.safe_page);
        guide = findViewById(R.id.guide);
        form_center = findViewById(R.id.form_center);
        line1 = findViewById(R.id.line_1);
        line2 = findViewById(R.id.line_2);
        line3 = findViewById(R.id.line_3);

        common_phone.setOnClickListener(this);
        guide.setOnClickListener(this);
        form_center.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Every click, including one on the tab already selected, builds a new fragment instance
        // and replaces the current one.
        switch(v.getId()){
            case R.id.safe_page:
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                // #1596FC marks the selected tab and #838383 the unselected ones; each case sets
                // all three colors so no earlier highlight is left behind.
                common_phone.setTextColor(Color.parseColor("#1596FC"));
                guide.setTextColor(Color.parseColor("#838383"));
                form_center.setTextColor(Color.parseColor("#838383"));
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fragment, new SafeFragment());
                ft.commit();
                break;
            case R.id.guide:
                line2.setVisibility(View.VISIBLE);
                line1.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                guide.setTextColor(Color.parseColor("#1596FC"));
                common_phone.setTextColor(Color.parseColor("#838383"));
                form_center.setTextColor(Color.parseColor("#838383"));
                FragmentManager fm1 = getSupportFragmentManager();
                FragmentTransaction ft1 = fm1.beginTransaction();
                ft1.replace(R.id.fragment, new GuideFragment());
                ft1.commit();
                break;
            case R.id.form_center:
                line3.setVisibility(View.GONE);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                form_center.setTextColor(Color.parseColor("#1596FC"));
                common_phone.setTextColor(Color.parseColor("#838383"));
                guide.setTextColor(Color.parseColor("#838383"));
                FragmentManager fm2 = getSupportFragmentManager();
                FragmentTransaction ft2 = fm2.beginTransaction();
                ft2.replace(R.id.fragment,new ServiceFragment());
                ft2.commit();
                break;
        }
    }
}
