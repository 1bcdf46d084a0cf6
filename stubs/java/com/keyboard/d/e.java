// Stand-in for the emoticon keyboard library's emoticon helper (obfuscated name as its callers use
// it): a(...) turns the emoticon codes in a text into image spans, b(context) makes the keyboard
// builder. A handful of codes, each drawn as a plain placeholder disc.
package com.keyboard.d;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.keyboard.b.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class e {
    static final String[] CODES = {"[微笑]", "[大笑]", "[害羞]", "[流泪]", "[生气]", "[爱心]", "[点赞]", "[鲜花]"};
    private static final int[] COLORS = {0xffffc107, 0xffff9800, 0xffff80ab, 0xff64b5f6,
            0xfff44336, 0xffe91e63, 0xff4caf50, 0xffab47bc};
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");

    private e() {
    }

    static a_2 item(String code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(code)) {
                return new a_2(a_2.TYPE_EMOTICON, code, COLORS[i]);
            }
        }
        return null;
    }

    public static b b(Context context) {
        List<a_2> items = new ArrayList<>();
        for (String code : CODES) {
            items.add(item(code));
        }
        return new b(items);
    }

    /** Puts the content into the builder, with emoticon images, and shows it in the view. */
    public static void a(Context context, TextView view, String content, SpannableStringBuilder builder) {
        builder.clear();
        builder.clearSpans();
        if (content != null) {
            builder.append(content);
        }
        a(context, view, builder);
        view.setText(builder);
    }

    /** Adds an image span over each known emoticon code of the text, sized to the view's text. */
    public static void a(Context context, TextView view, Spannable text) {
        int size = Math.round(view.getTextSize() * 1.2f);
        Matcher m = CODE.matcher(text);
        while (m.find()) {
            a_2 item = item(m.group());
            if (item != null && text.getSpans(m.start(), m.end(), ImageSpan.class).length == 0) {
                text.setSpan(new ImageSpan(item.icon(size)), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
