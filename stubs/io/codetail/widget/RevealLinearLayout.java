// Stand-in for CircularReveal's RevealLinearLayout (io.codetail): not served by any registry. The framework
// draws circular reveals itself, so this is a plain LinearLayout.
package io.codetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RevealLinearLayout extends LinearLayout {

    public RevealLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
