/*
 * Backs the main screen with data access, keeping nothing between calls; its only field, mStatus,
 * is never read or written. It wraps REST calls for reservations, leases, doors, engine, radar,
 * zones, notifications, chat, tariffs and user info, plus reads and writes on the local store and
 * preferences. Every network method sends the token from preferences, composes a
 * RestCallTransformer, subscribes on the io scheduler and observes on the Android main thread.
 * Some responses are written to the local store as they pass through: bonus, user info and
 * tariffs. checkOrderState and cancelLease chain requests, each step picking the next by the
 * previous result code.
 */
package ru.melvono.cars7.mvp.models;

import java.util.List;

import org.joda.time.DateTime;

import ru.melvono.cars7.data.network.RestCallTransformer;
import ru.melvono.cars7.data.storage.database.City;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.data.storage.database.Notification;
import ru.melvono.cars7.data.storage.database.ObjectMap;
import ru.melvono.cars7.data.storage.database.Radar;
import ru.melvono.cars7.data.storage.database.Tariff;
import ru.melvono.cars7.data.storage.database.User;
import ru.melvono.cars7.data.storage.dto.ChatDto;
import ru.melvono.cars7.data.storage.dto.DeviceDto;
import ru.melvono.cars7.data.storage.dto.NotificationDto;
import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.data.storage.dto.PolygonDto;
import ru.melvono.cars7.data.storage.dto.RadarDto;
import ru.melvono.cars7.data.storage.dto.RegUserDto;
import ru.melvono.cars7.data.storage.dto.RouteDto;
import ru.melvono.cars7.data.storage.dto.TariffDataDto;
import ru.melvono.cars7.data.storage.dto.UserInfo;
import ru.melvono.cars7.data.storage.dto.VersionDto;
import ru.melvono.cars7.data.storage.req.Location;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainModel extends AbstractModel {

    private Object mStatus;

    public List<Device> getDevicesFromDB() {
        return mDataManager.getDevices();
    }

    public List<ObjectMap> getObjectFromDB() {
        return mDataManager.getObjects();
    }

    /**
     * Records in preferences that the first start has happened.
     */
    public void saveStartApp() {
        mPreferencesManager.setFirstStart();
    }

    public Device getDevice(int idDevice) {
        return mDataManager.getDevice(idDevice);
    }

    public ObjectMap getObject(String idObject) {
        return mDataManager.getObject(idObject);
    }

    public String getPromoCode() {
        return mDataManager.getCode();
    }

    public boolean getStatusInsurance() {
        return mPreferencesManager.getInsurance();
    }

    public void saveInsurance(boolean status) {
        mPreferencesManager.saveInsurance(status);
    }

    public User getUser() {
        return mDataManager.getUser();
    }

    /**
     * Runs up to three requests in sequence to reserve a car: the current order state, then the
     * status of deviceId, then the reservation itself.
     */
    public Observable<OrderDto> checkOrderState(int deviceId, String cardId,
                                                double latitude, double longitude) {
        return mRestService.checkOrderState(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .flatMap(orderDto -> {
                    // these results stop the chain: the order state is passed on as is
                    if (((OrderDto) orderDto).getResult() == 22
                            || ((OrderDto) orderDto).getResult() == 44
                            || ((OrderDto) orderDto).getResult() == 31
                            || ((OrderDto) orderDto).getResult() == 100) {
                        return Observable.just(orderDto);
                    } else {
                        // Any other order result, including 0, moves on to the device status
                        // check, and the order-state response is dropped.
                        return mRestService.checkStatusDevice(mPreferencesManager.getToken(), deviceId)
                                .compose(mRestCallTransformer);
                    }
                })
                .flatMap(orderDto -> {
                    // Result 0 here can come only from the device check, because the four
                    // pass-through codes are non-zero. Example: order state 7 leads to a device
                    // check; if that returns 0, makeReservation is sent with the card and
                    // coordinates and its response is emitted. Order state 22 passes both steps
                    // unchanged.
                    if (((OrderDto) orderDto).getResult() == 0) {
                        return mRestService.makeReservation(mPreferencesManager.getToken(), deviceId, cardId, latitude, longitude)
                                .compose(mRestCallTransformer);
                    } else {
                        // A non-zero device status, say 3, reaches the subscriber and no
                        // reservation is requested.
                        return Observable.just(orderDto);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> checkCar(String id) {
        return mRestService.checkCar(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> openDoor(String id) {
        return mRestService.openDoor(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> closeDoor(String id) {
        return mRestService.closeDoor(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> startLease(String deviceId) {
        return mRestService.startLease(mPreferencesManager.getToken(), deviceId)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks whether the current order is paid; payCurrentOrder below sends the payment itself. Both
     * use only the account token.
     */
    public Observable<OrderDto> checkCurrentPaid() {
        return mRestService.checkCurrentOrderPaid(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> payCurrentOrder() {
        return mRestService.payCurrentOrder(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks the server about the contract version for the account; the reply is parsed as UserInfo,
     * the same type signContract returns.
     */
    public Observable<UserInfo> checkContract() {
        return mRestService.checkVersionContract(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfo> signContract() {
        return mRestService.signContract(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void deleteLease() {
        mDataManager.deleteLease();
    }

    public Observable<OrderDto> finishLease(String status) {
        return mRestService.finishLease(mPreferencesManager.getToken(), status)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same cancel-then-pay chain as in InspectionModel. A cancel result of 0 leads to payForLease
     * with the same id, whose response replaces the cancel response. Any other result is emitted
     * without a payment request.
     */
    public Observable<OrderDto> cancelLease(String id) {
        return mRestService.cancelLease(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .flatMap(orderDto -> {
                    if (((OrderDto) orderDto).getResult() == 0) {
                        return mRestService.payForLease(mPreferencesManager.getToken(), id)
                                .compose(mRestCallTransformer);
                    } else {
                        return Observable.just(orderDto);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> startInspection(String token) {
        return mRestService.startInspection(mPreferencesManager.getToken(), token)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stores the start time as text through DateTime.toString, which Joda formats as ISO 8601 with
     * the zone offset, together with the type value.
     */
    public void saveDateStartInspection(DateTime now, int type) {
        mDataManager.saveDateStartInspection(now.toString(), type);
    }

    public Observable<OrderDto> payForLease(String id) {
        return mRestService.payForLease(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> getPrice(String idLease) {
        return mRestService.getPrice(mPreferencesManager.getToken(), idLease)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> getPosition(int id) {
        return mRestService.getPositionCar(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Creates a fresh RestCallTransformer instead of using the shared mRestCallTransformer field.
     * The list is not written locally here; updateDevices merges such a list into the store.
     */
    public Observable<List<DeviceDto>> getDevices() {
        return mRestService.getDevices(mPreferencesManager.getToken())
                .compose(new RestCallTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PolygonDto> getParking(String deviceId) {
        return mRestService.getParking(mPreferencesManager.getToken(), deviceId)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PolygonDto> getLimitation(String id) {
        return mRestService.getLimitation(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> lightOn(String id) {
        return mRestService.onLight(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like saveDateStartInspection: the time is stored as ISO 8601 text, this time paired with a
     * status string.
     */
    public void saveDateStartLease(DateTime now, String status) {
        mDataManager.saveDateStartLease(now.toString(), status);
    }

    public Observable<OrderDto> getMileage(String status) {
        return mRestService.getMileage(mPreferencesManager.getToken(), status)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * True only when a lease is stored and its remote id is non-empty; with no stored lease the
     * result is false. The lease is fetched twice, once for the null check and once for the id.
     */
    public boolean isExitLease() {
        if (mDataManager.getLease() == null) {
            return false;
        } else {
            return !mDataManager.getLease().getMRemoteId().isEmpty();
        }
    }

    /**
     * General form of the lease status write; InspectionModel.setOpen is this call with the type
     * fixed at 1.
     */
    public void saveStatus(int type, int status) {
        mDataManager.saveStatusLease(type, status);
    }

    public void saveDevice(DeviceDto deviceDto) {
        mDataManager.saveDevice(deviceDto);
    }

    public void deleteDevice(int idDevice) {
        mDataManager.deleteDevice(idDevice);
    }

    /**
     * Every response updates the stored bonus, whatever its result code, unlike getUserInfo and
     * getTariffes, which check for 0. The write comes before observeOn, so it happens before
     * delivery moves to the main thread.
     */
    public Observable<OrderDto> getBonus() {
        return mRestService.getBonus(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .doOnNext(orderDto -> mDataManager.updateBonus(((OrderDto) orderDto).getBonus()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<NotificationDto> getNotifications() {
        return mRestService.getPushes(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PolygonDto> getZones() {
        return mRestService.getZones(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PolygonDto> getRefills() {
        return mRestService.getRefills(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Lease getLease() {
        return mDataManager.getLease();
    }

    /**
     * Hands the whole push list to the data manager and returns the Notification records it gives
     * back. saveNotification passes a single push and returns the manager's boolean.
     */
    public List<Notification> updateNotification(List<NotificationDto.Push> pushes) {
        return mDataManager.updateNotification(pushes);
    }

    public boolean saveNotification(NotificationDto.Push push) {
        return mDataManager.updateNotification(push);
    }

    public boolean isRead(String idPush) {
        return mDataManager.isReadNotification(idPush);
    }

    public void saveStatusNotification(String idPush) {
        mDataManager.saveStatusNotification(idPush);
    }

    /**
     * Sends the current latitude and longitude; the reply is parsed as RegUserDto rather than
     * OrderDto.
     */
    public Observable<RegUserDto> sendCoordinate(double lat, double lng) {
        return mRestService.sendCoordinate(mPreferencesManager.getToken(), lat, lng)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void removeAccount() {
        mPreferencesManager.removeAccount();
    }

    public String getFullPhone() {
        return mPreferencesManager.getFullPhone();
    }

    public String getAvatar() {
        return mPreferencesManager.getAvatar();
    }

    public String getFullAvatar() {
        return mPreferencesManager.getFullAvatar();
    }

    public Observable<OrderDto> checkCard(String code) {
        return mRestService.checkCard(mPreferencesManager.getToken(), code)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The destination is one String while the origin is two doubles; all three reach getRoute in
     * this same order after the token.
     */
    public Observable<RouteDto> getRouter(String toLat, double fromLat, double fromLng) {
        return mRestService.getRoute(mPreferencesManager.getToken(), toLat, fromLat, fromLng)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public boolean isShowDialogZone() {
        return mPreferencesManager.isShowDialogZone();
    }

    public void saveShowDialogZone() {
        mPreferencesManager.setShowDialogZone();
    }

    public Observable<ChatDto> checkMessage() {
        return mRestService.getMessages(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Skips any message whose ID is already stored, so fetching the same chat twice adds no
     * duplicates. An existing message is never overwritten with newer text or photo.
     */
    public void saveMessage(ChatDto.Message msg) {
        if (!mDataManager.isExistsMessage(msg.getID())) {
            mDataManager.saveMessage(msg.getID(), msg.getText(), msg.getPhoto(), msg.getType(), msg.getVts());
        }
    }

    public Observable<UserInfo> getUserInfo() {
        return mRestService.getLesseeInfo(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .doOnNext(user -> {
                    // Only a result of 0 is written to the local user data. Other codes still
                    // reach the subscriber but leave the stored user unchanged.
                    if (((UserInfo) user).getResult() == 0)
                        mDataManager.saveUserData((UserInfo) user);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Status comes first here but last in the REST call, after the account token and the caller's
     * token.
     */
    public Observable<OrderDto> checkStatusDoor(int status, String token) {
        return mRestService.checkStatusDoor(mPreferencesManager.getToken(), token, status)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VersionDto> getVersion() {
        return mRestService.getVersion(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public List<City> getCities() {
        return mDataManager.getCities();
    }

    public Observable<OrderDto> getStatus(String docId) {
        return mRestService.getStatus(mPreferencesManager.getToken(), docId)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads tariffs from the local store filtered by city and type; that store is refilled by the
     * no-argument getTariffes.
     */
    public List<Tariff> getTariffes(String city, String type) {
        return mDataManager.getTariffs(city, type);
    }

    public Tariff getTariff(String id) {
        return mDataManager.getTariff(id);
    }

    public boolean isRatingApp() {
        return mPreferencesManager.isRatingApp();
    }

    public void setRatingApp() {
        mPreferencesManager.setRatingApp();
    }

    public boolean isRatingDialog() {
        return mPreferencesManager.isRatingDialog();
    }

    public void setRatingDialog() {
        mPreferencesManager.setRatingDialog();
    }

    public boolean isShowWindow() {
        return mPreferencesManager.isShowWindow();
    }

    public void setShowWindow() {
        mPreferencesManager.setShowWindow();
    }

    /**
     * Pays a fine identified by the policy string given by the caller.
     */
    public Observable<OrderDto> payFine(String policy) {
        return mRestService.payFine(mPreferencesManager.getToken(), policy)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RadarDto> getAddress(double lat, double lng) {
        return mRestService.getAddress(mPreferencesManager.getToken(), lat, lng)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Creates a radar from a Location request body. closeRadar and updateRadar later refer to a
     * radar by its id string.
     */
    public Observable<RadarDto> createRadar(Location data) {
        return mRestService.createRadar(mPreferencesManager.getToken(), data)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RadarDto> closeRadar(String radar) {
        return mRestService.closeRadar(mPreferencesManager.getToken(), radar)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RadarDto> searchCar() {
        return mRestService.searchCar(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> checkLease() {
        return mRestService.checkLease(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller passes (log, idLease), but the REST call receives (idLease, log).
     */
    public Observable<OrderDto> saveLog(String log, String idLease) {
        return mRestService.saveLog(mPreferencesManager.getToken(), idLease, log)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * runEngine, stopEngine and checkEngine each take the same id string and differ only in the
     * endpoint called.
     */
    public Observable<OrderDto> runEngine(String id) {
        return mRestService.runEngine(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> stopEngine(String id) {
        return mRestService.stopEngine(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> checkEngine(String id) {
        return mRestService.checkEngine(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Refreshes the local tariff cache from the server as the response passes through, before it
     * reaches the subscriber.
     */
    public Observable<TariffDataDto> getTariffes() {
        return mRestService.getTariffes(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .doOnNext(tariffes -> {
                    // On result 0 the stored tariffs are cleared and the received ones saved one
                    // by one, so tariffs missing from the new list do not remain; a successful
                    // empty list leaves none stored. Any other result keeps the old tariffs.
                    if (((TariffDataDto) tariffes).getResult() == 0) {
                        mDataManager.clearTariffes();
                        for (TariffDataDto.Tariff tariff : ((TariffDataDto) tariffes).getList()) {
                            mDataManager.saveTariff(tariff);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Device first, then the lease derived from the order, with -1 passed unchanged as the second
     * argument; same as in InspectionModel.
     */
    public void saveLease(OrderDto orderDto) {
        mDataManager.saveDevice(orderDto.getDevice());
        mDataManager.saveLease(orderDto, -1);
    }

    public Radar getRadar() {
        return mDataManager.getRadar();
    }

    public void saveRadar(Radar radar) {
        mDataManager.saveRadar(radar);
    }

    /**
     * Sends the finishRadar request for the given radar id.
     */
    public Observable<RadarDto> updateRadar(String id) {
        return mRestService.finishRadar(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public int getTheme() {
        return mPreferencesManager.getThemeApp();
    }

    /**
     * Reads the stored lease, sets its status, inspection value and inspection start time as ISO
     * 8601 text, then writes it back. A lease must already be stored, because the result of
     * getLease is used without a null check.
     */
    public void updateLease(int status, DateTime now, int inspection) {
        Lease lease = mDataManager.getLease();
        lease.setStatus(status);
        lease.setTimeInspection(inspection);
        lease.setDateTimeStartInspection(now.toString());
        mDataManager.saveLease(lease);
    }

    public void saveLeaseBooked(OrderDto orderDto) {
        mDataManager.saveLeaseBooked(orderDto);
    }

    /**
     * Merges a device list into the local store by ID: unknown IDs are inserted through saveDevice
     * and known ones updated. Devices stored locally but absent from the list are left alone, and
     * an empty list changes nothing. Example: the store holds 1 and 2, the list has 2 and 3; 2 is
     * updated, 3 inserted, 1 kept.
     */
    public void updateDevices(List<DeviceDto> list) {
        for (DeviceDto deviceDto : list) {
            if (mDataManager.getDevice(deviceDto.getID()) == null) {
                saveDevice(deviceDto);
            } else {
                mDataManager.updateDevice(deviceDto);
            }
        }
    }

    /**
     * Same order-state request as the first step of checkOrderState, but with no device check or
     * reservation after it.
     */
    public Observable<OrderDto> checkOrderPaid() {
        return mRestService.checkOrderState(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
