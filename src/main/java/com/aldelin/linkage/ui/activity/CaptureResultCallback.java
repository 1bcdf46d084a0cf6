/*
 * Handles the reply to an accept-commodity request made from the capture screen. On success it
 * shows an undimmed success dialog near the top of the window and closes it three seconds later.
 * On failure it toasts the server's error message.
 */
package com.aldelin.linkage.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.AcceptCommodityResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class CaptureResultCallback extends ResponseCallback<AcceptCommodityResponse> {
    final CaptureActivity activity;

    CaptureResultCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AcceptCommodityResponse response) {
        // The reply can arrive after the screen has begun closing; in that case no dialog or toast
        // is shown.
        if (activity.isFinishing()) {
            return;
        }
        if (response.isSuccess()) {
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            //设置透明度
            dialog.getWindow().setDimAmount(0);
            dialog.setCanceledOnTouchOutside(true);
            //得到当前窗体
            final Window window = dialog.getWindow();
            //得到当前窗体的属性
            WindowManager.LayoutParams params = window.getAttributes();
            //把 Gravity 设置 top顶部
            window.setGravity(Gravity.TOP);
            // Offsets the dialog 100 pixels down from the top gravity set just above.
            params.y = 100;
            //设置属性
            window.setAttributes(params);
            dialog.show();
            // The layout is set after show(), so the builder's own layout, installed when the
            // dialog is first shown, does not replace it.
            dialog.getWindow().setContentView(R.layout.layout_succuess);
            Handler handler = new Handler();
            // The Handler is bound to the current thread's looper; DismissRunnable closes the
            // dialog 3000 ms later.
            handler.postDelayed(new DismissRunnable(this, dialog), 3000);
        } else {
            ToastUtils.showToast(activity, response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
    }
}
