package com.pelvano.yingtuan.viewTool;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors the text of a field into a StringBuilder as it is typed.
 */
public class TexWatcherTool implements TextWatcher {
    private final StringBuilder value;

    public TexWatcherTool(StringBuilder value) {
        this.value = value;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        value.setLength(0);
        value.append(s);
    }
}
