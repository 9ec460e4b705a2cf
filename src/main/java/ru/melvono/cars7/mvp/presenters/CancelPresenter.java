/*
 * Presenter for cancelling a lease: it sends the chosen cause to the server, stores that cause
 * locally when the server accepts it, and reads the stored causes for the controller.
 */
package ru.melvono.cars7.mvp.presenters;

import java.util.List;

import javax.inject.Inject;

import ru.melvono.cars7.data.storage.database.Cause;
import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.data.storage.req.Cancel;
import ru.melvono.cars7.mvp.models.CancelModel;
import ru.melvono.cars7.mvp.presenters.interfaces.ICancelPresenter;
import ru.melvono.cars7.ui.controllers.main.CancelController;

import rx.Subscriber;

public class CancelPresenter extends AbstractPresenter implements ICancelPresenter {
    private CancelController mController;
    @Inject
    CancelModel mModel;

    /**
     * Injection through the controller's component fills mModel, which both methods below depend
     * on.
     */
    public CancelPresenter(CancelController controller) {
        mController = controller;
        mController.getComponent().inject(this);
    }

    /**
     * Progress starts before the request. A zero result also saves the cause, but any response
     * opens the main screen, while an error is passed to showError.
     */
    @Override
    public void cancelLease(String orderId, Cancel cancel) {
        mController.startProgress();
        mModel.setCause(orderId, cancel).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                mController.showError(e);
            }

            @Override
            public void onNext(OrderDto orderDto) {
                if (orderDto.getResult() == 0) mModel.saveCause(cancel.getCause());
                mController.openMainScreen();
            }
        });
    }

    @Override
    public List<Cause> getCauses() {
        return mModel.getCauses();
    }
}
