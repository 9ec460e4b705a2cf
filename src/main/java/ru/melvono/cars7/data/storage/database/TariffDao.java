/*
 * Maps Tariff objects to and from the TARIFFS SQLite table for greenDAO, whose generic insert,
 * query, load and update code calls these overrides. Each column has one fixed position, and four
 * places share it: Properties, the CREATE TABLE text, the bind indexes (position plus one) and the
 * cursor offsets in both readEntity forms. Adding, removing or reordering a column has to change
 * all four together. attachEntity passes the session given to the second constructor to every
 * loaded or stored Tariff, so that its own refresh, update and delete calls reach this DAO.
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
 * DAO for table "TARIFFS".
*/
public class TariffDao extends AbstractDao<Tariff, Long> {

    public static final String TABLENAME = "TARIFFS";

    /**
     * Properties of entity Tariff.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are column position, Java type, field name, primary-key flag and column
         * name; the position is the cursor offset readEntity uses, and the name is what
         * QueryBuilder conditions refer to.
         */
        public final static Property MID = new Property(0, Long.class, "mID", true, "_id");
        public final static Property RemoteId = new Property(1, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property City = new Property(2, String.class, "city", false, "CITY");
        public final static Property ClassCar = new Property(3, String.class, "classCar", false, "CLASS_CAR");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Amount = new Property(6, double.class, "amount", false, "AMOUNT");
        public final static Property ParkingDay = new Property(7, double.class, "parkingDay", false, "PARKING_DAY");
        public final static Property ParkingNight = new Property(8, double.class, "parkingNight", false, "PARKING_NIGHT");
        public final static Property Hours = new Property(9, int.class, "hours", false, "HOURS");
        public final static Property Days = new Property(10, int.class, "days", false, "DAYS");
        public final static Property Months = new Property(11, int.class, "months", false, "MONTHS");
        public final static Property Limit = new Property(12, int.class, "limit", false, "LIMIT");
        public final static Property PriceLimit = new Property(13, double.class, "priceLimit", false, "PRICE_LIMIT");
        public final static Property Description = new Property(14, String.class, "description", false, "DESCRIPTION");
        public final static Property Mileage = new Property(15, double.class, "mileage", false, "MILEAGE");
        public final static Property IsCasco = new Property(16, boolean.class, "isCasco", false, "IS_CASCO");
        public final static Property Franchise = new Property(17, int.class, "franchise", false, "FRANCHISE");
        public final static Property Times = new Property(18, String.class, "times", false, "TIMES");
    }

    private DaoSession daoSession;


    /**
     * Without a session, attachEntity passes null to each Tariff, so their active methods throw
     * until a session is attached some other way.
     */
    public TariffDao(DaoConfig config) {
        super(config);
    }
    
    public TariffDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated calls leave an existing table alone; with false, a
        // second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is quoted, which lets LIMIT, an SQL keyword, serve as a column name.
        db.execSQL("CREATE TABLE " + constraint + "\"TARIFFS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mID
                "\"REMOTE_ID\" TEXT," + // 1: remoteId
                "\"CITY\" TEXT," + // 2: city
                "\"CLASS_CAR\" TEXT," + // 3: classCar
                "\"TITLE\" TEXT," + // 4: title
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"AMOUNT\" REAL NOT NULL ," + // 6: amount
                "\"PARKING_DAY\" REAL NOT NULL ," + // 7: parkingDay
                "\"PARKING_NIGHT\" REAL NOT NULL ," + // 8: parkingNight
                "\"HOURS\" INTEGER NOT NULL ," + // 9: hours
                "\"DAYS\" INTEGER NOT NULL ," + // 10: days
                "\"MONTHS\" INTEGER NOT NULL ," + // 11: months
                "\"LIMIT\" INTEGER NOT NULL ," + // 12: limit
                "\"PRICE_LIMIT\" REAL NOT NULL ," + // 13: priceLimit
                "\"DESCRIPTION\" TEXT," + // 14: description
                "\"MILEAGE\" REAL NOT NULL ," + // 15: mileage
                "\"IS_CASCO\" INTEGER NOT NULL ," + // 16: isCasco
                "\"FRANCHISE\" INTEGER NOT NULL ," + // 17: franchise
                "\"TIMES\" TEXT );"); // 18: times
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TARIFFS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tariff entity) {
        // Compiled statements are reused, so every parameter is reset to NULL first; otherwise a
        // null title or times would silently keep the value bound for the previous row.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            // Leaving _id unbound when mID is null lets SQLite pick the next row id, which
            // updateKeyAfterInsert later copies into the object.
            stmt.bindLong(1, mID);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(2, remoteId);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
 
        String classCar = entity.getClassCar();
        if (classCar != null) {
            stmt.bindString(4, classCar);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        // From here to franchise, the int and double fields go in unconditionally, with bindLong
        // for INTEGER columns and bindDouble for REAL columns, matching their NOT NULL
        // definitions.
        stmt.bindLong(6, entity.getType());
        stmt.bindDouble(7, entity.getAmount());
        stmt.bindDouble(8, entity.getParkingDay());
        stmt.bindDouble(9, entity.getParkingNight());
        stmt.bindLong(10, entity.getHours());
        stmt.bindLong(11, entity.getDays());
        stmt.bindLong(12, entity.getMonths());
        stmt.bindLong(13, entity.getLimit());
        stmt.bindDouble(14, entity.getPriceLimit());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(15, description);
        }
        stmt.bindDouble(16, entity.getMileage());
        // true is stored as 1 and false as 0; readEntity treats any non-zero value as true.
        stmt.bindLong(17, entity.getIsCasco() ? 1L: 0L);
        stmt.bindLong(18, entity.getFranchise());
 
        String times = entity.getTimes();
        if (times != null) {
            // A Tariff built from a DTO always has a non-null times string here, possibly empty;
            // only objects built through the other constructors or setters can leave the column
            // NULL.
            stmt.bindString(19, times);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Tariff entity) {
        // Repeats the DatabaseStatement overload for Android's SQLiteStatement; greenDAO may call
        // either one, so the two must bind the same indexes in the same order.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(2, remoteId);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
 
        String classCar = entity.getClassCar();
        if (classCar != null) {
            stmt.bindString(4, classCar);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindDouble(7, entity.getAmount());
        stmt.bindDouble(8, entity.getParkingDay());
        stmt.bindDouble(9, entity.getParkingNight());
        stmt.bindLong(10, entity.getHours());
        stmt.bindLong(11, entity.getDays());
        stmt.bindLong(12, entity.getMonths());
        stmt.bindLong(13, entity.getLimit());
        stmt.bindDouble(14, entity.getPriceLimit());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(15, description);
        }
        stmt.bindDouble(16, entity.getMileage());
        stmt.bindLong(17, entity.getIsCasco() ? 1L: 0L);
        stmt.bindLong(18, entity.getFranchise());
 
        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(19, times);
        }
    }

    @Override
    protected final void attachEntity(Tariff entity) {
        // The superclass call registers the object with the DAO, and the session call then gives
        // the Tariff the DAO reference that its refresh, update and delete need.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the entity's first column; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Tariff readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is non-zero when they
        // follow other columns. Text columns may be NULL and are checked with isNull, while the
        // NOT NULL numeric columns are read directly with getInt or getDouble.
        Tariff entity = new Tariff( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remoteId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // city
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // classCar
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.getInt(offset + 5), // type
            cursor.getDouble(offset + 6), // amount
            cursor.getDouble(offset + 7), // parkingDay
            cursor.getDouble(offset + 8), // parkingNight
            cursor.getInt(offset + 9), // hours
            cursor.getInt(offset + 10), // days
            cursor.getInt(offset + 11), // months
            cursor.getInt(offset + 12), // limit
            cursor.getDouble(offset + 13), // priceLimit
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // description
            cursor.getDouble(offset + 15), // mileage
            cursor.getShort(offset + 16) != 0, // isCasco
            cursor.getInt(offset + 17), // franchise
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // times
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Tariff entity, int offset) {
        // Fills an existing object field by field from the row, in the same column order as the
        // constructor form, so a loaded Tariff can be refreshed in place.
        entity.setMID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassCar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setAmount(cursor.getDouble(offset + 6));
        entity.setParkingDay(cursor.getDouble(offset + 7));
        entity.setParkingNight(cursor.getDouble(offset + 8));
        entity.setHours(cursor.getInt(offset + 9));
        entity.setDays(cursor.getInt(offset + 10));
        entity.setMonths(cursor.getInt(offset + 11));
        entity.setLimit(cursor.getInt(offset + 12));
        entity.setPriceLimit(cursor.getDouble(offset + 13));
        entity.setDescription(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMileage(cursor.getDouble(offset + 15));
        // Any non-zero stored value reads back as true.
        entity.setIsCasco(cursor.getShort(offset + 16) != 0);
        entity.setFranchise(cursor.getInt(offset + 17));
        entity.setTimes(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Tariff entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; copying it into mID means the object now
        // has a key and later updates find the same row. For example, with 7 as the highest id
        // used so far, inserting a DTO-built Tariff sets mID to 8.
        entity.setMID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Tariff entity) {
        if(entity != null) {
            // A null entity gives a null key rather than an exception.
            return entity.getMID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Tariff entity) {
        // Unlike getKey, this dereferences entity, so it must not be null; the result is false for
        // a Tariff that has not been inserted yet.
        return entity.getMID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that Tariff fields can be rewritten in place, which the three-argument
        // readEntity does.
        return true;
    }
    
}
