/*
 * Shows a bottom sheet for choosing where a profile photo comes from. newInstance stores a
 * ProfileController and a flag saying a photo exists. setupDialog inflates the layout, binds its
 * views and reveals the delete button when the flag is set. Each button click then calls the
 * matching controller method. The controller is held only in a field, not in the arguments bundle,
 * so it is set only through newInstance.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ru.melvono.cars7.R;
import ru.melvono.cars7.ui.controllers.menu.ProfileController;

public class BottomSheetPhoto extends BottomSheetDialogFragment {

    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.btn_camera)
    Button mBtnCamera;
    @BindView(R.id.btn_gallery)
    Button mBtnGallery;
    @BindView(R.id.title_photo)
    TextView mTitlePhoto;
    private ProfileController mProfileController;
    private final static String IS_EXIT_PHOTO = "IS_EXIT_PHOTO";

    /**
     * The empty public constructor lets the system recreate the fragment; that path leaves
     * mProfileController null, which setupDialog checks.
     */
    public BottomSheetPhoto() {

    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // A sheet that the system restored has no controller: it closes, and a tap opens a new one.
        if (mProfileController == null) {
            dismiss();
        }

        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_photo, null);
        dialog.setContentView(contentView);

        // Binding happens after setContentView so the button fields and click handlers point at
        // this dialog's views.
        ButterKnife.bind(this, contentView);

        Bundle bundle = getArguments();
        boolean isExitPhoto = bundle.getBoolean(IS_EXIT_PHOTO, false);
        // The delete button is only shown when a photo already exists
        if (isExitPhoto){
            mBtnDelete.setVisibility(View.VISIBLE);
        }
    }

    public static BottomSheetPhoto newInstance(final ProfileController profileController, boolean isExitPhoto) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_EXIT_PHOTO, isExitPhoto);
        BottomSheetPhoto fragment = new BottomSheetPhoto();
        fragment.mProfileController = profileController;
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.btn_camera)
    void onClickCamera(){
        mProfileController.openCamera();
    }

    @OnClick(R.id.btn_gallery)
    void onClickGallery(){
        mProfileController.openGallery();
    }

    @OnClick(R.id.btn_delete)
    void onClickDelete(){
        mProfileController.deletePhoto();
    }
}
