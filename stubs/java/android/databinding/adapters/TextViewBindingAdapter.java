// Stand-in for the data-binding runtime (android.databinding.adapters.TextViewBindingAdapter): writes a
// bound text into a TextView, leaving it alone when the text is unchanged (so an EditText keeps its cursor).
package android.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        if (text != null && old != null && text.toString().equals(old.toString())) return;
        view.setText(text);
    }
}
