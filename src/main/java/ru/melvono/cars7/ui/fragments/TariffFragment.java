/*
 * Shows one tariff as a card. newInstance stores the Tariff as Moshi JSON, together with a lock
 * flag, in the fragment arguments. onCreateView decodes them to fill the title and a styled
 * description built in one SpannableStringBuilder, branching on the tariff type. The button
 * background is a TransitionDrawable; the lock flag runs it forward or back at creation, and
 * submitState and disableState later run it through delayed runnables. Clicking the button sends
 * the tariff's remote id to the callback given to setCallback, but only when the car is not
 * locked.
 */
package ru.melvono.cars7.ui.fragments;

import android.graphics.Typeface;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.melvono.cars7.data.storage.database.Tariff;
import ru.melvono.cars7.databinding.ItemBigTariffBinding;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.TextHelper;
import ru.melvono.cars7.utils.interfaces.ICarCallback;

public class TariffFragment extends Fragment {

    private ItemBigTariffBinding mBinding;
    private ICarCallback          mCallback;

    /**
     * Taken from the button background in onCreateView, so it stays null until the view exists;
     * the runnables check for that.
     */
    private TransitionDrawable transition;

    /**
     * Starts in DISABLE_STATE whatever the lock flag or the transition set at creation;
     * submitState and disableState each act only on a change from the other state, so repeated
     * calls post nothing.
     */
    private int mCurrentState = DISABLE_STATE;
    private static int DISABLE_STATE = 1;
    private static int SUBMIT_STATE = 0;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment.
     */
    private Handler mHandler = new Handler();

    /**
     * The Tariff goes into the arguments as a JSON string, so onCreateView and onClickNext each
     * rebuild it from there rather than from a field.
     */
    public static TariffFragment newInstance(Tariff tariff, boolean isLockCar) {
        Bundle bundle = new Bundle();
        JsonAdapter<Tariff> jsonAdapter = new Moshi.Builder().build().adapter(Tariff.class);
        TariffFragment      fragment    = new TariffFragment();
        bundle.putString("tariff", jsonAdapter.toJson(tariff));
        bundle.putBoolean("is_lock_car", isLockCar);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = ItemBigTariffBinding.inflate(inflater, container, false);
        // The cast needs the button's background to be a TransitionDrawable.
        transition = (TransitionDrawable) mBinding.btnNext.getBackground();

        // Clearing the transformation method shows the button text as set, without the default
        // all-caps.
        mBinding.btnNext.setTransformationMethod(null);
        mBinding.btnNext.setOnClickListener(view -> onClickNext());

        if (getArguments() != null) {
            JsonAdapter<Tariff> jsonAdapter = new Moshi.Builder().build().adapter(Tariff.class);
            Tariff tariff = null;
            try {
                tariff = jsonAdapter.fromJson(getArguments().getString("tariff", ""));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (tariff != null) {
                String     title      = tariff.getTitle().replace("<br/>", "\n");
                // "Р*" marks a rouble sign, drawn as "Г" in the RUBSN font
                String[]   titleParts = title.replace("<br/>", "\n").split("Р\\*");
                // Only when a marker splits the title does it get per-run fonts; otherwise it is
                // set as plain text.
                if (titleParts.length > 1) {
                    title = title.replace("Р*", "Г");
                    Spannable spannable = new SpannableString(title);
                    int pos = 0;
                    // Each part but the last is followed by one marker, now a single "Г"
                    // character, so pos advances by the part length plus one. In the example:
                    // semibold on 0..2, RUBSN on 2..3, pos becomes 3, then the last part gets
                    // semibold on 3..5.
                    for (int i = 0; i < titleParts.length - 1; i++) {
                        spannable.setSpan(
                                new CustomTypefaceSpan("",
                                        Typeface.createFromAsset(getActivity().getAssets(),
                                                "open_sans_semibold.ttf")),
                                pos,
                                pos + titleParts[i].length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        spannable.setSpan(
                                new CustomTypefaceSpan("",
                                        Typeface.createFromAsset(getActivity().getAssets(),
                                                "RUBSN.otf")),
                                pos + titleParts[i].length(),
                                pos + titleParts[i].length() + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        pos += titleParts[i].length() + 1;
                    }
                    spannable.setSpan(
                            new CustomTypefaceSpan("",
                                    Typeface.createFromAsset(getActivity().getAssets(),
                                            "open_sans_semibold.ttf")),
                            pos,
                            pos + titleParts[titleParts.length - 1].length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    mBinding.txtTitle.setText(spannable);
                } else {
                    mBinding.txtTitle.setText(title.replace("<br/>", "\n"));
                }
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (tariff.getType() == 0 || tariff.getType() == 3) {
                List<String> parkingList = new ArrayList<>();
                List<String> usageList = new ArrayList<>();
                // Each slash-separated entry is a semicolon list: [0] kind (1 usage, 2 parking),
                // [1] start, [2] end, [3] price per minute and, for type 3, [4] price per km.
                String[] times = tariff.getTimes().split("/");
                for (String time : times) {
                    String[] timeElement = time.split(";");
                    String   timeString  = String.format("%s у/минута - c %s до %s",
                            TextHelper.getStringFormat(Double.parseDouble(timeElement[3]), 2, true),
                            timeElement[1],
                            timeElement[2]);
                    // For type 3 a usage entry is priced per km from field [4] instead of per
                    // minute.
                    if (tariff.getType() == 3) {
                        if (timeElement[0].equals("1")) {
                            timeString = String.format("%s у/км - c %s до %s",
                                    TextHelper.getStringFormat(Double.parseDouble(timeElement[4]), 2, true),
                                    timeElement[1],
                                    timeElement[2]);
                        }
                    }
                    // A zero price in field [3] replaces either form with the free wording. The
                    // test compares strings, so only the exact text "0.0" counts as zero.
                    if (timeElement[3].equals("0.0")) {
                        timeString = String.format("бесплатно - c %s до %s", timeElement[1], timeElement[2]);
                    }
                    // Entries of any other kind are formatted but kept in neither list.
                    if (timeElement[0].equals("1")) {
                        usageList.add(timeString);
                    } else if (timeElement[0].equals("2")) {
                        parkingList.add(timeString);
                    }
                }
                builder.append("Использование:\n", getBoldSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                for (String usage : usageList) {
                    builder.append(usage);
                    // The rouble font covers only the "у" before the unit. Its offset is the
                    // line's start in the builder (length minus line length) plus its index in the
                    // line. A free line has neither unit, so pos stays -1 and the span lands one
                    // character before that line.
                    int pos = usage.indexOf("у/минута");
                    if (pos == -1) {
                        pos = usage.indexOf("у/км");
                        builder.setSpan(getRoubleSpan(), builder.length() - usage.length() + pos, builder.length() - usage.length() + pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        builder.setSpan(getRoubleSpan(), builder.length() - usage.length() + pos, builder.length() - usage.length() + pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    builder.append("\n");
                }
                // Type 3 adds a per-minute rate taken from the tariff amount after the per-km
                // usage lines.
                if (tariff.getType() == 3) {
                    String str = String.format("А также %s у/минута", TextHelper.getStringFormat(tariff.getAmount(),2, true));
                    builder.append(str);
                    int pos = str.indexOf("у/минута");
                    builder.setSpan(getRoubleSpan(), builder.length() - str.length() + pos, builder.length() - str.length() + pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append("\n");
                }
                builder.append("\nПарковка:\n", getBoldSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                for (String parking : parkingList) {
                    builder.append(parking);
                    // Parking lines only ever use the per-minute or free wording.
                    int pos = parking.indexOf("у/минута");
                    builder.setSpan(getRoubleSpan(), builder.length() - parking.length() + pos, builder.length() - parking.length() + pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append("\n");
                }
            } else if (tariff.getType() == 1 || tariff.getType() == 2 || tariff.getType() == 5) {
                // Types 1, 2 and 5 list one package price per time entry; the unit follows hours,
                // days or months being exactly 1, else "у/пакет".
                builder.append("Стоимость аренды:\n", getBoldSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                String[] times = tariff.getTimes().split("/");
                for (String time : times) {
                    String[] timeElement = time.split(";");
                    String str = "";
                    if (tariff.getHours() == 1) {
                        str = " у/час";
                    } else {
                        str = " у/пакет";
                    }
                    if (tariff.getType() == 2) {
                        if (tariff.getDays() == 1) {
                            str = " у/сутки";
                        } else {
                            str = " у/пакет";
                        }
                    }
                    if (tariff.getType() == 5) {
                        if (tariff.getMonths() == 1) {
                            str = " у/месяц";
                        } else {
                            str = " у/пакет";
                        }
                    }
                    str = String.format("%s%s", TextHelper.getStringFormat(Double.parseDouble(timeElement[3]), 2, true), str);
                    builder.append(str);
                    // pos finds the space before "у/", so the span starts at pos + 1 to cover the
                    // "у" itself. Example: for "X у/час", pos is 1 and the span covers index 2.
                    int pos = str.indexOf(" у/");
                    builder.setSpan(getRoubleSpan(), builder.length() - str.length() + pos + 1, builder.length() - str.length() + pos + 1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append("\n");
                }
            } else if (tariff.getType() == 4) {
                // Type 4 shows no price lines, and its button reads "Рассчитать".
                mBinding.btnNext.setText("Рассчитать");
            }
            if (tariff.getType() != 4) {
                builder.append("\nБесплатный пробег:\n", getBoldSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Type 3 always shows a 0 km limit, with its newline built into the string, so it
                // skips the separate newline appended below.
                String str = String.format("до 0 км, далее %s у/км\n", TextHelper.getStringFormat(tariff.getPriceLimit(), 2, true));
                if (tariff.getType() != 3) {
                    str = String.format("до %d км, далее %s у/км", tariff.getLimit(), TextHelper.getStringFormat(tariff.getPriceLimit(), 2, true));
                }
                builder.append(str);
                int pos = str.indexOf("у/км");
                builder.setSpan(getRoubleSpan(), builder.length() - str.length() + pos, builder.length() - str.length() + pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (tariff.getType() != 3) {
                    builder.append("\n");
                }
            }

            // The description, when there is one, is added below the price and mileage lines.
            if (!tariff.getDescription().isEmpty()) {
                // Headings come as <b>...</b> and become bold lines, items starting with "•" become bullets
                String str = tariff.getDescription().replace("\r\n", "\n") + "\n" + "<b>";
                // isSymbolMode is true while the loop reads a bullet item and false while it reads
                // a heading with the paragraph after it.
                boolean isSymbolMode = false;
                // The "<b>" appended to the text is always found, so the loop runs at least once.
                // It also closes the last paragraph, so the paragraph pattern, which needs a
                // following "<b>", can match it.
                int pos = str.indexOf("<b>");
                while (pos != -1) {
                    String str1 = "";
                    if (!isSymbolMode) {
                        // Headings may hold only Cyrillic letters, digits, spaces and ",.()"; any
                        // other character stops a tag from matching.
                        Pattern pattern = Pattern.compile("<b>[а-яА-ЯЁё ,.()\0-9]+</b>");
                        Matcher matcher = pattern.matcher(str);
                        if (matcher.find()) {
                            String temp = matcher.group(0);
                            temp = temp.replace("<b>", "");
                            temp = temp.replace("</b>", "");
                            temp = temp.trim();
                            temp = temp.replace("\n", "");
                            builder.append("\n" + temp + "\n", getBoldSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            String reg = matcher.group(0);
                            // Captured before the heading is removed, so it finds the first
                            // "</b>", newline, text and newline run up to the next "<b>", normally
                            // the paragraph after this heading. Unlike headings and bullets, it
                            // also allows Latin letters.
                            pattern = Pattern.compile("</b>\n[a-zA-Zа-яА-ЯЁё ,.()\0-9]+\n+<b>");
                            matcher = pattern.matcher(str);
                            if (matcher.find()) {
                                str1 = matcher.group(0);
                            }
                            // Removing the matched heading, with its tags, moves the next heading
                            // to the front for the next round's pattern.
                            str = str.replace(reg, "");
                        } else if (str.indexOf("•") == -1 || str.indexOf("•") > str.indexOf("<b>")) {
                            break;
                        }
                    } else {
                        // A bullet runs from "•" to the first newline, with the same character set
                        // as headings.
                        Pattern pattern = Pattern.compile("•[а-яА-ЯЁё ,.()\0-9]+\\n");
                        Matcher matcher = pattern.matcher(str);
                        if (matcher.find()) {
                            String temp = matcher.group(0);
                            temp = temp.replace("•", "");
                            temp = temp.trim();
                            temp = temp.replace("\n", "");
                            builder.append(temp + "\n" , getBullet(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Every copy of the matched item is removed, not only the first.
                            str = str.replace(matcher.group(0), "");
                        } else {
                            break;
                        }
                    }
                    int pos1 = str.indexOf("<b>");
                    int pos2 = str.indexOf("•");
                    boolean isParagraphMode = false;
                    // isParagraphMode is true when a bullet comes before the next "<b>", or when
                    // there is no "<b>" and a bullet remains; it decides the mode of the next
                    // round.
                    if ((pos1 == -1 && pos2 == -1) || (pos1 != -1 && (pos2 == -1 || pos1 < pos2))) {
                        isParagraphMode = false;
                    } else {
                        isParagraphMode = true;
                    }
                    // A heading's paragraph is added only when no bullet comes next. It loses its
                    // tags, edge whitespace and inner newlines and gets one newline; an empty
                    // capture adds just a blank line.
                    if (!isSymbolMode && !isParagraphMode) {
                        String paragraph = str1.replace("</b>", "");
                        paragraph = paragraph.replace("<b>", "");
                        paragraph = paragraph.trim();
                        paragraph = paragraph.replace("\n", "");
                        paragraph += "\n";
                        builder.append(paragraph);
                        if (!paragraph.equals("\n")) {
                            // Removing the paragraph text keeps the next round's paragraph match
                            // from finding it again.
                            str = str.replace(paragraph, "");
                        }
                    }
                    if (isParagraphMode) {
                        pos1 = pos2;
                    }
                    // The loop ends once no bullet comes first and no "</b>" remains, or when neither
                    // a heading nor a bullet can be read.
                    if (isParagraphMode || str.contains("</b>")) {
                        pos = pos1;
                    } else {
                        pos = -1;
                    }
                    isSymbolMode = isParagraphMode;
                }
            }
            // Two trailing newlines end the description text.
            builder.append("\n").append("\n");
            mBinding.textDescription.setText(builder);

            // An unlocked car runs the button background forward at once; a locked car runs it in
            // reverse.
            if (!getArguments().getBoolean("is_lock_car")) {
                transition.startTransition(200);
            } else {
                transition.reverseTransition(200);
            }
        }

        return mBinding.getRoot();
    }

    /**
     * On API 28 and above the bullet also gets a 3 dp radius. Both versions use an 8 dp gap and
     * black.
     */
    private BulletSpan getBullet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new BulletSpan(Util.dpToPx(8), getResources().getColor(android.R.color.black,
                    null),
                    Util.dpToPx(3));
        } else {
            return new BulletSpan(Util.dpToPx(8), getResources().getColor(android.R.color.black));
        }
    }

    /**
     * Each call loads the font from assets again and returns a new span, since one span object can
     * be attached only once per text.
     */
    private CustomTypefaceSpan getBoldSpan() {
        return new CustomTypefaceSpan("",
                Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf"));
    }

    private CustomTypefaceSpan getRoubleSpan() {
        return new CustomTypefaceSpan("",
                Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf"),
                false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setCallback(ICarCallback callback) {
        mCallback = callback;
    }

    /**
     * Does nothing for a locked car or an undecodable tariff. Otherwise setCallback must have been
     * called before the click, because mCallback is used without a null check.
     */
    private void onClickNext() {
        if (getArguments() != null) {
            if (!getArguments().getBoolean("is_lock_car")) {
                JsonAdapter<Tariff> jsonAdapter = new Moshi.Builder().build().adapter(Tariff.class);
                Tariff              tariff      = null;
                try {
                    tariff = jsonAdapter.fromJson(getArguments().getString("tariff", ""));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (tariff == null) {
                    return;
                }
                mCallback.setStartStatus(tariff.getRemoteId());
            }
        }
    }

    /**
     * A locked car never enters the submit state. The 100 ms delay posts the 200 ms forward
     * transition; a pending post is not cancelled by a later disableState.
     */
    public void submitState() {
        if (getArguments() != null) {
            if (getArguments().getBoolean("is_lock_car")) {
                return;
            }
        }
        if (mCurrentState == DISABLE_STATE) {
            mCurrentState = SUBMIT_STATE;
            mHandler.postDelayed(mSubmit, 100);
        }
    }

    /**
     * Mirrors submitState with the reverse transition, but has no lock check.
     */
    public void disableState() {
        if (mCurrentState == SUBMIT_STATE) {
            mCurrentState = DISABLE_STATE;
            mHandler.postDelayed(mDisable, 100);
        }
    }

    private Runnable mSubmit = new Runnable() {
        @Override
        public void run() {
            if (transition != null) {
                transition.startTransition(200);
            }
        }
    };

    private Runnable mDisable = new Runnable() {
        @Override
        public void run() {
            if (transition != null) {
                transition.reverseTransition(200);
            }
        }
    };
}
