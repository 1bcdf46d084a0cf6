/*
 * Floating recording indicator, built lazily on the first show from dialog_record, with a tip
 * text, a mode icon and a volume icon. The hint, volume and too-short methods change its views
 * only while it is showing, so calls before show or after dismiss do nothing. dismiss hides the
 * dialog but keeps it for the next show.
 */
package com.aldelin.linkage.media;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;

public class RecordStatusDialog {

    private TextView tipView;
    private ImageView recordIcon;
    private ImageView soundIcon;
    private Dialog dialog;
    private Context context;

    public RecordStatusDialog(Context context) {
        this.context = context;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.RecordDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_record, null);
            tipView = view.findViewById(R.id.tip);
            recordIcon = view.findViewById(R.id.record);
            soundIcon = view.findViewById(R.id.sound);
            dialog.setContentView(view);
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void updateVolume(int level) {
        if (dialog != null && dialog.isShowing()) {
            // Looks up drawables by name, e.g. level 4 becomes "v4" in this package.
            int resId = context.getResources().getIdentifier("v" + level, "drawable", context.getPackageName());
            soundIcon.setImageResource(resId);
        }
    }

    public void showCancelHint() {
        if (dialog != null && dialog.isShowing()) {
            // Normal look: amplitude icon with the volume icon visible.
            tipView.setText("向上滑动，取消录音");
            recordIcon.setImageResource(R.drawable.record_amplitude);
            soundIcon.setVisibility(View.VISIBLE);
        }
    }

    public void showReleaseHint() {
        if (dialog != null && dialog.isShowing()) {
            // Finger-outside look: cancel icon with the volume icon hidden.
            tipView.setText("松开手指，取消录音");
            recordIcon.setImageResource(R.drawable.cancel);
            soundIcon.setVisibility(View.GONE);
        } else {
            System.out.println("----mDialog=null  wantToCancel");
        }
    }

    public void showTooShort() {
        if (dialog != null && dialog.isShowing()) {
            // Too-short look: the volume icon is hidden and the too-short icon shown until
            // dismiss.
            tipView.setText("录音时间过短");
            soundIcon.setVisibility(View.GONE);
            recordIcon.setImageResource(R.drawable.record_to_short);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
