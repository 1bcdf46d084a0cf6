// Stand-in for the emoticon keyboard library's keyboard builder (obfuscated name as its callers
// use it): the emoticons the keyboard pages show.
package com.keyboard.d;

import com.keyboard.b.a_2;

import java.util.Collections;
import java.util.List;

public class b {
    public final List<a_2> items;

    b(List<a_2> items) {
        this.items = Collections.unmodifiableList(items);
    }
}
