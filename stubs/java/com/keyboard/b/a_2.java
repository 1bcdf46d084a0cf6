// Stand-in for the emoticon keyboard library's emoticon item (obfuscated name as its callers use
// it): a() is the item type (0 an emoticon, 1 the delete key, 2 a blank cell), c() the code that
// typing it inserts.
package com.keyboard.b;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class a_2 {
    public static final int TYPE_EMOTICON = 0;
    public static final int TYPE_DELETE = 1;
    public static final int TYPE_BLANK = 2;

    private final int type;
    private final String content;
    private final int color;

    public a_2(int type, String content, int color) {
        this.type = type;
        this.content = content;
        this.color = color;
    }

    public int a() {
        return type;
    }

    public String c() {
        return content;
    }

    /** A plain placeholder image for the emoticon: a coloured disc of the given size. */
    public Drawable icon(int size) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
