package ru.melvono.cars7.utils.interfaces;

/**
 * Actions of the order and trip panels (BottomSheetOrder, BottomSheetMove), carried out by the
 * map screen.
 */
public interface IOrderCallback {
    void closeLease(boolean isShow);

    void startProgress();

    void startChangeStatusDoor();

    void startChangeStatusDoorMove();

    void startInspection();

    void showDialogWarm(int state);

    void openCancelController(String leaseId, int type, double amount);
}
