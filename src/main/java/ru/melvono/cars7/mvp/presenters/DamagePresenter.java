/*
 * Uploads damage photos. The presenter compresses a Bitmap to JPEG in the app cache directory,
 * wraps it as a multipart form part and sends it with a description through DamageModel. The reply
 * decides the next step. Result 0 asks for the next photo and may save it by its returned id.
 * Result 1 deletes the lease and shows success. Anything else, including a failed file write or a
 * stream error, shows failure.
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
import ru.melvono.cars7.mvp.models.DamageModel;
import ru.melvono.cars7.mvp.presenters.interfaces.IDamagePresenter;
import ru.melvono.cars7.ui.controllers.main.DamageCameraController;
import ru.melvono.cars7.utils.App;
import ru.melvono.cars7.utils.Util;

import rx.Subscriber;

public class DamagePresenter extends AbstractPresenter implements IDamagePresenter {

    private DamageCameraController mController;
    @Inject
    DamageModel mModel;

    public DamagePresenter(DamageCameraController controller) {
        mController = controller;
        mController.getComponent().inject(this);
    }

    @Override
    public void loadPhotoDamage(String description, Bitmap bitmap, boolean last) {
        // The same string "image" is used as the form field name, the cache file name and the
        // part's file name.
        MultipartBody.Part body = buildImageBodyPart("image", bitmap);
        // Null means the file could not be written, so the request is never sent and failure is
        // shown at once.
        if (body == null) {
            mController.showResult(false);
            return;
        }
        mModel.loadPhotoDamage(description, body, last).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                mController.showResult(false);
                unsubscribe();
            }

            @Override
            public void onNext(OrderDto orderDto) {
                // The photo is saved only when the upload returns 0 and the model's save setting
                // is on; this runs before the branch below.
                if (orderDto.getResult() == 0 && mModel.isSavePhoto()) {
                    mController.savePhoto(orderDto.getIDPhoto());
                }

                // Result 1 ends the flow: the lease is deleted and success is shown, instead of
                // moving to another photo.
                if (orderDto.getResult() == 1) {
                    mModel.deleteLease();
                    mController.showResult(true);
                } else if (orderDto.getResult() == 0) {
                    mController.loadNext();
                } else {
                    mController.showResult(false);
                }
            }
        });
    }

    private MultipartBody.Part buildImageBodyPart(String fileName, Bitmap bitmap) {
        File file = convertBitmapToFile(fileName, bitmap);
        if (file == null) {
            return null;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            /*create part for request*/
        return MultipartBody.Part.createFormData(fileName, file.getName(), requestBody);
    }

    private File convertBitmapToFile(String fileName, Bitmap bitmap) {
            /*create a file to write bitmap data*/
        File file = new File(App.getContext().getCacheDir(), fileName);
        try {
            // A failure to create the file is only logged, and the write below decides whether a
            // file is returned.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

            /*Convert bitmap to byte array*/
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting, so the upload is as large as the encoder makes
        // it.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bitmapData = bos.toByteArray();

            /*write the bytes in file*/
        try {
            Util.writeBytesToFile(file, bitmapData);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning null here makes buildImageBodyPart return null, which loadPhotoDamage
            // reports as failure.
            return null;
        }
        return file;
    }

}
