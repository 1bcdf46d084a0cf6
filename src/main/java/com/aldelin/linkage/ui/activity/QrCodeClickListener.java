/*
 * Opens a dialog showing the QR code image of one exchange record, loaded by Glide from the
 * record's qRCodeFilePath. RecordListAdapter creates one instance per bound row, so each listener
 * is tied to its own record.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.ExchangeRecordsVo;

class QrCodeClickListener implements View.OnClickListener {

    final RecordListAdapter adapter;
    final ExchangeRecordsVo exchangeRecord;

    QrCodeClickListener(RecordListAdapter adapter, ExchangeRecordsVo exchangeRecord) {
        this.adapter = adapter;
        this.exchangeRecord = exchangeRecord;
    }

    @Override
    public void onClick(View v) {
        // The adapter's activity is the context for both the dialog and Glide, so the image load
        // follows that activity's lifecycle.
        Dialog dialog = new Dialog(adapter.activity, R.style.edit_AlertDialog_style);
        dialog.setContentView(R.layout.dialog_img);
        ImageView imageView = dialog.findViewById(R.id.img);
        Glide.with(adapter.activity).load(exchangeRecord.qRCodeFilePath)
                .into(imageView);
        //点击对话框外部时，对话框消失
        dialog.setCanceledOnTouchOutside(true);
        // The window is shifted by x = 0 and y = 40 relative to its gravity position. The change
        // is applied before show().
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 40;
        dialog.onWindowAttributesChanged(params);
        dialog.show();
    }
}
