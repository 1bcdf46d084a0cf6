// Stand-in for the emoticon keyboard library's soft-keyboard helpers (obfuscated name as its
// callers use it).
package com.keyboard.d;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class g {
    private g() {
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void c(Context context) {
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus != null) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /** The view a popup is shown over: the activity's content. */
    public static View a(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** Focuses the edit text and shows the soft keyboard for it. */
    public static void a(EditText editText) {
        if (editText != null) {
            editText.requestFocus();
            ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(editText, 0);
        }
    }
}
