/*
 * Saves City entities in the CITIES table and reads them back for greenDAO. The table holds the
 * autoincrement _id key, nullable text columns REMOTE_ID, NAME and ICON, and NOT NULL REAL
 * coordinates LAT and LNG. The Properties ordinals fix the column order: bindValues uses ordinal +
 * 1 as the parameter index and readEntity reads column offset + ordinal, so the three must stay in
 * step. After an insert the SQLite rowid is written into mID, the key that getKey and hasKey read.
 * attachEntity supplies the DaoSession used by City.refresh, update and delete.
 */
package ru.melvono.cars7.data.storage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITIES".
*/
public class CityDao extends AbstractDao<City, Long> {

    public static final String TABLENAME = "CITIES";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MID = new Property(0, Long.class, "mID", true, "_id");
        /**
         * REMOTE_ID holds the id copied from the server DTO by the City(CityDto.City) constructor,
         * separate from the local _id key.
         */
        public final static Property RemoteId = new Property(1, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        /**
         * Coordinates are primitive doubles, so they have no null state and are stored as REAL.
         */
        public final static Property Lat = new Property(4, double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(5, double.class, "lng", false, "LNG");
    }

    /**
     * Null if the DAO was made without a session; cities attached through it then throw
     * DaoException from refresh, update and delete.
     */
    private DaoSession daoSession;


    public CityDao(DaoConfig config) {
        super(config);
    }
    
    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LAT and LNG are NOT NULL. A City from the no-argument constructor stores 0.0 for both
        // unless they are set.
        db.execSQL("CREATE TABLE " + constraint + "\"CITIES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mID
                "\"REMOTE_ID\" TEXT," + // 1: remoteId
                "\"NAME\" TEXT," + // 2: name
                "\"ICON\" TEXT," + // 3: icon
                "\"LAT\" REAL NOT NULL ," + // 4: lat
                "\"LNG\" REAL NOT NULL );"); // 5: lng
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITIES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Resets every parameter to NULL, so a null remoteId, name or icon is not replaced by a
        // value left from an earlier bind.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            // With mID null, _id is left unbound and SQLite assigns the next autoincrement id.
            stmt.bindLong(1, mID);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(2, remoteId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        // Doubles are bound directly with no null check; for example, a lat of 55.75 is stored as
        // REAL 55.75 and read back by getDouble.
        stmt.bindDouble(5, entity.getLat());
        stmt.bindDouble(6, entity.getLng());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        // Same six bindings as the DatabaseStatement overload above; keep the two in step.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(2, remoteId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        stmt.bindDouble(5, entity.getLat());
        stmt.bindDouble(6, entity.getLng());
    }

    @Override
    protected final void attachEntity(City entity) {
        super.attachEntity(entity);
        // After the base registration, the city gets the session that its own refresh, update and
        // delete use.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Text columns are null-checked before reading; LAT and LNG are NOT NULL and are read
        // straight with getDouble.
        City entity = new City( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remoteId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.getDouble(offset + 4), // lat
            cursor.getDouble(offset + 5) // lng
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Fills an existing City in place, column by column in the constructor's order, instead of
        // creating a new object.
        entity.setMID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLat(cursor.getDouble(offset + 4));
        entity.setLng(cursor.getDouble(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(City entity, long rowId) {
        // The SQLite rowid becomes the city's mID and the key greenDAO keeps, so later updates and
        // deletes can find the row.
        entity.setMID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(City entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getMID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(City entity) {
        // True once mID is set, which for a city built from a DTO happens only at insert time.
        return entity.getMID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
