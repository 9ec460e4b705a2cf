/*
 * Inflates the window_info layout into this LinearLayout, binds its text view through ButterKnife
 * and exposes setText to change the shown message.
 */
package ru.melvono.cars7.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.melvono.cars7.R;

public class WindowInfo extends LinearLayout {
    @BindView(R.id.text)
    AppCompatTextView mText;
    public WindowInfo(Context context) {
        super(context);
        init(context);
    }

    public WindowInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.window_info, this);
        ButterKnife.bind(this);
    }

    /**
     * Relies on init having bound mText, which both constructors do.
     */
    public void setText(String text) {
        mText.setText(text);
    }
}
