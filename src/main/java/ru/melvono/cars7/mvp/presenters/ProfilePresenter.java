/*
 * Backs the profile screen. Simple getters and setters pass user data, avatar paths and the
 * save-photo, show-password and biometric flags through to the injected model. setPhoto,
 * changeEmail and getUserData send requests and update the view; the last two redraw from the
 * model's stored user rather than from the reply. Result 42 diverts to getDataChat, which calls
 * clearFirstStart and may open the chat. The email timer start is kept as a string through
 * saveDate.
 */
package ru.melvono.cars7.mvp.presenters;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import ru.melvono.cars7.data.storage.database.User;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.RegUserDto;
import ru.melvono.cars7.data.storage.dto.UserInfo;
import ru.melvono.cars7.data.storage.req.ImageReq;
import ru.melvono.cars7.mvp.models.ProfileModel;
import ru.melvono.cars7.mvp.presenters.interfaces.IProfilePresenter;
import ru.melvono.cars7.ui.controllers.menu.ProfileController;

import rx.Subscriber;

public class ProfilePresenter extends AbstractPresenter implements IProfilePresenter {
    @Inject
    ProfileModel mModel;
    private ProfileController mController;

    public ProfilePresenter(ProfileController controller) {
        mController=controller;
        mController.getComponent().inject(this);
    }

    @Override
    public User getUserInfo() {
        return mModel.getUser();
    }

    @Override
    public void deletePhotoUser() {
        mModel.deletePhotoUser();
    }

    @Override
    public String getAvatar() {
        return mModel.getAvatar();
    }

    @Override
    public String getFullAvatar() {
        return mModel.getFullAvatar();
    }

    @Override
    public void setPhoto(final String photo) {
        // The same photo string is passed as both ImageReq arguments. On 0 it is saved in the
        // model and shown, 42 starts the chat check, and any other result shows a fixed upload
        // error.
        mModel.setPhoto(new ImageReq(photo, photo)).subscribe(new Subscriber<RegUserDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                mController.showError(e);
                unsubscribe();
            }

            @Override
            public void onNext(RegUserDto userDto) {
                if (userDto.getResult() == 0) {
                    mModel.savePhoto(photo);
                    mController.insertPhoto(photo);
                } else if (userDto.getResult()== 42) {
                    getDataChat();
                } else {
                    mController.showError(new Throwable("Ошибка загрузки фотографии"));
                }
            }
        });
    }

    @Override
    public void changeEmail(String email) {
        mModel.changeEmail(email).subscribe(new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // Progress is stopped on both the error and the reply path. A result other than 0
                // or 42 just ends the progress with no message.
                mController.stopProgress();
                mController.showError(e);
                unsubscribe();
            }

            @Override
            public void onNext(UserInfo userInfo) {
                mController.stopProgress();
                if (userInfo.getResult() == 0) {
                    mController.changeData(mModel.getUser());
                } else if (userInfo.getResult() == 42) {
                    getDataChat();
                }
            }
        });
    }

    @Override
    public void sendEmail() {
        // Records the current UTC time as the timer start right after asking the model to send the
        // email. saveDateStartTimer writes through the same saveDate call.
        mModel.sendEmail();
        mModel.saveDate(DateTime.now(DateTimeZone.UTC).toString());
    }

    @Override
    public String getDateStartTimer() {
        return mModel.getDateStartTimer();
    }

    @Override
    public void saveDateStartTimer(String dateStart) {
        mModel.saveDate(dateStart);
    }

    @Override
    public void getUserData() {
        // Any reply, whatever its result code, redraws the view from the model's user. Errors are
        // dropped.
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
                mController.changeData(mModel.getUser());
            }
        });
    }

    @Override
    public void updateSavePhoto(boolean isCheck) {
        mModel.updateSavePhoto(isCheck);
    }

    @Override
    public boolean isSavePhoto() {
        return mModel.isSavePhoto();
    }

    @Override
    public void updateShowPassword(boolean isCheck) {
        mModel.updateShowPassword(isCheck);
    }

    @Override
    public boolean isShowPassword() {
        return mModel.isShowPassword();
    }

    public void getDataChat() {
        // Only result 0 opens the chat with the returned data. Other results and errors change
        // nothing.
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
                    mController.openChatController(dataChatDto.getData());
                }
            }
        });
    }

    public boolean isBiometric() {
        return mModel.isBiometric();
    }

    public void saveBiometric(boolean isCheck) {
        mModel.saveBiometric(isCheck);
    }
}
