/*
 * Captures one or two document photos, either from a live camera preview or from the gallery, and
 * hands them back to the target controller as Base64 strings of compressed JPEG data. The stage
 * passed in the args picks the overlay mask and the title, and mState decides whether the next
 * photo fills the first or the second slot. Camera shots go through pictureTaken and gallery picks
 * through onActivityResult; both call compressPhoto, which also leaves the decoded bitmap in
 * mBitmapImage for the preview. Leaving through Next sets isCancel to false, while the back arrow
 * or a denied camera permission clears both photos and keeps it true; handleBack reports the
 * outcome to the listener. The camera is started in onAttach once both permissions are held
 * (otherwise from the permission result), stopped in onDetach and destroyed in onDestroyView.
 */
package ru.melvono.cars7.ui.controllers.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluelinelabs.conductor.Controller;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.Gesture;
import com.otaliastudios.cameraview.GestureAction;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.models.StageChat;
import ru.melvono.cars7.utils.Util;

public class PhotoController extends Controller {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.camera)
    CameraView mCameraView;
    @BindView(R.id.container_photo)
    RelativeLayout mContainerPhoto;
    @BindView(R.id.image_selfie)
    ImageView mImageMask;
    @BindView(R.id.container_flash)
    RelativeLayout mContainerFlash;
    @BindView(R.id.btn_change_camera)
    ImageView mBtnChangeCamera;
    @BindView(R.id.main_container)
    RelativeLayout mMainContainer;
    @BindView(R.id.btn_gallery)
    ImageButton mBtnGallery;
    @BindView(R.id.preview)
    ImageView mPreview;
    @BindView(R.id.container_gallery)
    LinearLayout mContainerGallery;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.btn_reset)
    Button mBtnReset;
    @BindView(R.id.btn_camera)
    ImageButton mBtnCamera;

    /**
     * Default used when the args carry no STAGE key.
     */
    private StageChat mStage = StageChat.Passport;
    /**
     * Zero selects the "new" mask drawables; any other value selects the "big" ones.
     */
    private int mTypeDriverCard = 0;
    private static final int PERMISSION_REQUEST_GALLERY = 1001;
    private static final int CAMERA_PERMISSION_REQUEST = 1003;
    private boolean mIsShowContainerFlash;
    private Menu menu;
    /**
     * Starts at the first slot and is moved to the second only by onClickNext for two-sided
     * stages; nothing moves it back.
     */
    private int mState = STATE_FIRST_PHOTO;
    private static final int STATE_FIRST_PHOTO = 0;
    private static final int STATE_SECOND_PHOTO = 1;
    /**
     * Base64 text of the compressed photo for each slot, or null when nothing was taken or the
     * screen was cancelled.
     */
    private String mFirstPhoto;
    private String mSecondPhoto;
    /**
     * Stays true unless backController clears it, so every exit other than Next is reported as a
     * cancel.
     */
    private boolean isCancel = true;
    /**
     * Written as a side effect of compressPhoto and read by its callers right after it returns.
     */
    private Bitmap mBitmapImage = null;

    /**
     * Constructor Conductor uses to recreate the controller from its saved args; stage and card
     * type are read only when STAGE is present.
     */
    public PhotoController(Bundle args) {
        super(args);
        if (getArgs().containsKey("STAGE")) {
            mStage = (StageChat) getArgs().getSerializable("STAGE");
            mTypeDriverCard = getArgs().getInt("TYPE_DRIVER_CARD");
        }
    }

    /**
     * The type bound makes the target both a Controller and a ChangeListener, so the cast in
     * handleBack holds; the values also go into args so the Bundle constructor can rebuild this
     * state.
     */
    public <T extends Controller & PhotoController.ChangeListener> PhotoController(StageChat stage, int typeDriverCard, T target) {
        setTargetController(target);
        mStage = stage;
        mTypeDriverCard = typeDriverCard;
        getArgs().putSerializable("STAGE", stage);
        getArgs().putInt("TYPE_DRIVER_CARD", typeDriverCard);
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.controller_photo, container, false);
        // Binding must happen before any bound view below is touched.
        ButterKnife.bind(this, view);

        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
            mToolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back_white_24dp));

            // Clears both photos before going back, so the listener receives a cancel with null
            // strings.
            mToolbar.setNavigationOnClickListener(v -> {
                isCancel = true;
                mFirstPhoto = null;
                mSecondPhoto = null;

                getActivity().onBackPressed();
            });
        }

        // Needed for onCreateOptionsMenu to run and set menu, which the flash click handlers
        // dereference.
        setHasOptionsMenu(true);

        mCameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] bytes) {
                pictureTaken(bytes);
            }
        });

        mCameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM); // Pinch to zoom!

        // Stages not listed keep the mask and title from the layout; selfie stages also hide the
        // gallery button, and the gesture selfie hides the mask.
        switch (mStage) {
            case PhotoPassport:
            case ResetPassport:
            case ResetFirstPassport:
                mImageMask.setImageResource(R.drawable.passport_first);
                mToolbar.setTitle("Разворот с фото");
                break;
            case ResetSecondPassport:
                mImageMask.setImageResource(R.drawable.passport_second);
                mToolbar.setTitle("Разворот с пропиской");
                break;
            case PhotoDriverCard:
            case ResetDriverCard:
            case ResetFirstDriverCard:
                if (mTypeDriverCard == 0) {
                    mImageMask.setImageResource(R.drawable.vod_first_new);
                } else {
                    mImageMask.setImageResource(R.drawable.vod_first_big);
                }
                mToolbar.setTitle("Лицевая сторона ВУ");
                break;
            case ResetSecondDriverCard:
                if (mTypeDriverCard == 0) {
                    mImageMask.setImageResource(R.drawable.vod_second_new);
                } else {
                    mImageMask.setImageResource(R.drawable.vod_second_big);
                }
                mToolbar.setTitle("Оборотная сторона ВУ");
                break;
            case PhotoSelfie:
            case ResetSelfie:
                mToolbar.setTitle("Селфи с паспортом");
                mContainerGallery.setVisibility(View.GONE);
                mImageMask.setImageResource(R.drawable.mask_selfie);
                break;
            case PhotoSelfieGesture:
            case ResetSelfieGesture:
                mToolbar.setTitle("Селфи с жестом");
                mContainerGallery.setVisibility(View.GONE);
                mImageMask.setVisibility(View.GONE);
                break;
        }

        return view;
    }

    private void pictureTaken(byte[] bytes) {
        // Cleared first because compressPhoto leaves it null when compression fails, so the check
        // below drops the shot instead of showing an older bitmap.
        mBitmapImage = null;
        String photoStr = compressPhoto(bytes);
        if (mBitmapImage == null)
            return;
        Matrix matrix = new Matrix();
        // Landscape frames are turned upright, e.g. a 4000x3000 bitmap becomes 3000x4000; portrait
        // frames get an identity matrix.
        if (mBitmapImage.getWidth() > mBitmapImage.getHeight()) {
            matrix.postRotate(90);
        } else
            matrix.postRotate(0);

        mBitmapImage = Bitmap.createBitmap(mBitmapImage, 0, 0, mBitmapImage.getWidth(), mBitmapImage.getHeight(), matrix, true);

        // View changes are posted to the UI thread, while the slot assignment below runs on the
        // calling thread.
        getActivity().runOnUiThread(() -> {
            mPreview.setImageBitmap(mBitmapImage);
            mPreview.setVisibility(View.VISIBLE);
            mContainerPhoto.setVisibility(View.VISIBLE);
        });

        // The same capture overwrites the current slot if the user retakes the photo.
        if (mState == STATE_FIRST_PHOTO) {
            mFirstPhoto = photoStr;
        } else {
            mSecondPhoto = photoStr;
        }
    }

    private void backController() {
        // Marks the result as accepted before going back, so handleBack reports cancel as false.
        isCancel = false;
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    @Override
    public boolean handleBack() {
        // Hands over the cancel flag and both strings, either of which may be null, before default
        // back handling.
        final ChangeListener listener = (ChangeListener) getTargetController();

        if (listener != null)
            listener.backChat(isCancel, mFirstPhoto, mSecondPhoto);
        return super.handleBack();
    }

    public interface ChangeListener {
        void backChat(boolean cancel, String firstPhoto, String secondPhoto);
    }

    /**
     * Writes the bytes to a fixed file, compresses it with Compressor to a bitmap (kept in
     * mBitmapImage) and to a file whose bytes replace the input, deletes both files and returns
     * Base64 of the result. If a step throws, the trace is printed and whatever bytes are in hand
     * at that point are encoded.
     */
    private String compressPhoto(byte[] bytes) {
        File photo = null;
        String imgPath = "";
        String photoStr;

        try {
            // From Android Q on, the file goes in the app-specific DCIM folder; older versions use
            // the external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imgPath = getActivity().getExternalFilesDir(
                        Environment.DIRECTORY_DCIM) + "/photo_car.jpg";
            } else {
                imgPath = Environment.getExternalStorageDirectory().toString() + "/photo_car.jpg";
            }
            photo = new File(imgPath);
            if (photo.exists()) {
                photo.delete();
            } else {
                photo.createNewFile();
            }
            Util.writeBytesToFile(photo, bytes);

        } catch (final Exception e) {
            e.printStackTrace();
        }


        Compressor compressor = new Compressor(getActivity());
        try {
            // Rebuilt from imgPath so photo refers to the raw file if compressToBitmap throws
            // before reassignment.
            photo = new File(imgPath);
            mBitmapImage = compressor.compressToBitmap(photo);
            // from here on photo is the compressed copy; both it and the raw file are removed afterwards
            photo = compressor.compressToFile(photo);
            bytes = Util.readBytesFromFile(photo);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both the compressed copy and the raw file are removed whether or not compression
            // succeeded.
            if (photo != null && photo.exists())
                photo.delete();
            File rawPhoto = new File(imgPath);
            if (rawPhoto.exists())
                rawPhoto.delete();
        }

        // Base64.DEFAULT inserts line breaks into the output.
        photoStr = Base64.encodeToString(bytes, Base64.DEFAULT);

        return photoStr;
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);

        // A result of -1 is PERMISSION_DENIED; if either permission is missing, both are requested
        // and the camera start moves to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == -1 || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1 ) {
            String[] permissions = new String[2];
            permissions[0] = Manifest.permission.CAMERA;
            permissions[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            requestPermissions(permissions, CAMERA_PERMISSION_REQUEST);
        } else
            mCameraView.start();
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // Pairs with the start in onAttach so the camera is released whenever the view leaves the
        // window.
        mCameraView.stop();
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        // Camera resources are released before the view is torn down.
        mCameraView.destroy();
        super.onDestroyView(view);
    }

    @OnClick(R.id.btn_camera)
    void getPicture() {
        // The captured image arrives asynchronously through the listener registered in
        // onCreateView.
        mCameraView.capturePicture();
    }

    @OnClick(R.id.btn_next)
    void onClickNext() {
        // these stages finish after a single photo
        switch (mStage.ordinal()) {
            // These are StageChat ordinals, so the set of single-photo stages depends on the
            // enum's declaration order; reordering or inserting constants there changes which
            // stages end here.
            case 18:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 32:
            case 33:
                backController();
                break;
            default:
                // For two-photo stages, the first Next moves to the second slot, swaps the mask
                // and title and hides the preview; the second Next finishes.
                if (mState == STATE_SECOND_PHOTO) {
                    backController();
                } else {
                    mState = STATE_SECOND_PHOTO;
                    changeTitle();
                    resetCamera();
                }
                break;
        }
    }

    @OnClick(R.id.btn_change_camera)
    void onChangeCamera() {
        mCameraView.toggleFacing();

        // Only the passport selfie stages swap the mask to match the new facing.
        if (mStage == StageChat.PhotoSelfie || mStage == StageChat.ResetSelfie) {
            if (mCameraView.getFacing() == Facing.FRONT)
                mImageMask.setImageResource(R.drawable.mask_selfie);
            else
                mImageMask.setImageResource(R.drawable.fron_selfie);
        }

        // Hides any preview so a new shot can be taken with the other camera.
        resetCamera();
    }

    @OnClick(R.id.btn_gallery)
    void getPictureFromGallery() {
        openGallery();
    }

    @OnClick(R.id.btn_reset)
    void onClickReset() {
        resetCamera();
    }

    /**
     * Each flash handler closes the flash panel through changeFlashModel, sets the mode and
     * updates the icon of the first menu item; getActivity is checked because the drawable lookup
     * needs a context.
     */
    @OnClick(R.id.btn_flash_auto)
    void onClickAutoImg() {
        if (getActivity() == null) return;
        changeFlashModel(Flash.AUTO);
        menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_flash_auto));
    }

    @OnClick(R.id.txt_flash_auto)
    void onClickAutoTxt() {
        if (getActivity() == null) return;
        changeFlashModel(Flash.AUTO);
        menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_flash_auto));
    }

    @OnClick(R.id.btn_flash_off)
    void onClickOffImg() {
        if (getActivity() == null) return;
        changeFlashModel(Flash.OFF);
        menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_flash_off));
    }

    @OnClick(R.id.txt_flash_off)
    void onClickOffTxt() {
        if (getActivity() == null) return;
        changeFlashModel(Flash.OFF);
        menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_flash_off));
    }

    @OnClick(R.id.btn_flash_on)
    void onClickOnImg() {
        if (getActivity() == null) return;
        changeFlashModel(Flash.ON);
        menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_flash_on));
    }

    @OnClick(R.id.txt_flash_on)
    void onClickTxtOn() {
        if (getActivity() == null) return;
        changeFlashModel(Flash.ON);
        menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_flash_on));
    }

    /**
     * Only the preview is hidden; the stored photo string stays until a new capture overwrites the
     * current slot.
     */
    private void resetCamera() {
        mBitmapImage = null;
        mPreview.setVisibility(View.GONE);
        mContainerPhoto.setVisibility(View.GONE);
    }

    private void openGallery() {
        if (getActivity() != null) {
                // Without read permission, the gallery opens later from onRequestPermissionsResult
                // once the permission is granted.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    takePhotoFromGallery();
                } else {
                    String[] permissions = new String[1];
                    permissions[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
                    requestPermissions(permissions, PERMISSION_REQUEST_GALLERY);
                }
        }
    }

    /**
     * Matched in onActivityResult to recognise the gallery result.
     */
    private final static int REQUEST_CODE = 3001;
    private void takePhotoFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        // Both branches replace the ACTION_PICK action; KitKat and later use OPEN_DOCUMENT with
        // the openable category so the returned URI can be opened as a stream.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);

        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Only the two-sided passport and driver card stages switch to their second-side mask and
     * title; other stages are left unchanged.
     */
    private void changeTitle() {
        switch (mStage) {
            case PhotoPassport:
            case ResetPassport:
                mImageMask.setImageResource(R.drawable.passport_second);
                mToolbar.setTitle("Разворот с пропиской");
                break;
            case PhotoDriverCard:
            case ResetDriverCard:
                if (mTypeDriverCard == 0) {
                    mImageMask.setImageResource(R.drawable.vod_second_new);
                } else {
                    mImageMask.setImageResource(R.drawable.vod_second_big);
                }
                mToolbar.setTitle("Оборотная сторона ВУ");
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_flash, menu);
        // Kept for the flash handlers, which change the icon of its first item.
        this.menu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_switch_flash) {
            // The flash button toggles the panel open or closed.
            mIsShowContainerFlash = !mIsShowContainerFlash;
            showMenuFlash();
        }
        // Returns true for every item, so no selection reaches other handlers.
        return true;
    }

    private void changeFlashModel(Flash flash) {
        // Called from clicks inside the open panel, so this toggle closes it after a mode is
        // chosen.
        mIsShowContainerFlash = !mIsShowContainerFlash;
        showMenuFlash();
        mCameraView.setFlash(flash);
    }

    private void showMenuFlash() {
        mContainerFlash.setVisibility(mIsShowContainerFlash ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_GALLERY) {
            // The gallery opens only if exactly the read permission came back granted.
            if (permissions.length == 1 && permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhotoFromGallery();
            }
        } else if (requestCode == CAMERA_PERMISSION_REQUEST) {
            // Both requested permissions must be granted.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                mCameraView.start();
            } else {
                // Denying camera or storage leaves the screen through the same cancel path as the
                // back arrow.
                isCancel = true;
                mFirstPhoto = null;
                mSecondPhoto = null;
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or unrelated results are ignored, and so is an OK result without a URI.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null || data.getData() == null) {
                return;
            }
            Uri uri = data.getData();

            try {
                InputStream inputStream = getActivity().getContentResolver().openInputStream(uri);
                byte[] inputData = Util.getBytes(inputStream);

                // Unlike the camera path, the gallery bitmap is shown without the rotation step.
                String photoStr = compressPhoto(inputData);

                mPreview.setImageBitmap(mBitmapImage);
                if (mState == STATE_FIRST_PHOTO) {
                    mFirstPhoto = photoStr;
                } else {
                    mSecondPhoto = photoStr;
                }
                mPreview.setVisibility(View.VISIBLE);
                mContainerPhoto.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }
}
