package ru.melvono.cars7.mvp.presenters.interfaces;

import java.util.List;

import ru.melvono.cars7.data.storage.database.Chat;
import ru.melvono.cars7.data.storage.dto.ChatDto;
import ru.melvono.cars7.data.storage.models.StageChat;

public interface IChatPresenter {

    /**
     * Проверка состояния арендатора
     */
    void checkStateLessee();

    /**
     * Проверка корректности e-mail адреса
     *
     * @param target - e-mail адрес
     * @return - true если e-mail корректен
     */
    boolean isValidateEmail(CharSequence target);

    /**
     * Сохранение данных арендатора
     *
     * @param stageId - идентификатор этапа диалога
     * @param data    - данные арендатора
     */
    void saveDataLessee(StageChat stageId, String data);

    /**
     * Сохранение фотографий арендатора
     *
     * @param path - путь к фотографии
     * @param type - тип фотографии
     */
    void savePhotoLessee(String path, int type);

    /**
     * This overload takes a ChatDto.Message; the other takes raw fields. The argument type decides
     * which one runs.
     */
    void saveMessage(ChatDto.Message message);

    void updateStatus();

    /**
     * key and status are both int, so passing them in the wrong order still compiles.
     */
    void saveMessage(String message, String path, int key, int status);

    boolean isExistsMessage(String id);

    void saveStage(StageChat stageChat);

    StageChat getStage();

    List<Chat> getMessageChat();

    void saveFirstStart();

    void updateChat(Chat item);

    void clearChat();

    void removeAccount();
}
