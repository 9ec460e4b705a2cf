/*
 * Presenter for the registration chat. Outgoing messages are stamped with the current UTC time,
 * sent to the server, stored locally and shown, while incoming messages are only stored and shown.
 * checkStateLessee maps the server's status code to a screen state for the controller. On code 0
 * it also requests devices, and the devices handler then fires the user info, tariff, theme and
 * city requests. The remaining methods pass straight through to the model, and most server calls
 * here discard their responses after unsubscribing.
 */
package ru.melvono.cars7.mvp.presenters;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import ru.melvono.cars7.data.storage.database.Chat;
import ru.melvono.cars7.data.storage.dto.ChatDto;
import ru.melvono.cars7.data.storage.dto.CityDto;
import ru.melvono.cars7.data.storage.dto.DeviceDto;
import ru.melvono.cars7.data.storage.dto.RegUserDto;
import ru.melvono.cars7.data.storage.dto.TariffDataDto;
import ru.melvono.cars7.data.storage.dto.ThemeDto;
import ru.melvono.cars7.data.storage.dto.UserInfo;
import ru.melvono.cars7.data.storage.models.StageChat;
import ru.melvono.cars7.mvp.models.ChatModel;
import ru.melvono.cars7.mvp.presenters.interfaces.IChatPresenter;
import ru.melvono.cars7.ui.controllers.login.ChatController;

import rx.Subscriber;
import rx.observers.Subscribers;

public class ChatPresenter extends AbstractPresenter implements IChatPresenter {
    private ChatController mController;
    @Inject
    ChatModel mModel;


    public ChatPresenter(ChatController controller) {
        mController = controller;
        mController.getComponent().inject(this);
    }

    @Override
    public boolean isValidateEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public List<Chat> getMessageChat() {
        return mModel.getChat();
    }

    @Override
    public void saveStage(StageChat stageChat) {
        mModel.saveStageRegistration(stageChat);
    }

    /**
     * The model keeps the stage as an int, and getStageFromInt turns it back into a StageChat.
     */
    @Override
    public StageChat getStage() {
        return StageChat.getStageFromInt(mModel.getStageRegistration());

    }

    /**
     * An incoming message keeps its own date and is stored and shown without being sent anywhere.
     */
    @Override
    public void saveMessage(ChatDto.Message message) {
        Chat chat = new Chat(message.getText(), message.getPhoto(), message.getType(), message.getDate());
        mModel.saveMessage(chat);
        mController.updateMessage(chat);
    }

    @Override
    public void updateChat(Chat chat) {
        mModel.updateChat(chat);
    }

    /**
     * The same UTC timestamp string goes to the server and into the local record, which ties the
     * two together, and types 2 and 3 start marked as loading. The send is only started here, so
     * the message is stored and shown before the server answers.
     */
    @Override
    public void saveMessage(String message, String image, int type, int action) {
        String date = DateTime.now(DateTimeZone.UTC).toString();
        Chat chat = new Chat(message, image, type, date);
        if (type == 2 || type == 3) {
            chat.setIsLoad(true);
        }
        sendMessageToChat(image, message, type, action, date);
        mModel.saveMessage(chat);
        mController.updateMessage(chat);
    }


    /**
     * Result codes become controller states: 0 to 0, 23 to 1, 24 to 2, 29 to 3, 32 to 4, and
     * anything else to -1. The full flag is passed in every case, and only states 2, 3 and 4 carry
     * the list.
     */
    @Override
    public void checkStateLessee() {
        mModel.checkStatusLessee().subscribe(new Subscriber<RegUserDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(RegUserDto registrationResult) {
                switch (registrationResult.getResult()) {
                    case 0:
                        // Devices are requested only when the lessee check returns 0.
                        // A new Subscriber each time; the field is spent after its first use.
                        mModel.getDevices().subscribe(Subscribers.from(mySubscriberDevices));
                        mController.showResult(0, null, null, null, null, false, 0, registrationResult.isFull());
                        break;
                    case 23:
                        mController.showResult(1, null, null, null, null, false, 0, registrationResult.isFull());
                        break;
                    case 24:
                        mController.showResult(2, null, registrationResult.getList(), null, null, false, 0, registrationResult.isFull());
                        break;
                    case 29:
                        // Only state 3 carries the photo list and the sound flag along with the
                        // message.
                        mController.showResult(3, registrationResult.getListPhoto(), registrationResult.getList(), registrationResult.getMessage(), null, registrationResult.isSound(), 0, registrationResult.isFull());
                        break;
                    case 32:
                        //показ новых сообщений
                        mController.showResult(4, null, registrationResult.getList(), registrationResult.getMessage(), registrationResult.getDate(), false, registrationResult.getCount(), registrationResult.isFull());
                        break;
                    default:
                        mController.showResult(-1, null, null, null, null, false, 0, registrationResult.isFull());
                        break;
                }
            }
        });
    }

    /**
     * Once the device list arrives, this handler starts four independent requests for user info,
     * tariffs, theme and cities, and saves the devices partway through. None of them waits for
     * another. Only the theme value is read here, and it is saved when its result is 0.
     */
    private Subscriber<List<DeviceDto>> mySubscriberDevices = new Subscriber<List<DeviceDto>>() {
        @Override
        public void onCompleted() {
            unsubscribe();
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
        }

        @Override
        public void onNext(List<DeviceDto> devices) {
            mModel.getUserInfo().subscribe(new Subscriber<UserInfo>() {
                @Override
                public void onCompleted() {
                    unsubscribe();
                }

                @Override
                public void onError(Throwable e) {
                    unsubscribe();
                }

                @Override
                public void onNext(UserInfo userInfo) {
                }
            });
            mModel.getTariffs().subscribe(new Subscriber<TariffDataDto>() {
                @Override
                public void onCompleted() {
                    unsubscribe();
                }

                @Override
                public void onError(Throwable e) {
                    unsubscribe();
                }

                @Override
                public void onNext(TariffDataDto tariffDataDto) {

                }
            });
            // Saving the devices is not tied to the two requests above; it runs as soon as they
            // have been subscribed.
            mModel.saveDevices(devices);
            mModel.getTheme().subscribe(new Subscriber<ThemeDto>() {
                @Override
                public void onCompleted() {
                    unsubscribe();
                }

                @Override
                public void onError(Throwable e) {
                    unsubscribe();
                }

                @Override
                public void onNext(ThemeDto theme) {
                    if (theme.getResult() == 0) {
                        mModel.saveTheme(theme.getType());
                    }
                }
            });
            mModel.getCities().subscribe(new Subscriber<CityDto>() {
                @Override
                public void onCompleted() {
                    unsubscribe();
                }

                @Override
                public void onError(Throwable e) {
                    unsubscribe();
                }

                @Override
                public void onNext(CityDto cityDto) {

                }
            });
        }
    };

    /**
     * The server's reply is not read, so success and failure look the same to the caller.
     */
    @Override
    public void savePhotoLessee(final String urlImage, final int typeImage) {
        mModel.savePhotoLessee(urlImage, typeImage).subscribe(new Subscriber<RegUserDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(RegUserDto registrationResult) {

            }
        });
    }

    /**
     * As with the photo save, the reply and any error are dropped after unsubscribing.
     */
    @Override
    public void updateStatus() {
        mModel.updateStatus().subscribe(new Subscriber<RegUserDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(RegUserDto registrationResult) {

            }
        });
    }

    @Override
    public void clearChat() {
        mModel.clearChat();
    }

    @Override
    public void removeAccount() {
        mModel.removeAccount();
    }

    @Override
    public void saveFirstStart() {
        mModel.saveFirstStart();
    }

    /**
     * The token goes to the model together with the stage, and the reply is not read.
     */
    @Override
    public void saveDataLessee(StageChat stageChat, String token) {
        mModel.saveDataLessee(stageChat, token).subscribe(new Subscriber<RegUserDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(RegUserDto registrationResult) {
            }
        });
    }


    /**
     * On an error or a non-zero result, the same arguments are sent again at once with no count or
     * delay, so this repeats until a call returns 0. On success, an image is reported through
     * onSuccessLoad only for types other than 2 and 3: type 1 with an image reports it, type 2
     * does not.
     */
    private void sendMessageToChat(final String image, final String text, final int type, final int action, final String date) {
        mModel.sendMessageToChat(image, text, type, action, date).subscribe(new Subscriber<RegUserDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                sendMessageToChat(image, text, type, action, date);
            }

            @Override
            public void onNext(RegUserDto registrationResult) {
                if (registrationResult.getResult() == 0) {
                    if (image != null && (type != 2 && type != 3)) {
                        mController.onSuccessLoad(image);
                    }
                } else {
                    unsubscribe();
                    sendMessageToChat(image, text, type, action, date);
                }
            }
        });
    }

    /**
     * The lookup key is the date string that each stored message carries, which is the value
     * saveMessage stamps on outgoing ones.
     */
    @Override
    public boolean isExistsMessage(String date) {
        return mModel.isExistsMessage(date);
    }

}
