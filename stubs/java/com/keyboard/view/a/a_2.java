// Stand-in for the emoticon keyboard library's item listener of EmoticonsPageView (obfuscated name
// as its callers use it).
package com.keyboard.view.a;

public interface a_2 {
    void onItemClick(com.keyboard.b.a_2 item);

    void onItemDisplay(com.keyboard.b.a_2 item);

    void onPageChangeTo(int setIndex);
}
