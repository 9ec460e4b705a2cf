/*
 * Bottom sheet dialog with camera and gallery buttons that forward to a chat callback. setupDialog
 * inflates the layout without a parent, makes it the dialog content and wires the two clicks.
 * setCallbackChat has to be called before either button is tapped, as the handlers call the
 * callback without checking it.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ru.melvono.cars7.databinding.BottomSheetChatBinding;
import ru.melvono.cars7.utils.interfaces.ICallbackChat;

public class BottomSheetChat extends BottomSheetDialogFragment
{

    private ICallbackChat mCallbackChat;

    /**
     * The bundle stays empty; it is attached only so that the fragment has an arguments object.
     */
    public static BottomSheetChat newInstance()
    {

        Bundle bundle = new Bundle();
        BottomSheetChat fragment = new BottomSheetChat();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style)
    {
        super.setupDialog(dialog, style);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        BottomSheetChatBinding binding = BottomSheetChatBinding.inflate(inflater, null, false);
        dialog.setContentView(binding.getRoot());

        binding.btnCamera.setOnClickListener(view -> onClickCamera());
        binding.btnGallery.setOnClickListener(view -> onClickGallery());
    }

    public void setCallbackChat(ICallbackChat callbackChat)
    {
        mCallbackChat = callbackChat;
    }

    /**
     * Package-private, and reached only through the click listener set in setupDialog.
     */
    void onClickCamera()
    {
        mCallbackChat.openCamera();
    }

    void onClickGallery()
    {
        mCallbackChat.openGallery();
    }
}
