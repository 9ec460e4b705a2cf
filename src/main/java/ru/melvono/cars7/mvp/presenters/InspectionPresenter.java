/*
 * Drives the inspection and lease screens. Each public action sends one request through the
 * injected InspectionModel, subscribes a single-use Subscriber, and turns the numeric result code
 * of the returned OrderDto into calls on the InspectionController. Result 0 is treated as success
 * in most flows. In every flow that acts on result 5, the model removes the account and the enter
 * controller is shown. Closing the lease or setting its status with result 0 chains into
 * checkLease, which refreshes the stored lease before the main view is shown.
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

import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.data.storage.req.Cancel;
import ru.melvono.cars7.mvp.models.InspectionModel;
import ru.melvono.cars7.ui.controllers.main.InspectionController;
import ru.melvono.cars7.utils.App;
import ru.melvono.cars7.utils.Util;

import rx.Subscriber;

public class InspectionPresenter extends AbstractPresenter {

    /**
     * The screen that owns this presenter. It also supplies the component that fills mModel, and
     * it receives every outcome of the requests.
     */
    private InspectionController mController;
    /**
     * Null until the constructor's inject call returns, so no method may run before construction
     * completes.
     */
    @Inject
    InspectionModel mModel;

    public InspectionPresenter(InspectionController controller) {
        this.mController = controller;
        // This must come after mController is assigned, because the component is taken from the
        // controller.
        this.mController.getComponent().inject(this);
    }

    public Lease getLease() {
        return mModel.getLease();
    }

    public void onClickStartLease(String phone) {
        // Result 0 moves on to the next inspection step. Any other code, or a request error, shows
        // the not-responding dialog instead.
        mModel.startLease(phone).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                // Ends the subscription when the stream completes. Every handler in this class
                // also unsubscribes in onError.
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                mController.showDialogNotResponding();
                unsubscribe();
            }

            @Override
            public void onNext(OrderDto orderDto) {
                if (orderDto.getResult() == 0) {
                    mController.nextInspection();
                } else {
                    mController.showDialogNotResponding();
                }
            }
        });
    }

    public void saveLog(String text, String info) {
        // The reply and any error are ignored, so the controller is never told whether the log was
        // stored.
        mModel.saveLog(text, info)
                .subscribe(new Subscriber<OrderDto>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(OrderDto orderDto) {
                        // DO NOTHING
                    }
                });
    }

    public void openDoor(String inspectionId) {
        // Replies for this inspection id are handled as follows.
        mModel.openDoor(inspectionId)
                .subscribe(new Subscriber<OrderDto>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(OrderDto orderDto) {
                        // The maximum count is pushed to the controller from every reply before
                        // the result is examined, even when the reply is a failure. Result 5 signs
                        // the user out. Result 3 shows the not-responding dialog. Result 0 and
                        // other codes change nothing more. Errors are silent.
                        mController.setMaxCount(orderDto.getCount());
                        if (orderDto.getResult() == 5) {
                            mModel.removeAccount();
                            mController.showEnterController();
                        } else if (orderDto.getResult() == 3) {
                            mController.showDialogNotResponding();
                        }
                    }
                });
    }

    public void checkStatusDoor(int num, String inspectionId, boolean statusFinish) {
        // num and the inspection id are both forwarded to the model.
        mModel.checkStatusDoor(num, inspectionId)
                .subscribe(new Subscriber<OrderDto>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(OrderDto orderDto) {
                        // On result 0, the model records the door as open (setOpen(1)) and the
                        // open result is shown.
                        if (orderDto.getResult() == 0) {
                            mModel.setOpen(1);
                            mController.showResultOpen();
                        } else {
                            // A failing code is acted on only when the caller passes statusFinish
                            // or the reply reports isFinish. Otherwise it is dropped. For example,
                            // result 3 with both flags false does nothing, while result 3 with
                            // statusFinish true shows the not-responding dialog.
                            if (statusFinish || orderDto.isFinish()) {
                                if (orderDto.getResult() == 5) {
                                    mModel.removeAccount();
                                    mController.showEnterController();
                                } else {
                                    mController.showDialogNotResponding();
                                }
                            }
                        }
                    }
                });
    }

    public void checkStatusInspection(String inspectionId) {
        mModel.checkStatusInspection(inspectionId)
                .subscribe(new Subscriber<OrderDto>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(OrderDto orderDto) {
                        // Results 1 and 5 both remove the account. Result 9 shows the open result,
                        // and result 21 shows the engine dialog. Result 0, any other code, and
                        // errors cause no UI change.
                        if (orderDto.getResult() == 1 || orderDto.getResult() == 5) {
                            mModel.removeAccount();
                            mController.showEnterController();
                        } else if (orderDto.getResult() == 9) {
                            mController.showResultOpen();
                        } else if (orderDto.getResult() == 21) {
                            mController.showDialogEngine();
                        }
                    }
                });
    }

    /**
     * Загрузка снимка осмотра
     *
     * @param id
     * @param bitmap
     */
    public void sendPhoto(String id, Bitmap bitmap) {
        // A null part means the bitmap could not be written to the cache file. The failed load is
        // then reported without sending any request.
        MultipartBody.Part body = buildImageBodyPart("image", bitmap);
        if (body == null) {
            mController.showResultLoad(false);
            return;
        }
        mModel.sendPhotoInspection(id, body)
                .subscribe(new Subscriber<OrderDto>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error reports the load as failed, just as a non-zero result
                        // does below.
                        unsubscribe();
                        mController.showResultLoad(false);
                    }

                    @Override
                    public void onNext(OrderDto orderDto) {
                        if (orderDto.getResult() == 5) {
                            mModel.removeAccount();
                            mController.showEnterController();
                        } else {
                            // The photo id reaches the controller only when the upload returned 0
                            // and the model's save-photo setting is on. showResultLoad then gets
                            // true only for result 0.
                            if (orderDto.getResult() == 0 && mModel.isSavePhoto()) {
                                mController.savePhoto(orderDto.getIDPhoto());
                            }
                            mController.showResultLoad(orderDto.getResult() == 0);
                        }
                    }
                });
    }

    /**
     * build multipart image part
     *
     * @param partName
     * @param image
     * @return
     */
    private MultipartBody.Part buildImageBodyPart(String partName, Bitmap image) {
        // partName serves as both the cache file name and the form field name. For sendPhoto the
        // part is therefore field image with file name image.
        File file = convertBitmapToFile(partName, image);
        if (file == null) {
            return null;
        }
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The file name sent in the part is the cache file's name, which equals partName.
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Writes the bitmap to cacheDir/partName as JPEG and returns that file, or null if writing fails.
     */
    private File convertBitmapToFile(String partName, Bitmap image) {
        //create a file to write bitmap data
        File file = new File(App.getContext().getCacheDir(), partName);
        // A failure here is only logged. The write below still runs, and its outcome alone decides
        // whether null is returned. The file path depends only on partName, so calls with the same
        // name use the same cache file.
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

//Convert bitmap to byte array
        Bitmap bitmap = image;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality. The whole encoded image is held in memory as a
        // byte array before it is written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bitmapdata = bos.toByteArray();
        try {
            Util.writeBytesToFile(file, bitmapdata);
        } catch (IOException e) {
            e.printStackTrace();
            // This null makes buildImageBodyPart return null, which in turn makes sendPhoto report
            // a failed load.
            return null;
        }
        return file;

    }


    /**
     * Закрытие аренды
     *
     * @param id
     * @param reason
     */
    public void closeLease(String id, String reason) {
        // The reason is wrapped in a Cancel request body. Result 0 calls checkLease to refresh the
        // stored lease and the main view. Result 5 signs the user out. Other codes and errors are
        // ignored.
        mModel.closeLease(id, new Cancel(reason))
                .subscribe(new Subscriber<OrderDto>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(OrderDto orderDto) {
                        if (orderDto.getResult() == 0) {
                            checkLease();
                        } else if (orderDto.getResult() == 5) {
                            mModel.removeAccount();
                            mController.showEnterController();
                        }
                    }

                });
    }

    /**
     * Проверяем дали статус аренды
     */
    public void checkLease() {
        // Result 0 stores the lease and device, 5 ends the session, and any other code deletes the
        // local lease. The main view is shown after 0 and the other codes; 5 leaves the sign-in
        // screen. A request error changes nothing.
        mModel.checkLease()
                .subscribe(new Subscriber<OrderDto>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(OrderDto orderDto) {
                        if (orderDto.getResult() == 0) {
                            // Both saves run before showMainView below, so the stored lease and
                            // device are already replaced when the main view appears.
                            mModel.saveLease(orderDto);
                            mModel.saveDevice(orderDto.getDevice());
                        } else if (orderDto.getResult() == 5) {
                            mModel.removeAccount();
                            mController.showEnterController();
                            return;
                        } else {
                            mModel.deleteLease();
                        }
                        mController.showMainView();
                    }
                });
    }

    /**
     * Устанавливаем статус аренды
     *
     * @param status
     */
    public void setStatusLease(String status) {
        // Only result 0 leads on to checkLease. Any other code, and any error, leaves the screen
        // unchanged.
        mModel.setStatusLease(status)
                .subscribe(new Subscriber<OrderDto>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(OrderDto orderDto) {
                        if (orderDto.getResult() == 0) {
                            checkLease();
                        }
                    }
                });
    }
    /**
     * Отмена аренды
     *
     * @param id
     */
    public void cancelLease(String id) {
        mModel.cancelLease(id)
                .subscribe(new Subscriber<OrderDto>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(OrderDto orderDto) {
                        // Codes other than 0, 9 and 5 match no case and have no effect.
                        switch (orderDto.getResult()) {
                            case 0:
                                // The local lease is deleted first. The cancel controller then
                                // gets the id, the result code and an amount read from the reply's
                                // price.
                                mModel.deleteLease();
                                mController.openCancelController(id, orderDto.getResult(),
                                        orderDto.getResult() == 0 ? orderDto.getPrice().getPaySumm() : orderDto.getPrice().getCreditSum());
                                break;
                            case 9:
                                // Result 9 is handled as in checkStatusInspection: the open result
                                // is shown and the stored lease is kept.
                                mController.showResultOpen();
                                break;
                            case 5:
                                mModel.removeAccount();
                                mController.showEnterController();
                                break;
                        }
                    }
                });
    }
}
