/*
 * Chat view contract outside IView. It receives loaded data, a batch result of message ids,
 * messages, email, status, name choice and clear flag, and single Chat updates.
 */
package ru.melvono.cars7.mvp.views;

import java.util.List;

import ru.melvono.cars7.data.storage.database.Chat;
import ru.melvono.cars7.data.storage.dto.ChatDto;
import ru.melvono.cars7.di.components.ChatComponent;

public interface IChatView {
    void initDagger();

    ChatComponent getComponent();

    void onSuccessLoad(String data);

    /**
     * The size count and the two lists are passed separately, so the caller must keep them
     * consistent with each other.
     */
    void showResult(int size, List<Integer> ids, List<ChatDto.Message> messages, String email, String selectStatus, boolean isClear, int selectName, boolean success);

    void updateMessage(Chat chat);
}
