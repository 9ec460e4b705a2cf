/*
 * A message dialog fragment. Title, message, button labels and icon come from an arguments Bundle
 * built by one of several newInstance overloads. Spannable text, title color, listeners, icon
 * height and an insurance flag are plain fields set through setters. onCreateView reads both
 * sources once, so every setter must be called before the view is created to take effect. Keys an
 * overload leaves out read back as null for strings and 0 for the icon, and the insurance flag
 * adds two text lines whose fonts switch per character range.
 */
package ru.melvono.cars7.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.melvono.cars7.R;
import ru.melvono.cars7.utils.App;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class MessageDialog extends DialogFragment {
    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_BTN_POSITIVE = "positive";
    public static final String ARG_BTN_NEGATIVE = "negative";
    public static final String ARG_ICON = "icon";

    @BindView(R.id.btn_positive) Button mBtnPositive;
    @BindView(R.id.text) TextView mText;
    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.image) ImageView mImage;
    @BindView(R.id.text_sum) TextView mTextSum;
    @BindView(R.id.text_bottom) TextView mTextBottom;
    @BindView(R.id.btn_negative) Button mBtnNegative;

    private View.OnClickListener mClickOnPositive;
    private View.OnClickListener mClickOnNegative;

    /**
     * A color resource id, resolved through getResources() when a plain title is shown, not a
     * color value.
     */
    private int mColorTitle = R.color.color_primary;
    private boolean isInsurance = false;

    private Spannable mSpannable = null;
    private Spannable mSpannableTitle;
    /**
     * Icon height in dp, converted to pixels in onCreateView.
     */
    private int mHeight = 80;

    public MessageDialog() {}

    public static MessageDialog newInstance(int icon, String positive) {
        MessageDialog dialog = new MessageDialog();

        Bundle args = new Bundle();
        args.putString(ARG_BTN_POSITIVE, positive);
        args.putInt(ARG_ICON, icon);

        dialog.setArguments(args);

        return dialog;
    }

    public static MessageDialog newInstance(int icon, String positive, String negative) {
        MessageDialog dialog = new MessageDialog();

        Bundle args = new Bundle();
        args.putString(ARG_BTN_POSITIVE, positive);
        args.putString(ARG_BTN_NEGATIVE, negative);
        args.putInt(ARG_ICON, icon);

        dialog.setArguments(args);

        return dialog;
    }

    public static MessageDialog newInstance(String title, String message, String positive, int icon) {
        MessageDialog dialog = new MessageDialog();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_BTN_POSITIVE, positive);
        args.putInt(ARG_ICON, icon);

        dialog.setArguments(args);

        return dialog;
    }

    /**
     * No icon is stored, so onCreateView reads 0 for it.
     */
    public static MessageDialog newInstance(String title, String message, String positive, String negative) {
        MessageDialog dialog = new MessageDialog();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_BTN_POSITIVE, positive);
        args.putString(ARG_BTN_NEGATIVE, negative);

        dialog.setArguments(args);

        return dialog;
    }

    public static MessageDialog newInstance(String title, String positive, int icon) {
        MessageDialog dialog = new MessageDialog();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_BTN_POSITIVE, positive);
        args.putInt(ARG_ICON, icon);

        dialog.setArguments(args);

        return dialog;
    }

    public static MessageDialog newInstance(int icon, String title, String positive, String negative) {
        MessageDialog dialog = new MessageDialog();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_BTN_POSITIVE, positive);
        args.putString(ARG_BTN_NEGATIVE, negative);
        args.putInt(ARG_ICON, icon);

        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Stores the same four keys as the overload taking the icon first; only the parameter order
     * differs.
     */
    public static MessageDialog newInstance(String title, int icon, String positive, String negative) {
        MessageDialog dialog = new MessageDialog();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_BTN_POSITIVE, positive);
        args.putString(ARG_BTN_NEGATIVE, negative);
        args.putInt(ARG_ICON, icon);

        dialog.setArguments(args);

        return dialog;
    }

    public static MessageDialog newInstance(String title, String message, String positive, String negative, int icon) {
        MessageDialog dialog = new MessageDialog();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_BTN_POSITIVE, positive);
        args.putString(ARG_BTN_NEGATIVE, negative);
        args.putInt(ARG_ICON, icon);

        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the no-title style with the Dialog theme; setStyle has to run here, before the
        // dialog window is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View v = inflater.inflate(R.layout.dialog_message, container);
        ButterKnife.bind(this, v);

        /* Title */
        if (mSpannableTitle == null) {
            // Runs only when no spannable title was set; a missing or empty title argument hides
            // the view with GONE, and the title color is applied only on this plain-text branch.
            if (args.getString(ARG_TITLE, "").equals("")) {
                mTitle.setVisibility(View.GONE);
            } else {
                mTitle.setTextColor(getResources().getColor(mColorTitle));
                mTitle.setText(args.getString(ARG_TITLE));
            }
        } else {
            mTitle.setText(mSpannableTitle);
        }

        /* Message */
        if (mSpannable == null) {
            // A spannable message set through setSpannable takes precedence over the argument,
            // which reads as null when absent.
            mText.setText(args.getString(ARG_MESSAGE));
        } else {
            mText.setText(mSpannable);
        }

        /* Icon */
        mImage.setImageResource(args.getInt(ARG_ICON));
        // The image is made visible whatever icon id was read.
        mImage.setVisibility(View.VISIBLE);

        /* Button */
        mBtnPositive.setText(args.getString(ARG_BTN_POSITIVE));

        if (mClickOnPositive != null) {
            mBtnPositive.setOnClickListener(mClickOnPositive);
        }

        // The negative button appears only when a negative listener was set; its label comes from
        // the arguments and is null for overloads that store none.
        if (mClickOnNegative != null) {
            mBtnNegative.setVisibility(View.VISIBLE);
            mBtnNegative.setText(args.getString(ARG_BTN_NEGATIVE));
            mBtnNegative.setOnClickListener(mClickOnNegative);
        }

        /* Insurance */
        if (isInsurance) {
            setVisiblePrice();
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImage.getLayoutParams();

            // Converts dp to pixels with the screen density; the default 80 at a density of 2.0
            // gives 160 px.
            params.height = (int) (mHeight * ViewHelper.getDensity(App.getContext()));

        mImage.setLayoutParams(params);

        return v;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // The add is committed directly and IllegalStateException is swallowed, so a refused
        // commit leaves the dialog unshown without an error.
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException ignored) {
        }
    }

    public void setSpannable(Spannable span) {
        mSpannable = span;
    }

    public void setSpannableTitle(Spannable span) {
        mSpannableTitle = span;
    }

    public void setColorTitle(int color) {
        mColorTitle = color;
    }

    public void setClickPositive(View.OnClickListener listener) {
        mClickOnPositive = listener;
    }

    public void setClickNegative(View.OnClickListener listener) {
        mClickOnNegative = listener;
    }

    public void setInsurance() {
        isInsurance = true;
    }

    private void setVisiblePrice() {
        // The single character drawn with RUBSN.otf is shown as the currency sign
        Spannable spannableBottom = new SpannableString("+1 \u0443 за минуту аренды");

        // The spans cover "+1 " at 0 to 3, the single character at 3 to 4 and the remaining 17
        // characters at 4 to 21, the full length of the string.
        spannableBottom.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBottom.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf")), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBottom.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")), 4, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTextBottom.setText(spannableBottom);

        Spannable spannableSum = new SpannableString("15 000 \u0435");

        // The first seven characters, digits and spaces, use the regular font; the eighth, at
        // index 7, uses the other font.
        spannableSum.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSum.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf")), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextSum.setText(spannableSum);

        // Both lines are revealed only on this path; otherwise they keep the visibility the layout
        // gives them.
        mTextBottom.setVisibility(View.VISIBLE);
        mTextSum.setVisibility(View.VISIBLE);
    }

    public void setHeightImage(int height) {
        // Takes a value in dp, read only in onCreateView.
        mHeight = height;
    }
}
