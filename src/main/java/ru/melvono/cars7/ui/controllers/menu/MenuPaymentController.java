/*
 * Runs the payment menu screen: a list of saved cards, a list of certifications and bonuses, and a
 * slide-in panel for entering either a 5-character code or a 10 to 12 character INN. initDagger
 * builds the component that sets mPresenter, and it has to run before onCreateView calls
 * mPresenter.onStart. onAttach shows progress and asks the presenter for card bindings and
 * certifications. The result methods, such as initView, successAddCode, failureAddCode and
 * showError, dismiss that progress indicator. The entry panel is opened and closed by toggling the
 * soft keyboard and then reacting to the next global layout pass. Dialogs appear on
 * mBinding.dialog 400 ms later through mHandler.
 */
package ru.melvono.cars7.ui.controllers.menu;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.moshi.Moshi;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.network.error.ApiError;
import ru.melvono.cars7.data.network.error.NetworkAvailableError;
import ru.melvono.cars7.data.storage.database.Card;
import ru.melvono.cars7.data.storage.dto.CertificationDto;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.databinding.ControllerMenuPaymentBinding;
import ru.melvono.cars7.di.components.DaggerMenuPaymentComponent;
import ru.melvono.cars7.di.components.MenuPaymentComponent;
import ru.melvono.cars7.di.modules.MenuPaymentModule;
import ru.melvono.cars7.mvp.presenters.MenuPaymentPresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.mvp.views.IMenuPaymentView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.adapters.CertificationAdapter;
import ru.melvono.cars7.ui.adapters.PaymentAdapter;
import ru.melvono.cars7.ui.controllers.login.CardController;
import ru.melvono.cars7.ui.controllers.login.ChatController;
import ru.melvono.cars7.ui.controllers.login.SignInController;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class MenuPaymentController extends Controller implements IMenuPaymentView {

    /**
     * Not measured from the screen: the layout listener flips it on each pass it handles, so it
     * only stays right if each registration is followed by exactly one keyboard show or hide.
     */
    private boolean isKeyBoardVisible;

    /**
     * These are the two ends of the add button's TransitionDrawable; mCurrentState records the
     * current end so a transition only starts when the state really changes.
     */
    private static final int DISABLE_STATE = 0;
    private static final int ENABLE_STATE = 1;

    private ControllerMenuPaymentBinding mBinding;
    private MenuPaymentComponent mComponent;
    @Inject
    MenuPaymentPresenter mPresenter;

    private PaymentAdapter mAdapter;
    private CertificationAdapter mCertificationAdapter;

    /* PROMOCODE PAYMENT */
    private TransitionDrawable transition;
    /**
     * Holds a 400 ms Slide with a fast-out-slow-in curve, applied when containerEnterCode is shown
     * or hidden.
     */
    private TransitionSet mSet;
    /**
     * True only while the typed text has a valid length for the current mType; addCode does
     * nothing while it is false.
     */
    private boolean mDidSetCode = false;
    private int mCurrentState = DISABLE_STATE;

    /* 0 - CODE; 1 - INN */
    private int mType;

    /**
     * Posts all the delayed dialog and list updates, so they run on the thread that created the
     * controller.
     */
    private final Handler mHandler = new Handler();

    private final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            Rect rect = new Rect();
            mBinding.container.getWindowVisibleDisplayFrame(rect);

            // This is the height hidden below the visible frame. For example, a 2000 px root with
            // the visible bottom at 1200 gives 800, which changeKeyboardHeight treats as an open
            // keyboard because it is over 100.
            int heightDiff = mBinding.container.getRootView().getHeight() - rect.bottom;

            // The first pass after registration counts as shown and the next as hidden.
            // changeKeyboardHeight then removes the listener, so each checkKeyboardHeight call
            // drives one toggle.
            if (!isKeyBoardVisible) {
                isKeyBoardVisible = true;
                changeKeyboardHeight(heightDiff);
            } else {
                isKeyBoardVisible = false;
                changeKeyboardHeight(0);
            }
        }
    };

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Polls every 500 ms and stops reposting itself once isKeyboardOpen reports true.
            if (!isKeyboardOpen())
                mHandler.postDelayed(mRunnable, 500);
        }
    };

    /**
     * Passed to PaymentAdapter. It stays false when no bundle is given.
     */
    private boolean isExitLease;

    public MenuPaymentController(Bundle bundle) {
        super(bundle);
        if(bundle != null) {
            isExitLease = bundle.getBoolean("IS_EXIT_LEASE");
        }
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        mBinding = ControllerMenuPaymentBinding.inflate(inflater, container, false);

        if(getActivity() != null) {
            Drawable upArrow = ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back_gray);
            mBinding.toolbar.setNavigationIcon(upArrow);
            mBinding.toolbar.setNavigationOnClickListener(view -> {
                hideKeyboard();
                getRouter().popCurrentController();
            });
        }

        // The cast requires btnAdd's background to be a TransitionDrawable, because changeState
        // drives it between its two layers.
        transition = (TransitionDrawable) mBinding.btnAdd.getBackground();

        mSet = new TransitionSet();
        mSet.addTransition(new Slide()).setDuration(400).setInterpolator(new FastOutSlowInInterpolator());

        // Cleared so the first initView call builds the adapter and later calls only update its
        // items.
        mAdapter = null;

        // Injection assigns mPresenter, so this must come before the onStart call below.
        initDagger();
        mPresenter.onStart();

        // Resizes the window above the soft keyboard, which changes the visible display frame that
        // the layout listener measures.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A null transformation keeps the button's text exactly as written instead of the default
        // all-caps.
        mBinding.btnAdd.setTransformationMethod(null);

        /* SET LISTENER */
        mBinding.btnAddCard.setOnClickListener(view -> addCard());
        // Code mode uses type 0 and allows at most 5 characters. Clearing the text fires
        // afterTextChanged, which resets mDidSetCode and greys the add button.
        mBinding.btnAddCode.setOnClickListener(view -> {
            mType = 0;
            mBinding.etPromoCode.setText("");
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(5);
            mBinding.etPromoCode.setFilters(FilterArray);
            mBinding.etPromoCode.setHint(getResources().getString(R.string.enter_code));
            showPanelCode();
        });
        // INN mode uses type 1 and allows at most 12 characters.
        mBinding.btnAddInn.setOnClickListener(view -> {
            mType = 1;
            mBinding.etPromoCode.setText("");
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(12);
            mBinding.etPromoCode.setFilters(FilterArray);
            mBinding.etPromoCode.setHint(getResources().getString(R.string.enter_inn));
            showPanelCode();
        });
        mBinding.btnAdd.setOnClickListener(view -> addCode());
        mBinding.bgCode.setOnClickListener(view -> onClickBgCode());

        mBinding.etPromoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A code is valid only at exactly 5 characters. An INN is valid from 10
                // characters, and the filter caps it at 12.
                if (mType == 0) {
                    mDidSetCode = s.length() == 5;
                }else {
                    mDidSetCode = s.length() >= 10;
                }
                changeState();
            }
        });

        return mBinding.getRoot();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        // This runs on every attach, so returning to this screen shows progress and reloads both
        // cards and certifications.
        super.onAttach(view);
        startProgress();
        mPresenter.updateBindings();
        mPresenter.getCertification();
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // Pairs with the onStart call made in onCreateView.
        mPresenter.onStop();
    }

    private void addCard() {
        Bundle bundle = new Bundle();
        // CardController is opened with TYPE_CONTROLLER set to 1 and slides in and out
        // horizontally.
        bundle.putInt("TYPE_CONTROLLER", 1);
        getRouter().pushController(
                RouterTransaction.with(new CardController(bundle))
                        .popChangeHandler(new HorizontalChangeHandler())
                        .pushChangeHandler(new HorizontalChangeHandler())
        );
    }

    private void showPanelCode() {
        animateShowPanel();
    }

    private void addCode() {
        // Invalid input is ignored. Otherwise the panel closes right away, without waiting for the
        // presenter's result.
        if (mDidSetCode) {
            startProgress();
            if(mType == 0) {
                mPresenter.setCode(mBinding.etPromoCode.getText().toString());
            } else {
                mPresenter.addBill(mBinding.etPromoCode.getText().toString());
            }
            animateHidePanel();
        }
    }

    private void onClickBgCode() {
        animateHidePanel();
    }

    @Override
    public MenuPaymentComponent getComponent() {
        return mComponent;
    }

    @Override
    public void initView(List<Card> list) {
        // The first call creates the adapter and the layout manager. Later calls only replace the
        // items.
        if (getMainView() != null) {
            getMainView().dismissProgress();
        }
        if(mAdapter == null) {
            mAdapter = new PaymentAdapter(list, this, isExitLease);

            // Vertical scrolling is turned off, so the card list never scrolls by itself.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mBinding.listCard.setLayoutManager(linearLayoutManager);
            mBinding.listCard.setAdapter(mAdapter);

        }else {
            mAdapter.updateItems(list);
        }
    }

    @Override
    public void successAddCode(final int type, final boolean isFirstTrip, final int days, final int bonus) {
        if (getMainView() != null) {
            getMainView().dismissProgress();
        }
        // Type 0 builds a bonus-points message and any other type builds a percent-discount
        // message. The button first dismisses the dialog, then 150 ms later adds a local
        // certification entry. That step needs showCertification to have created
        // mCertificationAdapter first.
        mHandler.postDelayed(() -> {
            String text;
            if(type == 0) {
                text = "Вам начислено " + bonus + " бонусов. В течение " + days + " дней арендуйте автомобиль и используйте бонусы на оплату " + (isFirstTrip ? "первой поездки." : "поездок.");
            }else {
                text = "В течение " + days + " дней арендуйте автомобиль и получите скидку " + bonus + "% на " + (isFirstTrip ? "свою первую поездку." : "свою поездку.");
            }
            ViewHelper.createCenterDialog(mBinding.dialog, getActivity().getString(R.string.title_success_code), null, text, null, R.drawable.ic_dialog_kupon, getActivity().getString(R.string.btn_add_kupon), view -> {
                dismissDialog();
                mHandler.postDelayed(() -> {
                    CertificationDto.Certification certification = new CertificationDto.Certification();
                    certification.setID("1");
                    // The expiry is the current time plus the number of days, stored as a string;
                    // with days = 7 it is exactly one week from now.
                    certification.setTimeLife(DateTime.now().plusDays(days).toString());
                    certification.setSumma(bonus);
                    certification.setType(type);
                    mCertificationAdapter.addItem(certification);
                }, 150);
            }, null, null, false);
        }, 400);
    }

    @Override
    public void failureAddCode() {
        if (getMainView() != null) {
            getMainView().dismissProgress();
        }
        // Uses the same 400 ms delay and dialog slot as the success case. Its single button only
        // dismisses the dialog.
        mHandler.postDelayed(() -> ViewHelper.createCenterDialog(mBinding.dialog, getActivity().getString(R.string.title_failure_code), null, getActivity().getString(R.string.text_failure_code), null, R.drawable.ic_dialog_not_kupon, getActivity().getString(R.string.btn_plain), view -> dismissDialog(), null, null, true), 400);
    }

    @Override
    public void deleteItem(int index) {
        if (getMainView() != null) {
            getMainView().dismissProgress();
        }
        // The index is a position in the card adapter, so initView must have created mAdapter
        // before this runs.
        mAdapter.removeItem(index);
    }

    @Override
    public void startProgress() {
        if (getMainView() != null) {
            getMainView().showProgress();
        }
    }

    @Override
    public void showCertification(CertificationDto list) {
        // Each call builds a new adapter, so entries added locally in successAddCode are dropped
        // when certifications load again.
        mCertificationAdapter = new CertificationAdapter(getActivity(), list.getList(), list.getBonus());
        mBinding.listCertification.setAdapter(mCertificationAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mBinding.listCertification.setLayoutManager(layoutManager);

        // When the content is shorter than the scroll view, bgList fills the gap. For example, a
        // 1800 px scroll view and 1200 px content give 600, plus getDensity's value. These are the
        // measured heights from the last layout, so before a layout they are 0 and nothing
        // changes.
        if(mCertificationAdapter.getList().size() > 0) {
            int heightContainer = mBinding.containerData.getMeasuredHeight();
            int heightScreen = mBinding.scrollView.getMeasuredHeight();

            int diff = heightScreen - heightContainer;
            if (diff > 0) {
                RelativeLayout.LayoutParams params  = (RelativeLayout.LayoutParams) mBinding.bgList.getLayoutParams();
                params.height = diff +  (int)ViewHelper.getDensity(getActivity());
                mBinding.bgList.setLayoutParams(params);
                mBinding.bgList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showError(Throwable throwable) {
        if (getMainView() != null) {
            getMainView().dismissProgress();
        }

        // The message is chosen by exception type: no network, an API error, or anything else.
        if (throwable instanceof NetworkAvailableError) {
            showMessage("Отсутствует интернет подключение");
        } else if (throwable instanceof ApiError) {
            showMessage("Сервер не отвечает");
        } else {
            showMessage("Произошла ошибка! Попробуйте снова");
        }
    }

    @Override
    public void showMessage(String message) {
        if(getActivity() != null) {
            // The cast requires the host activity to be MainActivity, because the snackbar
            // attaches to its coordinator layout.
            Snackbar.make(((MainActivity) getActivity()).getCoordinatorLayout(), message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void initDagger() {
        mComponent = DaggerMenuPaymentComponent.builder()
                .menuPaymentModule(new MenuPaymentModule(this))
                .build();
        mComponent.inject(this);
    }

    @Override
    public IMainActivityView getMainView() {
        // Returns null when the controller is detached or the host is another activity; callers
        // check for that before touching progress.
        return (getActivity() instanceof MainActivity) ? (MainActivity) getActivity() : null;
    }

/* PROMOCODE PAYMENT */

    private void animateShowPanel() {
        showKeyboard();
        checkKeyboardHeight();
    }

    private void checkKeyboardHeight() {
        // The listener is registered on the decor view, so the next layout pass after the keyboard
        // moves reaches changeKeyboardHeight.
        getActivity().getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(listener);
    }

    /**
     * Only more than 100 px with the flag set counts as open, and exactly 0 with the flag cleared
     * counts as closed. In any other case the dimmed background and the entry panel keep their
     * current visibility.
     */
    private void changeKeyboardHeight(int height) {
        mBinding.container.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        if (height > 100 && isKeyBoardVisible) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(),android.R.anim.fade_in);
            mBinding.bgCode.startAnimation(anim);
            mBinding.bgCode.setVisibility(View.VISIBLE);
        } else if (height == 0 && !isKeyBoardVisible) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(),android.R.anim.fade_out);
            mBinding.bgCode.startAnimation(anim);
            mBinding.bgCode.setVisibility(View.INVISIBLE);
        }
        // The delayed transition has to start before the visibility changes below, so the Slide
        // animates containerEnterCode.
        TransitionManager.beginDelayedTransition(mBinding.container, mSet);
        if (height > 100 && isKeyBoardVisible) {
            mBinding.containerEnterCode.setVisibility(View.VISIBLE);
        } else if (height == 0 && !isKeyBoardVisible) {
            mBinding.containerEnterCode.setVisibility(View.GONE);
        }
    }

    private void animateHidePanel() {
        hideKeyboard();
        checkKeyboardHeight();
    }

    private void changeState() {
        // A valid entry moves the button forward over 200 ms, and an invalid one moves it back.
        // Repeated valid or invalid edits do nothing.
        if (mDidSetCode && mCurrentState == DISABLE_STATE) {
            transition.startTransition(200);
            mCurrentState = ENABLE_STATE;

        } else if (!mDidSetCode && mCurrentState == ENABLE_STATE) {
            transition.reverseTransition(200);
            mCurrentState = DISABLE_STATE;
        }
    }

    private void showKeyboard() {
        mBinding.etPromoCode.setFocusableInTouchMode(true);
        mBinding.etPromoCode.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is forced open after the field gets focus, so the layout pass that follows
        // shows the panel.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBinding.etPromoCode.getWindowToken(), 0);
    }

    private void dismissDialog() {
        // Calling this when the dialog is not shown does nothing. When it is shown, the dialog
        // hides at once and becomes INVISIBLE 150 ms later, after the hide has played.
        if (mBinding.dialog.isShow()) {
            mBinding.dialog.hide();
            new Handler().postDelayed(() -> mBinding.dialog.setVisibility(View.INVISIBLE), 150);
        }
    }

    private Boolean isKeyboardOpen() {
        Rect r = new Rect();

        mBinding.container.getWindowVisibleDisplayFrame(r);
        // This is the container height minus the visible frame height. The keyboard counts as open
        // when the gap is above 50 dp, converted with Util.dpToPx.
        int heightDiff = mBinding.container.getHeight() - r.height();
        return heightDiff > Math.round(Util.dpToPx(50));
    }

    public void openChatController(DataChatDto.DataChat chat) {
        // The chat is sent as a JSON string under the "ChatData" key, and ChatController becomes
        // the new router root with a fade.
        String jsonEmployees = new Moshi.Builder().build().adapter(DataChatDto.DataChat.class).toJson(chat);
        Bundle bundle = new Bundle();
        bundle.putString("ChatData", jsonEmployees);
        getRouter().setRoot(RouterTransaction.with(new ChatController(bundle))
                .pushChangeHandler(new FadeChangeHandler()));
    }

    public void showEnterController() {
        // setRoot replaces the whole back stack, so leaving sign-in cannot return to this screen.
        getRouter().setRoot(RouterTransaction.with(new SignInController())
                .pushChangeHandler(new HorizontalChangeHandler()));
    }

    public void updateBindings(List<Card> bindings) {
        if(getMainView() != null) {
            getMainView().dismissProgress();
        }
        // This needs initView to have created mAdapter first.
        mAdapter.update(bindings);
    }

    public void showError(int errorCode, String inn) {
        if(getMainView() != null) {
            getMainView().dismissProgress();
        }
        String message;
        // Codes 404, 423 and 403 each get their own message, and the INN appears only in the 403
        // text. Any other code gets a generic retry message, and the dialog appears 400 ms later.
        switch (errorCode) {
            case 404:
                message = "Введен не правильный ИНН или вы не являетесь поверенным у этой организации.";
                break;
            case 423:
                message = "Действие аккаунта выбранной организации, сейчас приостановлено. Пожалуйста, выберите другой способ оплаты.";
                break;
            case 403:
                message = "Организация ИНН " + inn + ", исключила вас из списка провороненных лиц. Пожалуйста, выберите другой способ оплаты.";
                break;
            default:
                message = "Произошла ошибка, попробуйте снова";
                break;
        }
        mHandler.postDelayed(() -> ViewHelper.createCenterDialog(mBinding.dialog, "Ошибка!", null, message, null, R.drawable.ic_dialog_lock_user, getActivity().getString(R.string.btn_plain), view -> dismissDialog(), null, null, true), 400);
    }
}
