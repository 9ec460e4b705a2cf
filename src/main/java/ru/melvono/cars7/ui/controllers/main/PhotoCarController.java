/*
 * Drives the step where the user photographs the car or skips that, for one lease identified by
 * device id, lease id and coordinates passed in the Bundle. Creating the view builds a Dagger
 * component that injects the presenter, then starts it. The top menu offers skipping through the
 * right dialog, and the next button calls clearPhotoEnd and opens the camera. The IPhotoCarView
 * methods show errors, reset the stack to the rating screen, or reset it to sign-in.
 */
package ru.melvono.cars7.ui.controllers.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.network.error.ApiError;
import ru.melvono.cars7.data.network.error.NetworkAvailableError;
import ru.melvono.cars7.databinding.ControllerPhotoCarBinding;
import ru.melvono.cars7.di.components.DaggerPhotoCarComponent;
import ru.melvono.cars7.di.components.PhotoCarComponent;
import ru.melvono.cars7.di.modules.PhotoCarModule;
import ru.melvono.cars7.mvp.presenters.PhotoCarPresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.mvp.views.IPhotoCarView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.controllers.login.SignInController;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class PhotoCarController extends Controller implements IPhotoCarView {

    /**
     * The same keys label the bundle passed on to CameraController and the ids passed to
     * RatingController.
     */
    private static final String DEVICE_ID = "DEVICE_ID";
    private static final String LEASE_ID = "LEASE_ID";
    private static final String LAT = "LAT";
    private static final String LNG = "LNG";

    private int mDeviceId;
    private String mLeaseId;
    private double mLat;
    private double mLng;
    private ControllerPhotoCarBinding mBinding;
    private Handler mHandler = new Handler();
    private PhotoCarComponent mComponent;

    @Inject
    PhotoCarPresenter mPresenter;

    public PhotoCarController(Bundle args) {
        super(args);
        // With null args every field keeps its default; missing keys give 0, null or 0.0, and
        // those values are later sent to the presenter and the next controllers.
        if (args != null) {
            mDeviceId = args.getInt(DEVICE_ID);
            mLeaseId = args.getString(LEASE_ID);
            mLat = args.getDouble(LAT);
            mLng = args.getDouble(LNG);
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mBinding = ControllerPhotoCarBinding.inflate(inflater, container, false);
        // Must come before onStart, because mPresenter is only set by the injection inside
        // initDagger.
        initDagger();
        mPresenter.onStart();
        mBinding.topMenu.setOnClickListener((v) -> clickOnSkipPhoto());
        mBinding.btnNext.setOnClickListener((v) -> clickOnNext());
        // Removing the transformation method shows the button label as written instead of
        // transformed, for example upper-cased.
        mBinding.btnNext.setTransformationMethod(null);
        return mBinding.getRoot();
    }

    /**
     * Opens the right dialog with two choices: create a photo, which leads to the camera, or skip.
     */
    private void clickOnSkipPhoto() {
        ViewHelper.createRightDialog(mBinding.rightDialog, getActivity().getString(R.string.title_skip_photo),
                null, getActivity().getString(R.string.text_skip_photo),
                null, R.drawable.ic_dialog_skip_photo, getActivity().getString(R.string.btn_create_photo),
                (v) -> createPhoto(), getActivity().getString(R.string.btn_skip), (v) -> skipPhoto(), true);
    }

    private void skipPhoto() {
        dismissRightDialog();
        // The progress shown here is dismissed in showError or showRatingController.
        if (this.getMainView() != null)
            getMainView().showProgress();
        mPresenter.skipPhoto(mLeaseId, mLat, mLng);
    }

    /**
     * Forwards the same four values to CameraController, pushed with a horizontal slide both ways
     * so going back returns here.
     */
    private void createPhoto() {
        dismissRightDialog();

        Bundle bundle = new Bundle();
        bundle.putInt(DEVICE_ID, mDeviceId);
        bundle.putString(LEASE_ID, mLeaseId);
        bundle.putDouble(LAT, mLat);
        bundle.putDouble(LNG, mLng);

        getRouter().pushController(RouterTransaction.with(new CameraController(bundle))
                .popChangeHandler(new HorizontalChangeHandler())
                .pushChangeHandler(new HorizontalChangeHandler()));
    }

    /**
     * Acts only when the dialog is showing; the view becomes INVISIBLE 150 ms after hide(), not at
     * once.
     */
    private void dismissRightDialog() {
        if (mBinding.rightDialog.isShow()) {
            mBinding.rightDialog.hide();
            mHandler.postDelayed(() -> mBinding.rightDialog.setVisibility(View.INVISIBLE), 150);
        }
    }

    private void clickOnNext() {
        // clearPhotoEnd runs for the same lease id before the camera is pushed.
        mPresenter.clearPhotoEnd(mLeaseId);
        createPhoto();
    }

    @Override
    public void showError(Throwable error) {
        if (getMainView() != null)
            getMainView().dismissProgress();
        // Picks the Snackbar text by error type: a network-availability error, then an API error,
        // and a general message for anything else.
        if (error instanceof NetworkAvailableError) {
            showMessage("Отсутствует интернет подключение");
        } else if (error instanceof ApiError) {
            showMessage("Сервер не отвечает");
        } else {
            showMessage("Произошла ошибка! Попробуйте снова");
        }
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() != null) {
            // The Snackbar is anchored to MainActivity's coordinator layout, so the cast needs
            // that activity to host this controller.
            Snackbar.make(((MainActivity) getActivity()).getCoordinatorLayout(), message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void initDagger() {
        // A fresh component is built on each view creation, tied to this controller through
        // PhotoCarModule, and kept for getComponent.
        mComponent = DaggerPhotoCarComponent.builder().photoCarModule(new PhotoCarModule(this)).build();
        mComponent.inject(this);
    }

    @Override
    public IMainActivityView getMainView() {
        // Returns null when detached or hosted by another activity, which is why callers check
        // before showing or dismissing progress.
        if (getActivity() instanceof MainActivity)
            return ((MainActivity) getActivity());
        return null;
    }

    @Override
    public PhotoCarComponent getComponent() {
        return mComponent;
    }

    @Override
    public void showRatingController(double amount, int result) {
        if (getMainView() != null)
            getMainView().dismissProgress();

        Bundle bundle = new Bundle();
        bundle.putInt(DEVICE_ID, mDeviceId);
        bundle.putString(LEASE_ID, mLeaseId);
        bundle.putInt("RESULT", result);
        bundle.putDouble("AMOUNT", amount);
        getRouter().setRoot(RouterTransaction.with(new RatingController(bundle))
                .pushChangeHandler(new VerticalChangeHandler()));
    }

    @Override
    public void showLoginController() {
        // Also resets the stack, here to the sign-in screen with a fade.
        getRouter().setRoot(RouterTransaction.with(new SignInController())
                .pushChangeHandler(new FadeChangeHandler()));
    }
}
