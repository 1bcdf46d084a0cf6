package com.aldelin.mobilelibrary.widget;

import android.content.Context;
import android.view.View;

public class DialogUtils {

    /**
     * An action sheet sliding up from the bottom with the given content, see ActionSheetFactory.
     */
    public static ActionSheetDialog create(Context context, View content) {
        return ActionSheetFactory.create(context, content);
    }
}
