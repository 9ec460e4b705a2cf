/*
 * Maps ObjectMap objects to rows of the OBJECTS table through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, the bindValues overloads write an entity's ten fields into
 * statement parameters, readEntity rebuilds or refills an entity from a cursor row, and
 * updateKeyAfterInsert writes the generated id back after an insert. Property ordinals, cursor
 * offsets and bind positions (ordinal plus one) follow the column order of createTable, so a new
 * column must be added to all of them together. Six strings may be NULL, while the type and both
 * coordinates always hold a value.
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
 * DAO for table "OBJECTS".
*/
public class ObjectMapDao extends AbstractDao<ObjectMap, Long> {

    public static final String TABLENAME = "OBJECTS";

    /**
     * Properties of entity ObjectMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make mID the primary key, stored in the "_id" column.
         */
        public final static Property MID = new Property(0, Long.class, "mID", true, "_id");
        public final static Property MRemoteId = new Property(1, String.class, "mRemoteId", false, "M_REMOTE_ID");
        public final static Property MTradeMark = new Property(2, String.class, "mTradeMark", false, "M_TRADE_MARK");
        public final static Property MIcon = new Property(3, String.class, "mIcon", false, "M_ICON");
        public final static Property MMessage = new Property(4, String.class, "mMessage", false, "M_MESSAGE");
        public final static Property MTitle = new Property(5, String.class, "mTitle", false, "M_TITLE");
        public final static Property MTypeIcon = new Property(6, String.class, "mTypeIcon", false, "M_TYPE_ICON");
        /**
         * MType, MLatitude and MLongitude are primitives, so their columns are NOT NULL and they
         * are bound and read without a null check.
         */
        public final static Property MType = new Property(7, int.class, "mType", false, "M_TYPE");
        public final static Property MLatitude = new Property(8, double.class, "mLatitude", false, "M_LATITUDE");
        public final static Property MLongitude = new Property(9, double.class, "mLongitude", false, "M_LONGITUDE");
    }

    private DaoSession daoSession;


    /**
     * Built without a session, this DAO attaches entities with a null session, so their refresh,
     * update and delete throw DaoException.
     */
    public ObjectMapDao(DaoConfig config) {
        super(config);
    }
    
    public ObjectMapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Coordinates are REAL columns read back with getDouble, so they keep double precision;
        // the text columns are nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"OBJECTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mID
                "\"M_REMOTE_ID\" TEXT," + // 1: mRemoteId
                "\"M_TRADE_MARK\" TEXT," + // 2: mTradeMark
                "\"M_ICON\" TEXT," + // 3: mIcon
                "\"M_MESSAGE\" TEXT," + // 4: mMessage
                "\"M_TITLE\" TEXT," + // 5: mTitle
                "\"M_TYPE_ICON\" TEXT," + // 6: mTypeIcon
                "\"M_TYPE\" INTEGER NOT NULL ," + // 7: mType
                "\"M_LATITUDE\" REAL NOT NULL ," + // 8: mLatitude
                "\"M_LONGITUDE\" REAL NOT NULL );"); // 9: mLongitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OBJECTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ObjectMap entity) {
        // Clearing first leaves every skipped null string bound as NULL; a reused statement would
        // otherwise keep the previous object's value in that slot.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        // A null mID binds NULL into the AUTOINCREMENT key, so SQLite assigns a new id, e.g. 6
        // when 5 was the highest ever used.
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String mRemoteId = entity.getMRemoteId();
        if (mRemoteId != null) {
            stmt.bindString(2, mRemoteId);
        }
 
        String mTradeMark = entity.getMTradeMark();
        if (mTradeMark != null) {
            stmt.bindString(3, mTradeMark);
        }
 
        String mIcon = entity.getMIcon();
        if (mIcon != null) {
            stmt.bindString(4, mIcon);
        }
 
        String mMessage = entity.getMMessage();
        if (mMessage != null) {
            stmt.bindString(5, mMessage);
        }
 
        String mTitle = entity.getMTitle();
        if (mTitle != null) {
            stmt.bindString(6, mTitle);
        }
 
        String mTypeIcon = entity.getMTypeIcon();
        if (mTypeIcon != null) {
            stmt.bindString(7, mTypeIcon);
        }
        // These three are always bound; an ObjectMap made with the no-argument constructor stores
        // type 0 and coordinates 0.0, 0.0.
        stmt.bindLong(8, entity.getMType());
        stmt.bindDouble(9, entity.getMLatitude());
        stmt.bindDouble(10, entity.getMLongitude());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android statement; keep both in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ObjectMap entity) {
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String mRemoteId = entity.getMRemoteId();
        if (mRemoteId != null) {
            stmt.bindString(2, mRemoteId);
        }
 
        String mTradeMark = entity.getMTradeMark();
        if (mTradeMark != null) {
            stmt.bindString(3, mTradeMark);
        }
 
        String mIcon = entity.getMIcon();
        if (mIcon != null) {
            stmt.bindString(4, mIcon);
        }
 
        String mMessage = entity.getMMessage();
        if (mMessage != null) {
            stmt.bindString(5, mMessage);
        }
 
        String mTitle = entity.getMTitle();
        if (mTitle != null) {
            stmt.bindString(6, mTitle);
        }
 
        String mTypeIcon = entity.getMTypeIcon();
        if (mTypeIcon != null) {
            stmt.bindString(7, mTypeIcon);
        }
        stmt.bindLong(8, entity.getMType());
        stmt.bindDouble(9, entity.getMLatitude());
        stmt.bindDouble(10, entity.getMLongitude());
    }

    @Override
    protected final void attachEntity(ObjectMap entity) {
        super.attachEntity(entity);
        // Runs after the base attach so each attached ObjectMap can call its own refresh, update
        // and delete.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ObjectMap readEntity(Cursor cursor, int offset) {
        // Arguments must follow the ten-argument constructor's order; for example, offset plus 8
        // is latitude and offset plus 9 is longitude.
        ObjectMap entity = new ObjectMap( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mRemoteId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mTradeMark
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mIcon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mMessage
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mTypeIcon
            cursor.getInt(offset + 7), // mType
            cursor.getDouble(offset + 8), // mLatitude
            cursor.getDouble(offset + 9) // mLongitude
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ObjectMap entity, int offset) {
        // Overwrites every field of an existing instance from the same offsets as above, so
        // nothing from its earlier state survives.
        entity.setMID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMRemoteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMTradeMark(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMTypeIcon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMType(cursor.getInt(offset + 7));
        entity.setMLatitude(cursor.getDouble(offset + 8));
        entity.setMLongitude(cursor.getDouble(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ObjectMap entity, long rowId) {
        // Copies SQLite's new row id into the entity so later update or delete calls find the row.
        entity.setMID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ObjectMap entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getMID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ObjectMap entity) {
        // Requires a non-null entity; a null mID marks an object with no row key yet.
        return entity.getMID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refill an existing instance through the three-argument
        // readEntity instead of only creating new ones.
        return true;
    }
    
}
