/*
 * Maps Device objects to rows of the DEVICES SQLite table for greenDAO, which calls these
 * overrides when it inserts, updates, loads and attaches entities. Column order is fixed in four
 * places that must agree: the Properties ordinals, the CREATE TABLE column list, the 1-based bind
 * indices in both bindValues versions, and the 0-based cursor offsets in both readEntity versions.
 * Adding or moving a column means editing all of them together. Writes go from entity through
 * bindValues to a statement, and reads go from a cursor through readEntity to an entity.
 * attachEntity then gives each entity this DAO's session, and the database-assigned primary key
 * comes back through updateKeyAfterInsert.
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
 * DAO for table "DEVICES".
 */
public class DeviceDao extends AbstractDao<Device, Long> {

    /**
     * Table name the framework uses to build its own statements; it must match the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "DEVICES";

    /**
     * Properties of entity Device.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal equals the cursor offset used in readEntity and is one less than the bind
         * index in bindValues; for example, CarNumber has ordinal 2, is read from offset 2 and is
         * bound at index 3. MID is the one property flagged as primary key, and it maps to the
         * column "_id".
         */
        public final static Property MID = new Property(0, Long.class, "mID", true, "_id");
        /**
         * M_REMOTE_ID is declared UNIQUE in createTable, so inserting a second row with the same
         * remote id fails with a constraint error.
         */
        public final static Property MRemoteId = new Property(1, int.class, "mRemoteId", false, "M_REMOTE_ID");
        public final static Property CarNumber = new Property(2, String.class, "CarNumber", false, "CAR_NUMBER");
        public final static Property TradeMark = new Property(3, String.class, "TradeMark", false, "TRADE_MARK");
        public final static Property Region = new Property(4, String.class, "Region", false, "REGION");
        public final static Property Category = new Property(5, String.class, "Category", false, "CATEGORY");
        public final static Property City = new Property(6, String.class, "City", false, "CITY");
        public final static Property Address = new Property(7, String.class, "Address", false, "ADDRESS");
        public final static Property TypeTransmission = new Property(8, String.class, "TypeTransmission", false, "TYPE_TRANSMISSION");
        public final static Property PriceOfMinute = new Property(9, int.class, "PriceOfMinute", false, "PRICE_OF_MINUTE");
        public final static Property PriceOfSimple = new Property(10, int.class, "PriceOfSimple", false, "PRICE_OF_SIMPLE");
        public final static Property Image = new Property(11, String.class, "Image", false, "IMAGE");
        public final static Property FullImage = new Property(12, String.class, "FullImage", false, "FULL_IMAGE");
        public final static Property Icon = new Property(13, String.class, "Icon", false, "ICON");
        public final static Property Fuel = new Property(14, int.class, "Fuel", false, "FUEL");
        /**
         * Lat and Lng are stored as REAL columns and read back with getDouble, so no precision is
         * lost to integer columns.
         */
        public final static Property Lat = new Property(15, double.class, "Lat", false, "LAT");
        public final static Property Lng = new Property(16, double.class, "Lng", false, "LNG");
        public final static Property Bearing = new Property(17, int.class, "Bearing", false, "BEARING");
        /**
         * The four flags are boolean in Java but INTEGER columns in SQLite. bindValues writes 1 or
         * 0, and readEntity turns any nonzero stored value back into true.
         */
        public final static Property IsWarm = new Property(18, boolean.class, "isWarm", false, "IS_WARM");
        public final static Property IsCond = new Property(19, boolean.class, "isCond", false, "IS_COND");
        public final static Property IsAccess = new Property(20, boolean.class, "isAccess", false, "IS_ACCESS");
        public final static Property IsBinded = new Property(21, boolean.class, "isBinded", false, "IS_BINDED");
    }

    /**
     * Session handed to each Device in attachEntity; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Without a session, attachEntity passes null to every entity it attaches.
     */
    public DeviceDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "DEVICES" and
        // does nothing on an existing table; with false, creating the table twice throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so a row inserted with a
        // NULL id receives the next rowid. NOT NULL columns correspond to primitive fields, and
        // plain TEXT columns to nullable String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: mID
                "\"M_REMOTE_ID\" INTEGER NOT NULL UNIQUE ," + // 1: mRemoteId
                "\"CAR_NUMBER\" TEXT," + // 2: CarNumber
                "\"TRADE_MARK\" TEXT," + // 3: TradeMark
                "\"REGION\" TEXT," + // 4: Region
                "\"CATEGORY\" TEXT," + // 5: Category
                "\"CITY\" TEXT," + // 6: City
                "\"ADDRESS\" TEXT," + // 7: Address
                "\"TYPE_TRANSMISSION\" TEXT," + // 8: TypeTransmission
                "\"PRICE_OF_MINUTE\" INTEGER NOT NULL ," + // 9: PriceOfMinute
                "\"PRICE_OF_SIMPLE\" INTEGER NOT NULL ," + // 10: PriceOfSimple
                "\"IMAGE\" TEXT," + // 11: Image
                "\"FULL_IMAGE\" TEXT," + // 12: FullImage
                "\"ICON\" TEXT," + // 13: Icon
                "\"FUEL\" INTEGER NOT NULL ," + // 14: Fuel
                "\"LAT\" REAL NOT NULL ," + // 15: Lat
                "\"LNG\" REAL NOT NULL ," + // 16: Lng
                "\"BEARING\" INTEGER NOT NULL ," + // 17: Bearing
                "\"IS_WARM\" INTEGER NOT NULL ," + // 18: isWarm
                "\"IS_COND\" INTEGER NOT NULL ," + // 19: isCond
                "\"IS_ACCESS\" INTEGER NOT NULL ," + // 20: isAccess
                "\"IS_BINDED\" INTEGER NOT NULL );"); // 21: isBinded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICES\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity, where parameter i holds the
     * column with ordinal i-1. The SQLiteStatement overload below performs the same binding, and
     * the two must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Device entity) {
        // Clearing first makes every skipped parameter NULL, so a reused statement never keeps the
        // previous entity's value for a field that is null now.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        // A null mID is left unbound and so is NULL, which lets the database assign the key on
        // insert; updateKeyAfterInsert then copies that key back.
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
        // Primitive getters are bound without a null check, matching the NOT NULL columns.
        stmt.bindLong(2, entity.getMRemoteId());
 
        // Each String is bound only when non-null; a null field stays NULL in its column.
        String CarNumber = entity.getCarNumber();
        if (CarNumber != null) {
            stmt.bindString(3, CarNumber);
        }
 
        String TradeMark = entity.getTradeMark();
        if (TradeMark != null) {
            stmt.bindString(4, TradeMark);
        }
 
        String Region = entity.getRegion();
        if (Region != null) {
            stmt.bindString(5, Region);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(6, Category);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(7, City);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(8, Address);
        }
 
        String TypeTransmission = entity.getTypeTransmission();
        if (TypeTransmission != null) {
            stmt.bindString(9, TypeTransmission);
        }
        stmt.bindLong(10, entity.getPriceOfMinute());
        stmt.bindLong(11, entity.getPriceOfSimple());
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(12, Image);
        }
 
        String FullImage = entity.getFullImage();
        if (FullImage != null) {
            stmt.bindString(13, FullImage);
        }
 
        String Icon = entity.getIcon();
        if (Icon != null) {
            stmt.bindString(14, Icon);
        }
        stmt.bindLong(15, entity.getFuel());
        stmt.bindDouble(16, entity.getLat());
        stmt.bindDouble(17, entity.getLng());
        stmt.bindLong(18, entity.getBearing());
        // True is written as 1L and false as 0L.
        stmt.bindLong(19, entity.getIsWarm() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsCond() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsAccess() ? 1L: 0L);
        stmt.bindLong(22, entity.getIsBinded() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement version, but for raw Android statements; any column
     * change must be repeated here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Device entity) {
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
        stmt.bindLong(2, entity.getMRemoteId());
 
        String CarNumber = entity.getCarNumber();
        if (CarNumber != null) {
            stmt.bindString(3, CarNumber);
        }
 
        String TradeMark = entity.getTradeMark();
        if (TradeMark != null) {
            stmt.bindString(4, TradeMark);
        }
 
        String Region = entity.getRegion();
        if (Region != null) {
            stmt.bindString(5, Region);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(6, Category);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(7, City);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(8, Address);
        }
 
        String TypeTransmission = entity.getTypeTransmission();
        if (TypeTransmission != null) {
            stmt.bindString(9, TypeTransmission);
        }
        stmt.bindLong(10, entity.getPriceOfMinute());
        stmt.bindLong(11, entity.getPriceOfSimple());
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(12, Image);
        }
 
        String FullImage = entity.getFullImage();
        if (FullImage != null) {
            stmt.bindString(13, FullImage);
        }
 
        String Icon = entity.getIcon();
        if (Icon != null) {
            stmt.bindString(14, Icon);
        }
        stmt.bindLong(15, entity.getFuel());
        stmt.bindDouble(16, entity.getLat());
        stmt.bindDouble(17, entity.getLng());
        stmt.bindLong(18, entity.getBearing());
        stmt.bindLong(19, entity.getIsWarm() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsCond() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsAccess() ? 1L: 0L);
        stmt.bindLong(22, entity.getIsBinded() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(Device entity) {
        // The superclass does its own attachment first, then the entity receives the session so
        // its own DAO calls can work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset+0; a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Device readEntity(Cursor cursor, int offset) {
        // Builds a new Device from the row's columns, shifting every read by offset. For example,
        // with offset 5, mID comes from column 5 and isBinded from column 26. Nullable columns are
        // checked with isNull so they become null, while primitive columns are read directly.
        Device entity = new Device( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mID
            cursor.getInt(offset + 1), // mRemoteId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CarNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // TradeMark
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Region
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Category
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // City
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Address
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // TypeTransmission
            cursor.getInt(offset + 9), // PriceOfMinute
            cursor.getInt(offset + 10), // PriceOfSimple
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Image
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // FullImage
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Icon
            cursor.getInt(offset + 14), // Fuel
            cursor.getDouble(offset + 15), // Lat
            cursor.getDouble(offset + 16), // Lng
            cursor.getInt(offset + 17), // Bearing
            cursor.getShort(offset + 18) != 0, // isWarm
            cursor.getShort(offset + 19) != 0, // isCond
            cursor.getShort(offset + 20) != 0, // isAccess
            cursor.getShort(offset + 21) != 0 // isBinded
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Device entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor-based readEntity above; the two must stay aligned.
        entity.setMID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMRemoteId(cursor.getInt(offset + 1));
        entity.setCarNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTradeMark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategory(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTypeTransmission(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPriceOfMinute(cursor.getInt(offset + 9));
        entity.setPriceOfSimple(cursor.getInt(offset + 10));
        entity.setImage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFullImage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIcon(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFuel(cursor.getInt(offset + 14));
        entity.setLat(cursor.getDouble(offset + 15));
        entity.setLng(cursor.getDouble(offset + 16));
        entity.setBearing(cursor.getInt(offset + 17));
        // Any nonzero stored value counts as true, not just 1.
        entity.setIsWarm(cursor.getShort(offset + 18) != 0);
        entity.setIsCond(cursor.getShort(offset + 19) != 0);
        entity.setIsAccess(cursor.getShort(offset + 20) != 0);
        entity.setIsBinded(cursor.getShort(offset + 21) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Device entity, long rowId) {
        // rowId is the id SQLite gave the new row. Storing it in mID makes hasKey true afterwards,
        // so later update or delete calls target that row.
        entity.setMID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Device entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getMID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Device entity) {
        // True once mID is set, either by the caller before insert or by updateKeyAfterInsert
        // afterwards.
        return entity.getMID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the framework that rows of this table may be updated in place.
        return true;
    }
    
}
