/*
 * Drives the support chat: it keeps messages in the local store through mDataManager and calls the
 * chat endpoints for the message list, chat state, reply keyboards, car number lookups, text and
 * file messages, and single messages. Server calls that return ChatDto send the stored token, go
 * through mRestCallTransformer, run on the IO scheduler and deliver on the Android main thread.
 * Nothing here writes their results to the local store, so callers save what they need with
 * saveMessage, updateMessage and updateLoadPhoto. updateMessage() with no arguments is a server
 * request, while updateMessage(Message) changes only the local copy.
 */
package ru.melvono.cars7.mvp.models;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.melvono.cars7.data.storage.database.Message;
import ru.melvono.cars7.data.storage.dto.ChatDto;
import ru.melvono.cars7.data.storage.req.MessageReq;
import ru.melvono.cars7.data.storage.req.NumberReq;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SupportModel extends AbstractModel {

    public List<Message> getMessages() {
        return mDataManager.getMessages();
    }

    public Observable<ChatDto> getMessagesFromServer() {
        return mRestService.getMessages(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ChatDto> checkChat() {
        return mRestService.checkChat(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public boolean isExistsMessage(String id) {
        // Checks the local store by message id; saveMessage does not run this check itself.
        return mDataManager.isExistsMessage(id);
    }

    public long saveMessage(Message message) {
        // Returns the long produced by mDataManager.saveMessage, the same type that
        // updateLoadPhoto takes as its id.
        return mDataManager.saveMessage(message);
    }

    public Observable<ChatDto> getStartKeyboard() {
        return mRestService.getStartKeyboard(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ChatDto> getRatingKeyboard() {
        return mRestService.getRatingKeyboard(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ChatDto> getNumber(NumberReq numberReq) {
        return mRestService.getNumberCar(mPreferencesManager.getToken(), numberReq)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ChatDto> sendMessage(MessageReq messageReq) {
        return mRestService.sendMessage(mPreferencesManager.getToken(), messageReq)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ChatDto> sendFile(MultipartBody.Part file, int id) {
        // The argument order differs from this method's, because the REST call takes the id before
        // the file part.
        return mRestService.sendPhotoChat(mPreferencesManager.getToken(), id, file)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ChatDto> getMessage(String typeAction, String messageId) {
        return mRestService.getMessage(mPreferencesManager.getToken(), typeAction, messageId)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void updateMessage() {
        // Fire-and-forget: the request is enqueued with empty callbacks, so its outcome never
        // reaches the caller.
        mRestService.updateMessage(mPreferencesManager.getToken())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {

                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                    }
                });
    }

    public void removeMessage() {
        // Local removal only; no server request is made.
        mDataManager.removeMessage();
    }

    public void updateMessage(Message message) {
        // Local only; unlike updateMessage() it sends nothing to the server.
        mDataManager.updateMassage(message);
    }

    public void updateLoadPhoto(long id) {
        mDataManager.updateLoadPhoto(id);
    }

    public void updateLoadPhoto(long id, String answer) {
        // This overload passes the extra answer string to the data manager along with the id.
        mDataManager.updateLoadPhoto(id, answer);
    }
}
