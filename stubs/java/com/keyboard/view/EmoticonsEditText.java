// Stand-in for the emoticon keyboard library's EmoticonsEditText: an EditText that shows the
// emoticon codes it holds as images and reports each text change to its listener.
package com.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.keyboard.d.e;

public class EmoticonsEditText extends EditText {
    private b onTextChangedInterface;

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextChangedInterface(b listener) {
        onTextChangedInterface = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (getText() != null) {
            e.a(getContext(), this, getText());
        }
        if (onTextChangedInterface != null) {
            onTextChangedInterface.a(text);
        }
    }
}
