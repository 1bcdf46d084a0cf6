// Stand-in for the emoticon keyboard library's toolbar item listener of EmoticonsToolBarView
// (obfuscated name as its callers use it): a(index) an emoticon set's button was tapped.
package com.keyboard.view;

public interface j {
    void a(int index);
}
