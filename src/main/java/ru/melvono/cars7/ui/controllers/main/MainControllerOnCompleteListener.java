/*
 * Runs once a Play Core task finishes, whether it succeeded or failed. It then calls
 * setRatingDialog on the main controller's presenter and, after that, shows the controller's
 * notification panel.
 */
package ru.melvono.cars7.ui.controllers.main;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

class MainControllerOnCompleteListener implements OnCompleteListener<Void> {
    final MainController controller;

    MainControllerOnCompleteListener(MainController controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete(Task<Void> task) {
        controller.mPresenter.setRatingDialog();
        controller.showPanelNotification();
    }
}
