// Stand-in for flexbox (com.google.android.flexbox.AlignItems), for the support library.
package com.google.android.flexbox;

public interface AlignItems {
    int FLEX_START = 0;
    int FLEX_END = 1;
}
