/*
 * Shows the corporate connection request screen and its single action button. onCreateView builds
 * the Dagger component, wires up the buttons, and asks the presenter whether a request already
 * exists, then renders the button in the matching stage. Tapping the button shows progress through
 * the hosting MainActivity and calls setCorporate on the presenter. showSuccess stops the progress
 * and switches the button to the sent stage with the date. openChatController serializes chat data
 * and makes a chat screen the router's new root.
 */
package ru.melvono.cars7.ui.controllers.menu;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.databinding.ControllerCorporateBinding;
import ru.melvono.cars7.di.components.CorporateComponent;
import ru.melvono.cars7.di.components.DaggerCorporateComponent;
import ru.melvono.cars7.di.modules.CorporateModule;
import ru.melvono.cars7.mvp.presenters.CorporatePresenter;
import ru.melvono.cars7.mvp.views.ICorporateView;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.controllers.login.ChatController;
import ru.melvono.cars7.utils.CustomTypefaceSpan;

public class CorporateController extends Controller implements ICorporateView {

    private CorporateComponent mComponent;
    private ControllerCorporateBinding mBinding;
    @Inject
    CorporatePresenter mPresenter;

    public CorporateController() {
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mBinding = ControllerCorporateBinding.inflate(inflater, container, false);
        // The component must inject mPresenter before isCorporate is called below.
        initDagger();
        mBinding.btnShare.setOnClickListener(v -> onClickNext());
        // Clearing the transformation method stops any all-caps or similar transformation from
        // replacing the spanned two-line text built in setBtn.
        mBinding.btnShare.setTransformationMethod(null);

        mBinding.btnBack.setOnClickListener(v -> getRouter().popCurrentController());

        if (mPresenter.isCorporate())
            setBtn(1, mPresenter.getDateCorporate());
        else
            setBtn(0, "");

        return mBinding.getRoot();
    }

    /**
     * Progress starts before the request so the user gets feedback immediately. It is dismissed
     * only through showSuccess or a direct stopProgress call.
     */
    private void onClickNext() {
        startProgress();
        mPresenter.setCorporate();
    }

    @Override
    public void initDagger() {
        mComponent = DaggerCorporateComponent.builder()
                .corporateModule(new CorporateModule(this))
                .build();
        mComponent.inject(this);
    }

    @Override
    public CorporateComponent getComponent() {
        return mComponent;
    }

    public void startProgress() {
        if (getMainView() != null)
            getMainView().showProgress();
    }

    public void stopProgress() {
        if (getMainView() != null)
            getMainView().dismissProgress();
    }

    /**
     * Returns null when the controller is detached or hosted by another activity, so startProgress
     * and stopProgress then do nothing.
     */
    public IMainActivityView getMainView() {
        if (getActivity() instanceof MainActivity)
            return (MainActivity) getActivity();
        return null;
    }

    public void showSuccess(String date) {
        stopProgress();
        setBtn(1, date);
    }

    /**
     * Stage 0 gives a blue, enabled "send request" button. Any other stage gives a gray, disabled
     * button whose subtitle ends with the given date. The title ends in a newline, so the result
     * shows as two lines: a semibold 17sp title over a regular 16sp subtitle.
     */
    public void setBtn(int stage, String date) {
        Typeface semiboldFont = ResourcesCompat.getFont(getActivity(), R.font.open_sans_semibold);
        Typeface regularFont = ResourcesCompat.getFont(getActivity(), R.font.open_sans);

        int smallSize = getResources().getDimensionPixelSize(R.dimen.font_16sp);
        int normalSize = getResources().getDimensionPixelSize(R.dimen.font_17sp);

        String btnTitle = "Заявка на подключение\n";
        // This is built before the switch, so for stage 0 the date is ignored and the subtitle is
        // overwritten.
        String btnSubTitle = "отправлена " + date;

        switch (stage) {
            case 0:
                mBinding.btnShare.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_button_blue));
                btnTitle = "Отправить заявку\n";
                btnSubTitle = "на подключение";
                break;
            default:
                mBinding.btnShare.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_button_gray));
                break;
        }

        SpannableString firstPart = new SpannableString(btnTitle);
        firstPart.setSpan(new AbsoluteSizeSpan(normalSize), 0, btnTitle.length(), 18);
        firstPart.setSpan(new CustomTypefaceSpan("", semiboldFont, false), 0, btnTitle.length(), 33);

        SpannableString lastPart = new SpannableString(btnSubTitle);
        lastPart.setSpan(new AbsoluteSizeSpan(smallSize), 0, btnSubTitle.length(), 18);
        lastPart.setSpan(new CustomTypefaceSpan("", regularFont, false), 0, btnSubTitle.length(), 33);

        // TextUtils.concat keeps the spans of both parts, unlike plain string concatenation.
        CharSequence charSequence = TextUtils.concat(firstPart, lastPart);
        mBinding.btnShare.setText(charSequence);
        // Only the initial stage stays clickable, which keeps the request from being sent twice
        // from this screen.
        mBinding.btnShare.setEnabled(stage == 0);
    }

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
