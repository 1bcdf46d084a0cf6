/*
 * Shows the result of a successful points exchange: commodity name, quantity, points spent, the
 * validity period and a QR code image. launch and getIntent pack an ExchangeSuccess as a
 * Serializable extra together with the points text. onCreate unpacks both through processIntent
 * before initView fills the views.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.ExchangeSuccess;
import com.aldelin.linkage.util.DateFormats;

public class ExchangeSuccessActivity extends ActionBarActivity {


    private TextView name;
    private TextView point;
    private TextView count;
    private TextView date;
    private ImageView img;
    private String pointNeed;
    private ExchangeSuccess successData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needSession();
        // The extras must be read before initView, which dereferences successData.
        processIntent(getIntent());
        setTitle(R.string.order_confirm);
        setContentView(R.layout.activity_exchange_success);
        initView();
    }

    private void initView() {
        name = findViewById(R.id.name);
        count = findViewById(R.id.count);
        point = findViewById(R.id.point);
        date = findViewById(R.id.date);
        img = findViewById(R.id.img);
        point.setText(pointNeed);
        name.setText(successData.commodityName);
        // Appending an empty string turns the count into text, so setText cannot pick the overload
        // that takes a resource id.
        count.setText(successData.exchangeNum+"");
        // Both ends are formatted with DateFormats.formatDate and shown as one range, begin and
        // end joined by 至.
        String exchangeBeginTime = DateFormats.formatDate(successData.exchangeBeginTime);
        String exchangeEndTime = DateFormats.formatDate(successData.exchangeEndTime);
        date.setText(exchangeBeginTime+"至"+exchangeEndTime);
        // Glide loads the QR code from its path into img and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(successData.qRCodeFilePath).into(img);
    }
    public static void launch(Activity activity, ExchangeSuccess successData, String pointNeed) {
        activity.startActivity(getIntent(activity, successData, pointNeed));
    }
    private static final String COMMODITY_ITEM = "commodity";
    private static final String PONIT_NUM = "points";
    public static Intent getIntent(Context context, ExchangeSuccess successData, String pointNeed) {
        Intent intent = new Intent(context, ExchangeSuccessActivity.class);

        // Both extras are put only when successData is non-null, so pointNeed is dropped when
        // there is no exchange result.
        if (successData != null){
            intent.putExtra(COMMODITY_ITEM, successData);
            intent.putExtra(PONIT_NUM, pointNeed);
        }

        return intent;
    }
    private void processIntent(Intent intent) {
        successData = (ExchangeSuccess) intent.getSerializableExtra(COMMODITY_ITEM);
        pointNeed = intent.getStringExtra(PONIT_NUM);

    }
}
