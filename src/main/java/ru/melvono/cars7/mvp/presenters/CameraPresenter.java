/*
 * Presenter for the camera screen that turns controller requests into model calls and model
 * responses into controller callbacks. To send a photo, it writes the bitmap to a JPEG in the
 * cache directory, wraps it as a multipart form part and posts it with the token and coordinates.
 * A zero result lets the controller save the photo under the id the server returned. Photo removal
 * and the payment check work the same way: subscribe to the model, pass the outcome on, and
 * unsubscribe on completion or error.
 */
package ru.melvono.cars7.mvp.presenters;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.data.storage.dto.RegUserDto;
import ru.melvono.cars7.mvp.models.CameraModel;
import ru.melvono.cars7.ui.controllers.main.CameraController;
import ru.melvono.cars7.utils.App;
import ru.melvono.cars7.utils.Util;

import rx.Subscriber;

public class CameraPresenter extends AbstractPresenter{
    private CameraController mController;
    @Inject
    CameraModel mModel;

    /**
     * The controller's component fills mModel during injection, so no model method may run before
     * this constructor returns.
     */
    public CameraPresenter(CameraController controller) {
        mController = controller;
        mController.getComponent().inject(this);
    }

    /**
     * A failed file write, a failed request and a non-zero result all end in isLoadedFailure, so
     * the controller has a single failure path.
     */
    public void sendPhoto(String token, final Bitmap bitmap, double lat, double lng) {
        MultipartBody.Part body = buildImageBodyPart("image", bitmap);
        if (body == null) {
            mController.isLoadedFailure();
            return;
        }
        mModel.sendPhotoEnd(token, lat, lng, body).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                mController.isLoadedFailure();
            }

            @Override
            public void onNext(OrderDto orderDto) {
                // Zero is the success code, and the bitmap is saved together with the photo id
                // from the response.
                if (orderDto.getResult() == 0){
                    mController.savePhoto(bitmap, orderDto.getIDPhoto());
                } else {
                    mController.isLoadedFailure();
                }
            }
        });
    }

    /**
     * Only id and index go to the model, while position and index are echoed to showResultRemove
     * so the controller can locate the item. Any response counts as success and an error counts as
     * failure.
     */
    public void removePhoto(String id, final int position, final int index) {
        mModel.removePhoto(id, index).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                mController.showResultRemove(false, position, index);
                unsubscribe();
            }

            @Override
            public void onNext(OrderDto orderDto) {
                mController.showResultRemove(true, position, index);
            }
        });
    }

    public boolean isSavePhoto() {
        return mModel.isSavePhoto();
    }

    /**
     * fileName serves as the form field name and as the cache file's name, so "image" yields field
     * "image" carrying the file "image" from the cache directory. A null file yields a null part.
     */
    private MultipartBody.Part buildImageBodyPart(String fileName, Bitmap bitmap) {
        File imageFile = convertBitmapToFile(fileName, bitmap);
        if (imageFile == null) {
            return null;
        }
        RequestBody mFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
        return MultipartBody.Part.createFormData(fileName, imageFile.getName(), mFile);
    }

    /**
     * The same name always maps to the same file in the cache directory, so each call overwrites
     * the file left by the last one. I/O failures are printed; if the file cannot be opened or
     * written, null is returned.
     */
    private File convertBitmapToFile(String fileName, Bitmap bitmap) {
        File imageFile = new File(App.getContext().getCacheDir(), fileName);
        try {
            // A failure to create the file is printed and ignored, and the write below then
            // decides whether null is returned.
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The whole JPEG is encoded at quality 100 into memory before it is written to the file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bitmapdata = bos.toByteArray();

        try {
            Util.writeBytesToFile(imageFile, bitmapdata);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return imageFile;
    }


    /**
     * Only a zero result reaches the controller, with the price and the paid flag. Other results
     * and errors produce no callback.
     */
    public void checkPay(String orderId) {
        mModel.checkPayOrder(orderId).subscribe(new Subscriber<RegUserDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(RegUserDto dto) {
                if (dto.getResult() == 0){
                    mController.showRatingController(dto.getPrice(), dto.isPay());
                } else {

                }
            }
        });
    }
}
