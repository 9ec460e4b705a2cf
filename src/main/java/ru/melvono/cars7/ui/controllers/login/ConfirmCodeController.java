/*
 * Confirms a phone number by having the user place a call, then asking the presenter to check the
 * result. The screen shows the number from its arguments, loops an attention animation on the call
 * button and listens to call state. Tapping the button asks the presenter to save a request code,
 * and call() obtains the calling and phone-state permissions before dialing. The presenter's check
 * runs when the call goes off hook and then back to idle, or 3 s after the controller reattaches,
 * whichever comes first. Forward exits replace the router's root, while the toolbar back arrow
 * pops.
 */
package ru.melvono.cars7.ui.controllers.login;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;

import java.util.Locale;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.network.error.ApiError;
import ru.melvono.cars7.data.network.error.NetworkAvailableError;
import ru.melvono.cars7.databinding.ControllerConfirmCodeBinding;
import ru.melvono.cars7.di.components.ConfirmCodeComponent;
import ru.melvono.cars7.di.components.DaggerConfirmCodeComponent;
import ru.melvono.cars7.di.modules.ConfirmCodeModule;
import ru.melvono.cars7.mvp.presenters.ConfirmCodePresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.animation.CircleChangeHandler;

public class ConfirmCodeController extends Controller {


    /**
     * Read from the PHONE argument, then shown in the title and compared in onAttach. A missing
     * argument leaves it null.
     */
    private String phone;
    @Inject
    ConfirmCodePresenter mPresenter;
    private ConfirmCodeComponent mComponent;
    private ControllerConfirmCodeBinding mBinding;
    /**
     * Set when the call state reaches off hook. It gates both check paths and is cleared by
     * showMessage.
     */
    private boolean isCall = false;
    private AnimatorSet mAnimatorSet;
    private ConfirmCodeController.EndCallListener callListener;
    private final Handler mHandler = new Handler();
    /**
     * Set just before dialing, so the next onAttach schedules one delayed check.
     */
    private boolean isCallBtn = false;
    /**
     * Request code that ties onRequestPermissionsResult to the request made in call().
     */
    private final static int PERMISSION_CALL = 1000;

    public ConfirmCodeController(Bundle args) {
        super(args);
        if (args != null) {
            phone = args.getString("PHONE");
        }
    }

    /**
     * Registered through LocalBroadcastManager, so it gets only intents sent through that
     * app-local manager, not system broadcasts. When it does fire, it only shows toasts with the
     * number or the call state.
     */
    private final BroadcastReceiver mPhoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
                String phone = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                Toast.makeText(getActivity(), "phone: " + phone, Toast.LENGTH_LONG).show();
            } else {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                Toast.makeText(getActivity(), "State receiver: " + telephony.getCallState(), Toast.LENGTH_LONG).show();
                if (telephony.getCallState() != TelephonyManager.CALL_STATE_RINGING) {

                }
            }
        }
    };

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        mBinding = ControllerConfirmCodeBinding.inflate(inflater, container, false);
        if (getActivity() != null) {
            mBinding.toolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back_gray));
            mBinding.toolbar.setNavigationOnClickListener(view -> {
                getRouter().popCurrentController();
            });
        }
        initDagger();
        mPresenter.onStart();
        // Inserts the phone number into the confirm_code format string using the default locale.
        mBinding.titleConfirmCode.setText(String.format(Locale.getDefault(), getActivity().getString(R.string.confirm_code), phone));
        animateCall();
        mBinding.btnCall.setOnClickListener(view -> onClickCall());
        // A new listener is created for each view. onDestroyView unregisters it with LISTEN_NONE
        // and drops the reference.
        callListener = new ConfirmCodeController.EndCallListener();
        TelephonyManager tm = (TelephonyManager) getActivity()
                .getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(mPhoneStateReceiver,
                            new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    );
        }
        return mBinding.getRoot();
    }


    /**
     * Delayed fallback for the idle callback. It runs the check only if the call was seen going
     * off hook.
     */
    private Runnable mCheckPhone = new Runnable() {
        @Override
        public void run() {
            if (isCall) {
                mPresenter.checkRequestCode();
            }
        }
    };

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // This number skips the call confirmation step
        if (phone.equals("+7 (555) 010-00-00")) {
            getRouter().setRoot(RouterTransaction.with(new EnterCodeController())
                    .pushChangeHandler(new HorizontalChangeHandler()));
        }
        // Clearing the flag after posting stops later attaches from scheduling more checks.
        if (isCallBtn) {
            mHandler.postDelayed(mCheckPhone, 3000);
            isCallBtn = false;
        }
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        // The call-state listener is stopped before super, so it no longer drives checks after the
        // view is gone.
        TelephonyManager tm = (TelephonyManager) getActivity()
                .getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(callListener, PhoneStateListener.LISTEN_NONE);
        callListener = null;
        if (mAnimatorSet != null) {
            // Listeners are removed before cancel because cancelling ends the set, and the end
            // listener would otherwise start it again.
            mAnimatorSet.removeAllListeners();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mPhoneStateReceiver);
        }
        super.onDestroyView(view);
    }

    private class EndCallListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Off hook followed by idle triggers the check at once and removes the pending 3 s
            // check, so the delayed path does not repeat it.
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                isCall = true;
            }
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (isCall) {
                    mHandler.removeCallbacks(mCheckPhone);
                    mPresenter.checkRequestCode();
                }
            }
        }
    }

    /**
     * Builds one cycle about 4.2 s long. Both scales pulse to 1.1 and back, 150 ms each way,
     * starting at 1500 ms. The ±20° rotation wiggle plays for 1000 ms at 1800 ms and again at 3200
     * ms, so the cycle ends at 3200 + 1000 = 4200 ms.
     */
    private void animateCall() {
        ObjectAnimator animationScaleY, animatorScaleX, animatorRotateEndLeft, animatorRotateEndRight;
        animatorScaleX = ObjectAnimator.ofFloat(mBinding.btnCall, "scaleX", 1.1f);
        animatorScaleX.setRepeatCount(1);
        animatorScaleX.setStartDelay(1500);
        animatorScaleX.setRepeatMode(ValueAnimator.REVERSE);
        animatorScaleX.setDuration(150);
        animationScaleY = ObjectAnimator.ofFloat(mBinding.btnCall, "scaleY", 1.1f);
        animationScaleY.setRepeatCount(1);
        animationScaleY.setStartDelay(1500);
        animationScaleY.setRepeatMode(ValueAnimator.REVERSE);
        animationScaleY.setDuration(150);
        animatorRotateEndLeft = ObjectAnimator.ofFloat(mBinding.btnCall,
                "rotation", 0.0f, 20f, 0f, -20f, 0f);
        animatorRotateEndLeft.setRepeatMode(2);
        animatorRotateEndLeft.setStartDelay(1800);
        animatorRotateEndLeft.setDuration(1000);
        animatorRotateEndRight = ObjectAnimator.ofFloat(mBinding.btnCall,
                "rotation", 0.0f, 20f, 0f, -20f, 0f);
        animatorRotateEndRight.setRepeatMode(2);
        animatorRotateEndRight.setDuration(1000);
        animatorRotateEndRight.setStartDelay(1800 + 1400);
        mAnimatorSet = new AnimatorSet();
        // Restarting on end makes the set loop for as long as the view exists. onDestroyView
        // breaks the loop.
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimatorSet.start();
            }
        });
        mAnimatorSet.playTogether(animatorScaleX, animationScaleY, animatorRotateEndLeft,
                animatorRotateEndRight);
        mAnimatorSet.start();
    }

    private void onClickCall() {
        // Only saves the request code. Dialing is done by call().
        mPresenter.saveRequestCode();
    }

    public void call() {
        // If either permission is missing, both are requested, and the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_PHONE_STATE}, PERMISSION_CALL);
        } else {
            callPhone();
        }
    }

    private void callPhone() {
        isCallBtn = true;
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+75550100001"));
        startActivity(intent);
    }

    public void showError(Throwable e) {
        if (getMainView() != null) {
            getMainView().dismissProgress();
        }
        // Network and API errors get fixed texts, and any other error shows its own message.
        if (e instanceof NetworkAvailableError) {
            mBinding.txtError.setText("Отсутствует соединение");
        } else if (e instanceof ApiError) {
            mBinding.txtError.setText("Сервер не отвечает");
        } else {
            mBinding.txtError.setText(e.getMessage());
        }
        Fade fade = new Fade();
        TransitionSet set = new TransitionSet();
        set.addTransition(fade);
        set.setDuration(200);
        TransitionManager.beginDelayedTransition(mBinding.rootContainer, set);
    }

    public void initDagger() {
        mComponent = DaggerConfirmCodeComponent.builder()
                .confirmCodeModule(new ConfirmCodeModule(this))
                .build();
        mComponent.inject(this);
    }

    public IMainActivityView getMainView() {
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    /**
     * setRoot replaces the stack, so back from code entry does not return here.
     */
    public void openNextController() {
        getRouter().setRoot(RouterTransaction.with(new EnterCodeController())
                .pushChangeHandler(new HorizontalChangeHandler()));
    }

    public void showMessage(String pTitle, String pMessage) {
        // Clearing isCall keeps a later idle or delayed callback from running another check.
        isCall = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(pMessage);
        builder.setTitle(pTitle);
        // The dialog cannot be dismissed except by its button, which restarts at the sign-in
        // screen.
        builder.setCancelable(false);
        builder.setPositiveButton("Понятно", (dialog, which) -> {
            dialog.cancel();
            getRouter().setRoot(RouterTransaction.with(new SignInController())
                    .pushChangeHandler(new HorizontalChangeHandler()));
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public ConfirmCodeComponent getComponent() {
        return mComponent;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CALL) {
            // Only the first result, which belongs to CALL_PHONE, is checked before dialing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            }
        }
    }

    public void showEnterController() {
        // Same destination as the dialog button, but with a 400 ms circle transition.
        getRouter().setRoot(RouterTransaction.with(new SignInController())
                .pushChangeHandler(new CircleChangeHandler((long) 400)));
    }
}
