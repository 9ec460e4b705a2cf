/*
 * Singleton Dagger component that combines ModelModule and NetworkModule to inject MainActivity
 * and any AbstractModel. Each Singleton binding exists once per instance of this component.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import javax.inject.Singleton;

import ru.melvono.cars7.di.modules.ModelModule;
import ru.melvono.cars7.di.modules.NetworkModule;
import ru.melvono.cars7.mvp.models.AbstractModel;
import ru.melvono.cars7.ui.activities.MainActivity;

@Singleton
@Component(modules = {ModelModule.class, NetworkModule.class})
public interface ModelComponent {
    void inject(MainActivity activity);

    void inject(AbstractModel model);
}
