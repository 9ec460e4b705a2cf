// Stand-in for MaskedEditText (br.com.sapereaude.maskedEditText): not served by any registry. A stand-in can hold no
// resources, so the layout's app:mask and app:char_representation are read from the AttributeSet by name.
// Typed characters fill the mask's placeholders; getRawText() returns only the typed characters.
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final String mMask;
    private final char mPlaceholder;
    private final StringBuilder mRaw = new StringBuilder();
    private boolean mFormatting;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMask = attrs == null ? null : attrs.getAttributeValue(APP_NS, "mask");
        String rep = attrs == null ? null : attrs.getAttributeValue(APP_NS, "char_representation");
        mPlaceholder = rep == null || rep.isEmpty() ? '#' : rep.charAt(0);
        if (mMask != null) addTextChangedListener(new MaskWatcher());
    }

    public String getRawText() {
        return mMask == null ? String.valueOf(getText()) : mRaw.toString();
    }

    /** Placeholders of the mask before position pos of the shown text, at most the typed count. */
    private int rawIndex(int pos) {
        int n = 0;
        for (int i = 0; i < pos && i < mMask.length(); i++) if (mMask.charAt(i) == mPlaceholder) n++;
        return Math.min(n, mRaw.length());
    }

    /** Whether text is a whole formatted value: every mask character in its place. */
    private boolean isFormatted(String text) {
        if (text.length() != mMask.length()) return false;
        for (int i = 0; i < text.length(); i++) {
            if (mMask.charAt(i) != mPlaceholder && mMask.charAt(i) != text.charAt(i)) return false;
        }
        return true;
    }

    private class MaskWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mFormatting) return;
            int from = rawIndex(start);
            int to = rawIndex(start + before);
            // Deleting only a mask character deletes the typed character before it.
            if (before > 0 && count == 0 && from == to && from > 0) from--;
            String inserted = s.subSequence(start, start + count).toString();
            boolean formatted = isFormatted(inserted);
            StringBuilder typed = new StringBuilder();
            for (int i = 0; i < inserted.length(); i++) {
                char c = inserted.charAt(i);
                if (formatted ? mMask.charAt(i) == mPlaceholder : Character.isLetterOrDigit(c)) typed.append(c);
            }
            mRaw.replace(from, to, typed.toString());
            int places = 0;
            for (int i = 0; i < mMask.length(); i++) if (mMask.charAt(i) == mPlaceholder) places++;
            if (mRaw.length() > places) mRaw.setLength(places);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mFormatting) return;
            StringBuilder shown = new StringBuilder();
            for (int i = 0, used = 0; i < mMask.length() && used < mRaw.length(); i++) {
                char c = mMask.charAt(i);
                shown.append(c == mPlaceholder ? mRaw.charAt(used++) : c);
            }
            mFormatting = true;
            s.replace(0, s.length(), shown);
            mFormatting = false;
            setSelection(s.length());
        }
    }
}
