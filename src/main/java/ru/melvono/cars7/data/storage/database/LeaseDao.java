/*
 * Maps Lease objects to rows of the SQLite table LEASES through greenDAO's AbstractDao, keyed by
 * the Long column _id. createTable and dropTable manage the schema. The two bindValues methods
 * copy an entity's fields into a prepared statement's 1-based parameters, and the readEntity
 * methods copy a cursor row back out, starting at a given column offset. All three paths rely on
 * one fixed column order, from _id at position 0 to PAY at position 17, which the Properties
 * ordinals also record. After an insert the new row id is written back into the entity, and
 * attached entities receive the DAO session.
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
 * DAO for table "LEASES".
*/
public class LeaseDao extends AbstractDao<Lease, Long> {

    /**
     * Table name for this DAO; it must stay equal to the quoted name inside createTable and
     * dropTable, which spell it out separately.
     */
    public static final String TABLENAME = "LEASES";

    /**
     * Properties of entity Lease.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column's ordinal, Java type, field name, whether it is the
         * primary key, and the SQL column name. The ordinal equals the cursor offset used in
         * readEntity and is one less than the parameter index used in bindValues, so MID is offset
         * 0 and parameter 1, and PAY is offset 17 and parameter 18.
         */
        public final static Property MID = new Property(0, Long.class, "mID", true, "_id");
        public final static Property MRemoteId = new Property(1, String.class, "mRemoteId", false, "M_REMOTE_ID");
        /**
         * Primitive-typed properties such as this one map to NOT NULL columns, while the String
         * and Long ones map to nullable columns.
         */
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
        public final static Property IsOpen = new Property(3, int.class, "isOpen", false, "IS_OPEN");
        public final static Property DeviceId = new Property(4, int.class, "deviceId", false, "DEVICE_ID");
        public final static Property DateTimeReservation = new Property(5, String.class, "dateTimeReservation", false, "DATE_TIME_RESERVATION");
        public final static Property DateTimeStartLease = new Property(6, String.class, "dateTimeStartLease", false, "DATE_TIME_START_LEASE");
        public final static Property DateTimeStartInspection = new Property(7, String.class, "dateTimeStartInspection", false, "DATE_TIME_START_INSPECTION");
        public final static Property FreeTime = new Property(8, int.class, "freeTime", false, "FREE_TIME");
        public final static Property TimeInspection = new Property(9, int.class, "timeInspection", false, "TIME_INSPECTION");
        public final static Property Price = new Property(10, double.class, "price", false, "PRICE");
        public final static Property TitleTariff = new Property(11, String.class, "titleTariff", false, "TITLE_TARIFF");
        public final static Property OldPhotos = new Property(12, String.class, "oldPhotos", false, "OLD_PHOTOS");
        public final static Property TypeTariff = new Property(13, int.class, "typeTariff", false, "TYPE_TARIFF");
        public final static Property Hours = new Property(14, int.class, "hours", false, "HOURS");
        public final static Property Days = new Property(15, int.class, "days", false, "DAYS");
        public final static Property Month = new Property(16, int.class, "month", false, "MONTH");
        public final static Property Pay = new Property(17, int.class, "pay", false, "PAY");
    }

    /**
     * Stays null when the single-argument constructor is used, and in that case attachEntity hands
     * null to each entity.
     */
    private DaoSession daoSession;


    public LeaseDao(DaoConfig config) {
        super(config);
    }
    
    public LeaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // _id is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid and fills it in when
        // an insert leaves it NULL; without AUTOINCREMENT, a deleted highest id may be given out
        // again. M_REMOTE_ID is UNIQUE, so SQLite rejects two rows with the same non-null remote
        // id but allows several NULL remote ids. With ifNotExists true, calling this on a database
        // that already has the table does nothing instead of failing.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"LEASES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: mID
                "\"M_REMOTE_ID\" TEXT UNIQUE ," + // 1: mRemoteId
                "\"STATUS\" INTEGER NOT NULL ," + // 2: status
                "\"IS_OPEN\" INTEGER NOT NULL ," + // 3: isOpen
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 4: deviceId
                "\"DATE_TIME_RESERVATION\" TEXT," + // 5: dateTimeReservation
                "\"DATE_TIME_START_LEASE\" TEXT," + // 6: dateTimeStartLease
                "\"DATE_TIME_START_INSPECTION\" TEXT," + // 7: dateTimeStartInspection
                "\"FREE_TIME\" INTEGER NOT NULL ," + // 8: freeTime
                "\"TIME_INSPECTION\" INTEGER NOT NULL ," + // 9: timeInspection
                "\"PRICE\" REAL NOT NULL ," + // 10: price
                "\"TITLE_TARIFF\" TEXT," + // 11: titleTariff
                "\"OLD_PHOTOS\" TEXT," + // 12: oldPhotos
                "\"TYPE_TARIFF\" INTEGER NOT NULL ," + // 13: typeTariff
                "\"HOURS\" INTEGER NOT NULL ," + // 14: hours
                "\"DAYS\" INTEGER NOT NULL ," + // 15: days
                "\"MONTH\" INTEGER NOT NULL ," + // 16: month
                "\"PAY\" INTEGER NOT NULL );"); // 17: pay
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent; dropping the table
        // removes every stored lease.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEASES\"";
        db.execSQL(sql);
    }

    /**
     * Clearing first matters because statements are reused: a nullable field that is null is
     * simply not bound, so without the clear it would keep the previous entity's value instead of
     * becoming NULL. A null mID leaves parameter 1 NULL, which lets SQLite assign the row id on
     * insert. Parameter i always carries the column at ordinal i-1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Lease entity) {
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String mRemoteId = entity.getMRemoteId();
        if (mRemoteId != null) {
            stmt.bindString(2, mRemoteId);
        }
        // Primitive int fields are always bound, so these columns never receive NULL and their NOT
        // NULL constraints hold.
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getIsOpen());
        stmt.bindLong(5, entity.getDeviceId());
 
        String dateTimeReservation = entity.getDateTimeReservation();
        if (dateTimeReservation != null) {
            stmt.bindString(6, dateTimeReservation);
        }
 
        String dateTimeStartLease = entity.getDateTimeStartLease();
        if (dateTimeStartLease != null) {
            stmt.bindString(7, dateTimeStartLease);
        }
 
        String dateTimeStartInspection = entity.getDateTimeStartInspection();
        if (dateTimeStartInspection != null) {
            stmt.bindString(8, dateTimeStartInspection);
        }
        stmt.bindLong(9, entity.getFreeTime());
        stmt.bindLong(10, entity.getTimeInspection());
        // Price is the only REAL column and the only value bound as a double.
        stmt.bindDouble(11, entity.getPrice());
 
        String titleTariff = entity.getTitleTariff();
        if (titleTariff != null) {
            stmt.bindString(12, titleTariff);
        }
 
        String oldPhotos = entity.getOldPhotos();
        if (oldPhotos != null) {
            stmt.bindString(13, oldPhotos);
        }
        stmt.bindLong(14, entity.getTypeTariff());
        stmt.bindLong(15, entity.getHours());
        stmt.bindLong(16, entity.getDays());
        stmt.bindLong(17, entity.getMonth());
        stmt.bindLong(18, entity.getPay());
    }

    /**
     * Binds the same values as the DatabaseStatement variant, but on Android's SQLiteStatement
     * type; the two must be changed together whenever a column is added, moved or removed.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Lease entity) {
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String mRemoteId = entity.getMRemoteId();
        if (mRemoteId != null) {
            stmt.bindString(2, mRemoteId);
        }
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getIsOpen());
        stmt.bindLong(5, entity.getDeviceId());
 
        String dateTimeReservation = entity.getDateTimeReservation();
        if (dateTimeReservation != null) {
            stmt.bindString(6, dateTimeReservation);
        }
 
        String dateTimeStartLease = entity.getDateTimeStartLease();
        if (dateTimeStartLease != null) {
            stmt.bindString(7, dateTimeStartLease);
        }
 
        String dateTimeStartInspection = entity.getDateTimeStartInspection();
        if (dateTimeStartInspection != null) {
            stmt.bindString(8, dateTimeStartInspection);
        }
        stmt.bindLong(9, entity.getFreeTime());
        stmt.bindLong(10, entity.getTimeInspection());
        stmt.bindDouble(11, entity.getPrice());
 
        String titleTariff = entity.getTitleTariff();
        if (titleTariff != null) {
            stmt.bindString(12, titleTariff);
        }
 
        String oldPhotos = entity.getOldPhotos();
        if (oldPhotos != null) {
            stmt.bindString(13, oldPhotos);
        }
        stmt.bindLong(14, entity.getTypeTariff());
        stmt.bindLong(15, entity.getHours());
        stmt.bindLong(16, entity.getDays());
        stmt.bindLong(17, entity.getMonth());
        stmt.bindLong(18, entity.getPay());
    }

    /**
     * Runs the base attach step and then gives the entity this DAO's session, which is null if the
     * one-argument constructor built this DAO.
     */
    @Override
    protected final void attachEntity(Lease entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL _id yields a null key rather than whatever getLong
        // gives for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Lease readEntity(Cursor cursor, int offset) {
        // Builds a new Lease by passing the eighteen columns in ordinal order to its constructor.
        // The offset shifts every read, so with offset 3 the key comes from column 3 and pay from
        // column 20. Nullable columns are checked with isNull first, so a stored NULL comes back
        // as null; NOT NULL columns are read directly.
        Lease entity = new Lease( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mRemoteId
            cursor.getInt(offset + 2), // status
            cursor.getInt(offset + 3), // isOpen
            cursor.getInt(offset + 4), // deviceId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dateTimeReservation
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dateTimeStartLease
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dateTimeStartInspection
            cursor.getInt(offset + 8), // freeTime
            cursor.getInt(offset + 9), // timeInspection
            cursor.getDouble(offset + 10), // price
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // titleTariff
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // oldPhotos
            cursor.getInt(offset + 13), // typeTariff
            cursor.getInt(offset + 14), // hours
            cursor.getInt(offset + 15), // days
            cursor.getInt(offset + 16), // month
            cursor.getInt(offset + 17) // pay
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Lease entity, int offset) {
        // Refills an existing instance with the same column mapping as the constructor-based
        // readEntity, so the two must list the columns identically.
        entity.setMID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMRemoteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setIsOpen(cursor.getInt(offset + 3));
        entity.setDeviceId(cursor.getInt(offset + 4));
        entity.setDateTimeReservation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDateTimeStartLease(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDateTimeStartInspection(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFreeTime(cursor.getInt(offset + 8));
        entity.setTimeInspection(cursor.getInt(offset + 9));
        entity.setPrice(cursor.getDouble(offset + 10));
        entity.setTitleTariff(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOldPhotos(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTypeTariff(cursor.getInt(offset + 13));
        entity.setHours(cursor.getInt(offset + 14));
        entity.setDays(cursor.getInt(offset + 15));
        entity.setMonth(cursor.getInt(offset + 16));
        entity.setPay(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Lease entity, long rowId) {
        // Copies the SQLite row id into mID so the in-memory entity holds the key its row
        // received; an insert that produced row 42 leaves getMID() returning 42.
        entity.setMID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Lease entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getMID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Lease entity) {
        // Unlike getKey, this dereferences the entity, so the argument must not be null; it
        // returns false for an entity not yet inserted.
        return entity.getMID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares Lease instances updatable in place, which matches the
        // three-argument readEntity above.
        return true;
    }
    
}
