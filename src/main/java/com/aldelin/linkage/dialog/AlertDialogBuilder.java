/*
 * Fluent builder that collects texts, an optional custom view, button labels and listeners;
 * create() then inflates w_dialog_alert into a plain Dialog and fills in each part. bindText
 * changes only parts whose text is non-null, so unset parts keep the layout's default state. The
 * builder is itself the click listener of all three buttons. It keeps the latest dialog from
 * create(), which dismiss() and the button handling act on, so create() or show() must run first.
 */
package com.aldelin.linkage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;

/**
 * The app's own alert dialog. The negative and neutral buttons always close it after their listener;
 * the positive button closes it only with no listener or when the dialog is cancelable, so a
 * dialog that cannot be cancelled stays open until its listener dismisses it.
 */
public class AlertDialogBuilder implements View.OnClickListener {
    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private View view;
    private CharSequence positiveText, negativeText, neutralText;
    private DialogInterface.OnClickListener positiveListener, negativeListener, neutralListener;
    /**
     * Defaults: cancelable, closed by an outside touch, negative button shown, title shown.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean negativeVisible = true;
    private boolean showTitle = true;
    /**
     * Replaced on each create(); dismiss() and clicks then act on the newest dialog only.
     */
    private Dialog dialog;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(int titleId) {
        return setTitle(context.getString(titleId));
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        return setMessage(context.getString(messageId));
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getString(textId), listener);
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getString(textId), listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        // Only an int overload exists here; the string is resolved from the context right away.
        neutralText = context.getString(textId);
        neutralListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButtonVisible(boolean visible) {
        negativeVisible = visible;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    public AlertDialogBuilder setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public Dialog create() {
        final View root = LayoutInflater.from(context).inflate(R.layout.w_dialog_alert, null);
        // setTitle is overridden so the title lands in the layout's own text view rather than the
        // window title. root is inflated first because the override needs it.
        dialog = new Dialog(context, R.style.w_Dialog) {
            @Override
            public void setTitle(CharSequence text) {
                bindText(root, R.id.w_dialog_title, text);
            }
        };
        // Passing null when showTitle is false means bindText leaves the title view untouched.
        dialog.setTitle(showTitle ? title : null);
        bindText(root, R.id.w_dialog_message, message);
        if (view != null) {
            // The custom view is added to this frame. addView throws if the view already has a
            // parent, which also happens when create() runs twice with the same view.
            FrameLayout custom = root.findViewById(R.id.w_dialog_custom);
            custom.setVisibility(View.VISIBLE);
            custom.addView(view);
        }
        // setNegativeButtonVisible(false) hides the button by passing null, even when negative
        // text was set.
        bindText(root, R.id.w_dialog_negative, negativeVisible ? negativeText : null);
        bindText(root, R.id.w_dialog_neutral, neutralText);
        bindText(root, R.id.w_dialog_positive, positiveText);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        // Cancelling by an outside touch also needs cancelable; e.g. cancelable false with
        // canceledOnTouchOutside true still ignores outside taps.
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        return dialog;
    }

    public Dialog show() {
        // Every show() builds a fresh dialog through create().
        create().show();
        return dialog;
    }

    public void dismiss() {
        // Covers both the case where create() never ran and a dialog that is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void bindText(View root, int id, CharSequence text) {
        TextView textView = root.findViewById(id);
        // Non-null text also makes the view visible. Only Button views get the click listener, so
        // the title and message never react to taps.
        if (text != null) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
            if (textView instanceof Button) {
                textView.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.w_dialog_positive) {
            // The listener runs before any dismiss, so it still sees the dialog showing and can
            // close it itself.
            if (positiveListener != null) {
                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
            if (positiveListener == null || cancelable) {
                dismiss();
            }
        } else if (id == R.id.w_dialog_negative) {
            if (negativeListener != null) {
                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
            dismiss();
        } else if (id == R.id.w_dialog_neutral) {
            if (neutralListener != null) {
                neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
            }
            dismiss();
        }
    }
}
