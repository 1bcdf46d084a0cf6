// Stand-in for the rey5137 material library's tab hint interface (obfuscated name as its callers
// use it): a pager adapter that implements it tells TabIndicatorView which tabs are "hot".
package com.rey.material.widget;

public interface t {
    boolean a(int position);
}
