// Stand-in for flexbox (com.google.android.flexbox.JustifyContent), for the support library.
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_START = 0;
}
