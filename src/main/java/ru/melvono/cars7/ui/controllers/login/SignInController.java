/*
 * Runs the phone sign-in screen, sending the entered phone together with the latest device
 * location to SignInPresenter. onCreateView inflates the layout, sets the button background to its
 * disabled look, injects and starts the presenter, and builds a location client that onAttach then
 * connects. Once connected, onConnected either asks for fused location updates or requests the
 * location permissions; onRequestPermissionsResult retries after a grant. Each edit re-checks the
 * phone length and animates the button. A click sends the data, and the presenter answers through
 * showConfirmController or showError. onDestroyView unhooks and disconnects the client and stops
 * the presenter.
 */
package ru.melvono.cars7.ui.controllers.login;

import android.Manifest;
import android.graphics.drawable.TransitionDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import ru.melvono.cars7.data.network.error.ApiError;
import ru.melvono.cars7.data.network.error.NetworkAvailableError;
import ru.melvono.cars7.databinding.ControllerSignInBinding;
import ru.melvono.cars7.di.components.DaggerSignInComponent;
import ru.melvono.cars7.di.components.SignInComponent;
import ru.melvono.cars7.di.modules.SignInModule;
import ru.melvono.cars7.mvp.presenters.SignInPresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.mvp.views.ISignInView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.utils.DoneOnEditorActionListener;
import ru.melvono.cars7.utils.helpers.FullScreenHelper;

public class SignInController extends Controller
    implements ISignInView, GoogleApiClient.ConnectionCallbacks, LocationListener, GoogleApiClient.OnConnectionFailedListener {

  /**
   * The two looks of the sign-in button background. mCurrentState records which end of the
   * transition is showing, so that a forward or reverse run is never started twice in a row.
   */
  private static final int DISABLE_STATE = 0;
  private static final int ENABLE_STATE = 1;
  /**
   * Tag for the permission request in onConnected. It is matched in onRequestPermissionsResult.
   */
  private static final int FINE_LOCATION_REQUEST_PERMISSIONS_CODE = 1001;
  private GoogleApiClient mGoogleApiClient;
  private ControllerSignInBinding mUI;
  private SignInComponent mComponent;
  private int mCurrentState = DISABLE_STATE;
  /**
   * The button's background. The cast in onCreateView throws ClassCastException unless the layout
   * gives the button a transition drawable.
   */
  private TransitionDrawable transition;
  /**
   * True only when the phone's raw text is exactly 10 characters long. It gates both the button
   * look and the click.
   */
  private boolean mDidSetPhone;
  /**
   * Most recent fix from onLocationChanged. It is null until the first update, and until then
   * sign-in sends 0, 0.
   */
  private Location mLocation;
  @Inject SignInPresenter mPresenter;

  @NonNull
  @Override protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
    mUI = ControllerSignInBinding.inflate(inflater, container, false);
    mUI.etPhone.setOnEditorActionListener(new DoneOnEditorActionListener());
    // The cast is a precondition on the layout: btnSignIn's background must be a
    // TransitionDrawable.
    transition = (TransitionDrawable) mUI.btnSignIn.getBackground();
    // Removing the transformation method shows the button text as written, without the default
    // all-caps transformation.
    mUI.btnSignIn.setTransformationMethod(null);

    // The new view starts disabled. If mDidSetPhone is still true from an earlier view of this
    // controller, changeState runs the forward transition at once so the fresh button matches.
    mCurrentState = DISABLE_STATE;
    changeState();
    // Injection must come before mPresenter is used on the next line, or the field is still null.
    initDagger();
    mPresenter.onStart();

    // The client exists only when an activity is present. onAttach and onDestroyView call it
    // without a null check.
    if (getActivity() != null) {
      mGoogleApiClient = new GoogleApiClient.Builder(getActivity()).addApi(LocationServices.API)
          .addConnectionCallbacks(this)
          .addOnConnectionFailedListener(this)
          .build();
    }
    if (getActivity() != null) {
      ((MainActivity)getActivity()).getCoordinatorLayout().setBackgroundColor(getResources().getColor(android.R.color.white));
    }

    mUI.btnSignIn.setOnClickListener(v -> onClickSignIn());
    mUI.etPhone.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // Example: typing the 10th character sets the flag and animates the button to enabled.
        // Deleting one clears the flag and reverses the animation.
        mDidSetPhone = mUI.etPhone.getRawText().length() == 10;
        changeState();
      }
    });

    FullScreenHelper.changeColorStatusBar(false, getActivity().getWindow());
    return mUI.getRoot();
  }

  @Override protected void onAttach(@NonNull View view) {
    super.onAttach(view);

    // Connecting on every attach leads to onConnected, which starts location updates or asks for
    // permission.
    mGoogleApiClient.connect();
  }

  @Override protected void onSaveViewState(@NonNull View view, @NonNull Bundle outState) {
    outState.putBoolean("StateBtn", mDidSetPhone);
    super.onSaveViewState(view, outState);
  }

  @Override
  protected void onDestroyView(@NonNull View view) {
    super.onDestroyView(view);
    // The listeners are unregistered before disconnecting so no connection callback reaches this
    // controller after its view is destroyed. onStop pairs with the onStart in onCreateView.
    mUI.etPhone.clearFocus();
    mGoogleApiClient.unregisterConnectionFailedListener(this);
    mGoogleApiClient.unregisterConnectionCallbacks(this);
    mGoogleApiClient.disconnect();
    mPresenter.onStop();
  }

  @Override
  public void showError(Throwable throwable) {
    // Hides the progress indicator, then shows the presenter's text, or a fixed one for network
    // and server errors.
    getMainView().dismissProgress();
    if (throwable instanceof NetworkAvailableError) {
      showMessage("Отсутствует интернет подключение");
    } else if (throwable instanceof ApiError) {
      showMessage("Сервер не отвечает");
    } else {
      showMessage(throwable.getMessage());
    }
  }

  @Override
  public void initDagger() {
    mComponent = DaggerSignInComponent.builder().signInModule(new SignInModule(this)).build();
    mComponent.inject(this);
  }

  @Override
  public IMainActivityView getMainView() {
    // Returns null when the host is not MainActivity. Callers in this class call methods on the
    // result directly.
    if (getActivity() instanceof MainActivity) {
      return (MainActivity) getActivity();
    }
    return null;
  }

  private void onClickSignIn() {
    // Clicks are ignored until the phone has 10 raw characters.
    if (mDidSetPhone) {
      getMainView().showProgress();
      if (mLocation != null) {
        mPresenter.sendData(mUI.etPhone.getRawText(), mLocation.getLatitude(),
            mLocation.getLongitude());
      } else {
        // With no location fix yet, 0 is sent for both latitude and longitude.
        mPresenter.sendData(mUI.etPhone.getRawText(), 0, 0);
      }
      mUI.etPhone.clearFocus();
    }
  }

  private void changeState() {
    // Example: the flag becomes true while the button is disabled, so a 200 ms forward transition
    // runs and the state becomes ENABLE. Further calls with the flag still true change nothing.
    // Only a false flag in ENABLE reverses it.
    if (mDidSetPhone && mCurrentState == DISABLE_STATE) {
      transition.startTransition(200);
      mCurrentState = ENABLE_STATE;
    } else if (!mDidSetPhone && mCurrentState == ENABLE_STATE) {
      transition.reverseTransition(200);
      mCurrentState = DISABLE_STATE;
    }
  }

  @Override
  public SignInComponent getComponent() {
    return mComponent;
  }

  @Override public void showConfirmController(int code) {
    getMainView().dismissProgress();
    Bundle bundle = new Bundle();
    // The displayed text of the phone field, not the raw text, is passed to the next screen under
    // "PHONE".
    bundle.putString("PHONE", mUI.etPhone.getText().toString());
    // Pushing with horizontal change handlers in both directions keeps this screen on the back
    // stack, so popping returns here.
    this.getRouter()
        .pushController(RouterTransaction.with(new ConfirmCodeController(bundle))
            .popChangeHandler(new HorizontalChangeHandler())
            .pushChangeHandler(new HorizontalChangeHandler()));
  }

  @Override public void showMessage(String message) {
    // The snackbar is shown only while the controller is attached to an activity.
    if (getActivity() != null) {
      Snackbar.make(((MainActivity) getActivity()).getCoordinatorLayout(), message, Snackbar.LENGTH_LONG).show();
    }
  }

  @Override public void onConnected(@Nullable Bundle bundle) {
    // Asks for high-accuracy fixes at a 1000 ms interval. Each fix arrives in onLocationChanged.
    LocationRequest mLocationRequest = LocationRequest.create();
    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    mLocationRequest.setInterval(1000);
    // Updates start only if both fine and coarse location are granted. Otherwise both are
    // requested, and the answer returns to onRequestPermissionsResult with code 1001.
    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(getActivity(),
        Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest,
          this);
    } else {
      requestPermissions(new String[] {
              android.Manifest.permission.ACCESS_FINE_LOCATION,
              android.Manifest.permission.ACCESS_COARSE_LOCATION },
          FINE_LOCATION_REQUEST_PERMISSIONS_CODE
      );
    }
  }

  @Override public void onConnectionSuspended(int i) {

  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Results for other request codes are ignored, and so is an empty result array, which Android
    // returns when the request is interrupted.
    if (requestCode != FINE_LOCATION_REQUEST_PERMISSIONS_CODE || grantResults.length == 0) {
      return;
    }
    // If either permission is denied, no updates are requested and mLocation stays null.
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        return;
      }
    }
    // Retries the connected path only if the client is still connected. The null bundle is never
    // read by onConnected.
    if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
      onConnected(null);
    }
  }

  @Override public void onLocationChanged(Location location) {
    // Only the latest fix is kept; each update overwrites the previous one.
    mLocation = location;
  }

  @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

  }

}
