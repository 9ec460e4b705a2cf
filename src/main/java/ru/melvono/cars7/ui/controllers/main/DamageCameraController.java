/*
 * Captures photos from a camera view, compresses and turns each one upright, and keeps two lists
 * that grow at the same front position: rounded thumbnails in PhotoAdapter for display and full
 * bitmaps in mPhotos for sending. In upload mode, Done starts a chain in which nextController
 * sends the photo at mPositionLoad through DamagePresenter and each later loadNext call advances
 * to the next photo. showResult either resets that chain on failure or replaces the back stack
 * with MainController. In target mode, Done triggers back, and handleBack passes the adapter's
 * list to the target. Flash mode is picked from a toggled container, and each choice also changes
 * the toolbar menu icon.
 */
package ru.melvono.cars7.ui.controllers.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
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
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.google.android.material.snackbar.Snackbar;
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
import ru.melvono.cars7.databinding.ControllerPhotoDamageBinding;
import ru.melvono.cars7.di.components.DaggerDamageComponent;
import ru.melvono.cars7.di.components.DamageComponent;
import ru.melvono.cars7.di.modules.DamageModule;
import ru.melvono.cars7.mvp.presenters.DamagePresenter;
import ru.melvono.cars7.mvp.views.IDamageView;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.adapters.PhotoAdapter;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.ImageHelper;
import ru.melvono.cars7.utils.helpers.ViewHelper;

/**
 * Screen for taking damage photos. With mType 0 (args without TYPE) it uploads every photo for
 * mLeaseId one at a time. With mType 1 (target constructor) it hands the photos back to the target
 * controller on back.
 */
public class DamageCameraController extends Controller implements IDamageView {
    /**
     * Request code passed to requestPermissions in onAttach and matched again in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST = 1000;
    /**
     * Set only as a side effect of compressPhoto; pictureTaken clears it first, so a null after
     * compression means the capture failed.
     */
    private Bitmap mBitmapImage;
    private ControllerPhotoDamageBinding mBinding;
    @Inject
    DamagePresenter mPresenter;
    private DamageComponent mComponent;
    private String mLeaseId;
    private int mType = 0;
    private PhotoAdapter mAdapter;
    /**
     * Full-size, upright bitmaps with the newest at index 0, so a photo has the same position here
     * as in the adapter; these, not the rounded thumbnails, are uploaded and used by savePhoto.
     */
    private List<Bitmap> mPhotos = new ArrayList<>();
    private TransitionSet mSet;
    /**
     * Screen density from ViewHelper, used to turn dp sizes into pixels for the thumbnail corner
     * radius and the QR code.
     */
    private float mDen;
    /**
     * Index into mPhotos of the photo being uploaded; loadNext advances it, and it is reset to 0
     * after a failed upload so a retry starts again from the newest photo.
     */
    private int mPositionLoad = 0;
    /**
     * Saved in onCreateOptionsMenu; the flash handlers change the icon of its first item.
     */
    private Menu menu;
    /**
     * Whether the flash choice container is shown; both the menu action and each flash choice flip
     * it.
     */
    private boolean mIsShowContainerFlash;

    /**
     * Bundle constructor used for upload mode; mType is 0 unless args carry target mode. Conductor
     * also recreates controllers through this constructor.
     */
    public DamageCameraController(Bundle args) {
        super(args);
        if (args != null) {
            mLeaseId = args.getString("LEASE_ID");
            mType = args.getInt("TYPE", 0);
        }
    }

    /**
     * Marks the bundle with TYPE 1, so a controller rebuilt from these args by the Bundle
     * constructor stays in target mode.
     */
    private static Bundle buildArgs(String leaseId) {
        Bundle args = new Bundle();
        args.putString("LEASE_ID", leaseId);
        args.putInt("TYPE", 1);
        return args;
    }

    /**
     * The bound requires the target to implement DamageInterface, because handleBack casts the
     * target to that interface without a check.
     */
    public <T extends Controller & DamageInterface> DamageCameraController(T target, String leaseId) {
        super(buildArgs(leaseId));
        setTargetController(target);
        mLeaseId = leaseId;
        mType = 1;
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        mBinding = ControllerPhotoDamageBinding.inflate(inflater, container, false);
        // Injection has to come before mPresenter is used on the next line; until then the field
        // is null.
        initDagger();
        mPresenter.onStart();
        mDen = ViewHelper.getDensity(getActivity());
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mBinding.toolbar);
            mBinding.toolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back_white_24dp));
            mBinding.toolbar.setNavigationOnClickListener(v -> getRouter().popCurrentController());
        }
        this.setHasOptionsMenu(true);
        // The bytes of each captured picture are handled in pictureTaken.
        mBinding.camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] data) {
                pictureTaken(data);
            }
        });
        mBinding.camera.mapGesture(Gesture.PINCH, GestureAction.ZOOM); // Pinch to zoom!
        // Paints the status bar black on API 21 and up; this changes the host activity's window
        // and is not undone when the controller leaves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        }
        // One 400 ms fade is reused for showing and hiding both the Done button and the flash
        // container.
        mSet = new TransitionSet();
        mSet.addTransition(new Fade()).setDuration(400);
        mAdapter = new PhotoAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        // Scrolls the strip back to position 0 after each insert, so the newest photo, added at
        // the front, stays in view.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                manager.smoothScrollToPosition(mBinding.listPhoto, null, 0);
            }
        });
        mBinding.listPhoto.setAdapter(mAdapter);
        mBinding.listPhoto.setLayoutManager(manager);
        // Capture is asynchronous; the result arrives in the camera listener above.
        mBinding.btnCamera.setOnClickListener(view -> mBinding.camera.capturePicture());
        mBinding.btnDone.setOnClickListener(view -> nextController());
        mBinding.imgAuto.setOnClickListener(view -> onClickAuto());
        mBinding.txtAuto.setOnClickListener(view -> onClickAuto());
        mBinding.imgOn.setOnClickListener(view -> onClickOn());
        mBinding.txtOn.setOnClickListener(view -> onClickOn());
        mBinding.imgOff.setOnClickListener(view -> onClickOff());
        mBinding.txtOff.setOnClickListener(view -> onClickOff());
        return mBinding.getRoot();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        if (getActivity() != null) {
            // Asks for both permissions together if either one is missing; the camera starts here
            // only when both are already granted, and otherwise from onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
            } else {
                mBinding.camera.start();
            }
        }
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // Stops the camera whenever the view leaves the window; onAttach starts it again.
        mBinding.camera.stop();
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        // Releases the camera once the view is gone.
        mBinding.camera.destroy();
    }

    @Override
    public boolean handleBack() {
        // Hands the adapter's list, the rounded thumbnails, to the target before the normal back
        // handling pops this controller; when no target is set, nothing is passed.
        Controller target = getTargetController();
        if (target != null) {
            ((DamageInterface) target).addPhotos(mAdapter.getAll());
        }
        return super.handleBack();
    }

    /**
     * Decodes and downsizes the bytes through compressPhoto, then adds a rounded copy to the
     * adapter and the plain bitmap to mPhotos, both at the front.
     */
    private void pictureTaken(byte[] data) {
        mBitmapImage = null;
        compressPhoto(data);
        if (mBitmapImage == null) {
            Toast.makeText(getActivity(), "Произошла ошибка, попробуйте еще раз", Toast.LENGTH_SHORT).show();
            return;
        }
        Matrix matrix = new Matrix();
        // A landscape bitmap is rotated 90 degrees, so 1600x1200 becomes 1200x1600; a portrait or
        // square one is left as it is.
        if (mBitmapImage.getWidth() > mBitmapImage.getHeight()) {
            matrix.postRotate(90F);
        } else {
            matrix.postRotate(0);
        }
        mBitmapImage = Bitmap.createBitmap(mBitmapImage, 0, 0, mBitmapImage.getWidth(), mBitmapImage.getHeight(), matrix, true);
        // The corner radius is 5 dp in pixels, for example 10 px at density 2.
        mAdapter.addItem(ImageHelper.getRoundedCornerBitmap(mBitmapImage, (int) (5 * mDen)), 0);
        // Checked before the add below, so the fade that shows Done runs only when the first photo
        // goes into an empty list.
        if (mPhotos.size() == 0) {
            TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSet);
            mBinding.btnDone.setVisibility(View.VISIBLE);
        }
        mPhotos.add(0, mBitmapImage);
    }

    /**
     * In upload mode, this stops the camera, shows the activity's progress and sends the photo at
     * mPositionLoad with a flag that is true only for the last one; with a single photo the flag
     * is true at once. Done is shown on the first photo and hidden when the last is removed. In
     * target mode, onBackPressed leads through handleBack, so the photos reach the target.
     */
    private void nextController() {
        if (mType == 0) {
            mBinding.camera.stop();
            if (getMainView() != null) getMainView().showProgress();
            mPresenter.loadPhotoDamage(mLeaseId, mPhotos.get(mPositionLoad), mPositionLoad == mPhotos.size() - 1);
        } else {
            if (getActivity() != null) getActivity().onBackPressed();
        }
    }

    /**
     * The position is an index in the same front-first order as the adapter; Done is hidden with a
     * fade when the last photo is removed.
     */
    public void removeItem(int position) {
        mPhotos.remove(position);
        if (mPhotos.size() == 0) {
            TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSet);
            mBinding.btnDone.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadNext() {
        // With three photos, uploads go out for indices 0, 1 and 2 with last flags false, false
        // and true; one more call makes the index 3, which is not less than the size, and goes to
        // the main screen.
        mPositionLoad++;
        if (mPositionLoad >= mPhotos.size()) {
            nextControllerMain();
        } else {
            mPresenter.loadPhotoDamage(mLeaseId, mPhotos.get(mPositionLoad), mPositionLoad == mPhotos.size() - 1);
        }
    }

    /**
     * Each flash choice sets the camera flash, flips the container flag and shows the matching
     * icon on the first menu item.
     */
    private void onClickAuto() {
        changeFlashModel(Flash.AUTO);
        if (getActivity() != null) {
            //noinspection ConstantConditions
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_flash_auto));
        }
    }

    private void onClickOff() {
        changeFlashModel(Flash.OFF);
        if (getActivity() != null) {
            //noinspection ConstantConditions
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_flash_off));
        }
    }

    private void onClickOn() {
        changeFlashModel(Flash.ON);
        if (getActivity() != null) {
            //noinspection ConstantConditions
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_flash_on));
        }
    }

    /**
     * Writes the bytes to one fixed file, photo_car.jpg, in app DCIM storage on API 29 and up or
     * at the external storage root below that, so each capture replaces the last. Compressor then
     * writes a smaller copy, whose bytes replace data and which is decoded into mBitmapImage.
     * Errors are printed and swallowed: a failed write or decode leaves mBitmapImage null, and if
     * compression fails the Base64 result holds the raw bytes.
     */
    private String compressPhoto(@NonNull byte[] data) {
        File photo = null;
        try {
            String path;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/photo_car.jpg";
            } else {
                path = Environment.getExternalStorageDirectory().toString() + "/photo_car.jpg";
            }
            photo = new File(path);
            if (photo.exists()) {
                photo.delete();
            } else {
                photo.createNewFile();
            }
            Util.writeBytesToFile(photo, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getActivity() != null) {
            Compressor compressor = new Compressor(getActivity());
            // Keeps the raw file so it can still be deleted after photo is repointed to the
            // compressed copy.
            File rawPhoto = photo;
            try {
                photo = compressor.compressToFile(photo);
                data = Util.readBytesFromFile(photo);
                mBitmapImage = compressor.compressToBitmap(photo);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // After compressToFile, photo is the compressed output file. It and the raw file
                // are deleted whether or not decoding succeeded.
                if (photo != null && photo.exists()) {
                    photo.delete();
                }
                if (rawPhoto != null && rawPhoto.exists()) {
                    rawPhoto.delete();
                }
            }
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the camera permission, is checked. A denial closes this activity
        // and those below it in the task through finishAffinity, and an empty result array, as
        // when the request is interrupted, does nothing.
        if (requestCode == PERMISSION_REQUEST && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mBinding.camera.start();
            } else {
                if (getActivity() != null) {
                    getActivity().finishAffinity();
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_flash, menu);
        this.menu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Consumes every item, returning true even for ids other than the flash switch.
        int id = item.getItemId();
        if (id == R.id.action_switch_flash) {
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
        // Flips the container flag and applies the new visibility before setting the camera's
        // flash mode.
        mIsShowContainerFlash = !mIsShowContainerFlash;
        showMenuFlash();
        mBinding.camera.setFlash(flash);
    }

    @Override
    public void initDagger() {
        // Builds a DamageComponent around this view and injects mPresenter; getComponent returns
        // this same instance afterwards.
        mComponent = DaggerDamageComponent.builder()
                .damageModule(new DamageModule(this))
                .build();
        mComponent.inject(this);
    }

    @Override
    public IMainActivityView getMainView() {
        // Null when any activity other than MainActivity hosts this controller; callers check for
        // that before showing or dismissing progress.
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    @Override
    public DamageComponent getComponent() {
        return mComponent;
    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void showResult(boolean success) {
        // Hides progress. On failure it resets mPositionLoad to 0, shows a Snackbar and restarts
        // the camera that nextController stopped; on success it replaces the stack with
        // MainController.
        if (getMainView() != null) getMainView().dismissProgress();
        if (!success) {
            mPositionLoad = 0;
            Snackbar.make(mBinding.rootContainer, "Произошла ошибка, попробуйте еще раз", Snackbar.LENGTH_LONG).show();
            mBinding.camera.start();
        } else {
            nextControllerMain();
        }
    }

    public void nextControllerMain() {
        // Reached from showResult and from loadNext once the index passes the end; push and pop
        // both slide horizontally.
        if (getMainView() != null) getMainView().dismissProgress();
        //Переходим на главную вкладку о зачищаем backStack
        getRouter().setRoot(RouterTransaction.with(new MainController())
                .popChangeHandler(new HorizontalChangeHandler())
                .pushChangeHandler(new HorizontalChangeHandler()));
    }

    /**
     * Implemented by a target controller to receive the photos when this screen is left with back.
     */
    public interface DamageInterface {
        void addPhotos(List<Bitmap> data);
    }

    /**
     * Encodes noData as a square QR code 40 dp wide (100 px at density 2.5), lays it over the
     * photo at mPositionLoad and saves the result through ViewHelper; an encoding failure is
     * printed and nothing is saved.
     */
    public void savePhoto(String noData) {
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            int density = (int) (40 * mDen);
            Bitmap qrcode = barcodeEncoder.encodeBitmap(noData, BarcodeFormat.QR_CODE, density, density);
            Bitmap overlap = ViewHelper.overlay(mPhotos.get(mPositionLoad), qrcode);
            ViewHelper.savePhoto(getActivity(), overlap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
