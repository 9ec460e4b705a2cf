/*
 * View contract for the main map screen, driven by the main presenter. It extends IView, so it
 * also shows messages and errors and reaches the host activity. It draws the map layers: devices,
 * zones, parking, limitation areas, refills, the route and the car position. It shows progress and
 * dialogs for reservation, doors, engine, fuel, payment, fines, notifications and app version. It
 * also receives results such as a successful lease, radar success or failure, price, mileage and
 * the start of rating. Zone, parking and limitation geometry all arrive as four-level nested lists
 * of Double.
 */
package ru.melvono.cars7.mvp.views;

import java.util.List;

import ru.melvono.cars7.data.storage.database.Notification;
import ru.melvono.cars7.data.storage.dto.DeviceDto;
import ru.melvono.cars7.data.storage.dto.PolygonDto;
import ru.melvono.cars7.di.components.MainComponent;

public interface IMainView extends IView {
    MainComponent getComponent();

    // Отображение на карте устройств
    void showDevices(List<DeviceDto> deviceDtoList);

    // Отображение на карте активных зон (допустимых и запрещенных)
    void setZones(List<List<List<List<Double>>>> list, List<List<List<List<Double>>>> newList, List<List<List<List<Double>>>> parking);

    // Отображение на карте зон заправки
    void showRefills(List<PolygonDto.Refill> refills);

    /**
     * Radius comes as a double, which the dialog can display to the user.
     */
    void showDialogZones(double radius);

    /**
     * Heading is an int, passed along with the latitude and longitude.
     */
    void updatePosition(double latitude, double longitude, int heading);

    void changeStatusDoor(int statusId);

    /**
     * Route is a list of points, each point itself a list of Double values.
     */
    void showRoute(List<List<Double>> route);

    void startPhotoCar();

    void showEnterController();

    void showDialogCloseDoor();

    void showDialogNotResponding();

    /**
     * Receives a name and an int time to show in the reservation dialog.
     */
    void showDialogReservation(String name, int time);

    /**
     * Receives a remaining distance as a double and the fuel level as an int.
     */
    void showDialogEmptyFuel(double distance, int fuel);

    void showDialogOnEngineClose();

    void showDialogOnEngine();

    void showDialogOffEngine();

    void dialogResultCloseDoor(int result);

    void showDialogWait();

    void showDialogNotCash();

    void showDialogAddCard();

    void startProgress();

    void stopProgress();

    void successLease();

    void successRadar(String id);

    /**
     * Carries the radar id, a contact phone and name, the centre as a String, the distance, an
     * editable flag and an int status.
     */
    void failureRadar(int id, String phone, String name, String centerRadius, double distance, boolean isEditable, int status);

    void showCountMessage(int count);

    void showDialogLockDoor();

    void showDialogSuccessPayFine();

    void showDialogFailurePayFine(String fineNumber);

    /**
     * Receives post data, a key, the sum, a success flag and an int bank code for the fine payment
     * dialog.
     */
    void showDialogPayFine(String postData, String key, double sum, boolean success, int bankCode);

    void showDialogFinishLease();

    void changeWarm(int id);

    void showNotification(List<Notification> data);

    /**
     * Receives the trip distance and an int duration when the rating screen starts.
     */
    void startRating(double distance, int duration);

    void showDialogNotCashBooked();

    void showDialogCarBusy();

    void showDialogPay(String amount);

    /**
     * Parking areas use the same four-level nesting as setZones.
     */
    void setParking(List<List<List<List<Double>>>> lists);

    void setMileage(double distance);

    /**
     * Limitation areas use the same four-level nesting as setZones.
     */
    void setLimitation(List<List<List<List<Double>>>> lists);

    void setAddressRadar(String address);

    void setPrice(double distance, double price);

    void showDialogLimitation();

    /**
     * Receives an int code that selects which version dialog to show.
     */
    void showDialogVersion(int code);
}
