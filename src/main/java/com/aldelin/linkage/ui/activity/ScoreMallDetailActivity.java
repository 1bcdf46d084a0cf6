/*
 * Shows one commodity from the CommodityConfig carried in the launching intent: onCreate reads the
 * extra, binds the views, then fills them in initData. When no config arrives, initData leaves
 * every view untouched. Tapping the confirm icon forwards the same config to
 * ScoreMallPurchaseDetailActivity. getInfo covers a fetch by id, and showErrorView swaps the
 * scroll content for a reload panel when loading fails.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rey.material.widget.DrawableCenterTextView;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.CommodityConfig;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.mobilelibrary.util.NetworkUtils;

public class ScoreMallDetailActivity extends ActionBarActivity implements
        View.OnClickListener {
    private DrawableCenterTextView reloadButton;
    private TextView textError;
    private TextView tv_type;
    private TextView tv_integral;
    private TextView tv_details;
    private TextView tv_exchange;
    private TextView tv_stock;
    private ImageView iv_ok;
    private long mCommodityId;
    private ScrollView dataView;
    private LinearLayout notData;
    private CommodityConfig commodityConfig;
    private RemoteImageView imageView;
    /**
     * An id of -1 marks a deleted item, so it shows a toast and closes the screen. Without a
     * network it shows the error panel instead. Otherwise it asks ClueApi for the config and hands
     * the reply to ScoreMallDetailCallback.
     */
    private void getInfo(Long re_id) {
        if (re_id == -1) {
            ToastUtils.showToast(ScoreMallDetailActivity.this, "该商品信息已被删除！");
            finish();
        } else if (!NetworkUtils.isNetworkAvailable(ScoreMallDetailActivity.this)) {
            showErrorView(getString(R.string.errcode_network_unavailable));
        } else {
            ClueApi.getGoodsConfigById(ScoreMallDetailActivity.this,re_id, new ScoreMallDetailCallback(this));
        }
    }


    /**
     * The config goes under "info", which processIntent reads back. "activity_no" is only put when
     * departmentNo is non-null.
     */
    public static Intent getIntent(Context context, CommodityConfig
            commodityConfig, String departmentNo) {
        Intent intent = new Intent(context, ScoreMallDetailActivity.class);
        intent.putExtra("info", commodityConfig);
        if (departmentNo != null) {
            intent.putExtra("activity_no", departmentNo);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needSession();
        // The intent must be read before initData runs, since initData draws solely from
        // commodityConfig.
        processIntent(getIntent());
        setContentView(R.layout.activity_score_mall_detail);
        setTitle(R.string.score_gift_detail);
        initView();
        initData();
    }

    private void processIntent(Intent intent) {
        commodityConfig = (CommodityConfig) intent
                .getSerializableExtra("info");
    }

    private void initView() {
        dataView = findViewById(R.id.sv_data);
        notData = findViewById(R.id.ll_reload);
        imageView = findViewById(R.id.imageView);
        tv_type = findViewById(R.id.tv_type);
        tv_integral = findViewById(R.id.tv_integral);
        tv_exchange = findViewById(R.id.tv_exchange);
        tv_stock = findViewById(R.id.tv_stock);
        tv_details = findViewById(R.id.tv_details);
        iv_ok = findViewById(R.id.iv_ok);
        iv_ok.setOnClickListener(this);
    }

    final void initData() {
        if (commodityConfig != null) {
            dataView.setVisibility(View.VISIBLE);
            notData.setVisibility(View.GONE);
                if (commodityConfig.commodityImgUrl != null) {
                    imageView.setImageUri(commodityConfig.commodityImgUrl);
                } else {
                    imageView.setImageResource(R.drawable.default_image_loading);
                }
                tv_type.setText(commodityConfig.commodityName != null ? commodityConfig.commodityName : "无商品名");
                tv_integral.setText(commodityConfig.needPoint+"积分");
                // Java evaluates this left to right, so the subtraction runs before the string
                // join: a total of 100 with 30 left shows "70已兑换".
                tv_exchange.setText(commodityConfig.totalStock-commodityConfig.remnantInventory+"已兑换");
                tv_stock.setText("库存"+commodityConfig.remnantInventory+"件");
                tv_details.setText(commodityConfig.commodityComment != null ? commodityConfig.commodityComment : "无商品简介");
        }
    }

    /**
     * Hides the scroll content and shows the reload panel with the message. The error text and
     * reload button are looked up on each call, and the button is routed to onClick.
     */
    final void showErrorView(String des) {
        toastIfResumed(des);
        dataView.setVisibility(View.GONE);
        notData.setVisibility(View.VISIBLE);
        textError = findViewById(R.id.tv_error);
        textError.setText(des);
        reloadButton = findViewById(R.id.btn_reload);
        reloadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.iv_ok:
                // Nothing opens while no config was received. The department argument is passed as
                // an empty string.
                if (commodityConfig != null)
                ScoreMallPurchaseDetailActivity.launch(this, commodityConfig, "");
                break;
        }
    }

    /**
     * Builds the intent with getIntent and starts it from the given activity.
     */
    public static void launch(Activity activity, CommodityConfig
            commodityConfig, String departmentNo) {
        activity.startActivity(getIntent(activity, commodityConfig, departmentNo));
    }
}
