/*
 * Presenter contract that lists cancellation causes and cancels a lease, given a comment and a
 * Cancel request item.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

import java.util.List;

import ru.melvono.cars7.data.storage.database.Cause;
import ru.melvono.cars7.data.storage.req.Cancel;

public interface ICancelPresenter {
    List<Cause> getCauses();

    void cancelLease(String comment, Cancel item);
}
