/*
 * Application subclass that sets up process-wide singletons once at startup and hands them out
 * through static getters. attachBaseContext installs MultiDex first. onCreate then initializes
 * Mapbox with a token from resources, enables vector drawables, stores the application context,
 * opens the "cars7-db" database through DatabaseUpgradeHelper, wraps it in a greenDAO DaoSession
 * and builds the Dagger AppComponent. The static getters return null until onCreate has run.
 */
package ru.melvono.cars7.utils;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.mapbox.mapboxsdk.Mapbox;

import org.greenrobot.greendao.database.Database;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.managers.DatabaseUpgradeHelper;
import ru.melvono.cars7.data.storage.database.DaoMaster;
import ru.melvono.cars7.data.storage.database.DaoSession;
import ru.melvono.cars7.di.components.AppComponent;
import ru.melvono.cars7.di.components.DaggerAppComponent;
import ru.melvono.cars7.di.modules.AppModule;

public class App extends Application {
    private static DaoSession mDaoSession;
    private static AppComponent sAppComponent;
    private DatabaseUpgradeHelper helper;
    private Database db;

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();

        Mapbox.getInstance(this, getString(R.string.mapbox_access_token));
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Set before the database is opened so the helper below, and any caller of getContext such
        // as NetworkStatusChecker, gets a non-null context.
        mContext = getApplicationContext();

        if (helper == null)
            helper = new DatabaseUpgradeHelper(mContext, "cars7-db");
        if (db == null)
            db = helper.getWritableDb();
        // The session is static, so this guard keeps an existing one instead of opening a second
        // session.
        if (mDaoSession == null)
            mDaoSession = new DaoMaster(db).newSession();

        createAppComponent();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the extra dex files are loaded before any class in them is
        // used.
        MultiDex.install(this);
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }

    private void createAppComponent() {
        sAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(getApplicationContext()))
                .build();
    }

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    public static Context getContext() {
        return mContext;
    }
}
