/*
 * Shows up to four tariff cards for a device in fixed slots and switches which card is open.
 * loadTariff fills the slots in order, one card per tariff type present, gives the first filled
 * card status 1 (open) and the rest status 0. It hides the unused slots and shrinks the container
 * by 45 dp for each one. The cards are appended to mCardTariffs in slot order, so a card's index
 * is also its position in that list, and animateCard and getCard depend on this. setCard takes a
 * position in the raw tariff list, finds the card of that tariff's type, picks the tariff on it
 * and opens it with a short vibration.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.Tariff;
import ru.melvono.cars7.databinding.BottomSheetCarBinding;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.ui.custom_views.CardTariff;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.ViewHelper;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.ICardCallback;

public class BottomSheetCar extends FrameLayout implements ICardCallback
{
    /**
     * Set by BottomSheetCar_MembersInjector.
     */
    @Inject MainPresenter mPresenter;

    private BottomSheetCarBinding mBinding;

    /**
     * Handed to each card in initCard, so it has to be set before loadTariff for the cards to
     * receive it.
     */
    private ICarCallback mCallback;

    /**
     * Rebuilt on every loadTariff; holds only the filled slots, in slot order.
     */
    private List<CardTariff> mCardTariffs;

    /**
     * True when the device gives no access; updated on each loadTariff.
     */
    private boolean mIsLockCar   = false;
    /**
     * Open width measured from the first card on the first load that finds it non-zero; while the
     * card reports 0 it is measured again on the next load.
     */
    private int     widthOpen    = 0;

    /**
     * The full list from the last loadTariff, ungrouped; initCard groups it by type and setCard
     * indexes into it directly.
     */
    private List<Tariff> mTariffs;

    public BottomSheetCar(Context context)
    {
        super(context);
        init(context);
    }

    public BottomSheetCar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        mBinding                = BottomSheetCarBinding.inflate(inflater, this, true);
    }

    public void setDevice(Device device)
    {
        mBinding.setDevice(device);
    }

    public void loadTariff(Device device, List<Tariff> tariffs)
    {
        mCardTariffs = new ArrayList<>();
        mTariffs     = tariffs;

        int    indexCard = 0;
        // Only the first slot filled gets status 1, because every filled block below resets it to
        // 0.
        int    status    = 1;
        int    width     = ViewHelper.getWidthScreen(getContext());
        CardTariff card  = mBinding.oneCard;
        List<Tariff> tariffList;

        mIsLockCar = !device.getIsAccess();
        if(widthOpen == 0) widthOpen = mBinding.oneCard.getMeasuredWidth();

        // Types are checked in the fixed order 0, 1, 2, 3, 5, so cards fill the slots in that
        // order, and type 5 only while a slot is left. No other type ever gets a card.
        tariffList = getTypeTariff(tariffs, 0);

        if(tariffList.size() > 0)
        {
            initCard(0, indexCard, status, card, device.getIsAccess(), widthOpen);

            card.setVisibility(View.VISIBLE);
            // Advances to the next slot; after a fourth card the index becomes 4, which
            // getNextCard maps back to the first slot.
            card = getNextCard(++indexCard);
            status = 0;
        }

        tariffList = getTypeTariff(tariffs, 1);
        if(tariffList.size() > 0)
        {
            initCard(1, indexCard, status, card, device.getIsAccess(), widthOpen);

            card.setVisibility(View.VISIBLE);
            card = getNextCard(++indexCard);
            status = 0;
        }

        tariffList = getTypeTariff(tariffs, 2);
        if(tariffList.size() > 0)
        {
            initCard(2, indexCard, status, card, device.getIsAccess(), widthOpen);

            card.setVisibility(View.VISIBLE);
            card = getNextCard(++indexCard);
            status = 0;
        }

        tariffList = getTypeTariff(tariffs, 3);
        if(tariffList.size() > 0)
        {
            initCard(3, indexCard, status, card, device.getIsAccess(), widthOpen);

            card.setVisibility(View.VISIBLE);
            card = getNextCard(++indexCard);
            status = 0;
        }

        tariffList = getTypeTariff(tariffs, 5);
        // The indexCard < 4 check keeps type 5 from overwriting the first slot once types 0 to 3
        // have taken all four.
        if(tariffList.size() > 0 && indexCard < 4)
        {
            // This shows the fourth slot even when type 5 lands in an earlier one, because fewer
            // types were present.
            mBinding.fourCard.setVisibility(View.VISIBLE);

            initCard(5, indexCard, status, card, device.getIsAccess(), widthOpen);

            card.setVisibility(View.VISIBLE);
            ++indexCard;
        }

        // For example, with only types 0 and 2 present indexCard is 2, so slots 2 and 3 are hidden
        // and the width shrinks by 90 dp.
        while (indexCard < 4)
        {
            getNextCard(indexCard).setVisibility(View.GONE);
            width -= Util.dpToPx(45f);

            ++indexCard;
        }

        // The container takes the screen width minus 45 dp for each hidden slot.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.csContainerCard.getLayoutParams();
        lp.width = width;
        mBinding.csContainerCard.setLayoutParams(lp);
    }

    /**
     * Returns the tariffs of one type in their list order, or an empty list when there are none.
     */
    private List<Tariff> getTypeTariff(List<Tariff> tariffs, int type)
    {
        List<Tariff> tariffList = new ArrayList<>();

        for (Tariff tariff : tariffs)
        {
            if(tariff.getType() == type) tariffList.add(tariff);
        }

        return tariffList;
    }

    /**
     * Index 0 and any index outside 1 to 3 give the first slot.
     */
    private CardTariff getNextCard(int index)
    {
        switch (index)
        {
            case 1: return mBinding.twoCard;
            case 2: return mBinding.threeCard;
            case 3: return mBinding.fourCard;
            default: return mBinding.oneCard;
        }
    }

    /**
     * The caller only reaches this for a type that has at least one tariff, so get(0) below finds
     * an element. Appending the card here is what keeps list positions equal to the slot index
     * passed in.
     */
    private void initCard(int type, int index, int status, CardTariff card,  boolean access, int width)
    {
        List<Tariff> tariffList;

        mCardTariffs.add(card);

        tariffList = new ArrayList<>();
        for (int i = 0; i < mTariffs.size(); ++i)
        {
            if(mTariffs.get(i).getType() == type) tariffList.add(mTariffs.get(i));
        }

        card.setTariff(tariffList.get(0));
        card.setStatus(status);
        card.setCallback(mCallback);
        card.setCallbackCard(this);

        card.setLockCar(!access);
        card.setWidthClose(Util.dpToPx(45f));
        card.setWidthOpen(width);
        card.initView(tariffList);
        card.setIndex(index);
    }

    /**
     * Acts only on a closed card (status 0). It finds the first open card and does nothing if
     * there is none or if it is the same card. Otherwise it closes that card, opens this one and
     * vibrates for 35 ms.
     */
    public void animateCard(CardTariff card)
    {
        if(card.getStatus() == 0)
        {
            CardTariff activeCard = null;
            for (CardTariff cardTariff : mCardTariffs)
            {
                if(cardTariff.getStatus() == 1)
                {
                    activeCard = cardTariff;
                    break;
                }
            }

            if(activeCard == null) return;

            int indexActive = activeCard.getIndex();
            int indexCard   = card.getIndex();

            if(indexActive == indexCard) return;

            // The indexes work as list positions because initCard appended the cards in slot
            // order.
            mCardTariffs.get(indexActive).closeCard();
            mCardTariffs.get(indexCard).openCard();

            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

            // VibrationEffect exists from API 26; older devices use the plain duration overload.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                VibrationEffect vibrationOneShot = VibrationEffect.createOneShot(35, VibrationEffect.DEFAULT_AMPLITUDE);

                if(vibrator != null) vibrator.vibrate(vibrationOneShot);
            }
            else
            {
                if(vibrator != null) vibrator.vibrate(35);
            }
        }
    }

    public boolean isLockCar()
    {
        return mIsLockCar;
    }

    public List<Tariff> getTariffs()
    {
        return mTariffs;
    }

    /**
     * index is a position in the ungrouped tariff list, so an index outside it throws. The
     * matching card is the first one whose type equals the tariff's. For types 1, 2 and 5 the
     * entry with the same remote id is chosen on the card before the card is opened. For types 0
     * and 3 the card is only opened.
     */
    public void setCard(int index)
    {
        if(mTariffs == null || mTariffs.size() == 0) return;

        Tariff tariff  = mTariffs.get(index);
        CardTariff card = null;

        for (CardTariff cardTariff : mCardTariffs)
        {
            if(cardTariff.getType() == tariff.getType())
            {
                card = cardTariff;
                break;
            }
        }
        if(card == null) return;

        if(tariff.getType() == 1 || tariff.getType() == 2 || tariff.getType() == 5)
        {
            List<Tariff> tariffList = card.getmTariffs();
            for (int i = 0; i < tariffList.size(); ++i)
            {
                if(tariffList.get(i).getRemoteId().equals(tariff.getRemoteId()))
                {
                    card.changeTime(i);
                    break;
                }
            }
        }

        // animateCard leaves an already open card as it is, so for one the work ends after the
        // entry change above.
        animateCard(card);
    }

    public void setCallback(ICarCallback callback)
    {
        mCallback = callback;
    }

    @Override
    public CardTariff getCard(int index)
    {
        // The index is a slot position, valid from 0 to the number of filled cards minus one.
        return mCardTariffs.get(index);
    }

    @Override
    public List<CardTariff> getCards()
    {
        return mCardTariffs;
    }
}
