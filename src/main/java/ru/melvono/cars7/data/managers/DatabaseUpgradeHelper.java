package ru.melvono.cars7.data.managers;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

import ru.melvono.cars7.data.storage.database.DaoMaster;

/**
 * Open helper of the app database. The tables hold data fetched from the server, so a new
 * DaoMaster.SCHEMA_VERSION rebuilds them empty.
 */
public class DatabaseUpgradeHelper extends DaoMaster.OpenHelper {

    public DatabaseUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
