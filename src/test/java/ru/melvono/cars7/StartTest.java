package ru.melvono.cars7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ru.melvono.cars7.data.managers.DataManager;
import ru.melvono.cars7.data.managers.PreferencesManager;
import ru.melvono.cars7.ui.controllers.main.MainController;
import ru.melvono.cars7.ui.controllers.main.SplashController;
import ru.melvono.cars7.ui.controllers.login.TutorialController;

/** Job 1: the first start and a start that restores a stored session. */
public class StartTest extends AppTestBase {

    @Test
    public void startsAtTheFirstScreen() throws Exception {
        launch();
        assertTrue(top() instanceof SplashController);
        waitForScreen(TutorialController.class);
        idle(1000);
        // The device was registered and its session kept.
        assertEquals(1, server.hits("POST v5/lessee/DeviceRegister"));
        assertFalse(new PreferencesManager(activity).getToken().isEmpty());

    }

    @Test
    public void restoresAStoredSessionToTheMap() throws Exception {
        signedInUser("9161234567");
        launch();
        waitForScreen(MainController.class);
        // The session was updated, the lease checked and the reference data stored.
        assertEquals(1, server.hits("POST v5/lessee/UpdateVersion"));
        assertEquals(1, server.hits("GET v3/lease/CheckLease"));
        DataManager data = DataManager.getInstance();
        assertFalse(data.getDevices().isEmpty());
        assertFalse(data.getObjects().isEmpty());
        assertFalse(data.getCities().isEmpty());
    }
}
