/*
 * Turns user actions on the main screen into model calls and sends each reply to the controller's
 * dialogs and screens. Local reads and flags pass straight through to the injected model and
 * return as is. Each server request returns an rx observable, and each gets its own anonymous
 * Subscriber. Those subscribers branch on the reply's integer result: wherever 5 is checked it
 * clears the stored account and opens the entry screen, and 42, where handled, starts getDataChat.
 * A NetworkAvailableError usually goes to showError, while other errors are mostly dropped or
 * turned into a fixed message. Some replies chain further requests, such as reservation into
 * checkCard, lease start into openDoor and tariffs into getDevices.
 */
package ru.melvono.cars7.mvp.presenters;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import ru.melvono.cars7.data.network.error.NetworkAvailableError;
import ru.melvono.cars7.data.storage.database.City;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.data.storage.database.Notification;
import ru.melvono.cars7.data.storage.database.ObjectMap;
import ru.melvono.cars7.data.storage.database.Radar;
import ru.melvono.cars7.data.storage.database.Tariff;
import ru.melvono.cars7.data.storage.database.User;
import ru.melvono.cars7.data.storage.dto.ChatDto;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.DeviceDto;
import ru.melvono.cars7.data.storage.dto.NotificationDto;
import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.data.storage.dto.PolygonDto;
import ru.melvono.cars7.data.storage.dto.PriceDto;
import ru.melvono.cars7.data.storage.dto.RadarDto;
import ru.melvono.cars7.data.storage.dto.RegUserDto;
import ru.melvono.cars7.data.storage.dto.RouteDto;
import ru.melvono.cars7.data.storage.dto.TariffDataDto;
import ru.melvono.cars7.data.storage.dto.UserInfo;
import ru.melvono.cars7.data.storage.dto.VersionDto;
import ru.melvono.cars7.data.storage.req.Location;
import ru.melvono.cars7.mvp.models.MainModel;
import ru.melvono.cars7.mvp.presenters.interfaces.IMainPresenter;
import ru.melvono.cars7.ui.controllers.main.MainController;

import rx.Subscriber;

public class MainPresenter extends AbstractPresenter implements IMainPresenter {

    /**
     * The controller this presenter reports to. It is fixed at construction and is also the source
     * of the dependency component used to fill mModel.
     */
    private final MainController mController;
    /**
     * Filled by field injection in the constructor, so it stays null until inject returns. Every
     * method below goes through it.
     */
    @Inject
    MainModel mModel;


    /**
     * mController must be assigned before inject is called, because the component is taken from
     * the controller. Swapping the two lines would dereference a null field.
     */
    public MainPresenter(MainController controller) {
        mController = controller;
        mController.getComponent().inject(this);
    }

    /**
     * Synchronous pass-through: the tariff list for the two date strings comes straight from the
     * model's getTariffes, with no subscription and no result code to check.
     */
    @Override
    public List<Tariff> getTariffs(String datePick, String dateReturn) {
        return mModel.getTariffes(datePick, dateReturn);
    }

    @Override
    public Tariff getTariff(String idTariff) {
        return mModel.getTariff(idTariff);
    }

    /**
     * This method and the lookups below read stored devices and map objects directly from the
     * model. The int overload returns one Device by its model id rather than a list.
     */
    @Override
    public List<Device> getDevicesFromDB() {
        return mModel.getDevicesFromDB();
    }

    @Override
    public List<ObjectMap> getObjectsFromDB() {
        return mModel.getObjectFromDB();
    }

    @Override
    public Device getDevicesFromDB(int modelId) {
        return mModel.getDevice(modelId);
    }

    @Override
    public ObjectMap getObjectFromDB(String idObject) {
        return mModel.getObject(idObject);
    }

    /**
     * Only records the app start in the model; no request is made.
     */
    @Override
    public void startApp() {
        mModel.saveStartApp();
    }

    /**
     * Shows progress, then asks the model to check the order for the tariff, object and
     * coordinates, and maps the reply's result to one dialog. Only result 0 changes stored state,
     * and the lease ID from that reply is then passed on to checkCard as a second request. Results
     * outside the listed cases reach no branch, so this method shows nothing for them.
     */
    @Override
    public void onClickMakeReservation(int idTariff, String idObject, double lat, double lng) {
        mController.startProgress();
        mModel.checkOrderState(idTariff, idObject, lat, lng).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            // Any error, network or not, goes to showError here, unlike most request methods in
            // this class, which show only network errors.
            @Override
            public void onError(Throwable exc) {
                unsubscribe();
                mController.showError(exc);
            }

            @Override
            public void onNext(OrderDto orderDto) {
                // Example: a reply with result 22 opens the payment dialog with that reply's order
                // id, while results 100 and 101 both reach the add-card dialog.
                switch (orderDto.getResult()) {
                    case 0:
                        // The booked lease is saved before checkCard starts, and a result 102 from
                        // checkCard calls deleteLease on the model.
                        mModel.saveLeaseBooked(orderDto);
                        mController.showDialogReservation(orderDto.getLease().getID(), orderDto.getTime());
                        checkCard(orderDto.getLease().getID());
                        break;
                    case 3:
                        mController.showDialogNotResponding();
                        break;
                    case 5:
                        mModel.removeAccount();
                        mController.showEnterController();
                        break;
                    case 40:
                        mController.showDialogDriverCard();
                        break;
                    case 20:
                        mController.showDialogCarBusy();
                        break;
                    case 22:
                        mController.showDialogPay(orderDto.getOrderId());
                        break;
                    case 12:
                        mController.showDialogOnEngine();
                        break;
                    case 31:
                        mController.showDialogPayFine(orderDto.getFine(), orderDto.getRuling(), orderDto.getPriceLease(),
                                orderDto.isDiscount(), orderDto.getDiscount());
                        break;
                    // The final flag comes from the read date: a null date gives true, any date
                    // gives false.
                    case 44:
                        mController.showCompensation(orderDto.getCompensationId(), orderDto.getUrl(),
                                orderDto.getAmount(), orderDto.getDateRead() == null);
                        break;
                    case 100:
                    case 101:
                        mController.showDialogAddCard();
                        break;
                }
            }
        });
    }

    /**
     * Asks the model for the current paid-order state and opens the current-payment dialog only
     * when the reply's result is 22. Any other result, and any error, ends without telling the
     * user.
     */
    public void checkCurrentPaidOrder() {
        mModel.checkCurrentPaid().subscribe(new Subscriber<OrderDto>() {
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
                if (orderDto.getResult() == 22)
                    mController.showDialogCurrentPay();
            }
        });
    }

    /**
     * Pays the current order and reports success as a boolean: result 0 gives true and every other
     * result gives false, since result 5 gets no branch of its own here. Errors are dropped, so
     * the result dialog appears only when a reply arrives.
     */
    public void payCurrentPaidOrder() {
        mModel.payCurrentOrder().subscribe(new Subscriber<OrderDto>() {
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
                mController.showDialogResultPayLease(orderDto.getResult() == 0);
            }
        });
    }

    /**
     * Second step after a successful reservation. Result 102 deletes the stored lease and shows
     * the not-booked dialog, and result 5 resets the account. Any other result leaves the booking
     * in place with no message.
     */
    private void checkCard(String leaseId) {
        mModel.checkCard(leaseId).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable exc) {
                unsubscribe();
                mController.showError(exc);
            }

            @Override
            public void onNext(OrderDto orderDto) {
                if (orderDto.getResult() == 102) {
                    mModel.deleteLease();
                    mController.showDialogNotCashBooked();
                } else if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                }
            }
        });
    }

    /**
     * Starts the inspection for the lease. The subscriber unsubscribes at the top of onNext, so
     * only the first reply is handled and nothing after it is delivered to this subscriber.
     */
    @Override
    public void startInspection(String leaseId) {
        mModel.startInspection(leaseId).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(OrderDto orderDto) {
                unsubscribe();
                if (orderDto.getResult() == 0) {
                    // The local clock at the moment the reply arrives is stored as the inspection
                    // start, together with the reply's minute count. setInspection can later write
                    // these values again through updateLease.
                    mModel.saveDateStartInspection(DateTime.now(), orderDto.getMinute());
                    mController.openInspectionController();
                } else if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else {
                    // Any result other than 0 or 5 reaches the controller as a plain Exception
                    // with no message, so the shown error is the same for all of them.
                    mController.showError(new Exception());
                }
            }
        });
    }

    /**
     * Writes the given inspection start and minute count into the stored lease through
     * updateLease, with the fixed value 10 as its first argument. No request is sent.
     */
    @Override
    public void setInspection(DateTime startInspection, int minute) {
        mModel.updateLease(10, startInspection, minute);
    }

    /**
     * Engine start and stop share one shape. The first reply is taken and the subscriber
     * unsubscribes, only result 5 gets a reaction, and errors are dropped without any message.
     */
    @Override
    public void runEngine(String leaseId) {
        mModel.runEngine(leaseId).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(OrderDto orderDto) {
                unsubscribe();
                if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                }
            }
        });
    }

    /**
     * Same as runEngine but for the stop command, with the same single-reply handling and the same
     * silent error path.
     */
    @Override
    public void stopEngine(String leaseId) {
        mModel.stopEngine(leaseId).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(OrderDto orderDto) {
                unsubscribe();
                if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                }
            }
        });
    }

    /**
     * The raw result code goes to changeWarm before any other check, so the controller sees every
     * code, 5 included. For 5 the account reset then follows.
     */
    @Override
    public void checkEngine(String leaseId) {
        mModel.checkEngine(leaseId).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(OrderDto orderDto) {
                unsubscribe();
                mController.changeWarm(orderDto.getResult());
                if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                }
            }
        });
    }

    /**
     * Queries the contract state. Result 1 sends false to checkContract, and every other result
     * except 5 and 42 sends true; for example, results 0 and 7 both give checkContract(true).
     * Errors are dropped without a message.
     */
    @Override
    public void checkContract() {
        mModel.checkContract().subscribe(new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(UserInfo orderDto) {
                switch (orderDto.getResult()) {
                    case 5:
                        mModel.removeAccount();
                        mController.showEnterController();
                        break;
                    case 42:
                        getDataChat();
                        break;
                    case 1:
                        mController.checkContract(false);
                        break;
                    default:
                        mController.checkContract(true);
                }
            }
        });
    }

    /**
     * Signs the contract. Only results 5, 42 and 0 lead to an action, with 0 reported as
     * successSign. Any other result, and any error, leaves the controller untouched.
     */
    @Override
    public void signContract() {
        mModel.signContract().subscribe(new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(UserInfo orderDto) {
                switch (orderDto.getResult()) {
                    case 5:
                        mModel.removeAccount();
                        mController.showEnterController();
                        break;
                    case 42:
                        getDataChat();
                        break;
                    case 0:
                        mController.successSign();
                        break;
                }
            }
        });
    }

    /**
     * The zone-dialog flag, the saved status pair, the promo code and the user data below are
     * plain reads and writes on the model, with no request and no result code.
     */
    @Override
    public boolean isShowDialogZone() {
        return mModel.isShowDialogZone();
    }

    @Override
    public void saveShowDialogZone() {
        mModel.saveShowDialogZone();
    }

    @Override
    public void saveStatus(int status, int prolongStatus) {
        mModel.saveStatus(status, prolongStatus);
    }

    @Override
    public String getCode() {
        return mModel.getPromoCode();
    }

    @Override
    public User getUser() {
        return mModel.getUser();
    }

    @Override
    public String getAvatar() {
        return mModel.getAvatar();
    }

    @Override
    public String getFullAvatar() {
        return mModel.getFullAvatar();
    }

    /**
     * Pays for the lease and then opens the rating screen. The second startRating argument is 0
     * only for result 0 and 1 otherwise. For example, a reply with result 0 and amount 350 gives
     * startRating(350, 0), while result 22 with the same amount gives startRating(350, 1).
     */
    @Override
    public void payLease(String leaseId) {
        mModel.payForLease(leaseId).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            // A non-network error still opens the rating screen as startRating(0, 1). That is the
            // same failure flag as a non-zero result, but with a zero amount. Only a
            // NetworkAvailableError goes to showError instead.
            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                } else mController.startRating(0, 1);
            }

            @Override
            public void onNext(OrderDto orderDto) {
                if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else
                    mController.startRating(orderDto.getAmount(), orderDto.getResult() == 0 ? 0 : 1);

            }
        });
    }

    /**
     * Pays a fine. The penalty id goes to the failure dialog both on error and on any unhandled
     * result, so the dialog receives the same id that was sent for payment.
     */
    @Override
    public void payFine(String idPenalty) {
        mModel.payFine(idPenalty).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                mController.showDialogFailurePayFine(idPenalty);
            }

            @Override
            public void onNext(OrderDto orderDto) {
                if (orderDto.getResult() == 0)
                    mController.showDialogSuccessPayFine();
                else if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else if (orderDto.getResult() == 42) {
                    getDataChat();
                } else mController.showDialogFailurePayFine(idPenalty);
            }
        });
    }

    /**
     * Fetches the lease price; on result 0 the controller gets the price and the credit together.
     * Non-network errors and results other than 0 and 5 leave the controller untouched.
     */
    @Override
    public void getPrice(String leaseId) {
        mModel.getPrice(leaseId).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                }
            }

            @Override
            public void onNext(OrderDto orderDto) {
                if (orderDto.getResult() == 0)
                    mController.setPrice(orderDto.getPriceLease(), orderDto.getCredit());
                else if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                }
            }
        });
    }

    /**
     * Same pattern as getPrice, but result 0 hands only the reply's mileage to setMileage.
     */
    @Override
    public void getMileage(String leaseId) {
        mModel.getMileage(leaseId).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                }
            }

            @Override
            public void onNext(OrderDto orderDto) {
                if (orderDto.getResult() == 0)
                    mController.setMileage(orderDto.getMileage());
                else if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                }
            }
        });
    }

    /**
     * Requests the device position. Result 0 sends latitude, longitude and bearing to
     * updatePosition in that order, and other results besides 5 are ignored.
     */
    @Override
    public void getPosition(int idDevice) {
        mModel.getPosition(idDevice).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                }
            }

            @Override
            public void onNext(OrderDto dto) {
                if (dto.getResult() == 0)
                    mController.updatePosition(dto.getLat(), dto.getLng(), dto.getBearing());
                else if (dto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                }
            }
        });
    }

    /**
     * Loads the device list, stores it in the model first and then shows the same DTO list, so the
     * stored copy is updated before the controller gets it. No result code is read, so this reply
     * has no account-reset branch.
     */
    @Override
    public void getDevices() {
        mModel.getDevices().subscribe(new Subscriber<List<DeviceDto>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                }
            }

            @Override
            public void onNext(List<DeviceDto> deviceDtos) {
                mModel.updateDevices(deviceDtos);
                mController.showDevices(deviceDtos);
            }
        });
    }

    /**
     * Fetches the parking polygon for the lease and hands it to setParking on result 0.
     * getLimitation below follows the same steps for the limitation polygon.
     */
    @Override
    public void getParking(String idLease) {
        mModel.getParking(idLease).subscribe(new Subscriber<PolygonDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                }
            }

            @Override
            public void onNext(PolygonDto polygonDto) {
                if (polygonDto.getResult() == 0)
                    mController.setParking(polygonDto.getPolygon());
                else if (polygonDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                }
            }
        });
    }

    @Override
    public void getLimitation(String idLease) {
        mModel.getLimitation(idLease).subscribe(new Subscriber<PolygonDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                }
            }

            @Override
            public void onNext(PolygonDto polygonDto) {
                if (polygonDto.getResult() == 0)
                    mController.setLimitation(polygonDto.getPolygon());
                else if (polygonDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                }
            }
        });
    }

    /**
     * Sends the light command. Only result 5 is acted on, so a successful command gives no
     * feedback here.
     */
    @Override
    public void onClickLight(String id) {
        mModel.lightOn(id).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                }
            }

            @Override
            public void onNext(OrderDto orderDto) {
                if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                }
            }
        });
    }

    /**
     * Starts the lease and, on result 0, goes straight on to openDoor for the same lease, so a
     * successful start leads to a second request. Any other result except 5 shows the fixed error
     * text without stopping progress.
     */
    @Override
    public void onClickStartLease(String idLease) {
        mModel.startLease(idLease).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            // Non-network errors stop progress before the message is shown. Here unsubscribe runs
            // last, after the controller calls.
            @Override
            public void onError(Throwable e) {
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                } else {
                    mController.stopProgress();
                    mController.showMessage("Произошла ошибка! Попробуйте снова");
                }
                unsubscribe();
            }

            @Override
            public void onNext(OrderDto orderDto) {
                if (orderDto.getResult() == 0) {
                    openDoor(idLease);
                } else if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else {
                    mController.showMessage("Произошла ошибка! Попробуйте снова");
                }
            }
        });
    }

    /**
     * Checks the car before the lease is finished. Result 30 passes both the reply's amount and
     * its limit to the empty-fuel dialog. Result 26 passes only the amount to the zone dialog, and
     * result 0 opens the finish-lease dialog.
     */
    @Override
    public void checkCar(String idLease) {
        mModel.checkCar(idLease).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                } else {
                    mController.stopProgress();
                    mController.showMessage("Произошла ошибка! Попробуйте снова");
                }
                unsubscribe();
            }

            @Override
            public void onNext(OrderDto orderDto) {
                switch (orderDto.getResult()) {
                    case 9:
                        mController.showDialogLockDoor();
                        break;
                    case 10:
                        mController.showDialogOffEngine();
                        break;
                    case 5:
                        mModel.removeAccount();
                        mController.showEnterController();
                        break;
                    case 0:
                        mController.showDialogFinishLease();
                        break;
                    case 26:
                        mController.showDialogZones(orderDto.getAmount());
                        break;
                    case 30:
                        mController.showDialogEmptyFuel(orderDto.getAmount(), orderDto.getLimit());
                        break;
                    // Unlisted results stop progress and show the fixed error text.
                    default:
                        mController.stopProgress();
                        mController.showMessage("Произошла ошибка! Попробуйте снова");
                }
            }
        });
    }

    /**
     * Opens the doors. Unlike the other door and lease calls, a non-network error here shows the
     * not-responding dialog, the same one used for result 3.
     */
    @Override
    public void openDoor(String idLease) {
        mModel.openDoor(idLease).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                } else {
                    mController.showDialogNotResponding();
                }
                unsubscribe();
            }

            @Override
            public void onNext(OrderDto orderDto) {
                // This runs before the switch, so the reply's count reaches setMaxCount on every
                // result, including 3, 5 and the unlisted ones.
                mController.setMaxCount(orderDto.getCount());
                switch (orderDto.getResult()) {
                    // Result 0 needs nothing further here.
                    case 0:
                        break;
                    case 3:
                        mController.showDialogNotResponding();
                        break;
                    case 5:
                        mModel.removeAccount();
                        mController.showEnterController();
                        break;
                    default:
                        mController.stopProgress();
                        mController.showMessage("Произошла ошибка! Попробуйте снова");
                }
            }
        });
    }

    /**
     * Closes the doors. It handles the same results as openDoor plus 9 and 10, which open their
     * own dialogs. Its non-network error path stops progress and shows the fixed error text.
     */
    @Override
    public void closeDoor(String idLease) {
        mModel.closeDoor(idLease).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                } else {
                    mController.stopProgress();
                    mController.showMessage("Произошла ошибка! Попробуйте снова");
                }
                unsubscribe();
            }

            @Override
            public void onNext(OrderDto orderDto) {
                mController.setMaxCount(orderDto.getCount());
                switch (orderDto.getResult()) {
                    case 0:
                        break;
                    case 3:
                        mController.showDialogNotResponding();
                        break;
                    case 5:
                        mModel.removeAccount();
                        mController.showEnterController();
                        break;
                    case 9:
                        mController.showDialogCloseDoor();
                        break;
                    case 10:
                        mController.showDialogOnEngineClose();
                        break;
                    default:
                        mController.stopProgress();
                        mController.showMessage("Произошла ошибка! Попробуйте снова");
                }
            }
        });
    }

    /**
     * Finishes the lease. Results 11 and 28 open the limitation and alarm dialogs, and every other
     * result besides 0 and 5 shows the fixed error text.
     */
    @Override
    public void onClickFinishLease(String leaseId) {
        mModel.finishLease(leaseId).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                } else {
                    mController.stopProgress();
                    mController.showMessage("Произошла ошибка! Попробуйте снова");
                }
                unsubscribe();
            }

            @Override
            public void onNext(OrderDto orderDto) {
                // The photo screen opens first. The follow-up payment request then runs, and its
                // reply and any error are ignored here.
                if (orderDto.getResult() == 0) {
                    mController.startPhotoCar();
                    mModel.payForLease(leaseId).subscribe(new Subscriber<OrderDto>() {
                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            unsubscribe();
                        }

                        @Override
                        public void onNext(OrderDto payDto) {
                        }
                    });
                } else if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else if (orderDto.getResult() == 11) {
                    mController.showDialogLimitation();
                } else if (orderDto.getResult() == 28) {
                    mController.showDialogAlarm();
                } else {
                    mController.showMessage("Произошла ошибка! Попробуйте снова");
                }
            }
        });
    }

    /**
     * Cancels the lease and opens the cancel screen. The amount shown depends on the result:
     * result 0 passes the PriceDto's pay sum, and any other result passes its credit sum. For
     * example, with pay sum 200 and credit sum 50, result 0 opens the screen with 200 and result
     * 22 with 50.
     */
    @Override
    public void onClickCancelLease(String idLease) {
        mModel.cancelLease(idLease).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                } else {
                    mController.stopProgress();
                    mController.showMessage("Произошла ошибка! Попробуйте снова");
                }
                unsubscribe();
            }

            @Override
            public void onNext(OrderDto orderDto) {
                if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                }
                // The stored lease is deleted on every reply before the cancel screen opens, and
                // the price object is read for every result.
                mModel.deleteLease();
                PriceDto price = orderDto.getPrice();
                mController.openCancelController(idLease, orderDto.getResult(), orderDto.getResult() == 0 ? price.getPaySumm() : price.getCreditSum());
            }
        });
    }

    /**
     * These calls only touch the model's stored lease flag and device records; they take the DTO
     * or id directly and send no request.
     */
    @Override
    public boolean isExitLease() {
        return mModel.isExitLease();
    }

    @Override
    public void saveDevice(DeviceDto deviceDto) {
        mModel.saveDevice(deviceDto);
    }

    @Override
    public void deleteDevice(int idDevice) {
        mModel.deleteDevice(idDevice);
    }

    /**
     * Requests the bonus. Only results 5 and 42 are acted on, so success gives no feedback.
     */
    @Override
    public void getBonus() {
        mModel.getBonus().subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                }
            }

            @Override
            public void onNext(OrderDto orderDto) {
                if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else if (orderDto.getResult() == 42) {
                    getDataChat();
                }
            }
        });
    }

    /**
     * Fetches notifications and stores them through updateNotification, which returns the list
     * that is then shown. This store-and-show step runs after the 5 and 42 branches too, so it
     * happens on every reply.
     */
    @Override
    public void getNotifications() {
        mModel.getNotifications().subscribe(new Subscriber<NotificationDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                }
            }

            @Override
            public void onNext(NotificationDto notificationDto) {
                if (notificationDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else if (notificationDto.getResult() == 42) {
                    getDataChat();
                }
                // The controller gets the list returned by the model, not the raw push list from
                // the reply.
                List<Notification> notifications = mModel.updateNotification(notificationDto.getListPush());
                mController.showNotification(notifications);
            }
        });
    }

    @Override
    public Lease getLease() {
        return mModel.getLease();
    }

    /**
     * Loads the city zones. Result 0 sends the outer polygon, its holes and the service polygon
     * together to setZones.
     */
    @Override
    public void getPolygonCities() {
        mModel.getZones().subscribe(new Subscriber<PolygonDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                }
            }

            @Override
            public void onNext(PolygonDto polygonDto) {
                if (polygonDto.getResult() == 0)
                    mController.setZones(polygonDto.getPolygon(), polygonDto.getHoles(), polygonDto.getPolygonService());
                else if (polygonDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else if (polygonDto.getResult() == 42) {
                    getDataChat();
                }
            }
        });
    }

    /**
     * Same shape as getPolygonCities, but result 0 forwards the reply's refill list.
     */
    @Override
    public void getRefills() {
        mModel.getRefills().subscribe(new Subscriber<PolygonDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                }
            }

            @Override
            public void onNext(PolygonDto polygonDto) {
                if (polygonDto.getResult() == 0) mController.showRefills(polygonDto.getRefills());
                else if (polygonDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else if (polygonDto.getResult() == 42) {
                    getDataChat();
                }
            }
        });
    }

    /**
     * Polls chat messages. On result 0 each message is saved one by one before the count is shown.
     * An empty list still calls showCountMessage(0), and three messages give three saves and then
     * showCountMessage(3).
     */
    @Override
    public void checkMessage() {
        mModel.checkMessage().subscribe(new Subscriber<ChatDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                }
            }

            @Override
            public void onNext(ChatDto orderDto) {
                if (orderDto.getResult() == 0) {
                    for (ChatDto.Message message : orderDto.getMessages()) {
                        mModel.saveMessage(message);
                    }
                    mController.showCountMessage(orderDto.getMessages().size());
                } else if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else if (orderDto.getResult() == 42) {
                    getDataChat();
                }
            }
        });
    }

    /**
     * Stores the notification status string locally; no request is sent.
     */
    @Override
    public void changeStatusNotification(String status) {
        mModel.saveStatusNotification(status);
    }

    /**
     * Sends the current coordinates. The reply is read only for results 5 and 42.
     */
    @Override
    public void sendCoordinate(double mCurrentLatitude, double mCurrentLongitude) {
        mModel.sendCoordinate(mCurrentLatitude, mCurrentLongitude).subscribe(new Subscriber<RegUserDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                }
            }

            @Override
            public void onNext(RegUserDto orderDto) {
                if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else if (orderDto.getResult() == 42) {
                    getDataChat();
                }
            }
        });
    }

    @Override
    public String getFullPhone() {
        return mModel.getFullPhone();
    }

    /**
     * Requests a route from the current coordinates to the given platform. The first reply is
     * taken and then the subscriber unsubscribes. Result 0 sends the reply's polyline to
     * showRoute, and errors are dropped.
     */
    @Override
    public void getRoute(String platformId, double mCurrentLatitude, double mCurrentLongitude) {
        mModel.getRouter(platformId, mCurrentLatitude, mCurrentLongitude).subscribe(new Subscriber<RouteDto>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(RouteDto routeDto) {
                unsubscribe();
                if (routeDto.getResult() == 0)
                    mController.showRoute(routeDto.getPolyline());
                else if (routeDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                }
            }
        });
    }

    /**
     * Refreshes user info. On result 0 only initHeader is called, and the reply is not passed on.
     */
    @Override
    public void getUserInfo() {
        mModel.getUserInfo().subscribe(new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError)
                    mController.showError(e);
            }

            @Override
            public void onNext(UserInfo userInfo) {
                if (userInfo.getResult() == 0) mController.initHeader();
                else if (userInfo.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else if (userInfo.getResult() == 42) {
                    getDataChat();
                }
            }
        });
    }

    /**
     * Checks the door status. Result 0 sends the requested status, not a value from the reply, to
     * changeStatusDoor. Other results are acted on only when isEnd is true or the reply reports
     * isFinish; otherwise they are ignored, so intermediate replies open no dialog.
     */
    @Override
    public void checkStatusDoor(int status, String idLease, boolean isEnd) {
        mModel.checkStatusDoor(status, idLease).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError)
                    mController.showError(e);
            }

            @Override
            public void onNext(OrderDto orderDto) {
                if (orderDto.getResult() == 0) {
                    mController.changeStatusDoor(status);
                } else if (isEnd || orderDto.isFinish()) {
                    // Reply codes are mapped to fixed values for dialogResultCloseDoor: 33 gives
                    // 119, 34 gives 118, 35 gives 117, 36 gives 116, 39 gives 121 and 10 gives
                    // 120. For example, result 35 with isEnd false and isFinish true opens
                    // dialogResultCloseDoor(117), while the same result with both false does
                    // nothing.
                    switch (orderDto.getResult()) {
                        case 33:
                            mController.dialogResultCloseDoor(119);
                            break;
                        case 34:
                            mController.dialogResultCloseDoor(118);
                            break;
                        case 35:
                            mController.dialogResultCloseDoor(117);
                            break;
                        case 36:
                            mController.dialogResultCloseDoor(116);
                            break;
                        case 39:
                            mController.dialogResultCloseDoor(121);
                            break;
                        case 10:
                            mController.dialogResultCloseDoor(120);
                            break;
                        case 5:
                            mModel.removeAccount();
                            mController.showEnterController();
                            break;
                        // Once the check counts as finished, any other code falls back to the
                        // not-responding dialog.
                        default:
                            mController.showDialogNotResponding();
                    }
                }
            }
        });
    }

    /**
     * Checks the app version. Result 0 passes the reply's version to showDialogVersion.
     */
    @Override
    public void checkVersion() {
        mModel.getVersion().subscribe(new Subscriber<VersionDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError)
                    mController.showError(e);
            }

            @Override
            public void onNext(VersionDto versionDto) {
                if (versionDto.getResult() == 0) mController.showDialogVersion(versionDto.getVersion());
                else if (versionDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else if (versionDto.getResult() == 42) {
                    getDataChat();
                }
            }
        });
    }

    /**
     * Shared handler for result 42 across this class. It clears the model's first-start flag
     * before calling checkRegData. It opens the chat screen with the reply's data only on result
     * 0; errors and other results produce nothing.
     */
    public void getDataChat() {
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
                if (dataChatDto.getResult() == 0)
                    mController.openChatController(dataChatDto.getData());
            }
        });
    }

    /**
     * Cities, the rating flags and the show-window flag are local reads and writes on the model.
     */
    @Override
    public List<City> getCities() {
        return mModel.getCities();
    }

    @Override
    public boolean isRatingApp() {
        return mModel.isRatingApp();
    }

    @Override
    public void setRatingApp() {
        mModel.setRatingApp();
    }

    public boolean isRatingDialog() {
        return mModel.isRatingDialog();
    }

    public void setRatingDialog() {
        mModel.setRatingDialog();
    }

    @Override
    public boolean isShowWindow() {
        return mModel.isShowWindow();
    }

    @Override
    public void setShowWindow() {
        mModel.setShowWindow();
    }

    /**
     * Gets an address for the coordinates. The RadarDto is read through its public fields, so
     * Result and Address are used directly.
     */
    @Override
    public void getAddress(double lat, double lng) {
        mModel.getAddress(lat, lng).subscribe(new Subscriber<RadarDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                }
            }

            @Override
            public void onNext(RadarDto radarDto) {
                if (radarDto.Result == 0) {
                    mController.setAddressRadar(radarDto.Address);
                } else if (radarDto.Result == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else if (radarDto.Result == 42) getDataChat();
            }
        });
    }

    /**
     * Creates a radar from the given position, scale, speed range, type and name, all packed into
     * one Location for the model.
     */
    @Override
    public void createRadar(double mCurrentLatitude, double mCurrentLongitude, double scale, int minSpeedRadar, int maxSpeedRadar, int type, String name) {
        Location location = new Location(mCurrentLatitude, mCurrentLongitude, scale, minSpeedRadar, maxSpeedRadar, type, name);
        mModel.createRadar(location).subscribe(new Subscriber<RadarDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            // Any error calls failureRadar with 500 and empty values, the same call the default
            // branch below makes, so the controller gets identical input for an error and for an
            // unlisted result.
            @Override
            public void onError(Throwable e) {
                unsubscribe();
                mController.failureRadar(500, null, null, null, 0, false, 0);
            }

            @Override
            public void onNext(RadarDto radarDto) {
                switch (radarDto.Result) {
                    // On success the stored Radar is loaded and given the new server id and the
                    // type from this method's parameter. It is then marked as existing and saved
                    // before the controller is told. Its setters are called without a null check,
                    // so a stored Radar must exist.
                    case 0:
                        Radar radar = getRadar();
                        radar.setRadar(radarDto.ID);
                        radar.setType(type);
                        radar.setIsExistsRadar(true);
                        mModel.saveRadar(radar);
                        mController.successRadar(radarDto.ID);
                        break;
                    // Results 100, 22 and 31 pass the reply's own code, with its order id, fine,
                    // ruling, price and discount fields, to failureRadar.
                    case 100:
                    case 22:
                    case 31:
                        mController.failureRadar(radarDto.Result, radarDto.OrderId, radarDto.Fine, radarDto.Ruling, radarDto.Price, radarDto.isDiscount, radarDto.Discount);
                        break;
                    case 5:
                        mModel.removeAccount();
                        mController.showEnterController();
                        break;
                    case 42:
                        getDataChat();
                        break;
                    default:
                        mController.failureRadar(500, null, null, null, 0, false, 0);
                }
            }
        });
    }

    /**
     * Closes the radar. On result 0 the stored Radar is kept but flagged as not existing, and then
     * successRadar gets an empty id.
     */
    @Override
    public void closeRadar(String id) {
        mModel.closeRadar(id).subscribe(new Subscriber<RadarDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                }
            }

            @Override
            public void onNext(RadarDto radarDto) {
                if (radarDto.Result == 0) {
                    Radar radar = mModel.getRadar();
                    radar.setIsExistsRadar(false);
                    mModel.saveRadar(radar);
                    mController.successRadar("");
                } else if (radarDto.Result == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else if (radarDto.Result == 42) getDataChat();
            }
        });
    }

    /**
     * Starts a car search. The first reply is taken, and only results 5 and 42 are acted on.
     */
    @Override
    public void searchCar() {
        mModel.searchCar().subscribe(new Subscriber<RadarDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) {
                    mController.showError(e);
                }
            }

            @Override
            public void onNext(RadarDto radarDto) {
                unsubscribe();
                if (radarDto.Result == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else if (radarDto.Result == 42)
                    getDataChat();
            }
        });
    }

    /**
     * Updates the radar by id. Only results 5 and 42 are acted on.
     */
    @Override
    public void updateRadar(String id) {
        mModel.updateRadar(id).subscribe(new Subscriber<RadarDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError)
                    mController.showError(e);
            }

            @Override
            public void onNext(RadarDto radarDto) {
                if (radarDto.Result == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else if (radarDto.Result == 42)
                    getDataChat();
            }
        });
    }

    @Override
    public int getTheme() {
        return mModel.getTheme();
    }

    /**
     * Sends a log text with its date string. Only result 5 is acted on.
     */
    @Override
    public void saveLog(String log, String date) {
        mModel.saveLog(log, date).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError)
                    mController.showError(e);
            }

            @Override
            public void onNext(OrderDto orderDto) {
                if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                }
            }
        });
    }

    /**
     * Loads tariffs and then devices. Any error, and every result except 5 and 42, calls
     * getDevices, so device loading runs even when the tariff request fails. The tariff reply
     * itself is not passed to the controller here.
     */
    @Override
    public void getTariffs() {
        mModel.getTariffes().subscribe(new Subscriber<TariffDataDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                getDevices();
            }

            @Override
            public void onNext(TariffDataDto tariffDataDto) {
                switch (tariffDataDto.getResult()) {
                    case 5:
                        mModel.removeAccount();
                        mController.showEnterController();
                        break;
                    case 42:
                        getDataChat();
                        break;
                    default:
                        getDevices();
                        break;
                }
            }
        });
    }

    /**
     * Checks for an active lease. Result 0 saves the lease and its device from the reply, result 5
     * resets the account, and any other result deletes the stored lease. successLease is called
     * after each of these branches.
     */
    @Override
    public void checkLease() {
        mModel.checkLease().subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (e instanceof NetworkAvailableError) mController.showError(e);
            }

            @Override
            public void onNext(OrderDto orderDto) {
                if (orderDto.getResult() == 0) {
                    mModel.saveLease(orderDto);
                    mModel.saveDevice(orderDto.getDevice());
                } else if (orderDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else mModel.deleteLease();
                mController.successLease();
            }
        });
    }

    /**
     * Reads and writes the stored radar and deletes the stored lease directly through the model,
     * with no request.
     */
    @Override
    public Radar getRadar() {
        return mModel.getRadar();
    }

    @Override
    public void saveRadar(Radar radar) {
        mModel.saveRadar(radar);
    }

    @Override
    public void deleteLease() {
        mModel.deleteLease();
    }

    @Override
    public void getNotification() {

    }

    /**
     * Checks paid orders and opens the compensation view only for result 44, with the same
     * arguments as the result-44 branch of onClickMakeReservation. Errors and other results are
     * ignored.
     */
    public void checkOrderPaid() {
        mModel.checkOrderPaid().subscribe(new Subscriber<OrderDto>() {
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
                if (orderDto.getResult() == 44)
                    mController.showCompensation(orderDto.getCompensationId(), orderDto.getUrl(),
                            orderDto.getAmount(), orderDto.getDateRead() == null);


            }
        });
    }
}
