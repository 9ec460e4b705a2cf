/*
 * Runs a support chat screen as a Conductor controller: stored messages are listed in a bottom-up
 * RecyclerView, and a custom button keyboard (a list of KeyboardDto) and a text field let the user
 * answer. A tap or a send is routed by the keyboard button ID and by shared flags (rating, number
 * entry, free-text prompt) to SupportPresenter, which calls back through the ISupportView methods
 * to add messages and swap keyboards. A main-thread Handler plays a staged greeting when the chat
 * is empty and polls the presenter every five seconds while attached. Photos and videos from the
 * camera or the document picker become local files that are saved as messages and then uploaded.
 * initDagger must run in onCreateView before any presenter call.
 */
package ru.melvono.cars7.ui.controllers.menu;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.squareup.moshi.Moshi;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Message;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.KeyboardDto;
import ru.melvono.cars7.databinding.ControllerSupportBinding;
import ru.melvono.cars7.di.components.DaggerSupportComponent;
import ru.melvono.cars7.di.components.SupportComponent;
import ru.melvono.cars7.di.modules.SupportModule;
import ru.melvono.cars7.mvp.presenters.SupportPresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.mvp.views.ISupportView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.adapters.ChatAdapter;
import ru.melvono.cars7.ui.adapters.KeyboardAdapter;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetChat;
import ru.melvono.cars7.ui.controllers.login.ChatController;
import ru.melvono.cars7.utils.FilePath;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.ViewHelper;
import ru.melvono.cars7.utils.interfaces.ICallbackChat;
import ru.melvono.cars7.web_link.LinkPreviewCallback;
import ru.melvono.cars7.web_link.SourceContent;
import ru.melvono.cars7.web_link.TextCrawler;

public class SupportController extends Controller implements ISupportView, ICallbackChat {

    /**
     * Permission request codes matched in onRequestPermissionsResult; 1002 continues into the
     * camera flow and 1003 into the gallery flow.
     */
    private static final int CAMERA_REQUEST_PERMISSIONS_CODE = 1002;
    private static final int GALLERY_REQUEST_PERMISSIONS_CODE = 1003;
    private static final int PERMISSION_REQUEST_CAMERA = 1004;
    private static final int PERMISSION_REQUEST_GALERY = 1005;
    /**
     * Built in initDagger and handed out by getComponent.
     */
    private SupportComponent mComponent;
    private ControllerSupportBinding mBinding;
    private BottomSheetChat mPhotoDialog;
    /**
     * Buttons now on the custom keyboard; a tapped position passed to getMessage indexes this
     * list, and createKeyboard replaces it by reference.
     */
    private List<KeyboardDto> mKeyboards = new ArrayList<>();
    /**
     * One 200 ms ChangeBounds transition, shared by showCustomKeyboard and hideCustomKeyboard.
     */
    private TransitionSet mSet;
    private ChatAdapter mChatAdapter;
    private KeyboardAdapter mKeyboardAdapter;
    /**
     * ID of the first button of the last keyboard whose first ID was not "3"; passed to the
     * presenter when button "3" is tapped.
     */
    private String mOldId = "";
    /**
     * 0 means system keyboard mode (icon shows the bot menu), 1 means custom keyboard mode (icon
     * shows a keyboard).
     */
    private int mStateKeyboard = 0;
    /**
     * Set by button "1" or by showEditKeyboard; makes the next showKeyboard call prompt for a
     * typed question instead of only listing buttons.
     */
    private boolean mIsSendMessage = false;
    /**
     * Comes from the presenter's isAddressClient/isGet flag; while true, typed text and any button
     * except "3" go to getNumberCar together with mCurrentName.
     */
    private boolean mIsGetNumber = false;
    /**
     * Set through setRating; the next button tap is echoed and its ID is sent, then the flag
     * clears. onClickSend also clears it.
     */
    private boolean mIsRating = false;
    /**
     * Only the first showCustomKeyboard sizes the panel; later calls only slide the list back.
     */
    private boolean mIsFirstShow = true;
    /**
     * mp plays for addMessage and for updateMessage items of a type other than 0, mp2 for type 0;
     * both are released and nulled in onDestroyView, so later start calls are skipped.
     */
    private MediaPlayer mp;
    private MediaPlayer mp2;
    /**
     * Schedules the greeting sequence, the five-second poll and the end of the hide animation.
     */
    private Handler mHandler = new Handler();
    /**
     * Name of the last tapped button that reached the normal path in getMessage; sent along with a
     * car number.
     */
    private String mCurrentName;
    /**
     * Temp file the camera app writes to; it is read back in onActivityResult for request 3000.
     */
    private File mPhotoFile;
    /**
     * False for 300 ms after hideCustomKeyboard; a showCustomKeyboard call in that window sets
     * mIsShowKeyboard, and mStopAnim replays it.
     */
    private boolean mIsStopAnim = true;
    private boolean mIsShowKeyboard = false;
    private TextCrawler mTextCrawler;
    /**
     * Set in onAttach and consumed once by onChangeEnded, so pending photos are resent after the
     * transition ends rather than during it.
     */
    private boolean isAttach;

    /**
     * Null until initDagger injects it.
     */
    @Inject
    SupportPresenter mPresenter;

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        mBinding = ControllerSupportBinding.inflate(inflater, container, false);
        if (getActivity() != null) {
            mBinding.toolbar.setNavigationIcon(
                    ContextCompat.getDrawable(
                            getActivity(), R.drawable.ic_arrow_back_gray));
            mBinding.toolbar.setNavigationOnClickListener(v -> {
                getRouter().popCurrentController();
            });
        }
        // Must come before mPresenter.onStart, because the presenter field is only injected here.
        initDagger();
        mPresenter.onStart();
        mSet = new TransitionSet();
        mSet.addTransition(new ChangeBounds()).setDuration(200).setInterpolator(new FastOutSlowInInterpolator());

        // MediaPlayer.create returns null when it fails, which is why every start call checks the
        // player first.
        mp = MediaPlayer.create(getActivity(), R.raw.sound_message);
        mp2 = MediaPlayer.create(getActivity(), R.raw.sound_message_2);

        mTextCrawler = new TextCrawler();

        mBinding.switchKeyboard.setOnClickListener(v -> onClickSwitchKeyboard());
        mBinding.send.setOnClickListener(v -> onClickSend());
        mBinding.clip.setOnClickListener(v -> onClickClip());

        return mBinding.getRoot();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        isAttach = true;
        // The adapters are rebuilt on each attach from the presenter's stored list.
        List<Message> list = mPresenter.getMessages();
        mChatAdapter = new ChatAdapter(list, getActivity(), this);
        // Reverse layout stacks items from the bottom of the list upward, as a chat does.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        mBinding.listChat.setAdapter(mChatAdapter);
        mBinding.listChat.setLayoutManager(layoutManager);
        mKeyboardAdapter = new KeyboardAdapter(this);
        mBinding.listKeyboard.setAdapter(mKeyboardAdapter);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        mBinding.listKeyboard.setLayoutManager(lm);

        // With an empty history the greeting starts after one second; otherwise the presenter
        // checks the existing chat.
        if (list.size() == 0) {
            mHandler.postDelayed(mAddStartMessage, 1000);
        } else {
            mPresenter.checkChat();
        }
        // The first poll runs five seconds after attach; onDetach removes it.
        mHandler.postDelayed(mUpdateMessage, 5000);
    }

    @Override
    protected void onChangeEnded(@NonNull ControllerChangeHandler changeHandler, @NonNull ControllerChangeType changeType) {
        super.onChangeEnded(changeHandler, changeType);
        // Runs once per attach and resends each stored message that has an image that is not yet
        // loaded.
        if (isAttach) {
            isAttach = false;
            for (Message message : mPresenter.getMessages()) {
                if (message.getImage() != null && !message.getIsLoad()) {
                    sendPhoto(message.getImage(), message.getMID());
                }
            }
        }
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        // Cancels both repeating runnables before stopping the presenter, so neither one runs
        // against a stopped presenter.
        mHandler.removeCallbacks(mUpdateMessage);
        mHandler.removeCallbacks(mAddStartMessage);
        mPresenter.onStop();
        if (mp != null) {
            mp.release();
            mp = null;
        }
        if (mp2 != null) {
            mp2.release();
            mp2 = null;
        }
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // Only polling stops here; the greeting runnable is removed in onDestroyView.
        mHandler.removeCallbacks(mUpdateMessage);
    }

    @Override
    public void startAudio() {
    }

    @Override
    public void showError(Throwable e) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public IMainActivityView getMainView() {
        return null;
    }

    /**
     * Only swaps the system soft keyboard and the icon; the custom panel layout is not touched.
     */
    private void onClickSwitchKeyboard() {
        if (mStateKeyboard == 0) {
            mStateKeyboard = 1;
            mBinding.switchKeyboard.setImageResource(R.drawable.ic_keyboard);
            hideKeyboard();
        } else {
            mStateKeyboard = 0;
            mBinding.switchKeyboard.setImageResource(R.drawable.ic_bot_menu);
            showKeyboard();
        }
    }

    /**
     * Typed text is first saved locally as a type 0 message. In number mode it goes to
     * getNumberCar and hides the panel instead of being sent as a chat message.
     */
    private void onClickSend() {
        mIsRating = false;
        // A null text returns without touching mIsSendMessage; empty text is ignored the same way.
        if (mBinding.message.getText() == null) return;
        if (!mBinding.message.getText().toString().equals("")) {
            mPresenter.saveMessage(mBinding.message.getText().toString(), null, 0, false);

            if (mIsGetNumber) {
                hideCustomKeyboard();
                mPresenter.getNumberCar(mBinding.message.getText().toString(), mCurrentName);
                // The text is cleared only after it has been read for both presenter calls.
                mBinding.message.setText("");
                return;
            }

            mPresenter.sendMessage(mBinding.message.getText().toString());

            mIsSendMessage = false;
            mBinding.message.setText("");
        }
    }

    /**
     * The bottom sheet reports back through this controller's ICallbackChat methods openCamera and
     * openGallery; it needs a MainActivity for its fragment manager.
     */
    private void onClickClip() {
        if (getActivity() != null) {
            mPhotoDialog = BottomSheetChat.newInstance();
            mPhotoDialog.setCallbackChat(this);
            mPhotoDialog.show(((MainActivity) getActivity()).getSupportFragmentManager(), mPhotoDialog.getTag());
        }
    }

    /**
     * Focus is requested first so the forced toggle opens the input for the message field.
     */
    private void showKeyboard() {
        mBinding.message.setFocusableInTouchMode(true);
        mBinding.message.requestFocus();
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // toggleSoftInput with SHOW_FORCED shows the keyboard even without an explicit
                // user request.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    private void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mBinding.message.getWindowToken(), 0);
            }
        }
    }

    /**
     * If a hide animation is still within its 300 ms window, the show is deferred instead of
     * fighting that transition.
     */
    private void showCustomKeyboard() {
        if (!mIsStopAnim) {
            mIsShowKeyboard = true;
            return;
        }
        mIsShowKeyboard = false;
        if (mIsFirstShow) {
            mIsFirstShow = false;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.bgBottom.getLayoutParams();
            RelativeLayout.LayoutParams paramsContainerMsg = (RelativeLayout.LayoutParams) mBinding.containerList.getLayoutParams();
            ConstraintLayout.LayoutParams paramsMsg = (ConstraintLayout.LayoutParams) mBinding.containerKeyboard.getLayoutParams();
            // Panel height is three button heights plus 8 dp. If getHeight returns 150 px and
            // Util.dpToPx(8) gives 24, bgBottom becomes 474 px and containerKeyboard 474 plus 40
            // dp.
            params.height = mKeyboardAdapter.getHeight() * 3 + Util.dpToPx(8);
            // Started before the layout params change, so the new heights animate with mSet.
            TransitionManager.beginDelayedTransition(mBinding.mainContainer, mSet);
            paramsMsg.height = params.height + Util.dpToPx(40);
            mBinding.containerKeyboard.setLayoutParams(paramsMsg);
            mBinding.bgBottom.setLayoutParams(params);
            paramsContainerMsg.height = params.height;
            mBinding.containerList.setLayoutParams(paramsContainerMsg);
        } else {
            RelativeLayout.LayoutParams paramsContainerMsg = (RelativeLayout.LayoutParams) mBinding.containerList.getLayoutParams();
            TransitionManager.beginDelayedTransition(mBinding.containerKeyboard, mSet);
            // Zero margin slides the list back over the already sized panel.
            paramsContainerMsg.topMargin = 0;
            mBinding.containerList.setLayoutParams(paramsContainerMsg);
        }
    }

    /**
     * Ends the hide window and replays any show that was requested during it.
     */
    private Runnable mStopAnim = () -> {
        mIsStopAnim = true;
        if (mIsShowKeyboard) {
            showCustomKeyboard();
        }
    };

    /**
     * Sets the list's top margin to the panel height, which pushes the list down over it. The 300
     * ms window outlasts the 200 ms transition.
     */
    private void hideCustomKeyboard() {
        mIsStopAnim = false;
        mHandler.postDelayed(mStopAnim, 300);
        RelativeLayout.LayoutParams paramsContainerMsg = (RelativeLayout.LayoutParams) mBinding.containerList.getLayoutParams();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.bgBottom.getLayoutParams();
        TransitionManager.beginDelayedTransition(mBinding.containerKeyboard, mSet);
        paramsContainerMsg.topMargin = params.height;
        mBinding.containerList.setLayoutParams(paramsContainerMsg);
    }

    /**
     * Handles a tap at position, an index into mKeyboards. The checks run in order: rating, then
     * number mode (which lets "3" through), then "4" and "3" without echoing the tap, then the
     * echo and ID-specific routing.
     */
    public void getMessage(int position) {
        if (mIsRating) {
            if (mKeyboards.get(position).getFullName()!=null){
                mPresenter.saveMessage(mKeyboards.get(position).getFullName(),null,0,false);
            }
            else mPresenter.saveMessage(mKeyboards.get(position).getName(),null,0,false);
            mPresenter.sendMessage(mKeyboards.get(position).getID());
            mIsRating = false;
            hideCustomKeyboard();
            return;
        }
        // ID "3" is left out here so it can act as back while entering a number.
        if (mIsGetNumber && !mKeyboards.get(position).getID().equals("3")) {
            mPresenter.saveMessage(mKeyboards.get(position).getName(),null,0,false);
            mPresenter.getNumberCar(mKeyboards.get(position).getName(), mCurrentName);
            hideCustomKeyboard();
            return;
        }
        // Remembered before the ID branches, so a later typed car number is paired with this name.
        mCurrentName = mKeyboards.get(position).getName();

        // "4" reloads the start keyboard; nothing is echoed into the chat.
        if (mKeyboards.get(position).getID().equals("4")) {
            mPresenter.getStartKeyboard();
            hideCustomKeyboard();
            return;
        }
        // "3" sends mOldId as the second argument, the first ID of the keyboard shown before the
        // current one.
        if (mKeyboards.get(position).getID().equals("3")) {
            mIsSendMessage = false;
            mPresenter.getMessage(mKeyboards.get(position).getID(), mOldId);
            hideCustomKeyboard();
            return;
        }

        mPresenter.saveMessage(mKeyboards.get(position).getName(), null, 0, false);

        if (mKeyboards.get(position).getID().equals("1")) {
            mIsSendMessage = true;
        }

        // For "2" the first button's ID goes with the request. For buttons [("7", …), ("2", …)],
        // tapping position 1 calls getMessage("2", "7").
        if (mKeyboards.get(position).getID().equals("2")) {
            mPresenter.getMessage(mKeyboards.get(position).getID(), mKeyboards.get(0).getID());
        } else {
            mPresenter.getMessage(mKeyboards.get(position).getID(), "");
        }
        hideCustomKeyboard();
    }

    /**
     * Picks its step from the adapter count. At 0 it saves the first line and reruns after 2 s, at
     * 1 the second line and after 1 s, and otherwise the third line plus the start keyboard, with
     * no rerun. The third argument 1 is the same type used for description texts, while user input
     * uses 0.
     */
    private Runnable mAddStartMessage = new Runnable() {
        @Override
        public void run() {
            if (mChatAdapter.getItemCount() == 0) {
                mPresenter.saveMessage("Привет✋", null, 1, false);
                mHandler.postDelayed(mAddStartMessage, 2000);
            } else if (mChatAdapter.getItemCount() == 1) {
                mPresenter.saveMessage("Это снова Семен.</br>Я ещё и БОТ службы поддержки Cars7\uD83E\uDD16</br>" +
                        "Я отвечу на любые вопросы. А если не найду какой-то ответ, то уточню его у коллег.", null, 1, false);
                mHandler.postDelayed(mAddStartMessage, 1000);
            } else {
                mPresenter.saveMessage("Начнем? Выбери из списка интересующий вопрос:", null, 1, false);
                mPresenter.getStartKeyboard();
            }
        }
    };

    /**
     * Reposts itself after every poll, so it runs until removed in onDetach or onDestroyView.
     */
    private Runnable mUpdateMessage = new Runnable() {
        @Override
        public void run() {
            mPresenter.getLastMessage();
            mHandler.postDelayed(mUpdateMessage, 5000);
        }
    };

    /**
     * The module receives this controller as its view before injection fills mPresenter.
     */
    @Override
    public void initDagger() {
        mComponent = DaggerSupportComponent
                .builder()
                .supportModule(new SupportModule(this))
                .build();
        mComponent.inject(this);
    }

    @Override
    public SupportComponent getComponent() {
        return mComponent;
    }

    /**
     * Presenter callback for a new message with its row id. A pending image is compressed and
     * uploaded, a pending video is sent through the presenter, and then the list is told about the
     * new item. Type 0 plays mp2 and other types play mp, and finally a link preview is fetched.
     */
    @Override
    public void updateMessage(Message message, long mid) {
        mChatAdapter.addItem(message);
        if (message.getImage() != null && !message.getIsLoad()) {
            sendPhoto(message.getImage(), mid);
        }

        if (message.getVideo() != null && !message.getIsLoad()) {
            mPresenter.sendVideo(message.getVideo(), mid);
        }

        mBinding.listChat.notifyNewMessage();

        if (message.getType() == 0) {
            if (mp2 != null) mp2.start();
        } else {
            if (mp != null) mp.start();
        }

        loadUrl(message);
    }

    /**
     * Returns without effect when detached from an activity. Compression runs on the calling
     * thread; on IOException the trace is printed and nothing is uploaded.
     */
    private void sendPhoto(String path, long mid) {
        if (getActivity() == null) return;
        File file = new File(path);
        Compressor compressor;
        compressor = new Compressor(getActivity());
        Bitmap compressedImage;
        try {
            compressedImage = compressor.compressToBitmap(file);
            mPresenter.sendPhoto(mid, compressedImage);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike updateMessage, this always plays mp and asks the presenter to refresh its message
     * state.
     */
    @Override
    public void addMessage(Message message) {
        mChatAdapter.addItem(message);
        mBinding.listChat.notifyNewMessage();
        if (mp != null) mp.start();
        mPresenter.updateMessage();
        loadUrl(message);
    }

    /**
     * Only the first link found in the text is previewed. The callback copies title, description
     * and the first image into the message, stores it through the presenter and refreshes its row.
     */
    private void loadUrl(Message message) {
        if (message.getMessage() == null) return;
        List<String> links = ViewHelper.extractLinks(message.getMessage());
        if (links.size() > 0) {
            String url = links.get(0);
            mTextCrawler.makePreview(new LinkPreviewCallback() {
                @Override
                public void onPre() {
                }

                @Override
                public void onPos(SourceContent sourceContent, boolean isNull) {
                    message.setTitleUrl(sourceContent.getTitle());
                    message.setDescriptionUrl(sourceContent.getDescription());
                    if (sourceContent.getImages().size() > 0) message.setImageUrl(sourceContent.getImages().get(0));
                    mPresenter.updateMessage(message);
                    mChatAdapter.updateItem(message);
                }
            }, url);
        }
    }

    /**
     * Presenter callback that switches to the custom keyboard. It records number mode, hides the
     * system keyboard and then fills the panel.
     */
    @Override
    public void showKeyboard(List<KeyboardDto> list, String description, String image, boolean isAddressClient) {
        mIsGetNumber = isAddressClient;
        hideKeyboard();
        mStateKeyboard = 1;
        mBinding.switchKeyboard.setImageResource(R.drawable.ic_keyboard);

        // Saves the current first ID for the "3" back button, unless the current keyboard is
        // itself a "3" keyboard.
        if (mKeyboards.size() > 0 && !mKeyboards.get(0).getID().equals("3")) {
            mOldId = mKeyboards.get(0).getID();
        }
        if (!mIsSendMessage) {
            // && binds tighter than ||: the list is rebuilt when it has more than two items, or
            // when it is non-empty and its last ID is not "2". Two items ending in "2" keep the
            // previous buttons.
            if (list.size() > 2 || list.size() > 0 && !list.get(list.size() - 1).getID().equals("2")) {
                createKeyboard(list);
            }
            if (image != null && !image.isEmpty()) {
                // An image is stored as a type 0 message and the description as type 1, in that
                // order.
                mPresenter.saveMessage(null, image, 0, false);
            }
            if (description != null && !description.isEmpty()) {
                mPresenter.saveMessage(description, null, 1, false);
            }
            showCustomKeyboard();
        } else {
            if (description != null) {
                mPresenter.saveMessage(description, null, 1, false);
            }
            // Free-text branch: the prompt is always added and the keyboard is always rebuilt.
            mPresenter.saveMessage("Напишите свой вопрос:", null,1,false);
            createKeyboard(list);
            showCustomKeyboard();
        }
    }

    /**
     * Unlike showKeyboard, this always rebuilds the buttons and ignores mIsSendMessage.
     */
    @Override
    public void showCarKeyboard(List<KeyboardDto> list, String text, boolean isGet) {
        mIsGetNumber = isGet;
        hideKeyboard();
        mStateKeyboard = 1;
        mBinding.switchKeyboard.setImageResource(R.drawable.ic_keyboard);
        createKeyboard(list);
        if (text != null && !text.equals("")) {
            mPresenter.saveMessage(text, null, 1, false);
        }
        showCustomKeyboard();
    }

    @Override
    public void showEditKeyboard() {
        // Clears and refills the list object held in mKeyboards, leaving one "4" button that
        // routes to getStartKeyboard. mIsSendMessage is set so the next showKeyboard prompts for
        // text.
        mKeyboards.clear();
        mKeyboards.add(new KeyboardDto("4", "Назад"));
        mKeyboardAdapter.addAll(mKeyboards);
        showCustomKeyboard();
        mIsSendMessage = true;
    }

    private void createKeyboard(List<KeyboardDto> list) {
        // Keeps the list by reference, so positions reported by the adapter index the same items.
        mKeyboards = list;
        mKeyboardAdapter.addAll(mKeyboards);
    }

    @Override
    public void openCamera() {
        // mPhotoDialog is only created in onClickClip, so this expects to be called from that
        // bottom sheet.
        mPhotoDialog.dismiss();

        if (getActivity() != null) {
            // Both camera and storage access are needed; if either is missing, the flow resumes in
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_REQUEST_PERMISSIONS_CODE);
            } else {
                mPhotoFile = createFileForPhoto();
                if (mPhotoFile == null) return;
                takePhotoFromCamera();
            }
        }
    }

    @Override
    public void openGallery() {
        mPhotoDialog.dismiss();

        if (getActivity() != null) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                requestPermissions(PERMISSIONS, GALLERY_REQUEST_PERMISSIONS_CODE);
            } else takePhotoFromGallery();
        }
    }

    /**
     * Below Android N a file Uri is passed directly. From N on, file Uris cannot be shared with
     * another app, so a FileProvider Uri with authority package name plus ".provider" is used.
     * Request 3000 is handled in onActivityResult.
     */
    private void takePhotoFromCamera() {
        Uri photoUri;
        if (getApplicationContext() != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                photoUri = Uri.fromFile(mPhotoFile);
            } else {
                photoUri = FileProvider.getUriForFile(getActivity(), (getApplicationContext().getPackageName() +
                        ".provider"), mPhotoFile);
            }
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(takePictureIntent, 3000);
        }
    }

    private void takePhotoFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*","video/*"});
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 3001);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GALLERY_REQUEST_PERMISSIONS_CODE) {
            // The gallery flow needs exactly two results, both granted; the camera branch checks
            // only the first result, the CAMERA permission.
            if (permissions.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                takePhotoFromGallery();
            }
        } else if (requestCode == CAMERA_REQUEST_PERMISSIONS_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPhotoFile = createFileForPhoto();
            if (mPhotoFile == null) return;
            takePhotoFromCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (getActivity() == null) return;
        // 3000 is the camera request sent from takePhotoFromCamera.
        // The camera has written into mPhotoFile, which is copied into a new file before saving.
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            if (mPhotoFile != null) {
                Uri uri = Uri.fromFile(mPhotoFile);
                try {
                    byte[] photo = Util.getBytes(getActivity().getContentResolver().openInputStream(uri));
                    // Flags 0, 0 mark a photo copy; when the path is null no message is saved.
                    String path = ViewHelper.createFile(getActivity(), photo, 0, 0);
                    if (path != null) mPresenter.saveMessage(null, path, 0, false);
                    mIsSendMessage = false;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        else if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String path = "";
                Uri selectedImage = data.getData();
                ContentResolver cR = getActivity().getContentResolver();

                if(cR.getType(selectedImage).contains("video")) {
                    byte[] video = convertVideoToBytes(getActivity(),selectedImage);
                    path = ViewHelper.createFile(getActivity(), video, 1, 0);
                    if (path != null) mPresenter.saveMessageVideo(path, 0, false);
                    mIsSendMessage = false;
                } else {
                    try {
                        byte[] photo = Util.getBytes(cR.openInputStream(selectedImage));
                        path = ViewHelper.createFile(getActivity(), photo, 0, 0);
                        if (path != null) mPresenter.saveMessage(null, path, 0, false);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared after either branch, so the next keyboard callback does not prompt for a
                // typed question.
                mIsSendMessage = false;
            }
        }
    }

    /**
     * Resolves the Uri to a file path with FilePath and copies the file into memory in 1 KB
     * chunks. Returns null if an IOException occurs.
     */
    public static byte[] convertVideoToBytes(Context mContext,Uri uri) {
        byte[] bytes = null;
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            File file = new File(FilePath.getPath(mContext,uri));
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                byte[] buffer = new byte[1024];
                for (int len; -1 != (len = fileInputStream.read(buffer)); ) {
                    outStream.write(buffer, 0, len);
                }
            }
            bytes = outStream.toByteArray();
        } catch (IOException e) {
            Log.e(SupportController.class.getSimpleName(), "error", e);
        }
        return bytes;
    }

    /**
     * The prefix is "IMG_" plus the locale's medium time format. createTempFile adds its own
     * unique digits and ".jpg". From Android Q the app-specific DCIM directory is used, and before
     * that the public Pictures directory. Returns null if the file cannot be created.
     */
    private File createFileForPhoto() {
        DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);
        String date = dateFormat.format(new Date());
        String file_name = "IMG_" + date + "_";
        File storage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storage = getActivity().getExternalFilesDir(
                    Environment.DIRECTORY_DCIM);
        } else
            storage = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
        File photo = null;
        try {
            photo = File.createTempFile(file_name, ".jpg", storage);
        } catch (IOException ignored) {
        }
        return photo;
    }

    public void openChatController(DataChatDto.DataChat dataChat) {
        // The chat data travels to ChatController as Moshi JSON under the "ChatData" key.
        final String json = new Moshi.Builder().build().adapter(DataChatDto.DataChat.class).toJson(dataChat);
        Bundle bundle = new Bundle();
        bundle.putString("ChatData", json);

        // setRoot replaces the whole back stack, so back does not return to this screen.
        getRouter().setRoot(RouterTransaction.with(new ChatController(bundle))
                .pushChangeHandler(new FadeChangeHandler()));
    }

    /**
     * Arms rating mode for the next button tap in getMessage.
     */
    public void setRating(boolean isRating) {
        mIsRating = isRating;
    }

    /**
     * Refreshes the adapter row for this message id.
     */
    public void updateMessage(long _id) {
        mChatAdapter.updateMessage(_id);
    }

    /**
     * Forwards the message id and its url to the presenter to store.
     */
    public void updateMessage(Long _id, String url) {
        mPresenter.updateMessage(_id,url);
    }
}
