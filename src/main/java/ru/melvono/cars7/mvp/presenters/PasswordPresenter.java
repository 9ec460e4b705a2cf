/*
 * Backs the password settings screen. Plain getters and setters pass counters, a date, the stored
 * password and a biometric flag through to the injected model. savePassword, removePassword and
 * checkPassword send a request and act on its result code. Result 0 applies the change locally and
 * tells the controller, while 42 diverts to getDataChat, which calls clearFirstStart and may open
 * the chat. The local password is written only after the server has answered with 0.
 */
package ru.melvono.cars7.mvp.presenters;

import javax.inject.Inject;

import org.joda.time.DateTime;

import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.UserInfo;
import ru.melvono.cars7.mvp.models.PasswordModel;
import ru.melvono.cars7.ui.controllers.menu.PasswordController;

import rx.Subscriber;

public class PasswordPresenter extends AbstractPresenter {
    @Inject
    PasswordModel mModel;
    private PasswordController mController;

    public PasswordPresenter(PasswordController controller) {
        mController=controller;
        mController.getComponent().inject(this);
    }

    public int getCountCode() {
        return mModel.getCountCode();
    }

    public String getDateCode() {
        return mModel.getDateCode();
    }

    public void setCountCode(int count) {
        mModel.setCountCode(count);
    }

    /**
     * Reads, adds one and writes back, e.g. a stored count of 2 becomes 3.
     */
    public void upCountCode() {
        int count = mModel.getCountCode();
        count++;
        mModel.setCountCode(count);
    }

    /**
     * Stored as the DateTime's string form, which Joda writes as ISO-8601 with its offset.
     */
    public void saveDateCode(DateTime dateTime) {
        mModel.setDateCode(dateTime.toString());
    }

    public int getCountRemove() {
        return mModel.getCountRemove();
    }

    public void upCountRemove() {
        int count = mModel.getCountRemove();
        count++;
        mModel.setCountRemove(count);
    }

    public void setCountRemove(int count) {
        mModel.setCountRemove(count);
    }

    /**
     * password is final so that onNext can store it after the server accepts it. Errors, and
     * results other than 0 and 42, leave both the controller and local storage untouched.
     */
    public void savePassword(final String password) {
        mModel.savePassword(password).subscribe(new Subscriber<UserInfo>() {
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
                if (userInfo.getResult() == 0) {
                    mModel.savePasswordUser(password);
                    mController.success(true);
                } else if (userInfo.getResult() == 42) {
                    getDataChat();
                }
            }
        });
    }

    public void removePassword() {
        mModel.removePassword().subscribe(new Subscriber<UserInfo>() {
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
                if (userInfo.getResult() == 0) {
                    // An empty string is what this class stores when the password is removed.
                    mModel.savePasswordUser("");
                    mController.success(false);
                } else if (userInfo.getResult() == 42) {
                    getDataChat();
                }
            }
        });
    }

    public void checkPassword(final String password) {
        mModel.checkPassword(password).subscribe(new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request is reported to the controller as a password that does not
                // match.
                unsubscribe();
                mController.checkPassword(false);
            }

            @Override
            public void onNext(UserInfo userInfo) {
                if (userInfo.getResult() == 0) {
                    // The password is stored locally only when the server confirms it matches. The
                    // controller gets the check result either way.
                    boolean res = userInfo.isCheck();
                    if (res) {
                        mModel.savePasswordUser(password);
                    }
                    mController.checkPassword(userInfo.isCheck());
                } else if (userInfo.getResult() == 42) {
                    getDataChat();
                } else {
                    mController.checkPassword(false);
                }
            }
        });
    }

    public String getPassword() {
        return mModel.getPassword();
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

    public void saveBiometric(boolean enable) {
        mModel.saveBiometric(enable);
    }

    public boolean isBiometric() {
        return mModel.isBiometric();
    }
}
