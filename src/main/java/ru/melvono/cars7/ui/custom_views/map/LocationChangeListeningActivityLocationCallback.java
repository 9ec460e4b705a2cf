package ru.melvono.cars7.ui.custom_views.map;

import android.location.Location;

import androidx.annotation.NonNull;

import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineResult;

import java.lang.ref.WeakReference;

import ru.melvono.cars7.ui.controllers.main.MainController;

// Колбек для обновления позиции геолокационного маркера пользователя.
// Используем WeakReference для хранения контроллера (таким образом избегаем утечек памяти)
public class LocationChangeListeningActivityLocationCallback implements LocationEngineCallback<LocationEngineResult> {

    /**
     * Once the controller has been collected, every later result is dropped without error.
     */
    private final WeakReference<MainController> mMainController;

    public LocationChangeListeningActivityLocationCallback(MainController controller) {
        mMainController = new WeakReference<>(controller);
    }

    @Override
    public void onSuccess(LocationEngineResult result) {
        // метод вызывается каждый раз, когда получаем новую
        // текущую геолокацию с экземпляра движка на запросе за интервал времени
        MainController mainController = mMainController.get();

        if (mainController != null) {
            Location location = result.getLastLocation();

            // Если геолокация не получена, не обновляем значения маркера
            if (location == null) return;

            if (result.getLastLocation() != null) {
                // The same fix goes both to the controller and to the map's location marker, so
                // they stay in step.
                mainController.setLocation(location);
                // обновляем элементы на карте
                mainController.getLocationComponent().forceLocationUpdate(result.getLastLocation());

            }
        }
    }

    @Override
    public void onFailure(@NonNull Exception exception) {

    }
}
