/*
 * Drives the support chat screen: each action asks SupportModel for an Observable, subscribes to
 * it, and turns the returned ChatDto into calls on SupportController. Result 0 means the payload
 * is applied: new messages are saved to the model and shown, or a keyboard is displayed. Result 42
 * from any ChatDto response hands over to getDataChat, which checks registration data and, on
 * result 0, opens the chat controller with it. checkChat picks between the rating and start
 * keyboards. saveMessage and saveMessageVideo store a local message and pass its id to the
 * controller; sendPhoto and sendVideo take such an id, upload the file as a multipart part, and on
 * success mark that record loaded and redraw it.
 */
package ru.melvono.cars7.mvp.presenters;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import ru.melvono.cars7.data.storage.database.Message;
import ru.melvono.cars7.data.storage.dto.ChatDto;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.req.MessageReq;
import ru.melvono.cars7.data.storage.req.NumberReq;
import ru.melvono.cars7.mvp.models.SupportModel;
import ru.melvono.cars7.mvp.presenters.interfaces.ISupportPresenter;
import ru.melvono.cars7.ui.controllers.menu.SupportController;
import ru.melvono.cars7.utils.App;
import ru.melvono.cars7.utils.Util;

import rx.Observable;
import rx.Subscriber;

public class SupportPresenter extends AbstractPresenter implements ISupportPresenter {

    /**
     * Receives every result, and also supplies the component that injects mModel.
     */
    private SupportController mController;

    /**
     * Package-visible so SupportPresenter_MembersInjector can assign it; it stays null until the
     * constructor's inject call returns.
     */
    @Inject
    SupportModel mModel;

    public SupportPresenter(SupportController controller) {
        mController = controller;
        // mController must be assigned first because the component is taken from it; once inject
        // returns, mModel is ready for every other method.
        mController.getComponent().inject(this);
    }

    @Override
    public List<Message> getMessages() {
        // Returns the model's list synchronously, unlike the Observable-based calls below.
        return mModel.getMessages();
    }


    @Override
    public void getLastMessage() {
        Observable<ChatDto> getLastMessage = mModel.getMessagesFromServer();
        Subscriber<ChatDto> subscriber = new Subscriber<ChatDto>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ChatDto chatDto) {
                if (chatDto.getResult() == 0) {
                    List<ChatDto.Message> messageList = chatDto.getMessages();
                    for (ChatDto.Message m : messageList) {
                        // Server messages whose ID is already stored are skipped, so repeated
                        // polls don't add duplicates to the model or the screen.
                        if (!(mModel.isExistsMessage(m.getID()))) {
                            Message message = new Message(m.getID(), m.getText(), m.getPhoto(), m.getType(), m.getVts());
                            mModel.saveMessage(message);
                            mController.addMessage(message);
                        }
                        // The list is non-empty whenever the loop body runs, so
                        // mModel.updateMessage is called once per received message, whether or not
                        // that message was new.
                        if (chatDto.getMessages().size() > 0){
                            updateMessage();
                        }


                    }
                } else if (chatDto.getResult() == 42) {
                    // Result 42: no messages are merged; registration data is checked instead.
                    getDataChat();
                }
            }
        };

        getLastMessage
                .subscribe(subscriber);
    }

    @Override
    public void saveMessage(String text, String photo, int type, boolean vts) {
        Message message = null;
        // Built without a server ID; the row id returned by saveMessage is what the controller
        // uses to track this message.
        message = new Message(text, photo, type, vts);
        long id = mModel.saveMessage(message);
        mController.updateMessage(message,id);

    }

    /**
     * Same as saveMessage, but uses the three-argument Message constructor, which takes a video
     * string and no photo.
     */
    public void saveMessageVideo(String video, int type, boolean vts) {

        Message message = null;
        message = new Message(video, type, vts);
        long id = mModel.saveMessage(message);
        mController.updateMessage(message, id);

    }



    @Override
    public void getStartKeyboard() {
        mModel.getStartKeyboard().subscribe(new Subscriber<ChatDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // Failures only release the subscription; the controller is not told about them,
                // and no keyboard is shown.
                unsubscribe();
            }

            @Override
            public void onNext(ChatDto chatDto) {
                int result = chatDto.getResult();
                if (result == 0) {
                    // Only the keyboard is shown: the message and third arguments are null, and
                    // the last flag is false.
                    mController.showKeyboard(chatDto.getKeyboard(), null, null, false);
                } else if (chatDto.getResult() == 42) {
                    getDataChat();
                }
            }
        });
    }

    @Override
    public void getRatingKeyboard() {
        // Same handling as getStartKeyboard; only the model request differs.
        mModel.getRatingKeyboard().subscribe(new Subscriber<ChatDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(ChatDto chatDto) {
                int result = chatDto.getResult();
                if (result == 0) {
                    mController.showKeyboard(chatDto.getKeyboard(), null, null, false);
                } else if (chatDto.getResult() == 42) {
                    getDataChat();
                }
            }
        });
    }

    @Override
    public void checkChat() {

        Subscriber<ChatDto> subscriber = new Subscriber<ChatDto>() {

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(ChatDto chatDto) {
                int result = chatDto.getResult();
                if (result == 0) {
                    // Messages are merged only when the result is 0, with the same skip-if-stored
                    // rule as getLastMessage.
                    List<ChatDto.Message> messageList = chatDto.getMessages();
                    for (ChatDto.Message m : messageList) {
                        if (!(mModel.isExistsMessage(m.getID()))) {
                            Message message = new Message(m.getID(), m.getText(), m.getPhoto(), m.getType(), m.getVts());
                            mModel.saveMessage(message);
                            mController.addMessage(message);
                        }
                    }
                }
                // Runs for every result, including 42 and 43, before the keyboard choice below.
                updateMessage();

                // Result 43 puts the controller in rating mode and loads the rating keyboard.
                // Result 42 hands over to getDataChat. Any other result except 5 clears rating
                // mode and loads the start keyboard. Result 5 changes neither.
                if (result == 43) {
                    mController.setRating(true);
                    getRatingKeyboard();
                } else {
                    if (result == 42) {
                        getDataChat();
                    } else if (result != 5) {
                        mController.setRating(false);
                        getStartKeyboard();
                    }
                }
            }
        };

        mModel.checkChat().subscribe(subscriber);
    }

    @Override
    public void getNumberCar(String number, String region) {
        // Number and region are sent together in one NumberReq.
        NumberReq numberReq = new NumberReq(number, region);
        mModel.getNumber(numberReq)
                .subscribe(new Subscriber<ChatDto>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(ChatDto chatDto) {
                        int result = chatDto.getResult();
                        if (result == 0) {
                            // Unlike the keyboard requests, the server's message text and its
                            // isGetNumber flag are passed on to the controller.
                            mController.showKeyboard(chatDto.getKeyboard(), chatDto.getMessage(), null, chatDto.isGetNumber());
                        } else if (chatDto.getResult() == 42) {
                            getDataChat();
                        }
                    }

                });
    }

    @Override
    public void sendMessage(String message) {

        MessageReq messageReq = new MessageReq(message);
        mModel.sendMessage(messageReq).subscribe(new Subscriber<ChatDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(ChatDto chatDto) {
                int result = chatDto.getResult();
                if (result == 0) {
                    // The server message is shown with the keyboard; the last flag is fixed to
                    // false here, while getNumberCar and getMessage take it from the reply.
                    mController.showKeyboard(chatDto.getKeyboard(), chatDto.getMessage(), null, false);
                } else if (chatDto.getResult() == 42) {
                    getDataChat();
                }
            }
        });
    }

    public void sendPhoto(long id, Bitmap photo) {
        MultipartBody.Part file = buildImageBodyPart(photo);
        // A null part means the bitmap could not be written to a cache file, so no upload is
        // attempted.
        if (file == null) {
            return;
        }
        // The second argument is 0 here and 1 in sendVideo.
        mModel.sendFile(file, 0).subscribe(new Subscriber<ChatDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(ChatDto chatDto) {
                int result = chatDto.getResult();
                if (result == 0) {
                    // Success marks the local record with the caller's id as loaded in the model,
                    // then has the controller redraw that record.
                    mModel.updateLoadPhoto(id);
                    mController.updateMessage(id);
                } else if (chatDto.getResult() == 42) {
                    getDataChat();
                }
            }
        });
    }

    public void sendVideo(String video, long id) {
        MultipartBody.Part file = buildVideoBodyPart(video);
        // Passes 1 where sendPhoto passes 0; the success and 42 handling match sendPhoto.
        mModel.sendFile(file, 1).subscribe(new Subscriber<ChatDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(ChatDto chatDto) {
                int result = chatDto.getResult();
                if (result == 0) {
                    mModel.updateLoadPhoto(id);
                    mController.updateMessage(id);
                } else if (chatDto.getResult() == 42) {
                    getDataChat();
                }
            }
        });

    }

    private MultipartBody.Part buildVideoBodyPart(String videoPath) {

        File videoFile = new File(videoPath);
        RequestBody requestFile = RequestBody.create(videoFile, MediaType.parse("video/*"));
        MultipartBody.Part file = MultipartBody.Part.createFormData("video", videoFile.getName(), requestFile);
        return file;

    }

    /**
     * The part is sent under form field "image". Its file name is also "image".
     */
    private MultipartBody.Part buildImageBodyPart(Bitmap photo) {
        File imageFile = convertBitmapToFile(photo);
        if (imageFile == null) {
            // Hands the write failure on to sendPhoto, which then returns early.
            return null;
        }
        RequestBody requestFile =
                RequestBody.create(imageFile, MediaType.parse("image/*"));

        MultipartBody.Part file =
                MultipartBody.Part.createFormData("image", "image", requestFile);
        return file;
    }

    /**
     * Every call writes to its own new cache file whose name starts with "image", so a call does
     * not replace what an earlier one wrote. If the file cannot be opened or written, null is
     * returned and the photo stays not loaded.
     */
    private File convertBitmapToFile(Bitmap photo) {

        // This fixed-name file is kept only if createTempFile below throws; in that case the bytes
        // go here.
        File file = new File(App.getContext().getCacheDir(), "image");
        try {
            // With a null suffix, File.createTempFile appends random digits and ".tmp" to the
            // "image" prefix.
            file = File.createTempFile("image", null, App.getContext().getCacheDir());
        } catch (IOException e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting; the whole encoded image is held in memory
        // before it is written.
        photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bitmapdata = bos.toByteArray();

        try {
            Util.writeBytesToFile(file, bitmapdata);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }


    @Override
    public void getMessage(String text, String idCategory) {
        // Sends the text with its category id; the reply is handled like getNumberCar's, including
        // the isGetNumber flag.
        mModel.getMessage(text, idCategory).subscribe(new Subscriber<ChatDto>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ChatDto chatDto) {
                if (chatDto.getResult() == 0) {
                    mController.showKeyboard(chatDto.getKeyboard(), chatDto.getMessage(), null, chatDto.isGetNumber());
                } else if (chatDto.getResult() == 42) {
                    getDataChat();
                }
            }
        });
    }

    @Override
    public void updateMessage() {
        // The no-argument form that getLastMessage and checkChat call after merging messages.
        mModel.updateMessage();
    }

    @Override
    public void updateMessage(Message message) {
        mModel.updateMessage(message);
    }

    public void getDataChat() {

        // Runs before the registration request, whatever that request later returns.
        mModel.clearFirstStart();

        mModel.checkRegData().subscribe(new Subscriber<DataChatDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(DataChatDto dataChatDto) {
                if (dataChatDto.getResult() == 0) {
                    // Only result 0 opens the chat controller with the returned data; other
                    // results and errors leave the screen as it is.
                    mController.openChatController(dataChatDto.getData());
                }
            }
        });
    }

    /**
     * Stores idImg against the local message id through the two-argument updateLoadPhoto, while
     * sendPhoto passes only the id.
     */
    public void updateMessage(Long id, String idImg) {
        mModel.updateLoadPhoto(id, idImg);
    }
}
