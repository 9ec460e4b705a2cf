/*
 * Runs a scripted registration chat. Runnables posted on a Handler add bot messages through the
 * presenter one at a time. Each then reveals the user's next input: a bottom button, a text field,
 * a picker dialog or a date picker. The StageChat value in mStage is saved through the presenter
 * on every change and decides what the next reply means. onClickBtn and onClickSend read it and
 * move to the following stage. mTypeAction is a step counter shared by all the multi-step
 * runnables, so callers set it before posting one. Photo and card screens pushed on the router
 * report back through backChat, and onAttach resumes from their results. Server status arrives in
 * showResult, which can switch the chat to active, locked, failed or a sequence of photo resets.
 */
package ru.melvono.cars7.ui.controllers.login;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Years;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Chat;
import ru.melvono.cars7.data.storage.dto.ChatDto;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.models.StageChat;
import ru.melvono.cars7.di.components.ChatComponent;
import ru.melvono.cars7.di.components.DaggerChatComponent;
import ru.melvono.cars7.di.modules.ChatModule;
import ru.melvono.cars7.mvp.presenters.ChatPresenter;
import ru.melvono.cars7.mvp.views.IChatView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.adapters.ChatRegistrationAdapter;
import ru.melvono.cars7.ui.controllers.main.MainController;
import ru.melvono.cars7.ui.custom_views.ChatRecyclerView;
import ru.melvono.cars7.ui.dialog.DatePickerDialog;
import ru.melvono.cars7.utils.helpers.FullScreenHelper;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class ChatController extends Controller implements IChatView, PhotoController.ChangeListener, CardController.ChangeListener, TextView.OnEditorActionListener {

    /**
     * Image-type codes passed as the fourth argument of saveMessage for photo messages;
     * getTypeImage picks one from the stage and from whether the photo is the first or second of
     * its pair. Codes 2, 3, 5, 6, 7 and 13 match the reset codes that getValueFromStage uses for
     * the same documents.
     */
    private final static int IMAGE_FIRST_PASSPORT = 2;
    private final static int IMAGE_SECOND_PASSPORT = 3;
    private final static int IMAGE_FIRST_DRIVER_CARD = 5;
    private final static int IMAGE_SECOND_DRIVER_CARD = 6;
    private final static int IMAGE_RESET_SELFIE = 12;
    private final static int IMAGE_SELFIE = 7;
    private final static int IMAGE_SELFIE_GESTURE = 13;
    private final static int IMAGE_RESET_SELFIE_GESTURE = 14;
    /**
     * Request code for the call-phone permission, matched again in onRequestPermissionsResult.
     */
    private final static int PERMISSION_CALL = 1000;

    @BindView(R.id.list_chat)
    ChatRecyclerView mListChat;

    /**
     * Input row holding the text field and send button; showEditMessage and hideEditMessage slide
     * it in and out by animating its bottom margin.
     */
    @BindView(R.id.container_edit)
    RelativeLayout mContainerEdit;

    /**
     * Bottom action button. onCreateView pushes it below the screen with a negative margin equal
     * to its height, and showBtn and hideBtn animate it from there.
     */
    @BindView(R.id.btn_next)
    LinearLayout mBtnNext;

    /**
     * Background of the action button, moved in step with it; createButton swaps its drawable to
     * change the button colour.
     */
    @BindView(R.id.bg_btn)
    View mBgBtn;

    @BindView(R.id.txt_btn)
    TextView mTxtBtn;

    @BindView(R.id.icon_btn)
    ImageView mIconBtn;

    @BindView(R.id.message)
    EditText mEditMessage;

    @BindView(R.id.send)
    TextView mBtnSend;

    @BindView(R.id.root_container)
    RelativeLayout mMainContainer;

    /**
     * Injected by initDagger, which must run before any presenter call; onCreateView therefore
     * injects before calling onStart.
     */
    @Inject
    ChatPresenter mPresenter;

    private ChatComponent mComponent;

    /**
     * Set by callPhone just before the dialer opens. When the chat is attached again, onAttach
     * clears it, requests a status update and runs the finishing messages.
     */
    private boolean mIsClickCall;

    /**
     * mHandler carries the chat-script runnables, while mHandlerFinish carries only the status
     * poll mUpdateDataState, so onDestroyView can stop polling without touching the script.
     * clearHandler removes only mFinishRegistration and mAddPhoto from mHandler.
     */
    private Handler mHandler = new Handler();
    private Handler mHandlerFinish = new Handler();

    /**
     * Messages loaded in onAttach, in reversed order. The intro, support and contract runnables
     * read its size as their position in the script.
     */
    private List<Chat> mArrChat;
    private ChatRegistrationAdapter mAdapter;

    /**
     * Display density from ViewHelper, used to turn dp offsets into pixels for the animations.
     */
    private float mDen;

    /**
     * Index chosen from the type_list picker or from showTypeDriverCard; passed to PhotoController
     * for driver-card stages.
     */
    private int mTypeDriverCard;

    /**
     * Bot texts parsed from the "ChatData" JSON argument; stays null when the argument is missing
     * or parsing throws IOException.
     */
    private DataChatDto.DataChat mDataChat;

    /**
     * Step counter shared by the runnables; each gives it its own meaning. For example, in
     * mAddPhoto 0, 1 and 2 mean first photo, second photo and done, and the selfie-gesture branch
     * of mChangePhotoStage uses -1 as its own marker.
     */
    private int mTypeAction;

    /**
     * Null until the first button press sets Support or mRestoreStage reads the saved stage; most
     * switches below start from it.
     */
    private StageChat mStage;

    /**
     * Set by either backChat; onAttach posts mCancelMessage when it is true and then clears it.
     */
    private boolean isCancel;

    /**
     * Picker dialog built by createPickerView and shown later by mShowSelectDialog; onAttach
     * dismisses any old one.
     */
    private AlertDialog mDialogSelect;

    /**
     * Date picker built anew by createDatePicker for each date stage, so checkDateBorn reads the
     * date last confirmed.
     */
    private DatePickerDialog mDatePickerDialog;

    /**
     * Photo URLs returned by PhotoController. onAttach posts mAddPhoto only when mFirstPhoto is
     * set, and onSuccessLoad nulls each one once its message has loaded.
     */
    private String mFirstPhoto, mSecondPhoto;

    /**
     * Text that the next runnable posts first as a bot message before it reveals an input.
     */
    private String mMessageTitle;

    /**
     * Label and icon that mShowBtn and mAddSelfieGesturePhoto put on the button once their
     * messages are done.
     */
    private String mBtnTitle;
    private int mBtnIcon;

    /**
     * From showResult; chooses between the full and deferred welcome texts in
     * mSuccessRegistration.
     */
    private boolean mIsFull;

    /**
     * From showResult; when true, changeStageReset ends the reset list with Sound instead of null.
     */
    private boolean mIsSound;

    /**
     * mp plays for messages of type 0 and mp2 for every other type; both are released in
     * onDestroyView.
     */
    private MediaPlayer mp,mp2;

    /**
     * Card result from CardController: -1 means no result yet, 0 means the bank refused and 1
     * means success. onAttach picks its branch from this value.
     */
    private int mResultCard = -1;
    /**
     * Text returned by the card screen, posted as the user's message in the first step of
     * mFinishRegistration.
     */
    private String mCardMessage;

    /**
     * Reset codes from the server. changeStageReset walks them in list order, starting from the
     * smallest code that showResult picks.
     */
    private List<Integer> mListReset = new ArrayList<>();

    /**
     * Drawable names of sample selfies, filled in onCreateView; mAddSelfieGesturePhoto picks one
     * at random, so the list must not be empty by then.
     */
    private List<String> mListSelfie;

    // GET START STAGE
    private Runnable mRestoreStage = new Runnable() {
        @Override
        public void run() {
            // Drops pending finish and photo steps so a restored stage does not interleave with a
            // half-run sequence.
            clearHandler();
            // first start
            if (mArrChat.size() == 4) {
                createButton(0, "Начать", R.drawable.bg_button_blue);
                showBtn();
            } else {
                // Any other count rebuilds the input for the saved stage without resending its
                // question.
                mStage = mPresenter.getStage();
                switch (mStage) {
                    case Support:
                    case Lock:
                        createButton(0, "Понятно", R.drawable.bg_button_blue);
                        showBtn();
                        break;
                    case Contract:
                        createButton(R.drawable.check_icon, "Зарегистрироваться", R.drawable.bg_button_green);
                        showBtn();
                        break;
                    case DriverCard:
                    case Passport:
                        changeKeyboard();
                        showEditMessage(true);
                        break;
                    case BankCard:
                        createButton(R.drawable.card_icon, "Добавить карту", R.drawable.bg_button_green);
                        showBtn();
                        break;
                    case Email:
                    case FirstName:
                    case SecondName:
                    case MiddleName:
                    case IssuedPassport:
                    case AddressPassport:
                    case CategoryDriverCard:
                        changeKeyboard();
                        showEditMessage(true);
                        break;
                    case Gender:
                        createPickerView(0);
                        // Setting the step to 1 makes mShowSelectDialog skip its title message and
                        // just show the dialog after one second.
                        mTypeAction = 1;
                        mHandler.postDelayed(mShowSelectDialog, 1000);
                        break;
                    case BornDate:
                    case DatePassport:
                    case DateDriverCard:
                        createDatePicker();
                        // Step 1 makes mShowDatePicker open the picker directly instead of
                        // repeating the question.
                        mTypeAction = 1;
                        mHandler.postDelayed(mShowDatePicker, 1000);
                        break;
                    case PhotoPassport:
                    case PhotoDriverCard:
                        createButton(R.drawable.camera_icon, "Сделать фотографию", R.drawable.bg_button_green);
                        showBtn();
                        break;
                    case PhotoSelfie:
                    case PhotoSelfieGesture:
                        createButton(R.drawable.camera_icon, "Сделать селфи", R.drawable.bg_button_green);
                        showBtn();
                        break;
                    case Wait:
                        // Waiting for review: resume the status poll only.
                        mHandlerFinish.post(mUpdateDataState);
                        break;
                    case Failure:
                        createButton(R.drawable.reload_icon, "Отправить повторно", R.drawable.bg_button_gray);
                        // After a failed review, the retry button is shown and polling resumes so
                        // a later status can still replace it.
                        mHandlerFinish.post(mUpdateDataState);
                        showBtn();
                        break;
                    case Active:
                        createButton(0, "ПОЕХАЛИ!", R.drawable.bg_button_blue);
                        showBtn();
                        break;
                    case TypeDriverCard:
                        createPickerView(1);
                        mTypeAction = 1;
                        // Driver-card type restores the picker after three seconds, the same delay
                        // mShowSelectDialog uses for non-gender stages.
                        mHandler.postDelayed(mShowSelectDialog, 3000);
                        break;
                    case ResetDriverCard:
                    case ResetSelfie:
                    case ResetSelfieGesture:
                    case ResetPassport:
                    case ResetFirstPassport:
                    case ResetFirstDriverCard:
                    case ResetSecondDriverCard:
                    case ResetSecondPassport:
                    case Sound:
                        // Reset and Sound stages are not rebuilt here; a status check is requested
                        // so that showResult can start the reset sequence from fresh server data.
                        mPresenter.checkStateLessee();
                        break;
                }
            }
        }
    };

    // START MESSAGE
    private Runnable mAddStartMessage = new Runnable() {
        @Override
        public void run() {
            // Each run picks one intro text from the number of messages already in the list and
            // then reposts itself. From an empty chat: hello text, then after 2 s the start text,
            // then after 1 s each of the middle and second texts; at four messages the button
            // appears instead.
            if (mArrChat.size() == 0) {
                mPresenter.saveMessage(mDataChat.getHelloText(), null, 1, 0);
                mHandler.postDelayed(mAddStartMessage, 2000);
            } else if (mArrChat.size() == 1) {
                mPresenter.saveMessage(mDataChat.getStartText(), null, 1, 0);
                mHandler.postDelayed(mAddStartMessage, 1000);
            } else if (mArrChat.size() == 2) {
                mPresenter.saveMessage(mDataChat.getMiddleText(), null, 1, 0);
                mHandler.postDelayed(mAddStartMessage, 1000);
            } else if (mArrChat.size() == 3) {
                mPresenter.saveMessage(mDataChat.getSecondText(), null, 1, 0);
                mHandler.postDelayed(mAddStartMessage, 1000);
            } else {
                createButton(0, "Начнем", R.drawable.bg_button_blue);
                showBtn();
            }
        }
    };

    //CONTRACT
    private Runnable mAddContractMessage = new Runnable() {
        @Override
        public void run() {
            // Continues from the support script. Four intro messages plus the echoed button press
            // make five, two support texts make seven, and the echoed "Понятно" makes eight. Each
            // position from 8 to 12 adds one item, and the register button appears at 13.
            if (mArrChat.size() == 8) {
                mPresenter.saveMessage(mDataChat.getTextDocument(), null, 1, 0);
                mHandler.postDelayed(mAddContractMessage, 1500);
            } else if (mArrChat.size() == 9) {
                // Type 2 with an icon name adds a document entry rather than a plain text bubble.
                mPresenter.saveMessage("Пользовательское соглашение", "icon_user_agreement", 2, 0);
                mHandler.postDelayed(mAddContractMessage, 900);
            } else if (mArrChat.size() == 10) {
                mPresenter.saveMessage("Договор аренды транспортного средства без экипажа", "icon_booking_agreement", 2, 0);
                mHandler.postDelayed(mAddContractMessage, 900);
            } else if (mArrChat.size() == 11) {
                mPresenter.saveMessage("Политика конфиденциальности", "icon_conf_policy", 2, 0);
                mHandler.postDelayed(mAddContractMessage, 900);
            } else if (mArrChat.size() == 12) {
                mPresenter.saveMessage(mDataChat.getRegistrationText(), null, 1, 0);
                mHandler.postDelayed(mAddContractMessage, 700);
            } else {
                createButton(R.drawable.check_icon, "Зарегистрироваться", R.drawable.bg_button_green);
                showBtn();
            }
        }
    };

    // FINISH REGISTRATION
    private Runnable mFinishRegistration = new Runnable() {
        @Override
        public void run() {
            // Step 0 echoes the card screen's text as the user's message and moves to step 1 after
            // 400 ms. Step 1 marks the stage as Wait, adds the end text and starts the 5 s status
            // poll. Callers that have no card text post it with the step already at 1.
            if (mTypeAction == 0) {
                mTypeAction = 1;
                mPresenter.saveMessage(mCardMessage, null, 0, 0);
                mHandler.postDelayed(mFinishRegistration, 400);
            } else if (mTypeAction == 1) {
                mStage = StageChat.Wait;
                mPresenter.saveStage(mStage);
                mPresenter.saveMessage(mDataChat.getEndText(), null, 1, 0);
                mHandlerFinish.postDelayed(mUpdateDataState, 5000);
            }
        }
    };

    // RESET SOUND
    private Runnable mResetSound = new Runnable() {
        @Override
        public void run() {
            // First run only prepares the repeat-request button and waits 1.5 s; the second run
            // reveals it.
            if (mTypeAction == 0) {
                createButton(R.drawable.sound_icon, "Повторный запрос", R.drawable.bg_button_green);
                mTypeAction = 1;
                mHandler.postDelayed(mResetSound, 1500);
            } else {
                showBtn();
            }
        }
    };

    // SUCCESS REGISTRATION
    private Runnable mSuccessRegistration = new Runnable() {
        @Override
        public void run() {
            // Three welcome messages 700 ms apart. The button label is set in the first step but
            // revealed only after the third. mIsFull picks the full or deferred text for the last
            // two steps.
            if (mTypeAction == 0) {
                mTypeAction = 1;
                createButton(0, "ПОЕХАЛИ!", R.drawable.bg_button_blue);
                mPresenter.saveMessage(mDataChat.getWelcomeText(), null, 1, 0);
                mHandler.postDelayed(mSuccessRegistration, 700);
            } else if (mTypeAction == 1) {
                mTypeAction = 2;
                mPresenter.saveMessage(mIsFull ? mDataChat.getSecondWelcomeText() : mDataChat.getDeferredSecondWelcomeText(), null, 1, 0);
                mHandler.postDelayed(mSuccessRegistration, 700);
            } else {
                mPresenter.saveMessage(mIsFull ? mDataChat.getThirdWelcomeText() : mDataChat.getDeferredThirdWelcomeText(), null, 1, 0);
                showBtn();
            }
        }
    };

    // ADD PHOTO
    private Runnable mAddPhoto = new Runnable() {
        @Override
        public void run() {
            // Steps through up to two returned photos, saving each as an image message with its
            // type code. onSuccessLoad reposts this runnable once a photo message has loaded. Step
            // 1 with no second photo, and step 2, reset the counter and continue with
            // mChangePhotoStage.
            if (mTypeAction == 0) {
                mTypeAction = 1;
                int imageType = getTypeImage(true);
                mPresenter.saveMessage(null, mFirstPhoto, 0, imageType);
            } else if (mTypeAction == 1) {
                if (mSecondPhoto != null) {
                    mTypeAction = 2;
                    int imageType = getTypeImage(false);
                    mPresenter.saveMessage(null, mSecondPhoto, 0, imageType);
                } else {
                    mTypeAction = 0;
                    mHandler.post(mChangePhotoStage);
                }
            } else {
                mTypeAction = 0;
                mHandler.post(mChangePhotoStage);
            }
            // The button stays hidden while photos are being added, whichever step ran.
            hideBtn();
        }
    };

    //CHANGE STAGE
    private Runnable mChangePhotoStage = new Runnable() {
        @Override
        public void run() {
            // Chooses what follows a finished photo step from the stage the photos belong to.
            switch (mStage) {
                case PhotoPassport:
                    // Passport photos: first the result text, then 400 ms later the driver-card
                    // number question.
                    if (mTypeAction == 0) {
                        mTypeAction = 1;
                        mPresenter.saveMessage(mDataChat.getResultPhotoPassport(), null, 1, 0);
                        mHandler.postDelayed(mChangePhotoStage, 400);
                    } else {
                        mStage = StageChat.DriverCard;
                        mPresenter.saveStage(mStage);
                        mMessageTitle = mDataChat.getDriverCardEnter();
                        mTypeAction = 0;
                        mHandler.postDelayed(mShowEnterData, 400);
                    }
                    break;
                case PhotoDriverCard:
                    // Driver-card photos lead straight to the selfie stage; mAddSelfiePhoto uses
                    // the button label and icon set here.
                    mStage = StageChat.PhotoSelfie;
                    mPresenter.saveStage(mStage);
                    mBtnTitle = "Сделать фотографию";
                    mBtnIcon = R.drawable.camera_icon;
                    mMessageTitle = mDataChat.getPhotoSelfie();
                    mTypeAction = 0;
                    mHandler.postDelayed(mAddSelfiePhoto, 400);
                    break;
                case ResetFirstPassport:
                case ResetSecondPassport:
                case ResetSelfie:
                case ResetFirstDriverCard:
                case ResetSecondDriverCard:
                case ResetDriverCard:
                case ResetPassport:
                case ResetSelfieGesture: {
                    // Step 0 looks up the next reset; tmp keeps the current stage so that branches
                    // which only post a message can put it back. Example: with reset list [2, 3]
                    // and stage ResetFirstPassport, the next stage is ResetSecondPassport. Its
                    // text is posted and the stage is restored, then the rerun at step 1 looks up
                    // the same next stage, saves it and shows the button.
                    if (mTypeAction == 0) {
                        StageChat tmp = mStage;
                        // Null means the list is used up and no sound check is pending: request a
                        // status update and finish with the step at 1, so no card text is posted.
                        if (changeStageReset() == null) {
                            mTypeAction = 1;
                            mPresenter.updateStatus();
                            mHandler.post(mFinishRegistration);
                        } else {
                            mStage = changeStageReset();
                            // Driver-card resets need the document type again, so they switch to
                            // the type-picker sequence.
                            if (mStage == StageChat.ResetFirstDriverCard || mStage == StageChat.ResetSecondDriverCard || mStage == StageChat.ResetDriverCard) {
                                mPresenter.saveStage(mStage);
                                mMessageTitle = mDataChat.getTextTypeDriverCard();
                                mHandler.post(mShowTypeDriverCard);
                            }else if (mStage == StageChat.Sound) {
                                createButton(R.drawable.sound_icon,"Повторный запрос", R.drawable.bg_button_green);
                                mPresenter.saveMessage(mDataChat.getSimpleResetSound(),null,1,0);
                                mStage = tmp;
                                mTypeAction = 1;
                                mHandler.postDelayed(mChangePhotoStage,400);
                            }else if (mStage == StageChat.ResetSelfieGesture){
                                mPresenter.saveStage(mStage);
                                mBtnTitle = "Сделать селфи";
                                mBtnIcon = R.drawable.camera_icon;
                                mMessageTitle = mDataChat.getPhotoSelfieGesture();
                                mTypeAction = 0;
                                mHandler.postDelayed(mAddSelfieGesturePhoto, 400);
                            } else {
                                String text = getTextStage();
                                createButton(R.drawable.camera_icon, "Сделать фотографию", R.drawable.bg_button_green);
                                mPresenter.saveMessage(text, null, 1, 0);
                                mStage = tmp;
                                mTypeAction = 1;
                                mHandler.postDelayed(mChangePhotoStage, 400);
                            }
                        }
                    }
                    else {
                        // Second pass of a reset step: the next stage is saved and the button
                        // prepared at step 0 is revealed.
                        mStage = changeStageReset();
                        mPresenter.saveStage(mStage);
                        showBtn();
                    }
                    break;
                }
                case PhotoSelfie:
                    // Only step 0 advances from the first selfie to the gesture selfie.
                    if (mTypeAction == 0) {
                        mStage = StageChat.PhotoSelfieGesture;
                        mPresenter.saveStage(mStage);
                        mBtnTitle = "Сделать селфи";
                        mBtnIcon = R.drawable.camera_icon;
                        mMessageTitle = mDataChat.getPhotoSelfieGesture();
                        mTypeAction = 0;
                        mHandler.postDelayed(mAddSelfieGesturePhoto, 400);
                    }
                    break;
                case PhotoSelfieGesture:
                    // Uses -1 as its own step so that a counter left at 0 or 1 by earlier
                    // runnables still starts here. The text before the card comes first; the
                    // bank-card button follows through mShowBtn.
                    if (mTypeAction != -1) {
                        mTypeAction = -1;
                        mPresenter.saveMessage(mDataChat.getTextBeforeCard(), null, 1, 0);
                        mHandler.postDelayed(mChangePhotoStage, 400);
                    } else {
                        mStage = StageChat.BankCard;
                        mPresenter.saveStage(mStage);
                        mBtnTitle = "Добавить карту";
                        mBtnIcon = R.drawable.card_icon;
                        mMessageTitle = mDataChat.getCardEnter();
                        mTypeAction = 0;
                        mHandler.postDelayed(mShowBtn, 400);
                    }
                    break;
            }
        }
    };

    // PHOTO SELFIE
    private Runnable mAddSelfiePhoto = new Runnable() {
        @Override
        public void run() {
            // Three steps 400 ms apart: the question, a sample selfie image (type 3), then the
            // selfie text handed to mShowBtn. mShowBtn posts that text and shows the button with
            // the label and icon set by the caller.
            if (mTypeAction == 0) {
                mTypeAction = 1;
                mPresenter.saveMessage(mMessageTitle, null, 1, 0);
                mHandler.postDelayed(mAddSelfiePhoto, 400);
            } else if (mTypeAction == 1) {
                mTypeAction = 2;
                mPresenter.saveMessage(null, "selfie_icon", 3, 0);
                mHandler.postDelayed(mAddSelfiePhoto, 400);
            } else {
                mTypeAction = 0;
                mMessageTitle = mDataChat.getTextSelfie();
                mHandler.postDelayed(mShowBtn, 400);
            }
        }
    };

    // PHOTO SELFIE_GESTURE
    private Runnable mAddSelfieGesturePhoto = new Runnable() {
        @Override
        public void run() {
            // Posts the gesture question, then on the next run a random sample selfie and the
            // button built from mBtnIcon and mBtnTitle.
            if (mTypeAction == 0) {
                mTypeAction = 1;
                mPresenter.saveMessage(mMessageTitle, null, 1, 0);
                mHandler.postDelayed(mAddSelfieGesturePhoto, 400);
            } else {
                // Any name in mListSelfie can be chosen.
                Random random = new Random();
                // nextInt returns 0 to size-1, so every index is valid for a non-empty list.
                int index = random.nextInt(mListSelfie.size());
                mPresenter.saveMessage(null, mListSelfie.get(index), 3, 0);
                createButton(mBtnIcon, mBtnTitle, R.drawable.bg_button_green);
                showBtn();
            }
        }
    };

    private Runnable mAddSupportMessage = new Runnable() {
        @Override
        public void run() {
            // Adds the two support texts at positions 5 and 6, which follow the four intro
            // messages and the echoed first button press. At seven messages the "Понятно" button
            // appears.
            if (mArrChat.size() == 5) {
                mPresenter.saveMessage(mDataChat.getFirstSupport(), null, 1, 0);
                mHandler.postDelayed(mAddSupportMessage, 1000);
            } else if (mArrChat.size() == 6) {
                mPresenter.saveMessage(mDataChat.getSecondSupport(), null, 1, 0);
                mHandler.postDelayed(mAddSupportMessage, 700);
            } else {
                createButton(0, "Понятно", R.drawable.bg_button_blue);
                showBtn();
            }
        }
    };

    // ENTER DATA
    private Runnable mShowEnterData = new Runnable() {
        @Override
        public void run() {
            // The input type is set from the current stage before the field opens, so a re-shown
            // field also gets the right keyboard.
            changeKeyboard();
            // Step 0 posts the question and reruns 300 ms later; step 1 opens the field with the
            // keyboard. Posting at step 1 just reopens the field.
            if (mTypeAction == 0) {
                mPresenter.saveMessage(mMessageTitle, null, 1, 0);
                mTypeAction = 1;
                mHandler.postDelayed(mShowEnterData, 300);
            } else {
                showEditMessage(true);
            }
        }
    };

    // UPDATE STATE
    private Runnable mUpdateDataState = new Runnable() {
        @Override
        public void run() {
            // Asks the presenter for the registration status. showResult reposts this every 5 s
            // for codes 2, 4 (while waiting or not yet due) and unknown codes, which makes a
            // polling loop for as long as answers arrive.
            mPresenter.checkStateLessee();
        }
    };

    // CALENDAR
    private Runnable mShowDatePicker = new Runnable() {
        @Override
        public void run() {
            // createDatePicker must have run first, since the dialog is read here. The activity
            // check keeps the dialog from being shown once the controller is detached.
            if (mTypeAction == 0) {
                mPresenter.saveMessage(mMessageTitle, null, 1, 0);
                mTypeAction = 1;
                mHandler.postDelayed(mShowDatePicker, 300);
            } else if (getActivity() != null) {
                mDatePickerDialog.show(getActivity().getFragmentManager(), "DatePicker");
            }
        }
    };

    private Runnable mShowErrorDatePicker = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null) {
                return;
            }

            // A birth date that is too recent gets two explanatory messages one second apart, then
            // the same date dialog opens again.
            if (mTypeAction == 0) {
                mPresenter.saveMessage(mDataChat.getNotCorrectBornDate(), null, 1, 0);
                mTypeAction = 1;
                mHandler.postDelayed(mShowErrorDatePicker, 1000);
            } else if (mTypeAction == 1) {
                mPresenter.saveMessage(mDataChat.getAfterBornDate(), null, 1, 0);
                mTypeAction = 2;
                mHandler.postDelayed(mShowErrorDatePicker, 1000);
            } else {
                mDatePickerDialog.show(getActivity().getFragmentManager(), "DatePicker");
            }
        }
    };

    private Runnable mShowBtn = new Runnable() {
        @Override
        public void run() {
            // Posts mMessageTitle and then, 300 ms later, shows the button from mBtnIcon and
            // mBtnTitle. Posting at step 1 skips the message.
            if (mTypeAction == 0) {
                mPresenter.saveMessage(mMessageTitle, null, 1, 0);
                mTypeAction = 1;
                mHandler.postDelayed(mShowBtn, 300);
            } else {
                createButton(mBtnIcon, mBtnTitle, R.drawable.bg_button_green);
                showBtn();
            }
        }
    };

    private Runnable mShowTypeDriverCard = new Runnable() {
        @Override
        public void run() {
            // Five steps: the question (500 ms), two sample card images (1200 ms each), the type
            // hint (1000 ms), then the type picker 400 ms later. showTypeDriverCard removes this
            // runnable and the picker so that a tap on a sample image can skip the remaining
            // steps.
            if (mTypeAction == 0) {
                mPresenter.saveMessage(mMessageTitle, null, 1, 0);
                mTypeAction = 1;
                mHandler.postDelayed(mShowTypeDriverCard, 500);
            } else if (mTypeAction == 1) {
                mTypeAction = 2;
                mPresenter.saveMessage("ВУ нового\nобразца", "driver_new", 2, 0);
                mHandler.postDelayed(mShowTypeDriverCard, 1200);
            } else if (mTypeAction == 2) {
                mTypeAction = 3;
                mPresenter.saveMessage("Большое ВУ старого образца", "driver_big", 2, 0);
                mHandler.postDelayed(mShowTypeDriverCard, 1200);
            } else if ((mTypeAction == 3)) {
                mTypeAction = 4;
                mPresenter.saveMessage(mDataChat.getTypeDriverCard(),null, 1, 0);
                mHandler.postDelayed(mShowTypeDriverCard,1000);
            }else {
                createPickerView(1);
                mHandler.postDelayed(mShowSelectDialog, 400);
            }
        }
    };

    private Runnable mShowPhotoDriver = new Runnable() {
        @Override
        public void run() {
            // Saves PhotoDriverCard on each run. After the message step the counter is left at 1,
            // so mShowBtn skips its own message and only shows the button.
            mStage = StageChat.PhotoDriverCard;
            mPresenter.saveStage(mStage);
            if (mTypeAction == 0) {
                mTypeAction = 1;
                mPresenter.saveMessage(mDataChat.getPhotoDriverCard(), null, 1, 0);
                mHandler.postDelayed(mShowPhotoDriver, 500);
            } else {
                mHandler.post(mShowBtn);
            }
        }
    };


    private Runnable mShowSelectDialog = new Runnable() {
        @Override
        public void run() {
            // The gender question waits 400 ms before its picker; any other stage, such as the
            // driver-card type, waits three seconds. The null check covers createPickerView
            // returning early when there is no activity.
            if (mTypeAction == 0) {
                mPresenter.saveMessage(mMessageTitle, null, 1, 0);
                mTypeAction = 1;
                if (mStage == StageChat.Gender) {
                    mHandler.postDelayed(mShowSelectDialog, 400);
                } else {
                    mHandler.postDelayed(mShowSelectDialog, 3000);
                }
            } else {
                if (mDialogSelect != null)
                    mDialogSelect.show();
            }
        }
    };

    private Runnable mCancelMessage = new Runnable() {
        @Override
        public void run() {
            // After a cancelled photo or card screen, pending steps are dropped, "Отмена" is
            // echoed as the user's message (type 0) and the current stage is restored one second
            // later.
            clearHandler();
            mPresenter.saveMessage("Отмена", null, 0, 0);
            mHandler.postDelayed(mRestoreStage, 1000);
        }
    };

    // ERROR BIND CARD
    private Runnable mFailureBindCard = new Runnable() {
        @Override
        public void run() {
            // Card binding refused by the bank: pending steps are dropped, the explanation is
            // posted, and mRestoreStage shows the add-card button again.
            clearHandler();
            mPresenter.saveMessage("Упс.. Банк отказался добавлять карту. Скорее всего Вы ошиблись при вводе имени, даты выдачи или при вводе CVC кода.", null, 1, 0);
            mHandler.postDelayed(mRestoreStage, 1000);
        }
    };

    // STATE LOCK
    private Runnable mAddLockMessage = new Runnable() {
        @Override
        public void run() {
            // Step 0 posts the lock text; the rerun after 2 s reveals the button that showResult
            // already labelled.
            clearHandler();
            if (mTypeAction == 0) {
                mTypeAction = 1;
                mPresenter.saveMessage(mDataChat.getLockText(), null, 1, 0);
                mHandler.postDelayed(mAddLockMessage, 2000);
            } else {
                showBtn();
            }
        }
    };

    /*
        RESET
     */

    private Runnable mResetData = new Runnable() {
        @Override
        public void run() {
            // First step of a reset from showResult. Driver-card resets go to the type-picker
            // sequence and gesture selfies to their own sequence. Other resets post their photo
            // text and reveal the camera button on the next run.
            if (mTypeAction == 0) {
                createButton(R.drawable.camera_icon, "Сделать фотографию", R.drawable.bg_button_green);
                mTypeAction = 1;
                String text;
                if (mStage == StageChat.ResetFirstDriverCard || mStage == StageChat.ResetSecondDriverCard || mStage == StageChat.ResetDriverCard) {
                    mMessageTitle = mDataChat.getTextTypeDriverCard();
                    mHandler.post(mShowTypeDriverCard);
                } else if (mStage == StageChat.ResetSelfieGesture){
                    mPresenter.saveStage(mStage);
                    mBtnTitle = "Сделать селфи";
                    mBtnIcon = R.drawable.camera_icon;
                    mMessageTitle = mDataChat.getPhotoSelfieGesture();
                    mTypeAction = 0;
                    mHandler.postDelayed(mAddSelfieGesturePhoto, 400);
                } else {
                    text = getTextStage();
                    mPresenter.saveMessage(text, null, 1, 0);
                    // Step 2 sends the 400 ms rerun to the else branch, which reveals the button.
                    mTypeAction = 2;
                    mHandler.postDelayed(mResetData, 400);
                }
            } else {
                showBtn();
            }
        }
    };

    public ChatController(@Nullable Bundle args) {
        super(args);
        // Without arguments, or without a "ChatData" string, mDataChat stays null and every
        // runnable reading texts from it will fail.
        if (args != null) {
            String data = args.getString("ChatData");
            Moshi moshi = new Moshi.Builder().build();
            JsonAdapter<DataChatDto.DataChat> jsonAdapter = moshi.adapter(DataChatDto.DataChat.class);
            if (data != null) {
                try {
                    // A parse error is only logged, so mDataChat stays null.
                    mDataChat = jsonAdapter.fromJson(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.controller_chat, container, false);
        ButterKnife.bind(this, view);
        // Resize mode shrinks the window when the keyboard opens, so the input row stays above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Injection must come before onStart because mPresenter is null until then.
        initDagger();
        mPresenter.onStart();
        mDen = ViewHelper.getDensity(getActivity());
        RelativeLayout.LayoutParams lpBtn = (RelativeLayout.LayoutParams) mBtnNext.getLayoutParams();
        // Places the button and its background one button-height below the bottom edge, the hidden
        // position from which showBtn slides them up.
        lpBtn.bottomMargin = (int) (getResources().getDimension(R.dimen.height_btn) * -1);
        mBtnNext.setLayoutParams(lpBtn);
        lpBtn = (RelativeLayout.LayoutParams) mBgBtn.getLayoutParams();
        lpBtn.bottomMargin = (int) (getResources().getDimension(R.dimen.height_btn) * -1);
        mBgBtn.setLayoutParams(lpBtn);
        // Two short sounds: updateMessage plays the first for messages of type 0 and the second
        // for all other types.
        mp = MediaPlayer.create(getActivity(),R.raw.sound_message);
        mp2 = MediaPlayer.create(getActivity(),R.raw.sound_message_2);
        mEditMessage.setOnEditorActionListener(this);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getCoordinatorLayout().setBackgroundColor(getResources().getColor(android.R.color.white));
        }

        // Sample selfie drawables chosen from at random by mAddSelfieGesturePhoto.
        mListSelfie = new ArrayList<>();
        mListSelfie.add("selfie_one");
        mListSelfie.add("selfie_two");
        mListSelfie.add("selfie_three");
        mListSelfie.add("selfie_four");
        mListSelfie.add("selfie_five");
        mListSelfie.add("selfie_six");
        mListSelfie.add("selfie_seven");
        mListSelfie.add("selfie_eight");
        mListSelfie.add("selfie_nine");
        mListSelfie.add("selfie_ten");

        FullScreenHelper.changeColorStatusBar(true, getActivity().getWindow());
        return view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's Done action sends the text like the send button; returning true consumes
        // the event.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onClickSend();
            return true;
        }
        return false;
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);

        // Dialogs from an earlier attachment are dismissed because the stage restore below builds
        // and shows them again.
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
        }

        if (mDialogSelect != null) {
            mDialogSelect.dismiss();
        }

        // The list is reversed and the layout manager draws it reversed, so index 0 sits at the
        // bottom of the screen. onSuccessLoad treats index 0 as the latest message.
        mArrChat = mPresenter.getMessageChat();
        Collections.reverse(mArrChat);
        mAdapter = new ChatRegistrationAdapter(mArrChat, this);
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        mListChat.setAdapter(mAdapter);
        mListChat.setLayoutManager(layoutManager);

        // Back from the phone call started by callPhone: a status update is requested and the chat
        // finishes with step 1, which skips the card text.
        if (mIsClickCall) {
            mIsClickCall = false;
            mPresenter.updateStatus();
            hideBtn();
            mTypeAction = 1;
            mHandler.postDelayed(mFinishRegistration, 500);
        }
        // Chooses how to resume. A cancel shows the cancel message. On the card stage, result 0
        // shows the bank refusal, 1 runs the finishing messages starting at step 0, and -1
        // restores the stage. On photo stages with a returned first photo, adding the photos
        // starts. Everything else goes through startTimer.
        if (isCancel) {
            mHandler.postDelayed(mCancelMessage, 500);
            isCancel = false;
        } else {
            if (mStage != null) {
                if (mStage == StageChat.BankCard) {
                    if (mResultCard == 0) {
                        mHandler.postDelayed(mFailureBindCard, 500);
                    } else if (mResultCard == 1) {
                        hideBtn();
                        mTypeAction = 0;
                        mHandler.postDelayed(mFinishRegistration, 500);
                    } else {
                        startTimer();
                    }
                } else if (mStage == StageChat.PhotoPassport || mStage == StageChat.PhotoDriverCard || mStage == StageChat.PhotoSelfie || mStage == StageChat.PhotoSelfieGesture
                        || mStage == StageChat.ResetFirstPassport || mStage == StageChat.ResetSecondPassport || mStage == StageChat.ResetFirstDriverCard
                        || mStage == StageChat.ResetSecondDriverCard || mStage == StageChat.ResetSelfie || mStage == StageChat.ResetSelfieGesture
                        || mStage == StageChat.ResetPassport || mStage == StageChat.ResetDriverCard) {
                    if (mFirstPhoto == null) {
                        startTimer();
                    } else {
                        mTypeAction = 0;
                        mHandler.postDelayed(mAddPhoto, 800);
                    }
                } else {
                    startTimer();
                }
            } else {
                startTimer();
            }
        }
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        if (mDatePickerDialog != null) {
            // The view also goes when the activity is destroyed, after its fragments can no longer
            // commit.
            mDatePickerDialog.dismissAllowingStateLoss();
        }
        // Stops the status poll so it does not call the presenter after the view is gone, then
        // frees both players.
        mHandlerFinish.removeCallbacks(mUpdateDataState);
        if (mp != null) {
            mp.release();
            mp = null;
        }
        if (mp2 != null) {
            mp2.release();
            mp2 = null;
        }
        super.onDestroyView(view);
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // Hides any open keyboard and stops the presenter once the controller leaves the window.
        hideKeyboard();
        mPresenter.onStop();
    }

    private String getTextStage() {
        // Defaults to the passport reset text; selfie and driver-card resets have their own text.
        // Every other stage, including ResetSelfieGesture, gets the default.
        String text = mDataChat.getResetPassport();
        switch (mStage) {
            case ResetSelfie:
                text = mDataChat.getPhotoSelfie();
                break;
            case ResetDriverCard:
            case ResetFirstDriverCard:
            case ResetSecondDriverCard:
                text = mDataChat.getPhotoDriverCard();
                break;
        }
        return text;
    }

    /**
     * Returns the stage for the code after the current one in mListReset. Example: with list [1,
     * 7] and stage ResetPassport, code 1 is at index 0 and the result is ResetSelfie. From
     * ResetSelfie the index reaches the list size, so the result is Sound if mIsSound is set and
     * null otherwise. A stage whose code is not in the list starts again from the first element,
     * and an empty list ends at once.
     */
    private StageChat changeStageReset() {

        int value = getValueFromStage(mStage);
        int index = 0;
        for (int i = 0; i < mListReset.size(); i++) {
            if (mListReset.get(i) == value) {
                index = i + 1;
                break;
            }
        }

        if (index == mListReset.size()) {
            if (mIsSound) {
                return StageChat.Sound;
            }
            return null;
        } else {
            value = mListReset.get(index);
            return getStageFromValue(value);
        }
    }

    /**
     * Maps reset stages to the server's reset codes; 0 is returned for any stage that is not a
     * reset.
     */
    private int getValueFromStage(StageChat chatStage) {
        switch (chatStage) {
            case ResetFirstPassport:
                return 2;
            case ResetSecondPassport:
                return 3;
            case ResetFirstDriverCard:
                return 5;
            case ResetSecondDriverCard:
                return 6;
            case ResetSelfie:
                return 7;
            case ResetSelfieGesture:
                return 13;
            case ResetDriverCard:
                return 4;
            case ResetPassport:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Inverse of getValueFromStage. Code 2 has no case of its own and reaches the default, as does
     * every unknown code, so both give ResetFirstPassport.
     */
    private StageChat getStageFromValue(int value) {
        switch (value) {
            case 1:
                return StageChat.ResetPassport;
            case 3:
                return StageChat.ResetSecondPassport;
            case 4:
                return StageChat.ResetDriverCard;
            case 5:
                return StageChat.ResetFirstDriverCard;
            case 6:
                return StageChat.ResetSecondDriverCard;
            case 7:
                return StageChat.ResetSelfie;
            case 13:
                return StageChat.ResetSelfieGesture;
            default:
                return StageChat.ResetFirstPassport;
        }
    }

    /**
     * Image code for a photo message, from the stage and from whether it is the first photo
     * returned. Single-photo stages ignore the flag, and stages without photos give 0.
     */
    private int getTypeImage(boolean first) {
        switch (mStage) {
            case PhotoPassport:
            case ResetPassport:
                if (first) {
                    return IMAGE_FIRST_PASSPORT;
                } else {
                    return IMAGE_SECOND_PASSPORT;
                }
            case ResetFirstPassport:
                return IMAGE_FIRST_PASSPORT;
            case ResetDriverCard:
                if (first) {
                    return IMAGE_FIRST_DRIVER_CARD;
                } else {
                    return IMAGE_SECOND_DRIVER_CARD;
                }
            case ResetFirstDriverCard:
                return IMAGE_FIRST_DRIVER_CARD;
            case ResetSecondDriverCard:
                return IMAGE_SECOND_DRIVER_CARD;
            case ResetSecondPassport:
                return IMAGE_SECOND_PASSPORT;
            case ResetSelfieGesture:
                return IMAGE_RESET_SELFIE_GESTURE;
            case ResetSelfie:
                return IMAGE_RESET_SELFIE;
            case PhotoSelfie:
                return IMAGE_SELFIE;
            case PhotoDriverCard:
                if (first) {
                    return IMAGE_FIRST_DRIVER_CARD;
                } else {
                    return IMAGE_SECOND_DRIVER_CARD;
                }
            case PhotoSelfieGesture:
                return IMAGE_SELFIE_GESTURE;
            default:
                return 0;
        }
    }

    /**
     * Only the finishing and photo-adding runnables are removed; other pending steps keep running.
     */
    private void clearHandler() {
        mHandler.removeCallbacks(mFinishRegistration);
        mHandler.removeCallbacks(mAddPhoto);
    }

    /**
     * Passport input capitalises words, email and name stages get their keyboard variants, and
     * every other stage gets plain text.
     */
    private void changeKeyboard() {
        switch (mStage) {
            case Passport:
                mEditMessage.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                break;
            case Email:
                mEditMessage.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case FirstName:
            case SecondName:
            case MiddleName:
                mEditMessage.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                break;
            default:
                mEditMessage.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    private void startTimer() {
        // An empty chat starts the intro script; otherwise the saved stage is restored, both after
        // one second.
        if (mArrChat.size() == 0) {
            mHandler.postDelayed(mAddStartMessage, 1000);
        } else {
            mHandler.postDelayed(mRestoreStage, 1000);
        }
    }

    private void startTimerContract() {
        mHandler.postDelayed(mAddContractMessage, 500);
    }

    private void startTimerSupport() {
        mHandler.postDelayed(mAddSupportMessage, 500);
    }

    /**
     * An icon of 0 hides the icon view. The background drawable is only set while resources are
     * available, that is, while the controller is attached.
     */
    private void createButton(int icon, String text, int image) {
        mTxtBtn.setText(text);
        if (getResources() != null) {
            mBgBtn.setBackground(getResources().getDrawable(image));
        }
        if (icon == 0) {
            mIconBtn.setVisibility(View.GONE);
        } else {
            mIconBtn.setVisibility(View.VISIBLE);
            mIconBtn.setImageResource(icon);
        }
    }

    @OnClick(R.id.btn_next)
    void onClickBtn() {
        String message = "";
        // With no stage yet, the first press after the intro starts the support texts and moves to
        // Support.
        if (mStage == null) {
            message = mTxtBtn.getText().toString();
            mStage = StageChat.Support;
            mPresenter.saveStage(mStage);
            startTimerSupport();
        } else {
            switch (mStage) {
                case Lock:
                    // Lock ends the session: the chat and the account are cleared and sign-in
                    // becomes the new root, so back cannot return here.
                    mPresenter.clearChat();
                    mPresenter.removeAccount();
                    getRouter().setRoot(RouterTransaction.with(new SignInController())
                            .popChangeHandler(new HorizontalChangeHandler())
                            .pushChangeHandler(new HorizontalChangeHandler()));
                    break;
                case PhotoPassport:
                case PhotoSelfie:
                case PhotoSelfieGesture:
                case ResetFirstPassport:
                case ResetSecondPassport:
                case ResetPassport:
                case ResetSelfie:
                case ResetSelfieGesture:
                    // Old URLs are cleared first so that onAttach adds only the photos returned by
                    // this visit to the camera screen. Non-driver photo stages pass document type
                    // 0.
                    clearPhoto();

                    mPresenter.saveMessage(mTxtBtn.getText().toString(), null, 0, 0);
                    getRouter().pushController(RouterTransaction.with(new PhotoController(mStage, 0, this))
                            .popChangeHandler(new VerticalChangeHandler())
                            .pushChangeHandler(new VerticalChangeHandler()));
                    break;
                case PhotoDriverCard:
                    clearPhoto();
                    message = mTxtBtn.getText().toString();
                    mPresenter.saveMessage(message, null, 0, 0);
                    // Driver-card photos pass the document type chosen in the picker.
                    getRouter().pushController(RouterTransaction.with(new PhotoController(mStage, mTypeDriverCard, this))
                            .popChangeHandler(new VerticalChangeHandler())
                            .pushChangeHandler(new VerticalChangeHandler()));
                    break;
                case ResetFirstDriverCard:
                case ResetSecondDriverCard:
                case ResetDriverCard:
                    clearPhoto();
                    mPresenter.saveMessage(mTxtBtn.getText().toString(), null, 0, 0);
                    getRouter().pushController(RouterTransaction.with(new PhotoController(mStage, mTypeDriverCard, this))
                            .popChangeHandler(new VerticalChangeHandler())
                            .pushChangeHandler(new VerticalChangeHandler()));
                    break;
                case BankCard:
                    mPresenter.saveMessage(mTxtBtn.getText().toString(), null, 0, 0);
                    // Opens the card screen; its answer comes back through the card backChat and
                    // is acted on in onAttach.
                    getRouter().pushController(RouterTransaction.with(new CardController(this, 0))
                            .pushChangeHandler(new VerticalChangeHandler())
                            .popChangeHandler(new VerticalChangeHandler()));
                    break;
                case Support:
                    message = mTxtBtn.getText().toString();
                    mStage = StageChat.Contract;
                    mPresenter.saveStage(mStage);
                    startTimerContract();
                    break;
                case Contract:
                    message = mTxtBtn.getText().toString();
                    mStage = StageChat.Email;
                    mPresenter.saveStage(mStage);
                    mMessageTitle = mDataChat.getEmailEnter();
                    mTypeAction = 0;
                    mHandler.postDelayed(mShowEnterData, 500);
                    break;
                case Active:
                    mPresenter.saveFirstStart();
                    getRouter().setRoot(RouterTransaction.with(new MainController())
                            .pushChangeHandler(new HorizontalChangeHandler())
                            .popChangeHandler(new HorizontalChangeHandler()));
                    break;
                case Failure:
                    mPresenter.saveMessage(mTxtBtn.getText().toString(), null, 0, 0);
                    // Retry after a failed review: the status is sent again and the chat returns
                    // to Wait, finishing with step 1 so no card text is posted.
                    mPresenter.updateStatus();
                    mStage = StageChat.Wait;
                    mPresenter.saveStage(mStage);
                    hideBtn();
                    mTypeAction = 1;
                    mHandler.postDelayed(mFinishRegistration, 1000);
                    break;
                case Sound:
                    mPresenter.saveMessage(mTxtBtn.getText().toString(), null, 0, 0);
                    // Dialing needs CALL_PHONE. When it is denied, a request goes out and
                    // onRequestPermissionsResult dials once it is granted.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_CALL);
                    } else {
                        callPhone();
                    }
                    break;
                default:
                    break;
            }
        }
        // For stages that move the chat forward without another screen, the button label is echoed
        // as the user's message (only when one was captured) and the button is hidden. The listed
        // stages either echoed the label already or keep the button on screen. The check reads the
        // stage after the switch, so Support, now Contract, also hides the button.
        if (mStage != StageChat.PhotoPassport && mStage != StageChat.PhotoDriverCard && mStage != StageChat.PhotoSelfie && mStage != StageChat.PhotoSelfieGesture &&
                mStage != StageChat.BankCard && mStage != StageChat.ResetFirstPassport && mStage != StageChat.ResetSecondPassport && mStage != StageChat.ResetFirstDriverCard &&
                mStage != StageChat.ResetSecondDriverCard && mStage != StageChat.ResetSelfie && mStage != StageChat.ResetPassport && mStage != StageChat.ResetDriverCard &&
                mStage != StageChat.ResetSelfieGesture && mStage != StageChat.Sound && mStage != StageChat.Failure) {
            if (!message.isEmpty()) {
                mPresenter.saveMessage(message, null, 0, 0);
            }
            hideBtn();
        }
    }

    private void callPhone() {
        mIsClickCall = true;
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+70000000000"));
        startActivity(intent);
    }

    @OnClick(R.id.send)
    void onClickSend() {
        String message = mEditMessage.getText().toString();
        // Empty input is ignored and the field stays open.
        if (message.isEmpty()) return;
        hideEditMessage();
        mEditMessage.setText("");
        mBtnSend.setTextColor(getResources().getColor(R.color.color_gray));
        if (mStage == StageChat.Gender) {
            // Gender is stored as a code: exactly "Мужской" becomes "0" and any other text "1".
            mPresenter.saveDataLessee(mStage, message.equals("Мужской") ? "0" : "1");
        } else {
            mPresenter.saveDataLessee(mStage, message);
        }
        // Moves to the next stage from the one being answered. The user's text is echoed at the
        // end, and the bot's next message is posted with a delay of at least 400 ms, so the echo
        // appears first.
        switch (mStage) {
            case Email:
                // An invalid email keeps the Email stage and asks again with the error text.
                if (mPresenter.isValidateEmail(message)) {
                    mPresenter.saveDataLessee(mStage, message);
                    mStage = StageChat.Gender;
                    mPresenter.saveStage(mStage);
                    mMessageTitle = mDataChat.getGenderEnter();
                    mTypeAction = 0;
                    createPickerView(0);
                    mHandler.postDelayed(mShowSelectDialog, 500);
                } else {
                    changeStateEnterData(mStage, mDataChat.getNotCorrectEmail());
                }
                break;
            case Gender:
                changeStateEnterData(StageChat.SecondName, mDataChat.getSecondNameEnter());
                break;
            case SecondName:
                changeStateEnterData(StageChat.FirstName, mDataChat.getFirstNameEnter());
                break;
            case FirstName:
                changeStateEnterData(StageChat.MiddleName, mDataChat.getMiddleNameEnter());
                break;
            case MiddleName:
                mStage = StageChat.BornDate;
                mPresenter.saveStage(mStage);
                mMessageTitle = mDataChat.getBornDateEnter();
                mTypeAction = 0;
                createDatePicker();
                mHandler.postDelayed(mShowDatePicker, 500);
                break;
            case BornDate: {
                // checkDateBorn needs the picker's date, so this relies on the date dialog created
                // for this stage. A date under 21 years ago runs the error messages and reopens
                // the picker.
                if (checkDateBorn()) {
                    changeStateEnterData(StageChat.Passport, mDataChat.getPassportEnter());
                } else {
                    mTypeAction = 0;
                    mHandler.postDelayed(mShowErrorDatePicker, 400);
                }
                break;
            }
            case Passport: {
                // Passport numbers must be ten digits once spaces are removed; otherwise the same
                // stage asks again with the error text.
                if (checkSerialAndNumber(message)) {
                    changeStateEnterData(StageChat.IssuedPassport, mDataChat.getIssuedEnter());
                } else {
                    changeStateEnterData(StageChat.Passport, mDataChat.getErrorPassportEnter());
                }
                break;
            }
            case IssuedPassport:
                mStage = StageChat.DatePassport;
                mPresenter.saveStage(mStage);
                mMessageTitle = mDataChat.getDatePassportEnter();
                mTypeAction = 0;
                createDatePicker();
                mHandler.postDelayed(mShowDatePicker, 400);
                break;
            case DatePassport:
                changeStateEnterData(StageChat.AddressPassport, mDataChat.getAddressEnter());
                break;
            case AddressPassport:
                mMessageTitle = mDataChat.getPhotoPassport();
                mBtnTitle = "Сделать фотографию";
                mBtnIcon = R.drawable.camera_icon;
                mTypeAction = 0;
                mStage = StageChat.PhotoPassport;
                mPresenter.saveStage(mStage);
                mHandler.postDelayed(mShowBtn, 400);
                break;
            case DriverCard:
                if (checkSerialAndNumber(message)) {
                    mStage = StageChat.DateDriverCard;
                    mPresenter.saveStage(mStage);
                    mMessageTitle = mDataChat.getDateDriverCardEnter();
                    mTypeAction = 0;
                    createDatePicker();
                    mHandler.postDelayed(mShowDatePicker, 400);
                } else {
                    changeStateEnterData(StageChat.DriverCard, mDataChat.getErrorDriverCardEnter());
                }
                break;
            case DateDriverCard:
                changeStateEnterData(StageChat.CategoryDriverCard, mDataChat.getCategoryEnter());
                break;
            case CategoryDriverCard:
                mStage = StageChat.TypeDriverCard;
                mPresenter.saveStage(mStage);
                mMessageTitle = mDataChat.getTextTypeDriverCard();
                mBtnTitle = "Сделать фотографию";
                mBtnIcon = R.drawable.camera_icon;
                mTypeAction = 0;
                mHandler.postDelayed(mShowTypeDriverCard, 500);
                break;
            case Wait:
                mTypeAction = 1;
                // Step 1 makes mShowEnterData skip its question and just reopen the field.
                mHandler.postDelayed(mShowEnterData, 400);
                break;
            case PhotoDriverCard:
            case TypeDriverCard:
            {
                // Picking a driver-card type, or answering while the stage is already
                // PhotoDriverCard, leads to the driver-card photo prompt through mShowPhotoDriver.
                mStage = StageChat.PhotoDriverCard;
                mPresenter.saveStage(mStage);
                mTypeAction = 0;
                mBtnTitle = "Сделать фотографию";
                mBtnIcon = R.drawable.camera_icon;
                mHandler.postDelayed(mShowPhotoDriver, 500);
                break;
            }
            case ResetFirstDriverCard:
            case ResetSecondDriverCard:
            case ResetDriverCard:
            {
                // A driver-card reset whose type has just been picked keeps its reset stage and
                // only shows the camera button after the photo text.
                mMessageTitle = mDataChat.getPhotoDriverCard();
                mBtnTitle = "Сделать фотографию";
                mBtnIcon = R.drawable.camera_icon;
                mTypeAction = 0;
                mHandler.postDelayed(mShowBtn, 400);
                break;
            }
        }

        mPresenter.saveMessage(message, null, 0, 0);
    }

    @OnTextChanged(value = R.id.message,callback = OnTextChanged.Callback.TEXT_CHANGED)
    void changeDate(Editable s) {
        // For passport and driver-card numbers, typing past ten non-space characters drops the
        // last character of the text. Example: "1234 567890" has ten and stays, while one more
        // digit makes eleven and is cut. The setText below fires this callback again, but with ten
        // characters it stops.
        if (mStage == StageChat.Passport || mStage == StageChat.DriverCard) {
            String text = mEditMessage.getText().toString();
            if (text.replace(" ", "").length() > 10) {
                mEditMessage.setText(text.substring(0, text.length() - 1));
                mEditMessage.setSelection(mEditMessage.getText().length());
            }
        }
    }

    /**
     * Spaces are ignored. Passports need exactly ten digits; other stages accept any ten
     * characters. Example: "12 34 567890" passes as "1234567890".
     */
    private boolean checkSerialAndNumber(String text) {
        text = text.replace(" ", "");
        if (mStage == StageChat.Passport) {
            if (text.length() != 10 || !text.matches("\\d+")) {
                return false;
            }
        } else {
            return text.length() == 10;
        }
        return true;
    }

    /**
     * Full years between the picked date and now must be at least 21. If reading the date or
     * computing the years throws, the date counts as valid.
     */
    private boolean checkDateBorn() {
        boolean flag = true;
        try {
            DateTime today = new DateTime();
            Years years = Years.yearsBetween(mDatePickerDialog.getDateTime(), today);
            if (years.getYears() < 21) {
                flag = false;
            }
        } catch (Exception e) {
            return true;
        }
        return flag;
    }

    /**
     * Builds the chat component with this controller as the view for ChatModule and injects
     * mPresenter.
     */
    @Override
    public void initDagger() {
        mComponent = DaggerChatComponent.builder()
                .chatModule(new ChatModule(this))
                .build();
        mComponent.inject(this);
    }

    @Override
    public ChatComponent getComponent() {
        return mComponent;
    }

    private void clearPhoto() {
        mFirstPhoto = null;
        mSecondPhoto = null;
    }

    /**
     * Shared step to a text-entry stage: the stage is saved, the question set, the step counter
     * reset, and the question and field are shown 400 ms later.
     */
    private void changeStateEnterData(StageChat stage, String title) {
        mStage = stage;
        mPresenter.saveStage(mStage);
        mMessageTitle = title;
        mTypeAction = 0;
        mHandler.postDelayed(mShowEnterData, 400);
    }

    //------------------------------------IChatView-----------------------------------------------

    @Override
    public void updateMessage(Chat message) {
        // Messages arriving before the view is bound are skipped. Type 0 plays the first sound and
        // any other type the second.
        if (mListChat != null) {
            mAdapter.addItem(message);
            mListChat.notifyNewMessage();
            if (message.getType() == 0){
                if (mp != null) {
                    mp.start();
                }
            } else {
                if (mp2 != null) {
                    mp2.start();
                }
            }
        }
    }

    @Override
    public void showResult(int errorStatus, List<Integer> list, List<ChatDto.Message> arrMsg, String nameLessee, String enterDate, boolean isSound, int interval, boolean isFull) {
        // Status codes: 0 activates the account and 1 locks it, each only once thanks to their
        // stage checks. 2 stores new server messages and keeps polling, 3 starts resets, and 4
        // handles a failure or a pending retry. Any other code just keeps polling.
        switch (errorStatus) {
            case 0:
                if (mStage != StageChat.Active) {
                    mIsFull = isFull;
                    hideEditMessage();
                    mStage = StageChat.Active;
                    mPresenter.saveStage(mStage);
                    mTypeAction = 0;
                    mHandler.postDelayed(mSuccessRegistration, 400);
                }
                break;
            case 1:
                if (mStage != StageChat.Lock) {
                    mStage = StageChat.Lock;
                    mPresenter.saveStage(mStage);
                    createButton(0, "Понятно", R.drawable.bg_button_blue);
                    hideEditMessage();
                    mTypeAction = 0;
                    mHandler.postDelayed(mAddLockMessage, 400);
                }
                break;
            case 2:
                for (ChatDto.Message message : arrMsg) {
                    // Server messages are stored only when none with the same date exists, so
                    // repeated polls do not duplicate them.
                    if (!mPresenter.isExistsMessage(message.getDate())) {
                        mPresenter.saveMessage(message);
                    }
                }
                mHandlerFinish.postDelayed(mUpdateDataState, 5000);
                break;
            case 3: {
                for (ChatDto.Message message : arrMsg) {
                    if (!mPresenter.isExistsMessage(message.getDate())) {
                        mPresenter.saveMessage(message);
                    }
                }

                // A sound check alone, with no photo resets, goes straight to the Sound stage.
                // Otherwise the resets start from the smallest code and follow the list from
                // there.
                if (isSound && list.size() == 0) {
                    mStage = StageChat.Sound;
                    mPresenter.saveStage(mStage);
                    mTypeAction = 0;
                    mIsClickCall = false;
                    mHandler.postDelayed(mResetSound, 1000);
                } else {
                    mIsSound = isSound;
                    mListReset = list;
                    int value = Collections.min(mListReset);
                    mStage = getStageFromValue(value);
                    mPresenter.saveStage(mStage);
                    hideEditMessage();
                    mTypeAction = 0;
                    mHandler.postDelayed(mResetData, 1000);
                }
            }
            break;
            case 4:
                for (ChatDto.Message message : arrMsg) {
                    if (!mPresenter.isExistsMessage(message.getDate())) {
                        mPresenter.saveMessage(message);
                    }
                }
                // While waiting, the first failure shows a grey retry button and keeps polling.
                // Otherwise retrying is allowed once interval days have passed since enterDate.
                // Example: with interval 3 and entry five days ago, 5 ≥ 3 shows a blue retry
                // button; at two days polling continues.
                if (mStage == StageChat.Wait) {
                    mStage = StageChat.Failure;
                    mPresenter.saveStage(mStage);
                    mTypeAction = 0;
                    createButton(R.drawable.reload_icon, "Отправить повторно", R.drawable.bg_button_gray);
                    showBtn();
                    mHandlerFinish.postDelayed(mUpdateDataState, 5000);
                } else {
                    DateTime enter = DateTime.parse(enterDate);
                    DateTime now = new DateTime();
                    int fine = Days.daysBetween(enter, now).getDays();
                    if (fine >= interval) {
                        createButton(R.drawable.reload_icon, "Отправить повторно", R.drawable.bg_button_blue);
                        showBtn();
                    } else {
                        mHandlerFinish.postDelayed(mUpdateDataState, 5000);
                    }
                }
                break;
            default:
                mHandlerFinish.postDelayed(mUpdateDataState, 5000);
                break;

        }
    }

    @Override
    public void onSuccessLoad(String image) {
        // mAddPhoto sets the step to 1 just before saving the first photo, so step 1 means the
        // first photo has loaded and anything else the second. Clearing the URL stops onAttach
        // from adding the same photo again.
        if (mTypeAction == 1) {
            mFirstPhoto = null;
        } else {
            mSecondPhoto = null;
        }
        mAdapter.updateItem();
        // Index 0 is the newest message in the reversed list; it is marked loaded and stored
        // before the next photo step runs.
        Chat message = mAdapter.getMessages().get(0);
        message.setIsLoad(true);
        mPresenter.updateChat(message);
        mHandler.post(mAddPhoto);
    }

    private void showBtn() {
        // Raises the list's bottom margin to the button height plus 26 dp so the last message is
        // not covered, and moves the button and its background up to 26 dp from the bottom, all
        // over 400 ms.
        RelativeLayout.LayoutParams lpList = (RelativeLayout.LayoutParams) mListChat.getLayoutParams();
        RelativeLayout.LayoutParams lpBtn = (RelativeLayout.LayoutParams) mBtnNext.getLayoutParams();
        ValueAnimator animatorList = ObjectAnimator.ofInt(lpList.bottomMargin, (int) (lpBtn.height + (26 * mDen)));
        animatorList.addUpdateListener(animation -> {
            RelativeLayout.LayoutParams lpList1 = (RelativeLayout.LayoutParams) mListChat.getLayoutParams();
            lpList1.bottomMargin = (int) animation.getAnimatedValue();
            mListChat.setLayoutParams(lpList1);
        });
        animatorList.setDuration(400);
        ValueAnimator animatorBtn = ObjectAnimator.ofInt(lpBtn.bottomMargin, (int) (26 * mDen));
        animatorBtn.addUpdateListener(animation -> {
            RelativeLayout.LayoutParams lpBtn1 = (RelativeLayout.LayoutParams) mBtnNext.getLayoutParams();
            RelativeLayout.LayoutParams lpBgBtn = (RelativeLayout.LayoutParams) mBgBtn.getLayoutParams();
            lpBgBtn.bottomMargin = (int) animation.getAnimatedValue();
            lpBtn1.bottomMargin = (int) animation.getAnimatedValue();
            mBtnNext.setLayoutParams(lpBtn1);
            mBgBtn.setLayoutParams(lpBgBtn);
        });
        animatorBtn.setDuration(400);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorList, animatorBtn);
        set.start();
    }

    private void hideBtn() {
        // Lowers the list margin to 8 dp and moves the button and its background back below the
        // bottom edge over 400 ms.
        RelativeLayout.LayoutParams lpList = (RelativeLayout.LayoutParams) mListChat.getLayoutParams();
        ValueAnimator animatorList = ObjectAnimator.ofInt(lpList.bottomMargin, (int) (8 * mDen));
        animatorList.addUpdateListener(animation -> {
            RelativeLayout.LayoutParams lpList12 = (RelativeLayout.LayoutParams) mListChat.getLayoutParams();
            lpList12.bottomMargin = (int) animation.getAnimatedValue();
            mListChat.setLayoutParams(lpList12);
        });
        animatorList.setDuration(400);
        RelativeLayout.LayoutParams lpBtn = (RelativeLayout.LayoutParams) mBtnNext.getLayoutParams();
        ValueAnimator animatorBtn = ObjectAnimator.ofInt(lpBtn.bottomMargin, (int) (-1 * lpBtn.height * mDen));
        animatorBtn.addUpdateListener(animation -> {
            RelativeLayout.LayoutParams lpBtn13 = (RelativeLayout.LayoutParams) mBtnNext.getLayoutParams();
            RelativeLayout.LayoutParams lpBgBtn = (RelativeLayout.LayoutParams) mBgBtn.getLayoutParams();
            lpBgBtn.bottomMargin = (int) animation.getAnimatedValue();
            lpBtn13.bottomMargin = (int) animation.getAnimatedValue();
            mBtnNext.setLayoutParams(lpBtn13);
            mBgBtn.setLayoutParams(lpBgBtn);
        });
        animatorBtn.setDuration(400);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorList, animatorBtn);
        set.start();
    }

    private void showEditMessage(boolean isKeyboard) {
        // Slides the input row up to a zero margin over 300 ms and opens the keyboard only after
        // the row has arrived, when asked to.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mContainerEdit.getLayoutParams();
        ValueAnimator animator = ObjectAnimator.ofInt(lp.bottomMargin, 0);
        animator.addUpdateListener(animation -> {
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mContainerEdit.getLayoutParams();
            lp1.bottomMargin = (int) animation.getAnimatedValue();
            mContainerEdit.setLayoutParams(lp1);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isKeyboard) {
                    showKeyboard();
                }

            }
        });
        animator.setDuration(300);
        animator.start();
    }

    private void hideEditMessage() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mContainerEdit.getLayoutParams();
        // Slides the input row 40 dp below the bottom in 200 ms and closes the keyboard once it is
        // out of view.
        ValueAnimator animator = ObjectAnimator.ofInt(lp.bottomMargin, (int) (-1 * 40 * mDen));
        animator.addUpdateListener(animation -> {
            RelativeLayout.LayoutParams lp12 = (RelativeLayout.LayoutParams) mContainerEdit.getLayoutParams();
            lp12.bottomMargin = (int) animation.getAnimatedValue();
            mContainerEdit.setLayoutParams(lp12);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideKeyboard();
            }
        });
        animator.setDuration(200);
        animator.start();
    }

    private void showKeyboard() {
        // The field takes focus first so that the forced keyboard is attached to it.
        mEditMessage.setFocusableInTouchMode(true);
        mEditMessage.requestFocus();
        if (getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    private void hideKeyboard() {

        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mEditMessage.getWindowToken(), 0);
            }
        }
    }

    /**
     * Type 0 builds the gender list and any other value the driver-card type list. A choice writes
     * the item into the text field and calls onClickSend, so it is handled like typed input. The
     * dialog is only built here; mShowSelectDialog shows it.
     */
    private void createPickerView(int type) {
        if (getActivity() == null)
            return;
        AlertDialog.Builder mBuilder;
        String title;
        if (type == 0) {
            mBuilder = new AlertDialog.Builder(getActivity());
            title = getResources().getString(R.string.pick_gender);
            mBuilder.setItems(R.array.gender_list, (dialog, item) -> {
                String[] list = getResources().getStringArray(R.array.gender_list);
                mEditMessage.setText(list[item]);
                onClickSend();
            });
        } else {
            mBuilder = new AlertDialog.Builder(getActivity());
            title = getResources().getString(R.string.pick_type);
            mBuilder.setItems(R.array.type_list, (dialog, item) -> {
                String[] list = getResources().getStringArray(R.array.type_list);
                mTypeDriverCard = item;
                mEditMessage.setText(list[item]);
                onClickSend();
            });
        }

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_primary));
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(title);
        ssBuilder.setSpan(
                foregroundColorSpan,// the span to add
                0,// the start of the span (inclusive)
                title.length(),// the end of the span (exclusive)
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE// behavior when text is later inserted into the Spannable
        );
        mBuilder.setTitle(ssBuilder);
        mDialogSelect = mBuilder.create();
        // Not cancelable, so the chat cannot stall without an answer.
        mDialogSelect.setCancelable(false);
    }

    private void createDatePicker() {
        // Confirming copies the date text into the field and sends it; the same dialog object is
        // later read by checkDateBorn.
        mDatePickerDialog = new DatePickerDialog();
        mDatePickerDialog.setCancelable(false);
        mDatePickerDialog.setClickPositive(view -> {
            if (mDatePickerDialog != null) {
                mEditMessage.setText(mDatePickerDialog.getDate());
                mDatePickerDialog.dismiss();
            }
            onClickSend();
        });
        mDatePickerDialog.setCancelable(false);
    }

    @Override
    public void backChat(boolean isCancel, String registration_url, String activity_url) {
        this.isCancel = isCancel;
        mFirstPhoto = registration_url;
        mSecondPhoto = activity_url;
    }

    @Override
    public void backChat(boolean isCancel, String url,int result) {
        mCardMessage = url;
        this.isCancel = isCancel;
        mResultCard = result;
    }

    public void showView(String url) {
        // Opens a document screen for the given URL, passing view type 0.
        Bundle bundle = new Bundle();
        bundle.putString("DOCUMENT_URL", url);
        bundle.putInt("TYPE_VIEW", 0);
        getRouter().pushController(RouterTransaction.with(new OfferController(bundle))
                .popChangeHandler(new HorizontalChangeHandler())
                .pushChangeHandler(new HorizontalChangeHandler()));
    }

    public void showTypeDriverCard(int type) {
        // Tapping a sample card only counts during TypeDriverCard. The pending sample steps and
        // picker are cancelled, and the type goes through onClickSend like a picker choice. type
        // must be a valid index into type_list.
        if (mStage == StageChat.TypeDriverCard) {
            mHandler.removeCallbacks(mShowSelectDialog);
            mHandler.removeCallbacks(mShowTypeDriverCard);
            String[] list = getResources().getStringArray(R.array.type_list);
            mTypeDriverCard = type;
            mEditMessage.setText(list[type]);
            onClickSend();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials only when the call permission was just granted; a refusal leaves the Sound button
        // on screen for another try.
        if (requestCode == PERMISSION_CALL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            }
        }
    }
}
