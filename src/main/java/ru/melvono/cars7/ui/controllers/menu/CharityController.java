/*
 * Shows a charity contribution picker: a segmented control of fixed percentages, a separate
 * round-up button, and a caption that describes the current choice. onCreateView builds the Dagger
 * component, starts the presenter and reads the saved percent, which selects either a segment or
 * round-up mode. mCharity then tracks the choice, where -1 means round-up. The value is sent back
 * to the presenter in onDetach, and the presenter is stopped in onDestroyView. openChatController
 * serializes chat data to JSON and makes a chat screen the router's new root.
 */
package ru.melvono.cars7.ui.controllers.menu;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.databinding.ControllerCharityBinding;
import ru.melvono.cars7.di.components.CharityComponent;
import ru.melvono.cars7.di.components.DaggerCharityComponent;
import ru.melvono.cars7.di.modules.CharityModule;
import ru.melvono.cars7.mvp.presenters.CharityPresenter;
import ru.melvono.cars7.mvp.views.ICharityView;
import ru.melvono.cars7.ui.controllers.login.ChatController;
import ru.melvono.cars7.ui.custom_views.segment_view.SegmentedButton;
import ru.melvono.cars7.utils.CustomTypefaceSpan;

public class CharityController extends Controller implements ICharityView {

    /**
     * Kept after initDagger so getComponent can hand the same component to other code.
     */
    private CharityComponent mComponent;
    private ControllerCharityBinding mBinding;
    @Inject
    CharityPresenter mPresenter;

    /**
     * Current choice: 0 means no contribution, 5, 10 or 15 are percents, and -1 is round-up mode.
     * It is written by the segment listener, by onClickAround and from the presenter.
     */
    private int mCharity = 0;
    /**
     * Last segment the user tapped, or the first segment by default, so that setAroundBtn has a
     * button whose checked text colour it can override.
     */
    private SegmentedButton mSelectSegmentedButton;

    public CharityController() {
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mBinding = ControllerCharityBinding.inflate(inflater, container, false);

        // The toolbar icon needs an activity context, so it is only set up when the controller is
        // attached.
        if (getActivity() != null) {
            mBinding.toolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back_gray));
            mBinding.toolbar.setNavigationOnClickListener(v -> getRouter().popCurrentController());
        }

        mBinding.countCharity.setOnClickedButtonListener((button, position) -> {
            mSelectSegmentedButton = button;
            // Leaving round-up mode restores the primary colours and the selector animation that
            // setAroundBtn had turned off.
            if (mCharity == -1) {
                mBinding.btnAround.setBackground(getResources().getDrawable(R.drawable.oval_around));
                mBinding.btnAround.setTextColor(getResources().getColor(R.color.color_primary));
                mBinding.countCharity.setSelectorColor(getResources().getColor(R.color.color_primary));
                mBinding.countCharity.setHasAnimation(true);
            }
            // Button text is the percent followed by one trailing character
            mCharity = Integer.parseInt(
                    button.getText().substring(0, button.getText().length() - 1)
            );
            setTextBottom();
        });
        // Set before any tap so that restoring round-up mode from the saved percent still has a
        // segment to recolour.
        mSelectSegmentedButton = (SegmentedButton) mBinding.countCharity.getButtons().get(0);
        // mPresenter stays null until inject runs, so this call must come before any presenter
        // call.
        initDagger();
        mPresenter.onStart();
        mCharity = mPresenter.getPercent();

        // Maps the saved percent to a segment index, for example 10 selects position 2. A value of
        // 0, or any value not listed, leaves the segment where it is, and the caption then uses
        // setTextBottom's own cases.
        switch (mCharity) {
            case -1:
                setAroundBtn();
                break;
            case 0:
                break;
            case 5:
                mBinding.countCharity.setPosition(1);
                break;
            case 10:
                mBinding.countCharity.setPosition(2);
                break;
            case 15:
                mBinding.countCharity.setPosition(3);
                break;
        }
        setTextBottom();

        mBinding.btnAround.setOnClickListener(v -> onClickAround());
        return mBinding.getRoot();
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        // The choice is saved each time the view detaches, not only when the user leaves the
        // screen with the back arrow.
        mPresenter.sendPercent(mCharity);
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        mPresenter.onStop();
    }

    private void onClickAround() {
        // Round-up is stored as the sentinel -1 rather than as a percent, which is how both
        // setTextBottom and the segment listener recognise this mode.
        mCharity = -1;
        setTextBottom();
        setAroundBtn();
    }

    private void setAroundBtn() {
        mBinding.btnAround.setBackground(getResources().getDrawable(R.drawable.oval_around_blue));
        mBinding.btnAround.setTextColor(getResources().getColor(android.R.color.white));
        mBinding.countCharity.setSelectorColor(getResources().getColor(android.R.color.transparent));
        mBinding.countCharity.setHasAnimation(false);
        if (mSelectSegmentedButton != null)
            mSelectSegmentedButton.setCheckedTextColor(getResources().getColor(R.color.color_primary));
    }

    /**
     * Builds the caption from four pieces, text + percent + between + endWith, then gives each
     * piece its own typeface span: regular, semibold, rouble font and regular. For example, at 10
     * the text has 14 characters and the percent "10%" has 3, so characters 14 to 17 are semibold
     * and the rest of the string is regular. An unlisted value shows "0%".
     */
    private void setTextBottom() {
        String text = "Взнос добавит ";
        String endWith = "";
        String percent = "";
        String between = "";

        switch (mCharity) {
            case -1:
                text = "Взнос округлит стоимость\nдо следующих ";
                percent = "100";
                between = "у";
                endWith = ".";
                break;
            case 0:
                text = "Без благотворительного взноса.";
                break;
            case 5:
                percent = "5%";
                endWith = " к стоимости.";
                break;
            case 10:
                percent = "10%";
                endWith = " к стоимости.";
                break;
            case 15:
                percent = "15%";
                endWith = " к стоимости.";
                break;
            default:
                percent = "0%";
                endWith = " к стоимости.";
                break;
        }
        SpannableString outputText = new SpannableString(text + percent + between + endWith);

        // Fonts are loaded from assets on every call, and getActivity() must be non-null here.
        Typeface cuter = Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf");
        outputText.setSpan(new CustomTypefaceSpan("", cuter), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf");
        outputText.setSpan(new CustomTypefaceSpan("", typeface), text.length(), text.length() + percent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mCharity == -1) {
            // "у" rendered in the rouble-sign font
            Typeface rouble = Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf");
            CustomTypefaceSpan roubleSpen = new CustomTypefaceSpan("", rouble);
            outputText.setSpan(roubleSpen, text.length() + percent.length(), text.length() + percent.length() + between.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The end offset adds between.length(), so the span always reaches the end of the string.
        // between is empty except in round-up mode.
        outputText.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")), text.length() + percent.length() + between.length(), text.length() + percent.length() + endWith.length() + between.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.txtPercent.setText(outputText);
    }

    @Override
    public void initDagger() {
        mComponent = DaggerCharityComponent.builder()
                .charityModule(new CharityModule(this))
                .build();
        mComponent.inject(this);
    }

    @Override
    public CharityComponent getComponent() {
        return mComponent;
    }

    /**
     * The chat screen replaces the whole back stack instead of being pushed, so the back arrow
     * will not return to this screen.
     */
    public void openChatController(DataChatDto.DataChat dataChat) {
        final Moshi moshi = new Moshi.Builder().build();
        final JsonAdapter<DataChatDto.DataChat> jsonAdapter = moshi.adapter(DataChatDto.DataChat.class);
        final String json = jsonAdapter.toJson(dataChat);
        Bundle args = new Bundle();
        args.putString("ChatData", json);
        getRouter().setRoot(RouterTransaction.with(new ChatController(args))
                .pushChangeHandler(new FadeChangeHandler()));
    }
}
