/*
 * Checks that PreferencesManager.removeAccount drops only the confirmation flag: the saved API
 * token still makes isAuth true, and the stored name and password stay as they were.
 */
package ru.melvono.cars7.data.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesManagerTest {

    @Test
    public void removeAccountClearsRegistrationButKeepsSession() {
        // The manager is built on the Robolectric application, so it writes to that test app's
        // preferences.
        PreferencesManager prefs = new PreferencesManager(RuntimeEnvironment.getApplication());
        prefs.saveApiToken("token");
        prefs.setName("Ivan");
        prefs.setConfirm(true);
        prefs.savePassword("1234");

        prefs.removeAccount();

        assertFalse(prefs.isConfirm());
        assertTrue(prefs.isAuth());
        assertEquals("Ivan", prefs.getName());
        assertEquals("1234", prefs.getPassword());
    }
}
