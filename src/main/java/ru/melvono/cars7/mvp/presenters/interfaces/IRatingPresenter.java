/*
 * Presenter contract for rating a finished lease. It loads stored comments and a device by int id,
 * then sends a rating with a comment or skips the rating. Both of these calls are keyed by the
 * String lease id.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

import java.util.List;

import ru.melvono.cars7.data.storage.database.Comment;
import ru.melvono.cars7.data.storage.database.Device;

public interface IRatingPresenter {
    List<Comment> getComments();

    Device getDevice(int idDevice);

    void sendRating(String idLease, double rating, String comment);

    void skipRating(String idLease);
}
