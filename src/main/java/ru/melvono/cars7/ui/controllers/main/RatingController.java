/*
 * Shows the screen that follows a finished lease: the device, the amount and its payment status, a
 * star rating and an optional comment. The user can send the rating or skip it through the
 * injected presenter, and either way openMainController then replaces the router's root with
 * MainController. While the status is 2, mRunnable calls checkPay every 5 seconds and reposts
 * itself. showPay cancels any pending poll before it redraws the status views. The Next button
 * background is a TransitionDrawable that changeState runs forward or back as the rating crosses
 * one star.
 */
package ru.melvono.cars7.ui.controllers.main;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.network.error.ApiError;
import ru.melvono.cars7.data.network.error.NetworkAvailableError;
import ru.melvono.cars7.databinding.ControllerRatingBinding;
import ru.melvono.cars7.di.components.DaggerRatingComponent;
import ru.melvono.cars7.di.components.RatingComponent;
import ru.melvono.cars7.di.modules.RatingModule;
import ru.melvono.cars7.mvp.presenters.RatingPresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.mvp.views.IRatingView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.helpers.TextHelper;

public class RatingController extends Controller implements IRatingView {

    /**
     * The two values of mCurrentState, which records whether the Next button background has
     * already been run forward to its enabled look.
     */
    private static final int DISABLE_STATE = 0;
    private static final int ENABLE_STATE = 1;

    @Inject
    RatingPresenter mPresenter;
    private RatingComponent mComponent;
    private ControllerRatingBinding mBinding;
    private TransitionDrawable transition;
    private TransitionSet mSet;
    /**
     * Set only by hideSheetComment, and sent with the rating by onClickNext.
     */
    private String mComment = "";
    private String mLeaseId;
    private int mDeviceId;
    private double mAmount;
    /**
     * Payment status passed as "RESULT"; showPay draws 0, 1 and 2, and a value of 2 also starts
     * the polling in onCreateView.
     */
    private int mStatusPay;
    /**
     * True while the rating bar shows at least one star; it gates both the button animation and
     * sending.
     */
    private boolean mDidSetRating;
    private int mCurrentState = DISABLE_STATE;
    private Handler mHandler = new Handler();
    // Polls the payment status every 5 seconds while payment is pending
    private Runnable mRunnable = new Runnable() {
        public void run() {
            mPresenter.checkPay(mLeaseId);
            mHandler.postDelayed(mRunnable, 5000);
        }
    };

    public RatingController(Bundle args) {
        super(args);
        // Without a bundle the fields keep their defaults (status 0, amount 0.0, a null lease id),
        // so the plain status is shown and no polling starts.
        if (args != null) {
            mDeviceId = args.getInt("DEVICE_ID");
            mLeaseId = args.getString("LEASE_ID");
            mAmount = args.getDouble("AMOUNT");
            mStatusPay = args.getInt("RESULT");
        }
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        mBinding = ControllerRatingBinding.inflate(inflater, container, false);
        if (getActivity() != null) {
            mBinding.toolbar.setNavigationIcon(
                    ContextCompat.getDrawable(getActivity(), R.drawable.ic_close_gray));
            // Skip path: shows progress, closes the comment keyboard and asks the presenter to
            // skip, without sending any stars or comment.
            mBinding.toolbar.setNavigationOnClickListener(view -> {
                if (getMainView() != null) {
                    getMainView().showProgress();
                }
                mBinding.bottomSheetComment.hideKeyboard();
                mPresenter.skipRating(mLeaseId);
            });
        }
        // Must run before the presenter calls below, because mPresenter is only assigned by
        // initDagger; the toolbar listener above is safe because it only runs on a later click.
        initDagger();
        mPresenter.onStart();

        mBinding.bottomSheetComment.setVisibility(View.INVISIBLE);
        mBinding.bottomSheetComment.setComments(mPresenter.getComments());
        mBinding.bottomSheetComment.setRatingController(this);
        mBinding.bottomSheetComment.setType(1);
        mBinding.setDevice(mPresenter.getDevice(mDeviceId));

        // showPay removes any pending poll, so the first poll has to be posted after it, not
        // before.
        showPay(mStatusPay);
        if (mStatusPay == 2) {
            mHandler.postDelayed(mRunnable, 5000);
        }

        String amount = TextHelper.getStringFormat(mAmount, 2, true);
        // One character is appended to the formatted amount and gets its own typeface: the amount
        // spans [0, length) in semibold and the extra character spans [length, length + 1) in the
        // asset font. For an amount text of 6 characters the spans are 0 to 6 and 6 to 7.
        Spannable sb = new SpannableString(amount + "\u0435");
        Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.open_sans_semibold);
        sb.setSpan(new CustomTypefaceSpan("", typeface, false), 0, amount.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf");
        sb.setSpan(new CustomTypefaceSpan("", type, false), amount.length(),
                amount.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.txtPrice.setText(sb);
        mBinding.btnNext.setOnClickListener(view -> onClickNext());
        mBinding.containerComment.setOnClickListener(view -> onClickComment());

        mSet = new TransitionSet();
        mSet.addTransition(new Slide()).setDuration(250);
        // Cast relies on the button background being a TransitionDrawable, which changeState
        // animates.
        transition = (TransitionDrawable) mBinding.btnNext.getBackground();

        mBinding.rating.setOnRatingChangeListener((ratingBar, oldRating, newRating) -> {
            mDidSetRating = newRating >= 1;
            changeState();
        });

        mBinding.btnNext.setTransformationMethod(null);
        return mBinding.getRoot();
    }

    /**
     * Animates only when the rating crosses the one-star line, and mCurrentState stops the same
     * transition from running twice. For example, going from 0 to 3 stars runs it forward, 3 to 5
     * does nothing, and 5 to 0 reverses it.
     */
    private void changeState() {
        if (mDidSetRating && mCurrentState == DISABLE_STATE) {
            transition.startTransition(200);
            mCurrentState = ENABLE_STATE;
        } else if (!mDidSetRating && mCurrentState == ENABLE_STATE) {
            transition.reverseTransition(200);
            mCurrentState = DISABLE_STATE;
        }
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        // Stops the polling loop so that checkPay is not called after the view is gone.
        mHandler.removeCallbacks(mRunnable);
        mPresenter.onStop();
    }

    private void onClickNext() {
        // A tap before any star is chosen does nothing.
        if (mDidSetRating) {
            if (getMainView() != null) {
                getMainView().showProgress();
            }
            mBinding.bottomSheetComment.hideKeyboard();
            mPresenter.sendRating(mLeaseId, mBinding.rating.getCount(), mComment);
        }
    }

    private void onClickComment() {
        showSheetComment();
    }

    @Override
    public RatingComponent getComponent() {
        return mComponent;
    }

    @Override
    public void openMainController() {
        if (getMainView() != null) {
            getMainView().dismissProgress();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("RATING_DIALOG", mBinding.rating.getCount() >= 4);
        getRouter()
                .setRoot(RouterTransaction.with(new MainController(bundle))
                        .pushChangeHandler(new VerticalChangeHandler()));
    }

    private void showSheetComment() {
        TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSet);
        mBinding.bottomSheetComment.setVisibility(View.VISIBLE);
        mBinding.bottomSheetComment.showKeyboard();
    }

    public void hideSheetComment() {
        // Copies the sheet text into mComment and its label before the sheet slides away, so the
        // comment survives after the sheet is hidden.
        mComment = mBinding.bottomSheetComment.getComment();
        mBinding.txtComment.setText(mComment);
        hideKeyboard();
        TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSet);
        mBinding.bottomSheetComment.setVisibility(View.INVISIBLE);
    }

    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Show error in activity
     *
     * @param throwable Error
     */
    @Override
    public void showError(Throwable throwable) {
        // Progress is dismissed first so that a failed send or skip does not leave the spinner up.
        // The error type decides the message: no connection, no server response, or a generic
        // retry prompt.
        if (getMainView() != null) {
            getMainView().dismissProgress();
        }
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
        if (getActivity() == null) return;
        Snackbar.make(((MainActivity) getActivity()).getCoordinatorLayout(), message,
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void initDagger() {
        mComponent = DaggerRatingComponent.builder()
                .ratingModule(new RatingModule(this))
                .build();
        mComponent.inject(this);
    }

    @Override
    public IMainActivityView getMainView() {
        if (getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity());
        } else {
            return null;
        }
    }

    public void showPay(int status) {
        // Status 1 shows a debt label in red; 0 and 2 use neutral colours with different labels.
        // Any other value only cancels the poll and leaves the views as they are.
        mHandler.removeCallbacks(mRunnable);

        switch (status) {
            case 1:
                mBinding.txtStatus.setText("Задолженность");
                mBinding.txtStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_red));
                mBinding.lineTop.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_red));
                mBinding.txtPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_red));
                break;
            case 0:
                mBinding.txtStatus.setText("Подробнее в моих поездках");
                mBinding.txtStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_hint));
                mBinding.lineTop.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_line_price));
                mBinding.txtPrice.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                break;
            case 2:
                mBinding.txtStatus.setText("Ожидает оплаты");
                mBinding.txtStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_hint));
                mBinding.lineTop.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_line_price));
                mBinding.txtPrice.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                break;
        }
    }
}
