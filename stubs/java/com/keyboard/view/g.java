// Stand-in for the emoticon keyboard library's page indicator listener of EmoticonsPageView
// (obfuscated name as its callers use it): a(count) the pages are set up, a(from, to) the page
// moved, b(count) the page count changed, c(position) a page was jumped to.
package com.keyboard.view;

public interface g {
    void a(int count);

    void a(int from, int to);

    void b(int count);

    void c(int position);
}
