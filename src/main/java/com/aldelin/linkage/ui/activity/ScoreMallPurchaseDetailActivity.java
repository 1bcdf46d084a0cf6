/*
 * Lets the user pick a quantity of one commodity and exchange points for it. onCreate shows the
 * config from the intent at once, then requests it again by id through getInfo. onClick handles
 * the quantity buttons, the confirm button and the reload button. Goods of commodityType 0 are
 * exchanged directly through ClueApi with the chosen number, while other types go to
 * IdInformationActivity with data.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rey.material.widget.DrawableCenterTextView;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.CommodityConfig;
import com.aldelin.linkage.api.entity.CommodityVo;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.mobilelibrary.util.NetworkUtils;

public class ScoreMallPurchaseDetailActivity extends ActionBarActivity implements
        View.OnClickListener {
    private DrawableCenterTextView reloadButton;
    private TextView textError;
    private TextView tv_type;
    private TextView tv_integral;
    private TextView tv_details;
    private TextView tv_number;
    private TextView tv_all_integral;
    private ImageView iv_plus;
    private ImageView iv_jian;
    private Button bt_ok;
    private long mCommodityId;
    private ScrollView dataView;
    private LinearLayout notData;
    CommodityConfig commodityConfig;
    private RemoteImageView imageView;
    private LinearLayout mGoods;
    private LinearLayout mCard;
    /**
     * Points the confirm step will charge, recomputed on each tap of the confirm button.
     */
    private long totalScore;
    /**
     * Chosen quantity, re-read from tv_number on each click rather than kept between clicks.
     */
    long number;
    CommodityVo data;

    /**
     * Sends the config id, the user id and the quantity as a string; the reply goes to
     * ScoreMallPurchaseCallback.
     */
    private void addExchangeGoods(){
        ClueApi.exchangeCommodity(this,commodityConfig.id, user.getId(),String.valueOf(number),
                new ScoreMallPurchaseCallback(this));
    }

    /**
     * An id of -1 marks a deleted item, so a toast appears and the screen closes. With no network,
     * the reload panel shows instead.
     */
    private void getInfo(Long re_id) {
        if (re_id == -1) {
            ToastUtils.showToast(ScoreMallPurchaseDetailActivity.this, "该商品信息已被删除！");
            finish();
        } else if (!NetworkUtils.isNetworkAvailable(ScoreMallPurchaseDetailActivity.this)) {
            showErrorView(getString(R.string.errcode_network_unavailable));
        } else {
            ClueApi.getGoodsConfigById(ScoreMallPurchaseDetailActivity.this, re_id, new PurchaseDetailCallback(this));
        }
    }


    public static Intent getIntent(Context context, CommodityConfig
            commodityConfig, String departmentNo) {
        Intent intent = new Intent(context, ScoreMallPurchaseDetailActivity.class);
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
        processIntent(getIntent());
        setContentView(R.layout.activity_score_mall_purchase_detail);
        setTitle(R.string.score_gift_detail);
        initView();
        initData();
        // Runs after initData, so the config from the intent stays on screen while the fresh one
        // is requested.
        getInfo(commodityConfig.id);
    }

    private void processIntent(Intent intent) {
        commodityConfig = (CommodityConfig) intent
                .getSerializableExtra("info");
    }

    private void initView() {
        dataView = findViewById(R.id.sv_data);
        notData = findViewById(R.id.ll_reload);
        mGoods = findViewById(R.id.ll_goods);
        mCard = findViewById(R.id.ll_card);
        imageView = findViewById(R.id.imageView);
        tv_type = findViewById(R.id.tv_type);
        tv_integral = findViewById(R.id.tv_integral);
        iv_jian = findViewById(R.id.iv_jian);
        tv_number = findViewById(R.id.tv_number);
        iv_plus= findViewById(R.id.iv_plus);
        tv_all_integral= findViewById(R.id.tv_all_integral);
        tv_details = findViewById(R.id.tv_details);
        bt_ok = findViewById(R.id.bt_ok);
        iv_jian.setOnClickListener(this);
        iv_plus.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
    }

    final void initData() {
        if (commodityConfig != null) {
            dataView.setVisibility(View.VISIBLE);
            notData.setVisibility(View.GONE);
            if (commodityConfig.commodityThumbnailImgUrl != null) {
                imageView.setImageUri(commodityConfig.commodityThumbnailImgUrl);
            } else {
                imageView.setImageResource(R.drawable.default_image_loading);
            }
            tv_type.setText(commodityConfig.commodityName != null ? commodityConfig.commodityName : "无商品名");
            tv_integral.setText(commodityConfig.needPoint + "积分");
            // Type 0 gets the quantity panel, starting at 1 with a total equal to one unit's
            // price. Every other type gets the card panel with its description. Only the thumbnail
            // URL is used on this screen.
            if (commodityConfig.commodityType == 0) {
                mGoods.setVisibility(View.VISIBLE);
                mCard.setVisibility(View.GONE);
                tv_number.setText("1");
                tv_all_integral.setText(commodityConfig.needPoint + "积分");
            } else {
                mGoods.setVisibility(View.GONE);
                mCard.setVisibility(View.VISIBLE);
                tv_details.setText(commodityConfig.commodityComment != null ? commodityConfig.commodityComment : "暂无详情");
            }
        }
    }

    /**
     * Swaps the content for the reload panel and wires the reload button to onClick, which calls
     * getInfo again.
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

        // Every button, including reload, does nothing when no config was received.
        if (commodityConfig != null) {
            // Non-goods types always count as one unit.
            number = commodityConfig.commodityType == 0 ?
                    Long.parseLong(tv_number.getText().toString()) : 1;
            if (id == R.id.iv_jian) {
                // The quantity never drops below 1.
                if (number > 1) {
                    number--;
                }
                tv_number.setText(Long.toString(number));
                tv_all_integral.setText((commodityConfig.needPoint*number) + "积分");
            } else if (id == R.id.iv_plus) {
                // The upper bound is exchangeTimes. With a cap of 3 and 200 points each, going
                // from 2 to 3 shows 600积分, and a further tap changes nothing.
                if (number < commodityConfig.exchangeTimes) {
                    number++;
                    tv_number.setText(Long.toString(number));
                    tv_all_integral.setText((commodityConfig.needPoint*number) + "积分");
                }
            } else if (id == R.id.bt_ok) {
                // With 200 points each, three goods cost 600, while any other type costs one
                // unit's price.
                totalScore = commodityConfig.commodityType == 0 ?
                        commodityConfig.needPoint * number : commodityConfig.needPoint;
                // Stock must be positive and cover the quantity. With 2 left and 3 chosen, the
                // out-of-stock toast appears before the score is checked.
                if (commodityConfig.remnantInventory > 0 && commodityConfig.remnantInventory >= number) {
                    // Too few points ends with a toast, and no request is sent.
                    if (totalScore > user.getScore()) {
                        ToastUtils.showToast(ScoreMallPurchaseDetailActivity.this,
                                "对不起，您的积分不足！");
                    } else {
                        if (commodityConfig.commodityType == 0) {
                            addExchangeGoods();
                        } else {
                            IdInformationActivity.launch(this, data,"");
                        }
                    }
                } else {
                    ToastUtils.showToast(ScoreMallPurchaseDetailActivity.this,
                            "对不起，商品库存不足！");
                }
            } else if (id == R.id.btn_reload) {
                getInfo(commodityConfig.id);
            }
        }
    }

    public static void launch(Activity activity, CommodityConfig
            commodityConfig, String departmentNo) {
        activity.startActivity(getIntent(activity, commodityConfig, departmentNo));
    }
}
