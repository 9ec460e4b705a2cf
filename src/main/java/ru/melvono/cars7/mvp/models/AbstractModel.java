/*
 * Base for the screen models. Each subclass instance builds its own dependency graph and receives
 * a REST service, a data manager and a preferences manager. It also gets one response transformer
 * that all its requests share. Subclass network methods follow one pattern: read the token from
 * preferences, call the REST service, apply the transformer, subscribe on the IO scheduler and
 * deliver on the Android main thread. checkRegData also saves chat messages and the registration
 * stage locally before it chains a second request.
 */
package ru.melvono.cars7.mvp.models;

import javax.inject.Inject;

import ru.melvono.cars7.data.managers.DataManager;
import ru.melvono.cars7.data.managers.PreferencesManager;
import ru.melvono.cars7.data.network.RestCallTransformer;
import ru.melvono.cars7.data.network.RestService;
import ru.melvono.cars7.data.storage.database.Chat;
import ru.melvono.cars7.data.storage.dto.ChatDto;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.models.StageChat;
import ru.melvono.cars7.di.components.DaggerModelComponent;
import ru.melvono.cars7.di.modules.ModelModule;
import ru.melvono.cars7.di.modules.NetworkModule;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class AbstractModel {
    @Inject
    RestService mRestService;
    @Inject
    DataManager mDataManager;
    @Inject
    PreferencesManager mPreferencesManager;
    RestCallTransformer mRestCallTransformer;

    /**
     * A new component is built for each instance, so every model gets its injections at
     * construction. The three injected fields stay null until inject(this) returns. The
     * transformer is created after that, for subclasses to compose.
     */
    AbstractModel() {
        DaggerModelComponent.builder().modelModule(new ModelModule())
                .networkModule(new NetworkModule())
                .build().inject(this);
        mRestCallTransformer = new RestCallTransformer<>();
    }

    public void clearFirstStart() {
        mPreferencesManager.clearFirstStart();
    }

    /**
     * Fetches chat messages and stores them and the registration stage as side effects. It then
     * swaps the item for the result of a data-chat request, so subscribers only see the
     * DataChatDto from that second call. The side effects run upstream of observeOn, so they are
     * not moved to the main thread.
     */
    public Observable<DataChatDto> checkRegData() {
        return mRestService.getMessageOfChat(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .doOnNext(item -> {
                    // The transformer field is raw, so items arrive untyped and must be cast.
                    ChatDto chatDto = (ChatDto) item;
                    if(chatDto.getResult() == 0) {
                        for(ChatDto.Message message : chatDto.getMessages()) {
                            Chat chat = new Chat(message.getText(), message.getPhoto(), message.getType(), message.getDate());
                            chat.setIsLoad(true);
                            mDataManager.saveMessageToChat(chat);
                        }
                    }

                    // Stage starts as Email, and only status codes 2 and 4 to 11 change it. For
                    // example, status 3 or any unlisted value keeps Email, while status 8 gives
                    // BankCard.
                    StageChat stageChat = StageChat.Email;
                    switch (chatDto.getStatus()) {
                        case 2:
                            stageChat = StageChat.Wait;
                            break;
                        case 4:
                            stageChat = StageChat.Passport;
                            break;
                        case 5:
                            stageChat = StageChat.PhotoPassport;
                            break;
                        case 6:
                            stageChat = StageChat.DriverCard;
                            break;
                        case 7:
                            stageChat = StageChat.PhotoDriverCard;
                            break;
                        case 8:
                            stageChat = StageChat.BankCard;
                            break;
                        case 9:
                            stageChat = StageChat.PhotoSelfie;
                            break;
                        case 10:
                            stageChat = StageChat.ResetPassport;
                            break;
                        case 11:
                            stageChat = StageChat.Failure;
                    }
                    // Runs whatever getResult returned, so the stage is updated even when no
                    // messages were saved.
                    mDataManager.updateStatusRegistration(stageChat);
                })
                .flatMap(item -> mRestService.getDataChat(mPreferencesManager.getToken())
                        .compose(mRestCallTransformer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
