/*
 * Builds a ready-to-show action sheet: it applies the sheet window animation, fills the sheet with
 * the given view sized MATCH_PARENT both ways (the two -1 values), and lets a touch outside the
 * dialog cancel it.
 */
package com.aldelin.mobilelibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.aldelin.mobilelibrary.StyleRes;

public class ActionSheetFactory {
    public static ActionSheetDialog create(Context context, View content){
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.getWindow().setWindowAnimations(StyleRes.MenuDialogAnimation);
        dialog.setContent(content,new LinearLayout.LayoutParams(-1,-1));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
