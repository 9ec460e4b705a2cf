/*
 * Declares a Dagger component whose single exposed binding is a Context taken from AppModule.
 */
package ru.melvono.cars7.di.components;

import android.content.Context;

import dagger.Component;

import ru.melvono.cars7.di.modules.AppModule;

@Component(modules = AppModule.class)
public interface AppComponent {

    Context getContext();

}
