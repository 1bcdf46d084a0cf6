/*
 * Shows the result page after a points-mall exchange, using the CommodityVo passed in the
 * "commodity" extra. Callers build the Intent with getIntent or start the page directly with
 * launch. onCreate reads the extra before the layout is set, then initView binds the views and
 * initData fills them. What the page shows depends on the item's goodsType. The two buttons open
 * the exchange record list or the mall list.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.CommodityVo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description:兑换成功界面
 */

public class ScoreMallSuccessActivity extends ActionBarActivity implements View.OnClickListener{
    private TextView tv_type,tv_be_careful,tv_score_balance,mResidueScore,tv_check,tv_continue_to_exchange;
    private CommodityVo successData;
    /**
     * A null data argument leaves out the extra, so processIntent then stores null and initData
     * fills nothing.
     */
    public static Intent getIntent(Context context, CommodityVo data){
        Intent intent = new Intent(context,ScoreMallSuccessActivity.class);
        if(data!=null) {
            intent.putExtra("commodity", data);
        }
        return intent;
    }
    public static void  launch(Activity context, CommodityVo data){
        Intent intent=getIntent(context,data);
        context.startActivity(intent);
    }
    private void processIntent(Intent intent) {
        // Reads the object back as a Serializable, so CommodityVo must stay serializable for the
        // putExtra in getIntent to match.
        successData=(CommodityVo)intent.getSerializableExtra("commodity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needSession();
        processIntent(getIntent());
        setTitle(R.string.order_confirm);
        setContentView(R.layout.activity_score_mall_success);
        initView();
        initData();
    }
    private void initView() {
        tv_type=findViewById(R.id.tv_type);
        tv_be_careful=findViewById(R.id.tv_be_careful);
        tv_score_balance=findViewById(R.id.tv_score_balance);
        mResidueScore=findViewById(R.id.tv_score);
        tv_check=findViewById(R.id.tv_check);
        tv_continue_to_exchange=findViewById(R.id.tv_continue_to_exchange);
        tv_check.setOnClickListener(this);
        tv_continue_to_exchange.setOnClickListener(this);
    }
    /**
     * Any goodsType other than 0 or 1 leaves the type, notice and balance-label texts as the
     * layout defines them, but the remaining score is still set.
     */
    private void initData() {
        if(successData!=null){
            if(successData.goodsType == 0){
                tv_type.setText("成功提交");
                tv_be_careful.setText("具体充值规则，详见积分规则特别说明");
                tv_score_balance.setText(getString(R.string.score_remain_detail_card));
            }else if(successData.goodsType == 1){
                tv_type.setText("取货验证码已经发送至您的手机");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // exchangeOverDate is parsed as epoch milliseconds and printed as a calendar date
                // in the device's default time zone; a non-numeric string makes Long.parseLong
                // throw NumberFormatException.
                String messageTime = sdf.format(new Date(Long.parseLong(successData.exchangeOverDate)));
                tv_be_careful.setText("请于"+messageTime+"日前携带短信前往所在社区领取奖品");
                tv_score_balance.setText(getString(R.string.score_remain_detail_goods));
            }
            // The remaining balance is the user's score minus this item's points, for example 500
            // minus 120 shows 380; user comes from the base class.
            mResidueScore.setText(String.valueOf(user.getScore()-successData.exchangePoints));
        }
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_check:
                startActivity(new Intent(this,ScoreMallRecordListActivity.class));
                break;
            case R.id.tv_continue_to_exchange:
                startActivity(new Intent(this,ScoreMallListActivity.class));
                break;

            default:
                break;
        }
    }
}
