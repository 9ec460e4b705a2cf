/*
 * Sets up the local database schema and the entry points to it. The static createAllTables and
 * dropAllTables run each DAO's table statement in a fixed order. OpenHelper calls createAllTables
 * when the database file is first made, and DevOpenHelper answers a version change by dropping and
 * recreating every table. A DaoMaster instance registers every DAO class into a config map over
 * one open database, and newSession hands that map to a fresh DaoSession. A new entity must be
 * added to the three lists here and to DaoSession.
 */
package ru.melvono.cars7.data.storage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; when it is higher than the version stored in an existing database
     * file, the Android open helper runs onUpgrade, which for DevOpenHelper wipes all data.
     */
    public static final int SCHEMA_VERSION = 28;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false each CREATE fails on a table that already exists, so callers pass
        // true when the tables may already be present.
        CardDao.createTable(db, ifNotExists);
        CauseDao.createTable(db, ifNotExists);
        ChatDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        CommentDao.createTable(db, ifNotExists);
        DeviceDao.createTable(db, ifNotExists);
        LeaseDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        ObjectMapDao.createTable(db, ifNotExists);
        RadarDao.createTable(db, ifNotExists);
        TariffDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // ifExists true makes dropping a missing table a no-op, so the call also works on a partly
        // created database.
        CardDao.dropTable(db, ifExists);
        CauseDao.dropTable(db, ifExists);
        ChatDao.dropTable(db, ifExists);
        CityDao.dropTable(db, ifExists);
        CommentDao.dropTable(db, ifExists);
        DeviceDao.dropTable(db, ifExists);
        LeaseDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        NotificationDao.dropTable(db, ifExists);
        ObjectMapDao.dropTable(db, ifExists);
        RadarDao.dropTable(db, ifExists);
        TariffDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }
    
    /**
     * Subclasses decide how version changes are handled; this class only fixes the schema version
     * and the first-time table creation.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override   
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate only runs for a database file that has no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping must come before onCreate, since onCreate creates with ifNotExists false
            // and would fail on tables that still exist; every stored row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Registering a DAO class builds its config into daoConfigMap, keyed by class; DaoSession
     * looks each one up by class, so an unregistered DAO makes session creation fail.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CardDao.class);
        registerDaoClass(CauseDao.class);
        registerDaoClass(ChatDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(CommentDao.class);
        registerDaoClass(DeviceDao.class);
        registerDaoClass(LeaseDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(NotificationDao.class);
        registerDaoClass(ObjectMapDao.class);
        registerDaoClass(RadarDao.class);
        registerDaoClass(TariffDao.class);
        registerDaoClass(UserDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope makes the session cache loaded entities, so loading the same row twice in
        // one session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    public static DaoSession newDevSession(Context context, String name) {
    // Opens a writable database through DevOpenHelper, so any schema version change on this path
    // drops all tables first; only the returned session keeps hold of the database.
    Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
    DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
