/*
 * Shows the KASKO insurance screen: styled text blocks, a button that adds or removes the option,
 * and a link to the insurance document screen. onCreateView inflates the layout, binds the
 * annotated views with ButterKnife, builds the Dagger component to inject the presenter, starts it
 * and requests the current insurance status. initView and changeStatus store that status in
 * mStatus and set the button label. A click asks the presenter for the opposite status.
 * onDestroyView stops the presenter and then unbinds the views.
 */
package ru.melvono.cars7.ui.controllers.menu;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.di.components.DaggerMenuInsuranceComponent;
import ru.melvono.cars7.di.components.MenuInsuranceComponent;
import ru.melvono.cars7.di.modules.MenuInsuranceModule;
import ru.melvono.cars7.mvp.presenters.MenuInsurancePresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.mvp.views.IMenuInsuranceView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.utils.CustomTypefaceSpan;

public class MenuInsuranceController extends Controller implements IMenuInsuranceView {
    private MenuInsuranceComponent mComponent;
    /**
     * Returned by ButterKnife.bind; calling unbind in onDestroyView sets the bound view fields
     * back to null.
     */
    private Unbinder mBind;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_menu_insurance)
    TextView mTitle;
    @BindView(R.id.first_text)
    TextView mFirstText;
    @BindView(R.id.second_text)
    TextView mSecondText;
    @BindView(R.id.third_text)
    TextView mThirdText;
    @BindView(R.id.text_kasko)
    TextView mTextKasko;
    @BindView(R.id.text_tariff)
    TextView mTextTariff;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.document)
    TextView mDocument;

    @Inject
    MenuInsurancePresenter mPresenter;

    /**
     * True means the option is active and the button offers removal; the click handler sends its
     * negation to the presenter.
     */
    private boolean mStatus;

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.controller_menu_insurance, container, false);
        // Binding has to come before the toolbar setup below, which reads mToolbar.
        mBind = ButterKnife.bind(this, view);
        if (getActivity() != null) {
            mToolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back_white_24dp));
            mToolbar.setNavigationOnClickListener(v -> getRouter().popCurrentController());
        }
        initDagger();
        mPresenter.onStart();
        // initView and changeStatus write to bound views, so binding and injection both have to
        // happen before this request.
        mPresenter.getStatusInsurance();

        return view;
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        mPresenter.onStop();
        // Runs after the presenter is stopped; from here on, the bound fields are null.
        mBind.unbind();
    }

    @OnClick(R.id.btn_add)
    void onClickAddKasko() {
        // The label does not change here, only when changeStatus or initView runs. Example: with
        // mStatus true, a click requests false.
        mPresenter.setInsurance(!mStatus);
    }

    @OnClick(R.id.document)
    void onClickDocInsurance() {
        // The document screen slides horizontally both when pushed and when popped back.
        getRouter().pushController(RouterTransaction.with(new InsuranceController())
                .pushChangeHandler(new HorizontalChangeHandler())
                .popChangeHandler(new HorizontalChangeHandler()));
    }

    /*=============================================
     * Dagger Component
     *============================================*/

    @Override
    public MenuInsuranceComponent getComponent() {
        return mComponent;
    }

    @Override
    public void changeStatus(boolean status) {
        // Keeping mStatus in step with the label makes the next click request the opposite state:
        // true shows the delete_kasko label, false shows add_kasko.
        mStatus = status;
        if (status) {
            mBtnAdd.setText(getActivity().getString(R.string.delete_kasko));
        } else {
            mBtnAdd.setText(getActivity().getString(R.string.add_kasko));
        }
    }

    @Override
    public void initView(boolean kasko) {
        // Split into a regular-face part and a semibold amount. Both span bounds are computed from
        // the same literal pieces, so the split stays correct as long as each piece is edited
        // everywhere it is repeated.
        Spannable wordtoSpan = new SpannableString("Опция КАСКО предполагает ограничение\n" +
                "ответственности, согласно которому в случае\n" +
                "ДТП по вине пользователя максимальная сумма\n" +
                "возмещения ущерба составляет " + "15 000 руб.");
        // 33 is the value of Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, the same flag the other spans
        // pass by name.
        wordtoSpan.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")), 0, ("Опция КАСКО предполагает ограничение\n" +
                "ответственности, согласно которому в случае\n" +
                "ДТП по вине пользователя максимальная сумма\n" +
                "возмещения ущерба составляет ").length(), 33);
        wordtoSpan.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf")), ("Опция КАСКО предполагает ограничение\n" +
                "ответственности, согласно которому в случае\n" +
                "ДТП по вине пользователя максимальная сумма\n" +
                "возмещения ущерба составляет ").length(), ("Опция КАСКО предполагает ограничение\n" +
                "ответственности, согласно которому в случае\n" +
                "ДТП по вине пользователя максимальная сумма\n" +
                "возмещения ущерба составляет ").length() + "15 000 руб.".length(), 33);
        mFirstText.setText(wordtoSpan);

        // Three runs: regular up to the end of "...вступает в силу ", semibold over "через 24
        // часа", then regular for the rest. Their lengths add up to the whole string, so every
        // character gets a face.
        Spannable word1 = new SpannableString("Ограничение ответственности и новая\n" +
                "тарификация вступает в силу " + "через 24 часа" + " после\n" +
                "активации опции. Отключение страховки\n" +
                "происходит сразу после деактивации опции.");
        word1.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")), 0, ("Ограничение ответственности и новая\n" +
                "тарификация вступает в силу ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        word1.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf")), ("Ограничение ответственности и новая\n" +
                "тарификация вступает в силу ").length(), ("Ограничение ответственности и новая\n" +
                "тарификация вступает в силу ").length() + "через 24 часа".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        word1.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")), ("Ограничение ответственности и новая\n" +
                "тарификация вступает в силу ").length() + "через 24 часа".length(), ("Ограничение ответственности и новая\n" +
                "тарификация вступает в силу ").length() + "через 24 часа".length() + (" после\n" +
                "активации опции. Отключение страховки\n" +
                "происходит сразу после деактивации опции.").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mThirdText.setText(word1);

        // Fixed offsets: 0–3 ("+1 ") is semibold, 3–4 is the single character drawn in the
        // RUBSN.otf face, 4–8 ("/мин") is semibold, and 8–71 is the regular face in gray. 71 is
        // exactly the text length, so any rewording needs these numbers recounted.
        Spannable finn = new SpannableString("+1 е/мин при активных тарифах\n" +
                "Использование, Парковка (с 8:00 до 20:00)");
        finn.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf")),
                0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        finn.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf")),
                3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        finn.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf")),
                4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        finn.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")),
                8, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        finn.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray)),
                8, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTextTariff.setText(finn);

        // "КАСКО " is 6 characters and the whole text is 23, so everything is semibold and the
        // parenthesised part from index 6 onward is in the error color.
        Spannable textKasko = new SpannableString("КАСКО " + "(ПОКА НЕДОСТУПНО)");
        textKasko.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf")),
                0, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textKasko.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_error)),
                6, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextKasko.setText(textKasko);

        // Same status-to-label logic as changeStatus, so the first status shown also sets up the
        // toggle.
        mStatus = kasko;
        if (kasko) {
            mBtnAdd.setText(getActivity().getString(R.string.delete_kasko));
        } else {
            mBtnAdd.setText(getActivity().getString(R.string.add_kasko));
        }
    }

    @Override
    public void initDagger() {
        // The module receives this controller as the view, and inject then fills mPresenter; this
        // runs on each onCreateView, so the component is rebuilt for every view.
        mComponent = DaggerMenuInsuranceComponent.builder()
                .menuInsuranceModule(new MenuInsuranceModule(this))
                .build();
        mComponent.inject(this);
    }

    @Override
    public IMainActivityView getMainView() {
        // Null when detached or hosted by another activity type, so callers must handle null.
        if (getActivity() instanceof MainActivity)
            return ((MainActivity) getActivity());
        return null;
    }

    /*=============================================
     * IMenuInsuranceView
     *============================================*/

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(Throwable error) {

    }
}
