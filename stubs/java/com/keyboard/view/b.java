// Stand-in for the emoticon keyboard library's text-changed listener of EmoticonsEditText
// (obfuscated name as its callers use it).
package com.keyboard.view;

public interface b {
    void a(CharSequence text);
}
