/*
 * Draws one expandable tariff card for a group of tariffs that share a type, either collapsed to a
 * narrow title strip or opened to full width with price, parking text or a package selector, and
 * the info and order buttons. Before initView runs, setWidthOpen, setWidthClose, setStatus and
 * setLockCar must already hold their values, because initView reads them to pick widths, alphas
 * and which views show. A tap on a closed card goes through animateCard, which asks the card
 * callback for every card, closes the open one and opens this one. Choosing a segment calls
 * setTime, which updates the tariff id that the info and order buttons pass to the car callback.
 */
package ru.melvono.cars7.ui.custom_views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Tariff;
import ru.melvono.cars7.databinding.ItemTariffBinding;
import ru.melvono.cars7.ui.custom_views.segment_view.SegmentedButton;
import ru.melvono.cars7.ui.custom_views.segment_view.SegmentedButtonGroup;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.TextHelper;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.ICardCallback;

/**
 * Sibling cards never talk to each other directly: they find and switch each other only through
 * mCallbackCard, using the index given by setIndex.
 */
public class CardTariff extends RelativeLayout {

    /**
     * Besides marking the state, the value is used directly as an alpha in initView, so 0 hides
     * the detail views and 1 shows them.
     */
    private int mStatus = 0; // 0 - закрыт(вид миниатюр), 1- открыт
    private int mType = 0; // 0 - минуты, 1 - часы, 2 - сутки, 3 - километры, 5 - месяцы
    private int mIndex = 0; // индекс
    private int widthOpen = 0; // ширина card при открытии
    private int widthClose = 0; // ширина card при закрытии
    private boolean isLockCar = true; // авто заблокирована?
    /**
     * -1 means no segment has been chosen yet; openCard then falls back to the first tariff's id.
     */
    private int mCurrentPosition = -1; // текущая позиция в сегментной кнопке
    /**
     * This id is what showBigTariff and setStartStatus receive; it follows either the first tariff
     * or the last chosen segment.
     */
    private String mCurrentId= ""; // текущий Id тарифа

    private ItemTariffBinding mBinding;
    private ICarCallback mCallback; // интерфейс обратной связи для уведомлении CarFragment
    private ICardCallback mCallbackCard;

    private List<Tariff> mTariffs;
    private SegmentedButtonGroup.OnClickedButtonListener mListenerSegment;

    public CardTariff(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context){
        // attachToRoot is true, so the inflated layout becomes the children of this RelativeLayout
        // rather than a separate view.
        mBinding = ItemTariffBinding.inflate(LayoutInflater.from(context), this, true);

        // Clearing the transformation method stops the button from turning its text into capitals,
        // so it shows exactly as set.
        mBinding.btnNext.setTransformationMethod(null);
        mBinding.bgContainer.setOnClickListener(v -> onClickContainer());
        mBinding.btnInfo.setOnClickListener(v -> onClickInfo());
        mBinding.btnNext.setOnClickListener(v -> onClickNext());
    }
    /**
     * Expects a non-empty list and layout params already set on this view, since it calls get(0)
     * and getLayoutParams without checks; the card's type, title, price and parking text all come
     * from the first tariff only.
     */
    public void initView(List<Tariff> tariffs){

        mTariffs = tariffs;
        mCurrentId = mTariffs.get(0).getRemoteId();
        mCurrentPosition = -1;

        mType = tariffs.get(0).getType();

        // A type not handled here, such as 4, leaves whatever title text was there before.
        switch (mType) {
            case 0:
                mBinding.title.setText("Минуты");
                break;
            case 1:
                mBinding.title.setText("Часы");
                break;
            case 2:
                mBinding.title.setText("Сутки");
                break;
            case 3:
                mBinding.title.setText("Километры");
                break;
            case 5:
                mBinding.title.setText("Месяцы");
                break;
        }


        // обнулим прозрачность текста в случае переходов между состояниями
        mBinding.btnNext.setAlpha(mStatus);
        mBinding.btnInfo.setAlpha(mStatus);
        mBinding.textParking.setAlpha(mStatus);
        mBinding.countPacket.setAlpha(mStatus);
        mBinding.textFreeMinute.setAlpha(mStatus);
        mBinding.price.setAlpha(mStatus);
        mBinding.txtRouble.setAlpha(mStatus);

        // анимируем текст названия
        mBinding.title.startAnimation(
                AnimationUtils.loadAnimation(
                        getContext(),
                        (mStatus == 0) ? R.anim.animated_rotation : R.anim.rotate_text_right));

        // устанавливаем ширину контейнера
        ViewGroup.LayoutParams params = getLayoutParams();
        // The width jumps straight to the value for the current status; only openCard and
        // closeCard animate it.
        if (mStatus == 0)
            params.width = widthClose;
        else params.width = widthOpen;
        setLayoutParams(params);

        // вычисляем ширину текста с названием тарифа
        Paint textPaint = mBinding.title.getPaint();
        // The title's width is pinned to the pixel width of its text as measured with its own
        // Paint.
        int width = (int) textPaint.measureText(mBinding.title.getText().toString());
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) mBinding.title.getLayoutParams();
        params2.width = width;
        mBinding.title.setLayoutParams(params2);

        // вычисляем цену
        double price = mTariffs.get(0).getAmount();
        String txtPrice = TextHelper.getStringFormat(price, 2, false); // 1234.00
        // Chooses how many decimals to show: 12.00 gives 1200 % 100 = 0, shown as "12"; 12.50
        // gives 50, which is a multiple of 10, shown as "12.5" with one decimal; 12.34 keeps the
        // two-decimal text.
        int oneFractionalPart = (int) ((price * 100) % 100);
        if (oneFractionalPart == 0) { // целое число
            txtPrice = TextHelper.getStringFormat(price, 0, false);
        } else if (oneFractionalPart % 10 == 0) {
            txtPrice = TextHelper.getStringFormat(price, 1, false);
        }
        // Only minute tariffs get a per-minute suffix after the currency glyph here; kilometre
        // tariffs replace it below.
        String timeZone = (mTariffs.get(0).getType() == 0) ? "/мин" : "";

        if (mTariffs.get(0).getType() == 3) {
            // For kilometre tariffs the price is read from the times string instead: the first
            // "/"-separated entry, then its fifth ";"-separated field.
            txtPrice = mTariffs.get(0).getTimes().split("/")[0].split(";")[4]; // первый тариф
            String integerPart = txtPrice.split("\\.")[0];
            // Keeps only the first decimal digit and uses a comma: "7.25" gives 72.5 % 10 = 2,
            // shown as "7,2"; "8" gives 0, shown as "8".
            oneFractionalPart = (int) ((Double.parseDouble(txtPrice)*10) % 10);
            if (oneFractionalPart > 0)
                txtPrice = integerPart + "," + oneFractionalPart;
            else
                txtPrice = integerPart;
            txtPrice += " ";
            timeZone = "/км";
        }
        mBinding.price.setText(txtPrice);
        // The single leading character is drawn with the RUBSN.otf asset font; the suffix after it
        // keeps the view's normal font. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        Spannable rubText = new SpannableString("у" + timeZone);
        rubText.setSpan (new CustomTypefaceSpan("",
                        Typeface.createFromAsset(
                                getContext().getAssets(), "RUBSN.otf")), 0, "у".length(), 33);
        mBinding.txtRouble.setText(rubText);

        // инициализация подчеркнутого текста
        Spannable wordtoSpan = new SpannableString("подробнее о тарифе");
        // 18 is the length of the whole phrase, so all of it is underlined.
        wordtoSpan.setSpan(new UnderlineSpan(), 0, 18, 33);
        mBinding.btnInfo.setText(wordtoSpan);

        String txt_parking;
        // Minute tariffs show the parking rate from getParkingDay, while kilometre tariffs reuse
        // getAmount with a different lead-in; other types show the segment selector instead.
        if (mTariffs.get(0).getType() == 0 || mTariffs.get(0).getType() == 3) {
            double price_parking = mTariffs.get(0).getParkingDay();
            if (mTariffs.get(0).getType() == 3) {
                price_parking = mTariffs.get(0).getAmount();
                txt_parking = "А также ";
            }
            else
                txt_parking = "В режиме \"Парковка\"\n";
            // Same decimal choice as for the main price, e.g. 3.50 gives "3.5" and 3.00 gives "3".
            oneFractionalPart = (int) ((price_parking * 100) % 100);
            if (oneFractionalPart == 0) { // целое число
                txt_parking += TextHelper.getStringFormat(price_parking, 0, false);
            } else if (oneFractionalPart % 10 == 0) {
                txt_parking += TextHelper.getStringFormat(price_parking, 1, false);
            } else
                txt_parking += TextHelper.getStringFormat(price_parking, 2, false);
            Spannable rubParking = new SpannableString(txt_parking + " у/мин");
            rubParking.setSpan (new CustomTypefaceSpan("",
                            Typeface.createFromAsset(
                                    getContext().getAssets(), "RUBSN.otf")),
                    txt_parking.length(), txt_parking.length() + 2, 33);
            mBinding.textParking.setText(rubParking);
            mBinding.textParking.setVisibility(VISIBLE);
            mBinding.countPacket.setVisibility(INVISIBLE);
        }
        else {
            mBinding.textParking.setVisibility(INVISIBLE);
            mBinding.countPacket.setVisibility(VISIBLE);
        }
        // проинициализируем сегмент - наполняем кнопками
        if (mTariffs.get(0).getType() == 1 ||
                mTariffs.get(0).getType() == 2 ||
                mTariffs.get(0).getType() == 5) {

                List<String> listName = new ArrayList<>();

                // Builds one label per tariff from that tariff's own type, e.g. a 3-hour tariff
                // becomes "3ч" and a 2-day tariff "2д".
                for (int i = 0; i < mTariffs.size(); i++){
                    if (mTariffs.get(i).getType() == 1)
                        listName.add(mTariffs.get(i).getHours() + "ч");
                    else if (mTariffs.get(i).getType() == 2)
                        listName.add(mTariffs.get(i).getDays() + "д");
                    else // месяцы
                        listName.add(mTariffs.get(i).getMonths() + "м");
                }

                // Splits the open width, less 32dp, evenly between the buttons and caps each at
                // 50dp; e.g. at 2x density with widthOpen 400px and four labels, (400 - 64) / 4 =
                // 84px, which stays below the 100px cap.
                int widthButton = ((widthOpen - Util.dpToPx(32)) / listName.size());
                if (widthButton > Util.dpToPx(50))
                    widthButton = Util.dpToPx(50);

                // Removing old buttons first keeps repeated initView calls from stacking a second
                // set.
                mBinding.countPacket.clearButtons();

                ConstraintLayout.LayoutParams anotherParams = (ConstraintLayout.LayoutParams) mBinding.countPacket.getLayoutParams();
                // The selector is made exactly as wide as its buttons, so it does not stretch to
                // the card.
                anotherParams.width = listName.size() * widthButton;
                mBinding.countPacket.setLayoutParams(anotherParams);

                for (int i = 0; i < listName.size(); i++) {
                    SegmentedButton btn = new SegmentedButton(getContext());
                    btn.setLayoutParams(new FrameLayout.LayoutParams(widthButton, Util.dpToPx(32)));
                    btn.setDrawableWidth(widthButton);
                    btn.setDrawableHeight(Util.dpToPx(32));
                    btn.setDrawablePadding(Util.dpToPx(16));
                    btn.setDrawableGravity(SegmentedButton.DrawableGravity.RIGHT);
                    btn.setText(listName.get(i));
                    btn.setRipple(false);
                    btn.setTextColor(getResources().getColor(android.R.color.black));
                    mBinding.countPacket.addView(btn);
                }
                mCurrentPosition = -1;

                // слушатель нажатия для сегментной кнопки
                mListenerSegment = (segmentedButton, position) -> {
                    // On a closed card any segment tap just opens the card without picking a
                    // package; on an open card a tap on the position already chosen does nothing.
                    if (mStatus == 0) { // card закрыт
                        animateCard();
                    } else { // card открыт
                        if (mCurrentPosition == position) // выбрана та же самая позиция
                            return;

                        setTime(position);
                    }
                };
        }

        // The old listener is removed before adding the current one, so one tap is not handled
        // twice.
        mBinding.countPacket.removeOnClickedButtonListener();
        mBinding.countPacket.setOnClickedButtonListener(mListenerSegment);

        // A locked car hides the order button and free-minute text and shows the lock message
        // instead, with an alpha matching the current status.
        if(isLockCar) { // авто заблокирована
            mBinding.textFreeMinute.setVisibility(INVISIBLE);
            mBinding.btnNext.setVisibility(INVISIBLE);

            mBinding.textLockCar.setVisibility(VISIBLE);
            mBinding.textLockCar.setAlpha(mStatus);
        } else {
            mBinding.textFreeMinute.setVisibility(VISIBLE);
            mBinding.btnNext.setVisibility(VISIBLE);

            mBinding.textLockCar.setVisibility(INVISIBLE);
            mBinding.textLockCar.setAlpha(0f);
        }
    }

    // нажатие на контейнер
    void onClickContainer(){
        // An open card ignores taps on its background.
        if (mStatus == 0)
            animateCard();
    }

    // нажатие на кнопку о тарифах
    void onClickInfo(){
        // Only an open card shows tariff details; on a closed card the same tap opens it first.
        if (mStatus == 1) {
            mCallback.showBigTariff(mCurrentId);
        } else {
            animateCard();
        }
    }

    // нажатие на кнопку заказать
    void onClickNext(){
        // Ordering is only possible from an open card, using the id of the tariff currently
        // chosen.
        if (mStatus == 1) {
            // event на главную
            mCallback.setStartStatus(mCurrentId);
        } else {
            animateCard();
        }
    }

    // анимация смена открытого card
    public void animateCard(){
        // Only a closed card can start the switch; if no other card is open, or the open card has
        // this card's own index, nothing happens.
        if (mStatus != 0) {
            return;
        }
        // необходимо найти открытый card и закрыть его. Текущий - открыть
        CardTariff openedCard = null;
        for (CardTariff card : mCallbackCard.getCards()) {
            if (card.getStatus() == 1) {
                openedCard = card;
                break;
            }
        }
        if (openedCard == null)
            return;

        int idCloseCard = openedCard.getIndex();
        int idOpenCard = mIndex;
        if (idCloseCard == idOpenCard)
            return;

        // Both cards are fetched by index through the callback, and the open one is closed before
        // this one is opened.
        mCallbackCard.getCard(idCloseCard).closeCard(); // теперь закрываем открытый
        mCallbackCard.getCard(idOpenCard).openCard(); // теперь открываем тек. card

        // A 35 ms vibration confirms the switch; API 26 and above use VibrationEffect, older
        // versions use the plain duration call.
        Vibrator mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(35, VibrationEffect.DEFAULT_AMPLITUDE);
            if (mVibrator != null) {
                mVibrator.vibrate(vibrationEffect);
            }
        } else {
            if (mVibrator != null) {
                mVibrator.vibrate(35);
            }
        }
    }

    public int getIndex() {
        return mIndex;
    }

    public void setWidthOpen(int widthOpen) {
        this.widthOpen = widthOpen;
    }

    public void setWidthClose(int widthClose) {
        this.widthClose = widthClose;
    }

    public int getStatus() {
        return mStatus;
    }

    public int getType() {
        return mType;
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public void openCard(){
        // The width animates from the current measured width to widthOpen over 300 ms, writing the
        // layout params on every frame.
        ValueAnimator widthAnim = ValueAnimator.ofInt(getMeasuredWidth(), widthOpen);
        widthAnim.addUpdateListener(animation -> {
            int val = (Integer)animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = val;
            setLayoutParams(layoutParams);
        });
        widthAnim.setDuration(300);

        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0f, 1f);
        alphaAnim.addUpdateListener(animation -> {
            float alpha = (float)animation.getAnimatedValue();
            mBinding.btnInfo.setAlpha(alpha);
            mBinding.btnNext.setAlpha(alpha);
            mBinding.textFreeMinute.setAlpha(alpha);
            mBinding.price.setAlpha(alpha);
            mBinding.txtRouble.setAlpha(alpha);
            // Package types fade in the selector, all other types fade in the parking text.
            if (mTariffs.get(0).getType() == 1 ||
                    mTariffs.get(0).getType() == 2
                    || mTariffs.get(0).getType() == 5)
                mBinding.countPacket.setAlpha(alpha);
            else
                mBinding.textParking.setAlpha(alpha);
            if(isLockCar)
                mBinding.textLockCar.setAlpha(alpha);
        });
        // The content fades in only during the second half of the widening, after a 150 ms delay.
        alphaAnim.setStartDelay(150);
        alphaAnim.setDuration(150);

        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(widthAnim, alphaAnim);
        animSetXY.start();

        mBinding.title.startAnimation(
                AnimationUtils.loadAnimation(
                        getContext(), R.anim.rotate_text_right));
        // The status changes as soon as the animation starts, so taps during the animation already
        // see the card as open.
        mStatus = 1;
        // The selected id follows the selected segment, or the first tariff when none is selected.
        mCurrentId = mTariffs.get(mCurrentPosition >= 0 ? mCurrentPosition : 0).getRemoteId();
    }

    public void closeCard(){
        // The card shrinks to widthClose over 300 ms while its content fades out during the first
        // 150 ms.
        ValueAnimator widthAnim = ValueAnimator.ofInt(getMeasuredWidth(), widthClose);
        widthAnim.addUpdateListener(animation -> {
            int val = (Integer)animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = val;
            setLayoutParams(layoutParams);
        });
        widthAnim.setDuration(300);

        ValueAnimator alphaAnim = ValueAnimator.ofFloat(1f, 0f);
        alphaAnim.addUpdateListener(animation -> {
            float alpha = (float)animation.getAnimatedValue();
            mBinding.btnInfo.setAlpha(alpha);
            mBinding.btnNext.setAlpha(alpha);
            mBinding.textFreeMinute.setAlpha(alpha);
            mBinding.price.setAlpha(alpha);
            mBinding.txtRouble.setAlpha(alpha);
            if (mTariffs.get(0).getType() == 1 ||
                    mTariffs.get(0).getType() == 2
                    || mTariffs.get(0).getType() == 5)
                mBinding.countPacket.setAlpha(alpha);
            else
                mBinding.textParking.setAlpha(alpha);
            if(isLockCar)
                mBinding.textLockCar.setAlpha(alpha);

        });
        alphaAnim.setDuration(150);

        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(widthAnim, alphaAnim);
        animSetXY.start();

        mBinding.title.startAnimation(
                AnimationUtils.loadAnimation(getContext(), R.anim.rotate_text_left));
        // Set immediately, like in openCard, so the card counts as closed before the animation
        // ends.
        mStatus = 0;
    }
    public void setLockCar(boolean bLock){
        isLockCar = bLock;
    }

    // установка time на кнопке из контейнера
    public void changeTime(int position){
        // Moves the selector and then applies the tariff; unlike the segment listener, it does not
        // skip a repeat of the current position.
        mBinding.countPacket.setPosition(position);
        setTime(position);
    }

    private void setTime(int position){
        mCurrentPosition = position;

        // The id changes at once, while the shown price only changes after the fade-out ends.
        mCurrentId = mTariffs.get(position).getRemoteId();

        double price = mTariffs.get(position).getAmount();
        // анимация смены цены
        ValueAnimator animAlphaZero = ObjectAnimator.ofFloat(1f, 0f);
        animAlphaZero.setDuration(150);
        animAlphaZero.addUpdateListener(animator -> {
            float alpha = (float)animator.getAnimatedValue();
            mBinding.price.setAlpha(alpha);
            mBinding.txtRouble.setAlpha(alpha);
        });
        animAlphaZero.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Formats from the raw amount with one decimal at most: 250.5 becomes "250,5 " and
                // 250.0 becomes "250 ".
                String txtPrice = String.valueOf((int)price);
                double oneFractionalPart = (price * 10) % 10;
                if (oneFractionalPart > 0) {
                    txtPrice += ("," + (int) oneFractionalPart + " ");
                } else { // целое число
                    txtPrice += " ";
                }
                mBinding.price.setText(txtPrice);
                // Unlike initView, no per-unit suffix is added after the currency glyph here.
                Spannable rubText = new SpannableString("у");
                rubText.setSpan (new CustomTypefaceSpan("",
                                Typeface.createFromAsset(
                                        getContext().getAssets(), "RUBSN.otf")), 0, 1, 33);

                mBinding.txtRouble.setText(rubText);

                // The new price fades back in over 150 ms, so the whole swap takes about 300 ms.
                ValueAnimator animZeroAlpha = ObjectAnimator.ofFloat(0f, 1f);
                animZeroAlpha.setDuration(150);
                animZeroAlpha.addUpdateListener(anim -> {
                    float alpha = (float)anim.getAnimatedValue();
                    mBinding.price.setAlpha(alpha);
                    mBinding.txtRouble.setAlpha(alpha);
                });
                animZeroAlpha.start();
            }
        });
        animAlphaZero.start();
    }

    public List<Tariff> getmTariffs() {
        return mTariffs;
    }

    public void setCallback(ICarCallback mCallback) {
        this.mCallback = mCallback;
    }

    public void setCallbackCard(ICardCallback mCallbackCard) {
        this.mCallbackCard = mCallbackCard;
    }


    public void setTariff(Tariff tariff){
        mBinding.setTariff(tariff);
    }

    public void setStatus(int status) {
        mStatus = status;
        // Only stores the status and passes it to the data binding; widths and alphas are not
        // animated here, and initView later reads this value.
        mBinding.setStatus(status);
    }

}
