/*
 * Runs a camera screen that captures up to four photos, compresses and rotates each one, and
 * uploads them one at a time through the injected CameraPresenter for the lease in mLeaseId. The
 * PhotoAdapter's four lists (all, loading, failed, uploaded) are the shared state. The loading
 * list acts as a queue whose head is the photo being sent. The presenter callbacks savePhoto and
 * isLoadedFailure move that head to the uploaded or failed list and start the next send. Once all
 * four photos are uploaded, the done button triggers a payment check, and showRatingController
 * then replaces the back stack with the rating screen.
 */
package ru.melvono.cars7.ui.controllers.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.Gesture;
import com.otaliastudios.cameraview.GestureAction;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.databinding.ControllerCameraBinding;
import ru.melvono.cars7.di.components.CameraComponent;
import ru.melvono.cars7.di.components.DaggerCameraComponent;
import ru.melvono.cars7.di.modules.CameraModule;
import ru.melvono.cars7.mvp.presenters.CameraPresenter;
import ru.melvono.cars7.mvp.views.ICameraView;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.adapters.PhotoAdapter;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.ImageHelper;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class CameraController extends Controller implements ICameraView {

    /**
     * Request code that onRequestPermissionsResult matches to know the answer is for the camera
     * and storage request made in onAttach.
     */
    private static final int PERMISSION_REQUEST = 1000;
    private ControllerCameraBinding mBinding;
    private CameraComponent mComponent;
    /**
     * Whether the flash chooser is open; both the menu item and picking a flash mode flip it.
     */
    private boolean mIsShowContainerFlash;
    private TransitionSet mSet;
    private PhotoAdapter mAdapter;
    /**
     * Coordinates from the arguments, sent with every photo upload.
     */
    private double mLat, mLng;
    private String mLeaseId;
    private List<Bitmap> mPhotos;
    /**
     * Package-private so the members injector can assign it; it stays null until initDagger runs.
     */
    @Inject
    CameraPresenter mPresenter;
    private int mDeviceId;
    private Bitmap mBitmapImage;
    /**
     * Saved in onCreateOptionsMenu; the flash handlers set the icon of item 0, so they rely on the
     * menu already existing.
     */
    private Menu menu;

    /**
     * Missing arguments leave the device id and coordinates at 0 and the lease id null, which are
     * the Bundle defaults.
     */
    public CameraController(Bundle args) {
        super(args);
        mPhotos = new ArrayList<>();
        if(args != null) {
            mDeviceId = args.getInt("DEVICE_ID");
            mLeaseId = args.getString("LEASE_ID");
            mLat = args.getDouble("LAT");
            mLng = args.getDouble("LNG");
        }
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        mBinding = ControllerCameraBinding.inflate(inflater, container, false);
        // Injection must come first because mPresenter is null until the component has injected
        // this controller.
        initDagger();
        mPresenter.onStart();
        if(getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mBinding.toolbar);
            mBinding.toolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back_white_24dp));
            mBinding.toolbar.setNavigationOnClickListener(view -> getRouter().popCurrentController());
        }
        setHasOptionsMenu(true);
        mBinding.camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] picture) {
                pictureTaken(picture);
            }
        });
        mBinding.camera.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        // On API 21 and above the status bar is made opaque black to match the camera preview.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        }
        mSet = new TransitionSet();
        mSet.addTransition(new Fade()).setDuration(400);
        mAdapter = new PhotoAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        // Whenever items are inserted, the photo strip scrolls back to its first position.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                manager.smoothScrollToPosition(mBinding.listPhoto, null, 0);
            }
        });
        mBinding.listPhoto.setAdapter(mAdapter);
        mBinding.listPhoto.setLayoutManager(manager);
        return mBinding.getRoot();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        if(getActivity() != null) {
            // The preview starts only when both permissions are already granted; otherwise the
            // request is made and onRequestPermissionsResult starts it.
            if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                mBinding.camera.start();
            } else
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
        }
        // Click listeners are bound again on every attach; the image and text of each flash option
        // share one handler.
        mBinding.btnDone.setOnClickListener(view1 -> nextController());
        mBinding.btnCamera.setOnClickListener(view1 -> getPicture());
        mBinding.imgAuto.setOnClickListener(view1 -> onClickAuto());
        mBinding.txtAuto.setOnClickListener(view1 -> onClickAuto());
        mBinding.imgOff.setOnClickListener(view1 -> onClickOff());
        mBinding.txtOff.setOnClickListener(view1 -> onClickOff());
        mBinding.imgOn.setOnClickListener(view1 -> onClickOn());
        mBinding.txtOn.setOnClickListener(view1 -> onClickOn());
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // The preview is stopped on detach and restarted by the next onAttach; destroy in
        // onDestroyView releases it for good.
        mBinding.camera.stop();
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        mBinding.camera.destroy();
    }

    public IMainActivityView getMainView() {
        if(getActivity() instanceof MainActivity)
            return ((MainActivity) getActivity());
        return null;
    }

    private void getPicture() {
        if(mPhotos.size() == 4) return;
        // Capture is asynchronous, and the result arrives through the listener's onPictureTaken
        // into pictureTaken.
        mBinding.camera.capturePicture();
    }

    private void pictureTaken(byte[] picture) {
        compressPhoto(picture);
        // compressPhoto leaves mBitmapImage null on any failure, so the photo is dropped and a
        // short toast is shown.
        if(mBitmapImage == null) {
            Toast.makeText(getActivity(), "\u041f\u0440\u043e\u0438\u0437\u043e\u0448\u043b\u0430 \u043e\u0448\u0438\u0431\u043a\u0430, \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0435 \u0440\u0430\u0437", Toast.LENGTH_SHORT).show();
            return;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // A landscape frame is turned upright, for example 4000x3000 becomes 3000x4000, while a
        // portrait frame keeps a zero rotation.
        if(mBitmapImage.getWidth() > mBitmapImage.getHeight())
            matrix.postRotate(90);
        else matrix.postRotate(0);
        mBitmapImage = Bitmap.createBitmap(mBitmapImage, 0, 0, mBitmapImage.getWidth(), mBitmapImage.getHeight(), matrix, true);
        // A fifth photo is discarded once the adapter already holds four.
        if(mAdapter.getItemCount() == 4) return;
        // A send starts only when nothing is in flight; otherwise the new photo waits in the
        // loading list until savePhoto or isLoadedFailure advance the queue. This first send uses
        // the unrounded bitmap, while queued sends use the rounded copy taken from the list.
        if(mAdapter.getLoadPhotos().size() == 0) {
            mPresenter.sendPhoto(mLeaseId, mBitmapImage, mLat, mLng);
        }
        Bitmap b = ImageHelper.getRoundedCornerBitmap(mBitmapImage, Util.dpToPx(5));
        // adapter lists: 0 - all, 1 - loading, 2 - failed, 3 - uploaded
        mAdapter.addItem(b, 1);
        mAdapter.addItem(b, 0);
        // At four photos the capture button fades out, so no more captures can be started.
        if(mAdapter.getPhotos().size() == 4) {
            TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSet);
            mBinding.btnCamera.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An uploaded photo must be deleted through the presenter, so its removal waits for
     * showResultRemove with both indices. Any other photo is removed here from the all and failed
     * lists. The bitmap is matched in each list with contains and indexOf.
     */
    public void removeItem(int allPhotoIndex) {
        Bitmap bitmap = mAdapter.getPhotos().get(allPhotoIndex);
        if(mAdapter.getSuccessPhotos().contains(bitmap)) {
            int successPhotoIndex = mAdapter.getSuccessPhotos().indexOf(bitmap);
            if(getMainView() != null) getMainView().showProgress();
            mPresenter.removePhoto(mLeaseId, allPhotoIndex, successPhotoIndex);
        } else {
            mAdapter.removeItem(allPhotoIndex, 0);
            int errorPhotoIndex = mAdapter.getErrorPhotos().indexOf(bitmap);
            mAdapter.removeItem(errorPhotoIndex, 2);
            mAdapter.notifyDataSetChanged();
            // Below four photos the done button is hidden and capture is enabled again, so the set
            // has to be completed before moving on.
            if(mAdapter.getPhotos().size() != 4) {
                mBinding.btnDone.setVisibility(View.INVISIBLE);
                mBinding.btnCamera.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Callback for removePhoto; on failure it only dismisses the progress, and the lists stay
     * unchanged.
     */
    public void showResultRemove(boolean isSuccess, int allPhotoIndex, int successPhotoIndex) {
        if(getMainView() != null) getMainView().dismissProgress();
        if(isSuccess) {
            mAdapter.removeItem(allPhotoIndex, 0);
            mAdapter.removeItem(successPhotoIndex, 3);
            mAdapter.notifyDataSetChanged();
            if(mAdapter.getPhotos().size() != 4) {
                mBinding.btnDone.setVisibility(View.INVISIBLE);
                mBinding.btnCamera.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With four uploaded photos the payment check starts. Otherwise every failed photo is queued
     * again and the head is sent; for example, with 3 uploaded and 1 failed, that one photo is
     * resent and the button stays hidden until the queue drains.
     */
    private void nextController() {
        if(mAdapter.getSuccessPhotos().size() == 4) {
            if(getMainView() != null) getMainView().showProgress();
            mPresenter.checkPay(mLeaseId);
        }  else {
            for(Bitmap b : mAdapter.getErrorPhotos()) {
                mAdapter.addItem(b, 1);
            }
            mAdapter.clearError();
            mBinding.btnDone.setVisibility(View.INVISIBLE);
            mPresenter.sendPhoto(mLeaseId, mAdapter.getLoadPhotos().get(0), mLat, mLng);
        }
    }

    private void onClickAuto() {
        changeFlashModel(Flash.AUTO);
        if(getActivity() != null)
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_flash_auto));
    }

    private void onClickOff() {
        changeFlashModel(Flash.OFF);
        if(getActivity() != null)
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_flash_off));
    }

    private void onClickOn() {
        changeFlashModel(Flash.ON);
        if(getActivity() != null)
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_flash_on));
    }

    /**
     * Writes the JPEG bytes to a fixed file and decodes a compressed bitmap from it. On Android 10
     * and above the file is in the app's DCIM directory, and below that in the external storage
     * root. Any existing file at that path is deleted first. The file is deleted in finally
     * whether or not compression succeeded.
     */
    private void compressPhoto(byte[] picture) {
        mBitmapImage = null;
        File file = null;
        try {
            String path;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/photo_car.jpg";
            } else {
                path = Environment.getExternalStorageDirectory().toString() + "/photo_car.jpg";
            }
            file = new File(path);
            if(file.exists())
                file.delete();
            else file.createNewFile();
            Util.writeBytesToFile(file, picture);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Compressor compressor = new Compressor(getActivity());
        try {
            mBitmapImage = compressor.compressToBitmap(file);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(file != null && file.exists()) file.delete();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The preview starts only when both permissions were answered and both granted; otherwise
        // it stays off until the next attach checks again.
        if(requestCode == PERMISSION_REQUEST && permissions.length == 2) {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED)
                mBinding.camera.start();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_flash, menu);
        this.menu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item reports the selection as handled by returning true, but only the flash item
        // toggles the chooser.
        if(item.getItemId() == R.id.action_switch_flash) {
            mIsShowContainerFlash = !mIsShowContainerFlash;
            showMenuFlash();
        }
        return true;
    }

    private void showMenuFlash() {
        TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSet);
        mBinding.containerFlash.setVisibility(mIsShowContainerFlash ? View.VISIBLE : View.GONE);
    }

    private void changeFlashModel(Flash flash) {
        // The chooser can only be reached while it is open, so flipping the flag here closes it
        // after a mode is picked.
        mIsShowContainerFlash = !mIsShowContainerFlash;
        showMenuFlash();
        mBinding.camera.setFlash(flash);
    }

    @Override
    public void initDagger() {
        mComponent = DaggerCameraComponent.builder()
                .cameraModule(new CameraModule(this))
                .build();
        mComponent.inject(this);
    }

    /**
     * Callback for a failed upload: the head of the loading list moves to failed and the next
     * queued photo is sent. When the queue is empty and failed plus uploaded reach four (for
     * example 2 and 2), the done button appears with the label savePhoto also uses for a partial
     * result, and pressing it retries through nextController.
     */
    public void isLoadedFailure() {
        if(mAdapter.getLoadPhotos().size() == 0) return;
        mAdapter.addItem(mAdapter.getLoadPhotos().get(0), 2);
        mAdapter.removeItem(0, 1);
        mAdapter.notifyDataSetChanged();
        if(mAdapter.getLoadPhotos().size() > 0) {
            mPresenter.sendPhoto(mLeaseId, mAdapter.getLoadPhotos().get(0), mLat, mLng);
        } else if(mAdapter.getErrorPhotos().size() + mAdapter.getSuccessPhotos().size() == 4) {
            mBinding.btnDone.setText("\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c");
            mBinding.btnDone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CameraComponent getComponent() {
        return mComponent;
    }

    /**
     * Starts the payment check directly, without showing the progress that nextController shows.
     */
    public void nextControllerRating() {
        mPresenter.checkPay(mLeaseId);
    }

    /**
     * Callback for a successful upload. When the presenter asks for it, a 40dp QR code that
     * encodes data is overlaid on the bitmap and saved; a failure while encoding is only logged,
     * and the queue still moves on. The head of the loading list then moves to uploaded.
     */
    public void savePhoto(Bitmap bitmap, String data) {
        if(mAdapter.getLoadPhotos().size() == 0) return;
        if(mPresenter.isSavePhoto()) {
            try {
                BarcodeEncoder encoder = new BarcodeEncoder();
                bitmap = ViewHelper.overlay(bitmap, encoder.encodeBitmap(data, BarcodeFormat.QR_CODE,
                        Util.dpToPx(40), Util.dpToPx(40)));
                ViewHelper.savePhoto(getActivity(), bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        mAdapter.addItem(mAdapter.getLoadPhotos().get(0), 3);
        mAdapter.removeItem(0, 1);
        mAdapter.notifyDataSetChanged();
        if(mAdapter.getLoadPhotos().size() > 0) {
            mPresenter.sendPhoto(mLeaseId, mAdapter.getLoadPhotos().get(0), mLat, mLng);
        } else if(mAdapter.getSuccessPhotos().size() == 4) {
            mBinding.btnDone.setText("\u0413\u043e\u0442\u043e\u0432\u043e");
            mBinding.btnDone.setVisibility(View.VISIBLE);
        } else if(mAdapter.getSuccessPhotos().size() + mAdapter.getErrorPhotos().size() == 4) {
            mBinding.btnDone.setText("\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c");
            mBinding.btnDone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setRoot replaces the whole back stack, so Back from the rating screen cannot return to the
     * camera.
     */
    public void showRatingController(double sum, int result) {
        if(getMainView() != null) getMainView().dismissProgress();
        Bundle bundle = new Bundle();
        bundle.putInt("DEVICE_ID", mDeviceId);
        bundle.putString("LEASE_ID", mLeaseId);
        bundle.putInt("RESULT", result);
        bundle.putDouble("AMOUNT", sum);
        Router router = getRouter();
        router.setRoot(RouterTransaction.with(new RatingController(bundle))
                .pushChangeHandler(new VerticalChangeHandler()));
    }
}
