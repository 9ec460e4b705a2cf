/*
 * Support view extending IView. It shows start, edit or car keyboards, appends a message and
 * updates one in place.
 */
package ru.melvono.cars7.mvp.views;

import java.util.List;

import ru.melvono.cars7.data.storage.database.Message;
import ru.melvono.cars7.data.storage.dto.KeyboardDto;
import ru.melvono.cars7.di.components.SupportComponent;

public interface ISupportView extends IView {
    SupportComponent getComponent();

    /**
     * The isStart flag tells this method whether the keyboard is the starting set or a later one.
     */
    void showKeyboard(List<KeyboardDto> data, String carId, String name, boolean isStart);

    void addMessage(Message message);

    void showEditKeyboard();

    /**
     * Takes a long id along with the Message to identify the entry being replaced.
     */
    void updateMessage(Message item, long id);

    void showCarKeyboard(List<KeyboardDto> data, String carId, boolean success);

}
