/*
 * Maps Radar objects to and from the RADARS SQLite table for greenDAO, which calls these methods
 * from its generic insert, load, query and update code. Each column has one fixed position, and
 * four places share it: Properties, the CREATE TABLE text, the bind indexes (position plus one)
 * and the cursor offsets. A column change therefore has to touch all four. The session passed to
 * the second constructor is handed to each loaded or stored Radar by attachEntity, so that the
 * Radar's own refresh, update and delete calls reach this DAO.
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
 * DAO for table "RADARS".
*/
public class RadarDao extends AbstractDao<Radar, Long> {

    public static final String TABLENAME = "RADARS";

    /**
     * Properties of entity Radar.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column's position, its Java type, the entity field name, whether
         * it is the primary key, and the column name; the position is the offset that readEntity
         * reads back.
         */
        public final static Property MID = new Property(0, Long.class, "mID", true, "_id");
        public final static Property Radar = new Property(1, String.class, "radar", false, "RADAR");
        public final static Property IsExistsRadar = new Property(2, boolean.class, "isExistsRadar", false, "IS_EXISTS_RADAR");
        public final static Property Distance = new Property(3, String.class, "distance", false, "DISTANCE");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property Trademark = new Property(5, String.class, "trademark", false, "TRADEMARK");
        public final static Property Number = new Property(6, String.class, "number", false, "NUMBER");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property DeviceId = new Property(8, int.class, "deviceId", false, "DEVICE_ID");
        public final static Property Date = new Property(9, String.class, "date", false, "DATE");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        public final static Property DateBooked = new Property(11, String.class, "dateBooked", false, "DATE_BOOKED");
        public final static Property DateRadar = new Property(12, String.class, "dateRadar", false, "DATE_RADAR");
    }

    private DaoSession daoSession;


    /**
     * When the DAO is built this way, the session field stays null, so attachEntity hands null to
     * every Radar and their active methods throw.
     */
    public RadarDao(DaoConfig config) {
        super(config);
    }
    
    public RadarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false, a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RADARS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mID
                "\"RADAR\" TEXT," + // 1: radar
                "\"IS_EXISTS_RADAR\" INTEGER NOT NULL ," + // 2: isExistsRadar
                "\"DISTANCE\" TEXT," + // 3: distance
                "\"ADDRESS\" TEXT," + // 4: address
                "\"TRADEMARK\" TEXT," + // 5: trademark
                "\"NUMBER\" TEXT," + // 6: number
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 8: deviceId
                "\"DATE\" TEXT," + // 9: date
                "\"STATUS\" INTEGER NOT NULL ," + // 10: status
                "\"DATE_BOOKED\" TEXT," + // 11: dateBooked
                "\"DATE_RADAR\" TEXT );"); // 12: dateRadar
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, the drop does nothing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RADARS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Radar entity) {
        // greenDAO reuses compiled statements, so clearing first resets every parameter to NULL;
        // without it, a null field such as address would keep the previous row's value instead of
        // being written as NULL.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            // When the key is null, nothing is bound and _id stays NULL, which in an INTEGER
            // PRIMARY KEY column makes SQLite assign the next row id on insert.
            stmt.bindLong(1, mID);
        }
 
        String radar = entity.getRadar();
        if (radar != null) {
            stmt.bindString(2, radar);
        }
        // The boolean goes in as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(3, entity.getIsExistsRadar() ? 1L: 0L);
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(4, distance);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String trademark = entity.getTrademark();
        if (trademark != null) {
            stmt.bindString(6, trademark);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(7, number);
        }
        // The primitive fields are bound without a null check because their columns are NOT NULL.
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getDeviceId());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(10, date);
        }
        stmt.bindLong(11, entity.getStatus());
 
        String dateBooked = entity.getDateBooked();
        if (dateBooked != null) {
            stmt.bindString(12, dateBooked);
        }
 
        String dateRadar = entity.getDateRadar();
        if (dateRadar != null) {
            stmt.bindString(13, dateRadar);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Radar entity) {
        // Does the same bindings as the DatabaseStatement overload, but on Android's
        // SQLiteStatement; greenDAO may call either one, so both must bind the same indexes in the
        // same order.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String radar = entity.getRadar();
        if (radar != null) {
            stmt.bindString(2, radar);
        }
        stmt.bindLong(3, entity.getIsExistsRadar() ? 1L: 0L);
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(4, distance);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String trademark = entity.getTrademark();
        if (trademark != null) {
            stmt.bindString(6, trademark);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(7, number);
        }
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getDeviceId());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(10, date);
        }
        stmt.bindLong(11, entity.getStatus());
 
        String dateBooked = entity.getDateBooked();
        if (dateBooked != null) {
            stmt.bindString(12, dateBooked);
        }
 
        String dateRadar = entity.getDateRadar();
        if (dateRadar != null) {
            stmt.bindString(13, dateRadar);
        }
    }

    @Override
    protected final void attachEntity(Radar entity) {
        // The superclass call registers the object with the DAO, and the session call then gives
        // the Radar its DAO reference for the active methods.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 at the given offset is _id; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Radar readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and it is non-zero when these
        // columns follow others in a wider result. Nullable columns go through isNull so they come
        // back as null, and NOT NULL columns are read directly.
        Radar entity = new Radar( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // radar
            cursor.getShort(offset + 2) != 0, // isExistsRadar
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // distance
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // trademark
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // number
            cursor.getInt(offset + 7), // type
            cursor.getInt(offset + 8), // deviceId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // date
            cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // dateBooked
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // dateRadar
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Radar entity, int offset) {
        // Overwrites every field of an existing object in the same column order as the constructor
        // form, so a loaded object can be refreshed in place.
        entity.setMID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRadar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsExistsRadar(cursor.getShort(offset + 2) != 0);
        entity.setDistance(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTrademark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setDeviceId(cursor.getInt(offset + 8));
        entity.setDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setDateBooked(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDateRadar(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Radar entity, long rowId) {
        // rowId is the id SQLite returned for the insert; storing it in mID makes hasKey true, so
        // later update or delete calls find the row. For example, inserting a Radar with mID null
        // when the highest id used so far is 4 sets mID to 5.
        entity.setMID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Radar entity) {
        if(entity != null) {
            // A null entity gives a null key here rather than an exception.
            return entity.getMID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Radar entity) {
        // Unlike getKey, this reads the entity directly, so entity must not be null; the result is
        // false for an object that has not been inserted yet.
        return entity.getMID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that Radar fields can be rewritten in place, which the three-argument readEntity
        // does.
        return true;
    }
    
}
