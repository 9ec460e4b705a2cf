/*
 * Drives a car-inspection screen. A timer counts the free inspection time down and then counts
 * paid time up; a strip of photos is uploaded one at a time; document checkboxes and two action
 * buttons change meaning with mType. The injected presenter does the remote work, and the public
 * methods showResultOpen, showResultLoad, showDialogEngine, showDialogNotResponding and the
 * navigation helpers receive its results. mType goes from 0 to 1 in showResultOpen and from 1 to 2
 * on the bottom button; setType redraws the screen for each step. Three runnables share mHandler:
 * a one-second timer, a five-second inspection status poll and a three-second door status poll.
 */
package ru.melvono.cars7.ui.controllers.main;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.databinding.ControllerInspectionBinding;
import ru.melvono.cars7.di.components.DaggerInspectionComponent;
import ru.melvono.cars7.di.components.InspectionComponent;
import ru.melvono.cars7.di.modules.InspectionModule;
import ru.melvono.cars7.mvp.presenters.InspectionPresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.adapters.PhotoInspectionAdapter;
import ru.melvono.cars7.ui.controllers.login.SignInController;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.AnimationHelper;
import ru.melvono.cars7.utils.helpers.ViewHelper;
import ru.melvono.cars7.utils.interfaces.IPhotoCallback;

/**
 * Receives new camera photos through addPhotos and can reopen the camera through
 * showDamageController, both from the damage camera screen.
 */
public class InspectionController extends Controller implements DamageCameraController.DamageInterface, IPhotoCallback {

    /**
     * View binding, inflated in onCreateView; every view access goes through it.
     */
    private ControllerInspectionBinding mBinding;
    /**
     * Built with the looper of the constructing thread; all three polling runnables and the
     * delayed dialog actions run on it, so removeCallbacks on it cancels them.
     */
    private Handler mHandler = new Handler();
    /**
     * Screen step: 0 before the doors open, 1 during the inspection, 2 while reporting missing
     * documents; seeded from the lease in onCreateView.
     */
    private int mType;
    private Lease mLease;
    /**
     * Timer value in seconds; it means time left while mIsDownTime is true, otherwise time elapsed
     * past the free period.
     */
    private int mSeconds;
    /**
     * True while the free inspection time counts down; set false once it reaches zero or is
     * already over in startTimer, and never set back.
     */
    private boolean mIsDownTime = true;
    /**
     * Zero-length ChangeBounds set, so progress bar width changes apply in one step through
     * TransitionManager.
     */
    private TransitionSet mSet;
    private int mWidthScreen;
    /**
     * Photos shown in the strip; once non-empty, its last item is always the add-photo placeholder
     * bitmap.
     */
    private List<Bitmap> mPhotos = new ArrayList<>();
    /**
     * Upload queue of camera photos not yet sent; only the head is sent, and the top button stays
     * disabled until it empties.
     */
    private List<Bitmap> mNewPhotos = new ArrayList<>();
    private PhotoInspectionAdapter mAdapter;
    /**
     * Door status polls done since the last nextInspection; compared against mMaxCountDoor.
     */
    private int mCountDoor = 0;
    private int mMaxCountDoor = 4;
    /**
     * Guards the one-time load of previously stored photos, because onChangeEnded runs after every
     * controller change.
     */
    private boolean isLoadData = false;
    @Inject
    InspectionPresenter mPresenter;
    private InspectionComponent mComponent;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Dagger injection must come before getLease, because mPresenter is null until initDagger
        // runs.
        mBinding = ControllerInspectionBinding.inflate(inflater, container, false);
        initDagger();
        mWidthScreen = ViewHelper.getWidthScreen(getActivity());
        mLease = mPresenter.getLease();
        mType = mLease.getIsOpen();
        setType();
        // Clearing the transformation method keeps the spanned button text exactly as set, without
        // a transformation such as all caps.
        mBinding.btnTop.setTransformationMethod(null);
        mBinding.btnBottom.setTransformationMethod(null);
        mSet = new TransitionSet().setDuration(0).addTransition(new ChangeBounds());
        // Parks the comment sheet 40dp below the screen bottom; showSheetComment slides it in by
        // animating topMargin to 0.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.bottomSheetComment.getLayoutParams();
        params.topMargin = ViewHelper.getHeightScreen(getActivity()) + Util.dpToPx(40);
        mBinding.bottomSheetComment.setLayoutParams(params);
        mBinding.bottomSheetComment.setInspectionController(this);
        mBinding.bottomSheetComment.setType(2);
        mBinding.btnTop.setOnClickListener(v -> onClickBtnTop());
        mBinding.btnBottom.setOnClickListener(v -> onClickBtnBottom());
        mBinding.btnTakePhoto.setOnClickListener(v -> onClickBtnTakePhoto());
        mBinding.checkboxCtc.setOnCheckedChangeListener(this::changeCTC);
        mBinding.checkboxOsago.setOnCheckedChangeListener(this::changeOSAGO);
        mBinding.textOther.setOnClickListener(v -> onClickOther());
        return mBinding.getRoot();
    }

    /**
     * Each attach restarts the timer from the lease's stored start time and starts the five-second
     * inspection status poll; the status check also runs once at once.
     */
    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        startTimer();
        mPresenter.checkStatusInspection(mLease.getMRemoteId());
        // Removing before posting keeps only one poll in the queue when attach, or setType with
        // mType 1, runs again.
        mHandler.removeCallbacks(mCheckInspection);
        mHandler.postDelayed(mCheckInspection, 5000);
    }

    @Override
    protected void onChangeEnded(@NonNull ControllerChangeHandler changeHandler, @NonNull ControllerChangeType changeType) {
        super.onChangeEnded(changeHandler, changeType);
        // Loads the lease's comma-separated stored photo ids once; each bitmap arrives
        // asynchronously and is inserted before the placeholder.
        if (!isLoadData && mLease.getOldPhotos() != null) {
            isLoadData = true;
            String[] photos = mLease.getOldPhotos().split(",");
            for (String photo : photos) {
                Glide.with(getActivity())
                        .asBitmap()
                        .load("https://web.example/Image/GetPhoto?url=" + photo)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The last item is the "add photo" placeholder; keep it at the end
                                if (mPhotos.size() > 0) {
                                    mPhotos.remove(mPhotos.size() - 1);
                                }
                                mPhotos.add(resource);
                                Bitmap add = BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_add_white_24dp));
                                mPhotos.add(add);
                                // The adapter is created on the first arrival, and each arrival
                                // then re-pushes both lists.
                                if (mAdapter == null) {
                                    initAdapter();
                                }
                                mAdapter.addAll(mPhotos, mNewPhotos);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
            // With stored photos present, the list replaces the take-photo button at once, before
            // any bitmap has arrived.
            if (!mLease.getOldPhotos().isEmpty()) {
                mBinding.listPhoto.setAlpha(1.0f);
                mBinding.btnTakePhoto.setVisibility(View.INVISIBLE);
            }
        }
        // POP_ENTER is the return from the camera screen; addPhotos has already filled both lists,
        // so the adapter is rebuilt and the upload queue is started.
        if (changeType == ControllerChangeType.POP_ENTER) {
            if (mPhotos.size() > 0) {
                mBinding.listPhoto.setAlpha(1.0f);
                mBinding.btnTakePhoto.setVisibility(View.INVISIBLE);
                initAdapter();
                mAdapter.addAll(mPhotos, mNewPhotos);
                if (mNewPhotos.size() > 0) {
                    mBinding.btnTop.setEnabled(false);
                    mBinding.btnTop.setAlpha(0.7f);
                    // Only the queue head is sent; showResultLoad sends the rest one by one and
                    // enables the top button again.
                    mPresenter.sendPhoto(mLease.getMRemoteId(), mNewPhotos.get(0));
                }
            }
        }
    }

    /**
     * A new adapter replaces any existing one, and its observer scrolls to the last item, the
     * placeholder, on each full data change.
     */
    private void initAdapter() {
        mAdapter = new PhotoInspectionAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mBinding.listPhoto.setAdapter(mAdapter);
        mBinding.listPhoto.setLayoutManager(manager);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                manager.smoothScrollToPosition(mBinding.listPhoto, null, mPhotos.size() - 1);
            }
        });
    }

    /**
     * Stops the progress overlay, the timer and the status poll; the door poll is left queued.
     */
    @Override
    protected void onDetach(@NonNull View view) {
        stopProgress();
        mHandler.removeCallbacks(mTimer);
        mHandler.removeCallbacks(mCheckInspection);
        super.onDetach(view);
    }

    /**
     * Does nothing while photo uploads are pending. With mType 0 it asks for confirmation to start
     * the lease. With other types it sends the lease status only when neither document checkbox is
     * checked.
     */
    void onClickBtnTop() {
        if (mNewPhotos.size() == 0) {
            if (mType == 0) {
                startLease();
            } else {
                if (!mBinding.checkboxCtc.isChecked() && !mBinding.checkboxOsago.isChecked()) {
                    startProgress();
                    mPresenter.setStatusLease(mLease.getMRemoteId());
                }
            }
        }
    }

    /**
     * Confirmation dialog: the sign button starts the lease and the back button only closes the
     * dialog, and both write a log entry naming the notification and button.
     */
    private void startLease() {
        ViewHelper.createCenterDialog(mBinding.dialog, getActivity().getString(R.string.title_start_lease),
                null,
                getActivity().getString(R.string.text_start_lease),
                null,
                R.drawable.ic_dialog_act,
                getActivity().getString(R.string.btn_sign_doc),
                v -> {
                    dismissDialog();
                    // The 150 ms delay matches the dialog hide delay in dismissDialog, so the
                    // progress overlay appears after the dialog is gone.
                    mHandler.postDelayed(() -> {
                        startProgress();
                        mPresenter.onClickStartLease(mLease.getMRemoteId());
                    }, 150);
                    if (mLease != null) {
                        mPresenter.saveLog(mLease.getMRemoteId(), "На уведомлении \"Счастливого пути\" нажата кнопка \"Подписать\"");
                    }
                },
                getActivity().getString(R.string.btn_back),
                v -> {
                    dismissDialog();
                    if (mLease != null) {
                        mPresenter.saveLog(mLease.getMRemoteId(), "На уведомлении \"Счастливого пути\" нажата кнопка \"Назад\"");
                    }
                },
                false);
    }

    /**
     * Called when the car stops answering; it cancels door polling, clears the progress overlay
     * and shows a dialog that only closes and logs.
     */
    public void showDialogNotResponding() {
        stopProgress();
        mHandler.removeCallbacks(mChangeStatusDoor);
        // The activity is checked here because this can run from a delayed callback after the
        // controller has left its activity.
        if (getActivity() != null) {
            ViewHelper.createCenterDialog(mBinding.dialog, getActivity().getString(R.string.title_not_responding),
                    null,
                    getActivity().getString(R.string.text_not_responding),
                    null,
                    R.drawable.ic_dialog_not_response,
                    getActivity().getString(R.string.btn_plain),
                    v -> {
                        dismissDialog();
                        if (mLease != null) {
                            mPresenter.saveLog(mLease.getMRemoteId(), "На уведомлении \"Автомобиль не отвечает\" нажата кнопка \"Закрыть\"");
                        }
                    },
                    null,
                    null,
                    true);
        }
    }

    /**
     * With mType 0 it cancels the lease, with mType 1 it switches to the missing-documents step,
     * and otherwise it closes the lease with a comment built from the checkboxes and free text.
     */
    void onClickBtnBottom() {
        if (mType == 0) {
            startProgress();
            mPresenter.cancelLease(mLease.getMRemoteId());
        } else if (mType == 1) {
            mType = 2;
            setType();
        } else {
            startProgress();
            // Each checked box adds a phrase ending in ", ". Free text, if any, is appended after
            // them; otherwise the last ", " is cut. For example, the instruction and OSAGO boxes
            // checked with no text give two phrases joined by a single ", ".
            String comment = "";
            if (mBinding.checkboxFolder.isChecked()) {
                comment += "отсутствует краткая инструкция, ";
            }
            if (mBinding.checkboxCtc.isChecked()) {
                comment += "отсутствует Свидетельство о регистрации ТС, ";
            }
            if (mBinding.checkboxOsago.isChecked()) {
                comment += "отсутствует полис ОСАГО, ";
            }
            if (mBinding.checkboxFuelCard.isChecked()) {
                comment += "отсутствует топливная карта, ";
            }
            if (!mBinding.bottomSheetComment.getComment().isEmpty()) {
                comment += mBinding.bottomSheetComment.getComment();
            } else {
                // Drop the trailing ", "
                comment = comment.substring(0, comment.length() - 2);
            }
            mPresenter.closeLease(mLease.getMRemoteId(), comment);
        }
    }

    /**
     * Opens the damage camera for this lease; its photos come back through addPhotos before the
     * POP_ENTER change.
     */
    void onClickBtnTakePhoto() {
        Bundle args = new Bundle();
        args.putString("LEASE_ID", mLease.getMRemoteId());
        getRouter().pushController(RouterTransaction.with(new DamageCameraController(this, mLease.getMRemoteId()))
                .popChangeHandler(new HorizontalChangeHandler())
                .pushChangeHandler(new HorizontalChangeHandler()));
    }

    /**
     * While either the registration or OSAGO box is checked, only the bottom button is active;
     * both must be unchecked to make the top button active again. changeOSAGO mirrors this.
     */
    void changeCTC(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mBinding.btnTop.setEnabled(false);
            mBinding.btnTop.setAlpha(0.7f);
            mBinding.btnBottom.setEnabled(true);
            mBinding.btnBottom.setAlpha(1);
        } else {
            if (!mBinding.checkboxOsago.isChecked()) {
                mBinding.btnTop.setEnabled(true);
                mBinding.btnTop.setAlpha(1);
                mBinding.btnBottom.setEnabled(false);
                mBinding.btnBottom.setAlpha(0.7f);
            }
        }
    }

    /**
     * Mirror of changeCTC with the two checkboxes swapped.
     */
    void changeOSAGO(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mBinding.btnTop.setEnabled(false);
            mBinding.btnTop.setAlpha(0.7f);
            mBinding.btnBottom.setEnabled(true);
            mBinding.btnBottom.setAlpha(1);
        } else {
            if (!mBinding.checkboxCtc.isChecked()) {
                mBinding.btnTop.setEnabled(true);
                mBinding.btnTop.setAlpha(1);
                mBinding.btnBottom.setEnabled(false);
                mBinding.btnBottom.setAlpha(0.7f);
            }
        }
    }

    void onClickOther() {
       showSheetComment();
    }

    /**
     * Slides the comment sheet up over the screen in 200 ms and opens the keyboard; hideSheet
     * reverses it.
     */
    private void showSheetComment() {
        TransitionSet set = new TransitionSet().setDuration(200).addTransition(new ChangeBounds());
        TransitionManager.beginDelayedTransition(mBinding.rootContainer, set);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.bottomSheetComment.getLayoutParams();
        params.topMargin = 0;
        mBinding.bottomSheetComment.setLayoutParams(params);
        mBinding.bottomSheetComment.showKeyboard();
    }

    /**
     * Builds the component with a module bound to this controller and injects mPresenter.
     */
    private void initDagger() {
        mComponent = DaggerInspectionComponent.builder()
                .inspectionModule(new InspectionModule(this))
                .build();
        mComponent.inject(this);
    }

    public InspectionComponent getComponent() {
        return mComponent;
    }

    /**
     * Redraws the screen for mType. Each button text is a semibold 17sp title line followed by a
     * regular 16sp line. Every span end index equals its string's length (for example 14 for the
     * first title), so changing a text means changing its indices too.
     */
    private void setType() {
        if (mType == 0) {
            int size16sp = getResources().getDimensionPixelSize(R.dimen.font_16sp);
            int size17sp = getResources().getDimensionPixelSize(R.dimen.font_17sp);
            Typeface titleFont = ResourcesCompat.getFont(getActivity(), R.font.open_sans_semibold);
            Typeface textFont = ResourcesCompat.getFont(getActivity(), R.font.open_sans);
            SpannableString topSpannableTitle = new SpannableString("Открыть двери\n");
            topSpannableTitle.setSpan(new AbsoluteSizeSpan(size17sp), 0, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            topSpannableTitle.setSpan(new CustomTypefaceSpan("", titleFont, false), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString topSpannableText = new SpannableString("и начать осмотр салона");
            topSpannableText.setSpan(new AbsoluteSizeSpan(size16sp), 0, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            topSpannableText.setSpan(new CustomTypefaceSpan("", textFont, false), 0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CharSequence topText = TextUtils.concat(topSpannableTitle, topSpannableText);
            mBinding.btnTop.setText(topText);
            SpannableString bottomSpannableTitle = new SpannableString("Отменить аренду\n");
            bottomSpannableTitle.setSpan(new AbsoluteSizeSpan(size17sp), 0, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            bottomSpannableTitle.setSpan(new CustomTypefaceSpan("", titleFont, false), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString bottomSpannableText = new SpannableString("и сообщить причину");
            bottomSpannableText.setSpan(new AbsoluteSizeSpan(size16sp), 0, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            bottomSpannableText.setSpan(new CustomTypefaceSpan("", textFont, false), 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CharSequence bottomText = TextUtils.concat(bottomSpannableTitle, bottomSpannableText);
            mBinding.btnBottom.setText(bottomText);
            mBinding.topBtnText.setText("Как только время на таймере истечёт,\n" +
                    " осмотр станет платным.");
        } else if (mType == 1) {
            // Entering the inspection step restarts the five-second status poll.
            mHandler.removeCallbacks(mCheckInspection);
            mHandler.postDelayed(mCheckInspection, 5000);
            mBinding.textTitle.setText("Осмотрите салон\nавтомобиля");
            int size16sp = getResources().getDimensionPixelSize(R.dimen.font_16sp);
            int size17sp = getResources().getDimensionPixelSize(R.dimen.font_17sp);
            Typeface titleFont = ResourcesCompat.getFont(getActivity(), R.font.open_sans_semibold);
            Typeface textFont = ResourcesCompat.getFont(getActivity(), R.font.open_sans);
            SpannableString topSpannableTitle = new SpannableString("Завершить осмотр\n");
            topSpannableTitle.setSpan(new AbsoluteSizeSpan(size17sp), 0, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            topSpannableTitle.setSpan(new CustomTypefaceSpan("", titleFont, false), 0, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString topSpannableText = new SpannableString("и начать поездку");
            topSpannableText.setSpan(new AbsoluteSizeSpan(size16sp), 0, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            topSpannableText.setSpan(new CustomTypefaceSpan("", textFont, false), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CharSequence topText = TextUtils.concat(topSpannableTitle, topSpannableText);
            mBinding.btnTop.setText(topText);
            SpannableString bottomSpannableTitle = new SpannableString("Хочу сообщить\n");
            bottomSpannableTitle.setSpan(new AbsoluteSizeSpan(size17sp), 0, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            bottomSpannableTitle.setSpan(new CustomTypefaceSpan("", titleFont, false), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString bottomSpannableText = new SpannableString("о документах в салоне");
            bottomSpannableText.setSpan(new AbsoluteSizeSpan(size16sp), 0, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            bottomSpannableText.setSpan(new CustomTypefaceSpan("", textFont, false), 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CharSequence bottomText = TextUtils.concat(bottomSpannableTitle, bottomSpannableText);
            mBinding.btnBottom.setText(bottomText);
            mBinding.topBtnText.setText("Если предпринять попытку запустить двигатель, то возможность сообщить нам о выявленных недостатках исчезнет.");
            mBinding.containerDocs.setVisibility(View.VISIBLE);
        } else if (mType == 2) {
            mBinding.textTitle.setText("Выберите из списка\nчего не хватает в салоне");
            // Fades the document area, camera button and photo list out and the checkbox area in,
            // all over 150 ms.
            AnimationHelper.createAnimatorSet(150,
                    0,
                    AnimationHelper.hideObject(mBinding.containerDocs, 150),
                    AnimationHelper.showObject(mBinding.containerChecked, 150),
                    AnimationHelper.hideObject(mBinding.btnTakePhoto, 150),
                    AnimationHelper.hideObject(mBinding.listPhoto, 150)
            );
            int size16sp = getResources().getDimensionPixelSize(R.dimen.font_16sp);
            int size17sp = getResources().getDimensionPixelSize(R.dimen.font_17sp);
            Typeface titleFont = ResourcesCompat.getFont(getActivity(), R.font.open_sans_semibold);
            Typeface textFont = ResourcesCompat.getFont(getActivity(), R.font.open_sans);
            SpannableString topSpannableTitle = new SpannableString("Закрыть двери\n");
            topSpannableTitle.setSpan(new AbsoluteSizeSpan(size17sp), 0, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            topSpannableTitle.setSpan(new CustomTypefaceSpan("", titleFont, false), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString topSpannableText = new SpannableString("и отказаться от аренды");
            topSpannableText.setSpan(new AbsoluteSizeSpan(size16sp), 0, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            topSpannableText.setSpan(new CustomTypefaceSpan("", textFont, false), 0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CharSequence topText = TextUtils.concat(topSpannableTitle, topSpannableText);
            // Only the bottom button is relabelled in this step; the top button keeps its earlier
            // text.
            mBinding.btnBottom.setText(topText);
            // Starts with the top button active and the bottom one inactive, until a document
            // checkbox turns them around.
            mBinding.btnTop.setEnabled(true);
            mBinding.btnTop.setAlpha(1f);
            mBinding.btnBottom.setEnabled(false);
            mBinding.btnBottom.setAlpha(0.7f);
        }
    }

    /**
     * Upload callback. On success the sent head is dropped from the queue and the strip is
     * refreshed. On failure the same head is sent again. An empty queue enables the top button.
     */
    public void showResultLoad(boolean result) {
        if (result) {
            mNewPhotos.remove(0);
            mAdapter.addAll(mPhotos, mNewPhotos);
        }
        if (mNewPhotos.size() > 0) {
            mPresenter.sendPhoto(mLease.getMRemoteId(), mNewPhotos.get(0));
        } else {
            mBinding.btnTop.setEnabled(true);
            mBinding.btnTop.setAlpha(1f);
        }
    }

    /**
     * Seconds left = (inspection start + inspection minutes) − now. For example, a start 3 minutes
     * ago with 5 minutes allowed gives 120. Zero or a negative value flips the sign, switches to
     * counting up and turns the bar fully red at once.
     */
    private void startTimer() {
        mSeconds = Seconds.secondsBetween(
                DateTime.now(),
                DateTime.parse(mLease.getDateTimeStartInspection())
                        .plusMinutes(mLease.getTimeInspection())).getSeconds();
        if (mSeconds <= 0) {
            mSeconds = mSeconds * -1;
            mIsDownTime = false;
            mBinding.textStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_red));
            mBinding.viewProgress.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_red));
            mBinding.textTimer.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_red));
            mBinding.textStatus.setText("Платный осмотр");
            mBinding.viewProgress.setAlpha(0f);
            mBinding.viewRedProgress.setAlpha(1f);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.viewRedProgress.getLayoutParams();
            params.width = mWidthScreen;
            // Setting the red bar to full width here is applied in one step by the zero-length
            // transition set.
            TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSet);
            mBinding.viewRedProgress.setLayoutParams(params);
        }
        // Removing before posting keeps a single timer chain when attach runs more than once.
        mHandler.removeCallbacks(mTimer);
        mHandler.post(mTimer);
    }

    /**
     * Runs every second. It moves mSeconds one step, turns everything red when the countdown hits
     * zero, prints mm:ss and, while counting down, shrinks the progress bar.
     */
    private Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            if (mIsDownTime) {
                mSeconds--;
                if (mSeconds == 0) {
                    mIsDownTime = false;
                    TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSet);
                    mBinding.viewProgress.setAlpha(0f);
                    mBinding.viewRedProgress.setAlpha(1f);
                    mBinding.textStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_red));
                    mBinding.textTimer.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_red));
                    mBinding.textStatus.setText("Платный осмотр");
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.viewRedProgress.getLayoutParams();
                    params.width = mWidthScreen;
                    mBinding.viewRedProgress.setLayoutParams(params);
                }
            } else {
                mSeconds++;
            }
            // Formats to two-digit fields: 125 gives minutes 2 and seconds 5, shown as "02:05";
            // minutes are not capped at 59.
            int minutes = mSeconds / 60;
            int seconds = mSeconds - minutes * 60;
            String mins = "" + minutes;
            String secs = "" + seconds;
            if (minutes < 10) {
                mins = "0" + minutes;
            }
            if (seconds < 10) {
                secs = "0" + seconds;
            }
            mBinding.textTimer.setText(String.format("%s:%s", mins, secs));
            if (mIsDownTime) {
                // The bar width is the screen width times the share of free time left. For
                // example, with 5 minutes allowed and 150 seconds left it is half the screen; it
                // is held at no less than 1 px.
                double percent = mSeconds / (mLease.getTimeInspection() * 60.0);
                double newWidth = mWidthScreen * percent;
                if (newWidth < 1) {
                    newWidth = 1;
                }
                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mBinding.viewProgress.getLayoutParams();
                params1.width = (int) newWidth;
                TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSet);
                mBinding.viewProgress.setLayoutParams(params1);
            }
            mHandler.postDelayed(mTimer, 1000);
        }
    };

    /**
     * Shows the activity's progress overlay only when hosted by MainActivity; stopProgress hides
     * it the same way.
     */
    public void startProgress() {
        if (getMainView() != null) {
            getMainView().showProgress();
        }
    }

    private void stopProgress() {
        if (getMainView() != null) {
            getMainView().dismissProgress();
        }
    }

    public IMainActivityView getMainView() {
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    /**
     * Shown when the ignition is on. It stops the status poll, and its button re-checks the lease
     * after the dialog's 150 ms hide and writes a log entry.
     */
    public void showDialogEngine() {
        mHandler.removeCallbacks(mCheckInspection);
        ViewHelper.createRightDialog(mBinding.rightDialog,
                getActivity().getString(R.string.title_off_engine),
                null,
                getActivity().getString(R.string.text_on_engine_inspection),
                null,
                R.drawable.ic_dialog_acc_engine,
                getActivity().getString(R.string.btn_plain),
                v -> {
                    dismissRightDialog();
                    mHandler.postDelayed(() -> {
                        startProgress();
                        mPresenter.checkLease();
                    }, 150);
                    if (mLease != null) {
                        mPresenter.saveLog(mLease.getMRemoteId(), "На уведомлении \"Включено зажигание\" нажата кнопка \"Понятно\"");
                    }
                },
                null,
                null,
                true);
    }

    @Override
    public void addPhotos(List<Bitmap> list) {
        if (mPhotos.size() > 0) {
            mPhotos.remove(mPhotos.size() - 1);
        }
        mPhotos.addAll(list);
        Bitmap add = BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_add_white_24dp));
        mPhotos.add(add);
        mNewPhotos.addAll(list);
    }

    /**
     * Self-rescheduling five-second status poll; it runs until removed in onDetach, in
     * showDialogEngine or before a restart.
     */
    private Runnable mCheckInspection = new Runnable() {
        @Override
        public void run() {
            mPresenter.checkStatusInspection(mLease.getMRemoteId());
            mHandler.postDelayed(mCheckInspection, 5000);
        }
    };

    /**
     * Sets how many door polls run before the final one, which is flagged as last.
     */
    public void setMaxCount(int size) {
        mMaxCountDoor = size;
    }

    /**
     * Opens the doors and starts door polling three seconds later from a reset counter.
     */
    public void nextInspection() {
        mCountDoor = 0;
        mPresenter.openDoor(mLease.getMRemoteId());
        mHandler.postDelayed(mChangeStatusDoor, 3000);
    }

    private Runnable mChangeStatusDoor = this::checkStatusDoor;

    /**
     * Polls door status every three seconds. With mMaxCountDoor 4, counts 0 to 3 send false and
     * reschedule, and count 4 sends true without rescheduling, so there are five polls in all.
     */
    public void checkStatusDoor() {
        if (mCountDoor >= mMaxCountDoor) {
            mPresenter.checkStatusDoor(1, mLease.getMRemoteId(), true);
        } else {
            mPresenter.checkStatusDoor(1, mLease.getMRemoteId(), false);
            mHandler.postDelayed(mChangeStatusDoor, 3000);
        }
        mCountDoor++;
    }

    /**
     * Stops door polling; only the first step advances to the inspection step, so repeated results
     * do not change mType again.
     */
    public void showResultOpen() {
        mHandler.removeCallbacks(mChangeStatusDoor);
        if (mType == 0) {
            stopProgress();
            mType = 1;
            setType();
        }
    }

    /**
     * Replaces the whole back stack with the main screen, whose view is kept while it is detached.
     */
    public void showMainView() {
        stopProgress();
        MainController mainController = new MainController();
        mainController.setRetainViewMode(RetainViewMode.RETAIN_DETACH);
        getRouter().setRoot(RouterTransaction.with(mainController)
                .pushChangeHandler(new HorizontalChangeHandler()));
    }

    /**
     * Slides the sheet below the container's measured height and closes the keyboard; the "Other"
     * row shows the entered comment, or its default label when the comment is empty.
     */
    public void hideSheet() {
        TransitionSet set = new TransitionSet().setDuration(200).addTransition(new ChangeBounds());
        TransitionManager.beginDelayedTransition(mBinding.rootContainer, set);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.bottomSheetComment.getLayoutParams();
        params.topMargin = mBinding.rootContainer.getMeasuredHeight();
        mBinding.bottomSheetComment.setLayoutParams(params);
        mBinding.bottomSheetComment.hideKeyboard();
        if (!mBinding.bottomSheetComment.getComment().isEmpty()) {
            mBinding.textOther.setText(mBinding.bottomSheetComment.getComment());
        } else {
            mBinding.textOther.setText("Другое");
        }
    }

    /**
     * Same push as the take-photo button, called through DamageInterface.
     */
    @Override
    public void showDamageController() {
        Bundle args = new Bundle();
        args.putString("LEASE_ID", mLease.getMRemoteId());
        getRouter().pushController(RouterTransaction.with(new DamageCameraController(this, mLease.getMRemoteId()))
                .popChangeHandler(new HorizontalChangeHandler())
                .pushChangeHandler(new HorizontalChangeHandler()));
    }

    /**
     * Encodes subTitle as a 40dp QR code, overlays it on the first queued photo and saves the
     * result; the queue must be non-empty. Encoding errors are only printed.
     */
    public void savePhoto(String subTitle) {
        try {
            Bitmap bitmapBarCode = new BarcodeEncoder().encodeBitmap(subTitle, BarcodeFormat.QR_CODE, Util.dpToPx(40), Util.dpToPx(40));
            Bitmap concat = ViewHelper.overlay(mNewPhotos.get(0), bitmapBarCode);
            ViewHelper.savePhoto(getActivity(), concat);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the cancel screen with the lease id, result type and amount under the keys LEASE_ID,
     * RESULT and AMOUNT.
     */
    public void openCancelController(String leaseId, int type, double amount) {
        stopProgress();
        Bundle args = new Bundle();
        args.putString("LEASE_ID", leaseId);
        args.putInt("RESULT", type);
        args.putDouble("AMOUNT", amount);
        getRouter().pushController(RouterTransaction.with(new CancelController(args))
                .pushChangeHandler(new HorizontalChangeHandler())
                .popChangeHandler(new HorizontalChangeHandler()));
    }

    /**
     * Resets the back stack to the sign-in screen.
     */
    public void showEnterController() {
        stopProgress();
        getRouter().setRoot(RouterTransaction.with(new SignInController())
                .pushChangeHandler(new HorizontalChangeHandler()));
    }

    /**
     * Acts only on a shown dialog: it starts the hide, then after 150 ms marks the view invisible.
     * Callers wait the same 150 ms before their next step.
     */
    private void dismissDialog() {
        if (mBinding.dialog.isShow()) {
            mBinding.dialog.hide();
            mHandler.postDelayed(() -> {
                mBinding.dialog.setVisibility(View.INVISIBLE);
            }, 150);
        }
    }

    /**
     * Same two-step hide as dismissDialog, for the right-side dialog.
     */
    private void dismissRightDialog() {
        if (mBinding.rightDialog.isShow()) {
            mBinding.rightDialog.hide();
            mHandler.postDelayed(() -> {
                mBinding.rightDialog.setVisibility(View.INVISIBLE);
            }, 150);
        }
    }
}
