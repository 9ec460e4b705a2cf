/*
 * Runs the app's startup from SplashController: it registers or updates the device, then loads
 * account data and picks the first screen. startApp sends unauthenticated installs to
 * registration, which waits for an API token before calling showController; authenticated installs
 * update in the background and go to showController at once. showController shows the tutorial or
 * the chat, or starts a chain that fetches objects, then devices, then tariffs, radar, theme and
 * cities. The radar reply leads to the lease check, whose subscriber ends in showMainView, and a
 * result of 42 from several of these replies diverts to getDataChat.
 */
package ru.melvono.cars7.mvp.presenters;

import android.content.pm.PackageInfo;

import androidx.ads.identifier.AdvertisingIdClient;
import androidx.ads.identifier.AdvertisingIdInfo;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.moshi.JsonDataException;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.melvono.cars7.data.network.error.ApiError;
import ru.melvono.cars7.data.storage.database.Radar;
import ru.melvono.cars7.data.storage.dto.CityDto;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.DeviceDto;
import ru.melvono.cars7.data.storage.dto.ObjectDto;
import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.data.storage.dto.RadarDto;
import ru.melvono.cars7.data.storage.dto.RegDeviceDto;
import ru.melvono.cars7.data.storage.dto.TariffDataDto;
import ru.melvono.cars7.data.storage.dto.ThemeDto;
import ru.melvono.cars7.mvp.models.SplashModel;
import ru.melvono.cars7.mvp.presenters.interfaces.ISplashPresenter;
import ru.melvono.cars7.ui.controllers.main.SplashController;
import ru.melvono.cars7.utils.App;

import rx.Subscriber;

@SuppressWarnings("CheckResult")
public class SplashPresenter extends AbstractPresenter implements ISplashPresenter{

    @Inject SplashModel mModel;
    private SplashController mController;


    public SplashPresenter(SplashController splashController) {
        this.mController = splashController;

        // Injection needs mController to be set first; until this call mModel is null and no other
        // method can run.
        mController.getComponent().inject(this);

    }

    @Override
    public void startApp() {


        // When not authenticated, the ad id lookup ends in registerDevice, which calls
        // showController only after a token is saved. When authenticated, updateDevice runs on its
        // own while showController starts immediately.
        if(!mModel.isAuth()) {
            determineAdvertisingInfo(true);
        } else {
            determineAdvertisingInfo(false);
            showController();
        }
    }

    @Override
    public boolean fixPlayServices() {
        // Returns true only on ConnectionResult.SUCCESS. A resolvable error shows the Play
        // services dialog, whose cancel listener calls finishAffinity, and the method still
        // returns false.
        int errorCode = checkPlayServices();
        if (errorCode == ConnectionResult.SUCCESS) {
            return true;

        }  else if (GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)) {
            // Exceptions from showing the dialog are dropped, and the method falls through to
            // return false.
            try {
                GoogleApiAvailability.getInstance().showErrorDialogFragment(mController.getActivity(), errorCode, 9000,
                        dialog -> mController.getActivity().finishAffinity());
            } catch (Exception exception) {
            }
        } else {
            mController.showMessage("Ваше устройство не поддерживается");
            return false;
        }
        return false;
    }

    @Override
    public void confirmDevice(String code) {
        // Like the token confirmation in MainActivity, the reply is not used.
        mModel.confirmDevice(code).subscribe(new Subscriber<RegDeviceDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // Errors only end the subscription; nothing is shown to the user.
                unsubscribe();
            }

            @Override
            public void onNext(RegDeviceDto regDeviceDto) {
            }
        });
    }

    private void showController() {
        // There are three branches. A false isFirstOpenMain starts the data chain through
        // getObjects. Otherwise an unconfirmed account sets the delete-dialog flag and shows the
        // tutorial, and a confirmed one asks for chat data.
        if (!mModel.isFirstOpenMain()) {
            getObjects();
        } else if (!mModel.isConfirm()) {
            mModel.saveShowDialogDelete();
            mController.showTutorialController();
        } else {
            mModel.getDataChat().subscribe(new Subscriber<DataChatDto>() {
                @Override
                public void onCompleted() {
                    unsubscribe();
                }

                @Override
                public void onError(Throwable e) {
                    unsubscribe();
                    mController.showError(e);
                }

                @Override
                public void onNext(DataChatDto dataChatDto) {
                    // Result 5 clears the chat and removes the account before the entry screen
                    // opens; any code other than 0 or 5 shows a server-not-responding error.
                    switch (dataChatDto.getResult()) {
                        case 0: {
                            mController.showChatController(dataChatDto.getData());
                            break;
                        }
                        case 5: {
                            mModel.clearChat();
                            mModel.removeAccount();
                            mController.showEnterController();
                            break;
                        }
                        default:
                            mController.showError(new Throwable("Сервер не отвечает"));
                    }
                }
            });
        }
    }

    @Override
    public void registerDevice(String appMetrickaId) {
        // A missing PackageInfo sends version 0 and an empty name instead of failing.
        PackageInfo packageInfo = mController.getVersion();
        int versionCode = 0;
        String versionName = "";
        if (packageInfo != null) {
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        }

        mModel.registerDevice(versionCode, versionName,appMetrickaId)
                .enqueue(new Callback<RegDeviceDto>() {

                    @Override
                    public void onResponse(Call<RegDeviceDto> call, Response<RegDeviceDto> response) {
                        // Only HTTP 500 is checked by code. Other failures reach the body test,
                        // because Retrofit's body() is null for non-2xx replies, so a 404 also
                        // ends in ApiError.
                        if (response.code() == 500) {
                            mController.showError(new ApiError());
                        } else {
                            if (response.body() != null) {
                                // The same token becomes the Crashlytics user id and the stored
                                // API token, and only after that does showController continue the
                                // startup.
                                FirebaseCrashlytics.getInstance().setUserId(response.body().getToken());
                                mModel.saveApiToken(response.body().getToken());
                                showController();
                            } else {
                                mController.showError(new ApiError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegDeviceDto> call, Throwable t) {
                        // A network failure stops the startup at an error, and showController is
                        // not called.
                        mController.showError(new ApiError());
                    }
                });
    }

    private void updateDevice(String appMetrickaId) {
        // The version is derived the same way as in registerDevice, with 0 and "" when no
        // PackageInfo is available.
        PackageInfo packageInfo = mController.getVersion();
        int versionCode = 0;
        String versionName = "";
        if (packageInfo != null) {
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        }

        // Nothing here waits for or reads a result of the update.
        mModel.updateDevice(versionCode, versionName,appMetrickaId);
    }

    private void determineAdvertisingInfo(boolean isRegister) {
        ListenableFuture<AdvertisingIdInfo> advertisingIdInfo;
        // Every path ends in exactly one registerDevice or updateDevice call. The id is passed
        // only when the provider exists, the lookup succeeds and ad tracking is not limited;
        // otherwise "" is sent.
        boolean hasAdvertisingProvider = AdvertisingIdClient.isAdvertisingIdProviderAvailable(App.getContext());
        if (hasAdvertisingProvider) {
            advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.getContext());
            // Guava runs the callback on this single-thread executor, so registerDevice or
            // updateDevice runs off the caller's thread. Each callback shuts the executor down so
            // its thread can end.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Futures.addCallback(advertisingIdInfo, new FutureCallback<AdvertisingIdInfo>() {
                @Override
                public void onSuccess(@NullableDecl AdvertisingIdInfo result) {
                    executor.shutdown();
                    String id = result.getId();
                    boolean isLimitAdTrackingEnabled = result.isLimitAdTrackingEnabled();
                    if (!isLimitAdTrackingEnabled) {
                        if (isRegister) {
                            registerDevice(id);
                        } else {
                            updateDevice(id);
                        }
                    } else {
                        if (isRegister) {
                            registerDevice("");
                        } else {
                            updateDevice("");
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    executor.shutdown();
                    if (isRegister) {
                        registerDevice("");
                    } else {
                        updateDevice("");
                    }
                }
            }, executor);
        } else {
            if (isRegister) {
                registerDevice("");
            } else {
                updateDevice("");
            }
        }
    }

    private void getObjects() {
        // Objects come first. Devices are fetched after either a reply or an error, so a failed
        // objects request does not stop the chain.
        mModel.getObjects()
                .subscribe(new Subscriber<List<ObjectDto>>() {
                    @Override
                    public void onCompleted() {
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        this.unsubscribe();
                        getDevices();
                    }

                    @Override
                    public void onNext(List<ObjectDto> objectDtos) {
                        mModel.saveObjects(objectDtos);
                        getDevices();
                    }
                });
    }

    private void getDevices() {
        // The returned subscription is kept in the inherited subscription field, and the shared
        // mySubscriberDevices field receives the result.
        subscription = mModel.getDevices()
                .subscribe(mySubscriberDevices);
    }

    private int checkPlayServices() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mController.getActivity());
    }

    /**
     * Receives the device list. onNext saves the devices and starts the tariff, radar, theme and
     * city requests. Only the radar path leads on to the lease check and showMainView; the others
     * either save data or divert to getDataChat.
     */
    private Subscriber<List<DeviceDto>> mySubscriberDevices = new Subscriber<List<DeviceDto>>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // A Moshi JsonDataException removes the stored account before the error is shown;
            // other errors are only shown.
            if (e instanceof JsonDataException) {
                mModel.removeAccount();
            }
            mController.showError(e);
        }

        @Override
        public void onNext(List<DeviceDto> devices) {
            mModel.getTariffes().subscribe(new Subscriber<TariffDataDto>() {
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
                    // Only result 42 acts here, by calling getDataChat; other tariff results and
                    // errors are ignored.
                    switch (tariffDataDto.getResult()){
                        case 42:
                            getDataChat();
                            break;
                    }
                }
            });
            mModel.saveDevices(devices);
            mModel.checkRadar().subscribe(mySubscriberRadar);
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
                public void onNext(ThemeDto themeDto) {
                    // Result 0 saves the theme type and 42 calls getDataChat; any other value is
                    // ignored.
                    if(themeDto.getResult() == 0){
                        int theme = themeDto.getType();
                        mModel.saveTheme(theme);
                    } else if(themeDto.getResult() == 42) {
                        getDataChat();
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
                    // Only 42 is acted on; city data itself is not stored here.
                    if(cityDto.getResult() == 42)
                        getDataChat();
                }
            });
        }
    };

    /**
     * Receives the radar check. Both a reply and an error go on to checkLease with
     * mySubscriberLease, so the lease check and showMainView do not depend on the radar request
     * succeeding.
     */
    private Subscriber<RadarDto> mySubscriberRadar = new Subscriber<RadarDto>() {
        @Override
        public void onCompleted() {
            unsubscribe();
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            mModel.checkLease().subscribe(mySubscriberLease);
        }

        @Override
        public void onNext(RadarDto radarDto) {
            // For example, Result 0 with IsExists false and Status 3 saves the stored Radar with
            // the flag false and status 3, leaving its other fields as they were. With IsExists
            // true and Status 5, the device id and date are copied as well.
            if (radarDto.Result == 0) {
                Radar radar = mModel.getRadar();
                radar.setIsExistsRadar(radarDto.IsExists);
                if (radarDto.IsExists) {
                    radar.setRadar(radarDto.ID);
                    // Distance is stored in its string form.
                    radar.setDistance(String.valueOf(radarDto.Distance));
                    radar.setAddress(radarDto.Address);
                    radar.setTrademark(radarDto.Trademark);
                    radar.setNumber(radarDto.Number);
                    radar.setType(radarDto.Type);
                    if (radarDto.Status == 2 ||  radarDto.Status == 5) {
                        radar.setDeviceId(radarDto.Device);
                        radar.setDate(radarDto.Date);
                    }
                }
                radar.setStatus(radarDto.Status);
                mModel.saveRadar(radar);
            } else if(radarDto.Result == 42){
                getDataChat();
            }
            // Runs after every reply, including result 42 and any other code.
            mModel.checkLease().subscribe(mySubscriberLease);
        }
    };

    /**
     * Reads the model's show-password flag for the controller.
     */
    public boolean isPass(){
        return mModel.isShowPassword();
    }

    private Subscriber<OrderDto> mySubscriberLease = new Subscriber<OrderDto>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mController.showError(e);
        }

        @Override
        public void onNext(OrderDto leaseDto) {
            // Result 0 stores the lease and its device. Result 5 removes the account and opens the
            // entry screen only. Any other code deletes the lease. showMainView runs in the other
            // two cases.
            if (leaseDto.getResult() == 0) {
                mModel.saveLease(leaseDto);
                mModel.saveDevice(leaseDto.getDevice());
            } else if(leaseDto.getResult() == 5) {
                mModel.removeAccount();
                mController.showEnterController();
                return;
            } else
                mModel.deleteLease();
            mController.showMainView();
        }
    };

    /**
     * Reached from the tariff, radar, theme and city replies on result 42, so it can run once for
     * each of them within one startup.
     */
    public void getDataChat() {
        // clearFirstStart runs before the request, so it takes effect even when checkRegData fails
        // or returns a non-zero result.
        mModel.clearFirstStart();
        mModel.checkRegData().subscribe(new Subscriber<DataChatDto>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                this.unsubscribe();
            }

            @Override
            public void onNext(DataChatDto dataChatDto) {
                // Only result 0 opens the chat; other codes and errors do nothing here.
                if (dataChatDto.getResult() == 0) {
                    mController.openChatController(dataChatDto.getData());
                }
            }
        });
    }
}
