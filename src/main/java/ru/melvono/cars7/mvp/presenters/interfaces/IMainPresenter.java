/*
 * Presenter contract for the main map screen. Its methods fall into two groups. Methods that
 * return values are synchronous reads of local entities such as devices, tariffs, cities, map
 * objects, the lease, the radar and the user. Void requests return nothing, so any result must
 * reach the view through a callback. The contract covers the lease cycle from reservation through
 * start, cancel, finish and payment. It also covers remote car commands for doors, engine and
 * light, radars, zones, routes, notifications and several show or rating flags kept as setter and
 * query pairs. Car and device ids are passed as String in most calls, but reservation, device
 * lookup, deletion and positioning take an int.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

import java.util.List;

import org.joda.time.DateTime;

import ru.melvono.cars7.data.storage.database.City;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.data.storage.database.ObjectMap;
import ru.melvono.cars7.data.storage.database.Radar;
import ru.melvono.cars7.data.storage.database.Tariff;
import ru.melvono.cars7.data.storage.database.User;
import ru.melvono.cars7.data.storage.dto.DeviceDto;

public interface IMainPresenter {
    // Получение данных для навигационной панели
    String getFullAvatar();

    /**
     * Returns a String like getFullAvatar, so callers choose between the short and full avatar
     * value for the navigation panel.
     */
    String getAvatar();

    User getUser();

    String getFullPhone();

    /**
     * Theme is returned as an int identifier, not a resource object.
     */
    int getTheme();

    // Проверка текущей версии приложения
    void checkVersion();

    // Проверка сообщения в чате поддержки
    void checkMessage();

    // Получение списка устройств из БД
    List<Device> getDevicesFromDB();

    // Получение списка тарифов из БД по ID города и типу автомобиля
    List<Tariff> getTariffs(String id, String type);

    // Получение тарифа из БД
    Tariff getTariff(String id);

    // Загрузка тарифов
    void getTariffs();

    // Запрос данных
    void getDevices();

    void startInspection(String status);

    void checkLease();

    /**
     * Takes a Joda-Time DateTime with an int type code, while startInspection takes its status as
     * a String.
     */
    void setInspection(DateTime date, int type);

    // Проверка договора аренды
    void checkContract();

    // Подписание договора аренды
    void signContract();

    /**
     * Void request: a price is not returned here, so the caller must wait for a view callback.
     */
    void getPrice(String deviceId);

    /**
     * Coordinate order is latitude then longitude, the same order used by getAddress, getRoute and
     * createRadar.
     */
    void sendCoordinate(double latitude, double longitude);

    void getPolygonCities();

    void getMileage(String id);

    void getLimitation(String deviceId);

    void getAddress(double latitude, double longitude);

    void checkCar(String id);

    void getParking(String id);

    // Получение списка городов из БД
    List<City> getCities();

    // Получение идентификатора города
    String getCode();

    void getRoute(String id, double latitude, double longitude);

    void getRefills();

    void getPosition(int id);

    // Поиск своего автомобиля
    void searchCar();

    /**
     * Overload of the list-returning getDevicesFromDB that looks up a single device by int id.
     */
    Device getDevicesFromDB(int id);

    void updateRadar(String deviceId);

    /**
     * Arguments are the radar centre point, maximum speed, sensitivity, an angle range from
     * startAngle to endAngle and the String device id.
     */
    void createRadar(double latitude, double longitude, double maxSpeed, int sensitivity, int startAngle, int endAngle, String deviceId);

    void closeRadar(String id);

    /**
     * Device id is an int here, while the other lease actions below identify the lease or car by a
     * String id.
     */
    void onClickMakeReservation(int deviceId, String tariffId, double latitude, double longitude);

    void onClickStartLease(String id);

    void onClickCancelLease(String id);

    void onClickFinishLease(String id);

    void onClickLight(String id);

    void openDoor(String id);

    void closeDoor(String id);

    void runEngine(String id);

    void stopEngine(String id);

    void payLease(String id);

    void payFine(String id);

    void checkEngine(String id);

    void getNotifications();

    void changeStatusNotification(String id);

    void getNotification();

    void setShowWindow();

    /**
     * Query paired with setShowWindow, which takes no argument and so only ever sets the flag.
     */
    boolean isShowWindow();

    void setRatingApp();

    /**
     * Query paired with setRatingApp, which also takes no argument.
     */
    boolean isRatingApp();

    void getUserInfo();

    void getBonus();

    void saveRadar(Radar radar);

    Radar getRadar();

    /**
     * Takes a port, a String id and a boolean status, whereas saveStatus below records an int
     * status per port.
     */
    void checkStatusDoor(int port, String id, boolean status);

    boolean isExitLease();

    void saveShowDialogZone();

    /**
     * Query paired with saveShowDialogZone.
     */
    boolean isShowDialogZone();

    // Статус замка блокировки двери
    void saveStatus(int port, int status);

    /**
     * Single map object by String id; getObjectsFromDB returns the whole list.
     */
    ObjectMap getObjectFromDB(String id);

    List<ObjectMap> getObjectsFromDB();

    void deleteDevice(int deviceId);

    /**
     * Accepts a DeviceDto, whereas the database reads above return Device entities.
     */
    void saveDevice(DeviceDto deviceDto);

    void startApp();

    /**
     * Takes a tag and a message, in the same shape as Android log calls.
     */
    void saveLog(String tag, String message);

    Lease getLease();

    void deleteLease();
}
