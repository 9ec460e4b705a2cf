/*
 * Presenter contract for the support chat. It reads stored messages, requests start and rating
 * keyboards, fetches a car number for a chat, and sends, saves and updates messages.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

import java.util.List;

import ru.melvono.cars7.data.storage.database.Message;

public interface ISupportPresenter {

    // Данные переписки
    List<Message> getMessages();

    void getRatingKeyboard();

    void getStartKeyboard();

    void checkChat();

    void getNumberCar(String chatId, String carId);

    void sendMessage(String text);

    /**
     * Sender is an int code and success is a boolean; the path argument is named patch.
     */
    void saveMessage(String text, String patch, int sender, boolean success);

    void updateMessage(Message message);

    void getLastMessage();

    void getMessage(String idMessage, String carId);
    /**
     * No-argument overload of updateMessage, distinct from the one taking a Message.
     */
    void updateMessage();
}
