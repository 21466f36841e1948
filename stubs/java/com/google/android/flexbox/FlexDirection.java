// Stand-in for flexbox (com.google.android.flexbox.FlexDirection), for the support library.
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
