// Stand-in for the emoticon keyboard library's KeyboardManager: its callers' names for the
// emoticon span helper com.keyboard.d.e.
package com.keyboard.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.keyboard.d.e;

public final class KeyboardManager {
    private KeyboardManager() {
    }

    public static void showContent(Context context, TextView view, String content, SpannableStringBuilder builder) {
        e.a(context, view, content, builder);
    }

    public static void setEmoticonText(Context context, TextView view, String content, SpannableStringBuilder builder) {
        e.a(context, view, content, builder);
    }

    public static void parseContent(Context context, TextView view, SpannableStringBuilder builder) {
        e.a(context, view, builder);
    }

    public static void applyEmoticons(Context context, TextView view, SpannableStringBuilder builder) {
        e.a(context, view, builder);
    }
}
