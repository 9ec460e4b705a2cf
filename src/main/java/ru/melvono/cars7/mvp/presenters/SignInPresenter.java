/*
 * Sends the phone number and location from SignInController to SignInModel for authorization and
 * maps the server's result code to the next screen. The constructor must inject mModel through the
 * controller's component before sendData is used. A single reply decides the outcome. Codes 0 and
 * 19 both lead to the confirmation screen, in modes 0 and 1. Code 23 and every other code lead to
 * an error message.
 */
package ru.melvono.cars7.mvp.presenters;

import javax.inject.Inject;

import ru.melvono.cars7.data.storage.dto.RegUserDto;
import ru.melvono.cars7.data.storage.dto.UserInfo;
import ru.melvono.cars7.mvp.models.SignInModel;
import ru.melvono.cars7.mvp.presenters.interfaces.ISignInPresenter;
import ru.melvono.cars7.ui.controllers.login.SignInController;

import rx.Subscriber;

public class SignInPresenter extends AbstractPresenter implements ISignInPresenter {

    @Inject SignInModel mModel;
    private SignInController mController;

    public SignInPresenter(SignInController signInController) {
        this.mController = signInController;
        mController.getComponent().inject(this);

    }

    @Override
    public void sendData(String phone, double latitude, double longitude) {
        mModel.authorization(phone, latitude, longitude)
                .subscribe(new Subscriber<RegUserDto>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mController.showError(e);
                    }

                    @Override
                    public void onNext(RegUserDto regUserDto) {
                        int result = regUserDto.getResult();
                        switch (result) {
                            case 0:
                                // User info is fetched alongside the main flow. Its value is not
                                // read, its errors only end the subscription, and the lines below
                                // do not wait for it.
                                mModel.getUserInfo().subscribe(new Subscriber<UserInfo>() {
                                    @Override
                                    public void onCompleted() {
                                        this.unsubscribe();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        this.unsubscribe();
                                    }

                                    @Override
                                    public void onNext(UserInfo userInfo) {

                                    }
                                });

                                // savePassword runs only when the reply flags a password, and it
                                // runs before the confirmation screen opens in mode 0.
                                if (regUserDto.isPassword()) {
                                    mModel.savePassword();
                                }
                                mController.showConfirmController(0);
                                break;
                            case 19:

                                // Only this branch stores the phone; code 0 reaches mode 0 without
                                // saving it.
                                mModel.savePhone(phone);
                                mController.showConfirmController(1);
                                break;
                            case 23:
                                // The message text says the account is blocked.
                                mController.showError(new Throwable("Ваш аккаунт заблокирован"));
                                break;
                            // Any other code, for example 1, shows a generic invalid-data message.
                            default:
                                mController.showError(new Throwable("Некорректные данные"));
                        }
                    }
                });
    }
}
