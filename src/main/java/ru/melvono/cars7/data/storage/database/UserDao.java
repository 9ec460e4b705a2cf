/*
 * Maps User objects to rows of the SQLite table USERS for greenDAO and back. createTable defines
 * sixteen columns in a fixed order, and the Properties ordinals, the 1-based bind indexes in
 * bindValues and the cursor offsets in readEntity all follow that same order, so adding or moving
 * a column means changing all of them together. Writes go through bindValues, reads through
 * readKey and readEntity, and after an insert updateKeyAfterInsert copies the new row id into the
 * entity. The DaoSession given at construction, if any, is handed to each entity in attachEntity.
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
 * DAO for table "USERS".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * createTable and dropTable write the name "USERS" into their SQL literally rather than
     * reading this constant, so renaming the table means editing both of them as well.
     */
    public static final String TABLENAME = "USERS";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity field name, primary-key flag and column name;
         * the ordinal equals the column's position in createTable and its cursor offset, and is
         * one less than its bind index. MID is the only primary key and maps to _id.
         */
        public final static Property MID = new Property(0, Long.class, "mID", true, "_id");
        public final static Property MRemoteId = new Property(1, String.class, "mRemoteId", false, "M_REMOTE_ID");
        public final static Property MPromoCode = new Property(2, String.class, "mPromoCode", false, "M_PROMO_CODE");
        public final static Property MFirstName = new Property(3, String.class, "mFirstName", false, "M_FIRST_NAME");
        public final static Property MSecondName = new Property(4, String.class, "mSecondName", false, "M_SECOND_NAME");
        public final static Property MMiddleName = new Property(5, String.class, "mMiddleName", false, "M_MIDDLE_NAME");
        public final static Property MPhoto = new Property(6, String.class, "mPhoto", false, "M_PHOTO");
        public final static Property MFullPhoto = new Property(7, String.class, "mFullPhoto", false, "M_FULL_PHOTO");
        /**
         * The primitive properties (MBonus, MRating, MStatusConfirm, MStatusRegistration,
         * MCountBonus) map to NOT NULL columns and are always bound, while the Long and String
         * ones may be null.
         */
        public final static Property MBonus = new Property(8, int.class, "mBonus", false, "M_BONUS");
        public final static Property MRating = new Property(9, double.class, "mRating", false, "M_RATING");
        public final static Property MGender = new Property(10, String.class, "mGender", false, "M_GENDER");
        public final static Property MEmail = new Property(11, String.class, "mEmail", false, "M_EMAIL");
        /**
         * Stored as INTEGER: bindValues writes 1 for true and 0 for false, and readEntity turns
         * any non-zero value back into true.
         */
        public final static Property MStatusConfirm = new Property(12, boolean.class, "mStatusConfirm", false, "M_STATUS_CONFIRM");
        public final static Property MPhone = new Property(13, String.class, "mPhone", false, "M_PHONE");
        public final static Property MStatusRegistration = new Property(14, int.class, "mStatusRegistration", false, "M_STATUS_REGISTRATION");
        public final static Property MCountBonus = new Property(15, int.class, "mCountBonus", false, "M_COUNT_BONUS");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL includes IF NOT EXISTS, so running it against an existing
        // table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite assigns _id when the bound id is NULL. M_REMOTE_ID is UNIQUE, so inserting a
        // second row with the same non-null remote id fails, while several rows with a NULL remote
        // id are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"USERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mID
                "\"M_REMOTE_ID\" TEXT UNIQUE ," + // 1: mRemoteId
                "\"M_PROMO_CODE\" TEXT," + // 2: mPromoCode
                "\"M_FIRST_NAME\" TEXT," + // 3: mFirstName
                "\"M_SECOND_NAME\" TEXT," + // 4: mSecondName
                "\"M_MIDDLE_NAME\" TEXT," + // 5: mMiddleName
                "\"M_PHOTO\" TEXT," + // 6: mPhoto
                "\"M_FULL_PHOTO\" TEXT," + // 7: mFullPhoto
                "\"M_BONUS\" INTEGER NOT NULL ," + // 8: mBonus
                "\"M_RATING\" REAL NOT NULL ," + // 9: mRating
                "\"M_GENDER\" TEXT," + // 10: mGender
                "\"M_EMAIL\" TEXT," + // 11: mEmail
                "\"M_STATUS_CONFIRM\" INTEGER NOT NULL ," + // 12: mStatusConfirm
                "\"M_PHONE\" TEXT," + // 13: mPhone
                "\"M_STATUS_REGISTRATION\" INTEGER NOT NULL ," + // 14: mStatusRegistration
                "\"M_COUNT_BONUS\" INTEGER NOT NULL );"); // 15: mCountBonus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing resets every parameter to NULL. Null fields below are skipped rather than
        // bound, so without this step a reused statement would keep the previous entity's values
        // in those slots.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            // A null mID leaves parameter 1 NULL, which lets SQLite choose the key on insert.
            stmt.bindLong(1, mID);
        }
 
        String mRemoteId = entity.getMRemoteId();
        if (mRemoteId != null) {
            stmt.bindString(2, mRemoteId);
        }
 
        String mPromoCode = entity.getMPromoCode();
        if (mPromoCode != null) {
            stmt.bindString(3, mPromoCode);
        }
 
        String mFirstName = entity.getMFirstName();
        if (mFirstName != null) {
            stmt.bindString(4, mFirstName);
        }
 
        String mSecondName = entity.getMSecondName();
        if (mSecondName != null) {
            stmt.bindString(5, mSecondName);
        }
 
        String mMiddleName = entity.getMMiddleName();
        if (mMiddleName != null) {
            stmt.bindString(6, mMiddleName);
        }
 
        String mPhoto = entity.getMPhoto();
        if (mPhoto != null) {
            stmt.bindString(7, mPhoto);
        }
 
        String mFullPhoto = entity.getMFullPhoto();
        if (mFullPhoto != null) {
            stmt.bindString(8, mFullPhoto);
        }
        // Primitive fields are bound unconditionally at ordinal plus one; for example MBonus,
        // ordinal 8, binds at index 9.
        stmt.bindLong(9, entity.getMBonus());
        stmt.bindDouble(10, entity.getMRating());
 
        String mGender = entity.getMGender();
        if (mGender != null) {
            stmt.bindString(11, mGender);
        }
 
        String mEmail = entity.getMEmail();
        if (mEmail != null) {
            stmt.bindString(12, mEmail);
        }
        stmt.bindLong(13, entity.getMStatusConfirm() ? 1L: 0L);
 
        String mPhone = entity.getMPhone();
        if (mPhone != null) {
            stmt.bindString(14, mPhone);
        }
        stmt.bindLong(15, entity.getMStatusRegistration());
        stmt.bindLong(16, entity.getMCountBonus());
    }

    /**
     * Same bindings for the framework SQLiteStatement type; the two bodies must stay identical, or
     * rows written through one path would differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String mRemoteId = entity.getMRemoteId();
        if (mRemoteId != null) {
            stmt.bindString(2, mRemoteId);
        }
 
        String mPromoCode = entity.getMPromoCode();
        if (mPromoCode != null) {
            stmt.bindString(3, mPromoCode);
        }
 
        String mFirstName = entity.getMFirstName();
        if (mFirstName != null) {
            stmt.bindString(4, mFirstName);
        }
 
        String mSecondName = entity.getMSecondName();
        if (mSecondName != null) {
            stmt.bindString(5, mSecondName);
        }
 
        String mMiddleName = entity.getMMiddleName();
        if (mMiddleName != null) {
            stmt.bindString(6, mMiddleName);
        }
 
        String mPhoto = entity.getMPhoto();
        if (mPhoto != null) {
            stmt.bindString(7, mPhoto);
        }
 
        String mFullPhoto = entity.getMFullPhoto();
        if (mFullPhoto != null) {
            stmt.bindString(8, mFullPhoto);
        }
        stmt.bindLong(9, entity.getMBonus());
        stmt.bindDouble(10, entity.getMRating());
 
        String mGender = entity.getMGender();
        if (mGender != null) {
            stmt.bindString(11, mGender);
        }
 
        String mEmail = entity.getMEmail();
        if (mEmail != null) {
            stmt.bindString(12, mEmail);
        }
        stmt.bindLong(13, entity.getMStatusConfirm() ? 1L: 0L);
 
        String mPhone = entity.getMPhone();
        if (mPhone != null) {
            stmt.bindString(14, mPhone);
        }
        stmt.bindLong(15, entity.getMStatusRegistration());
        stmt.bindLong(16, entity.getMCountBonus());
    }

    /**
     * Extends greenDAO's attach step by storing this DAO's session in the entity after the
     * superclass work.
     */
    @Override
    protected final void attachEntity(User entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key yields null here rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the first User column, and each field is read from offset
        // plus its ordinal; with offset 3, M_BONUS comes from column 11. Nullable columns are
        // checked with isNull first, and the NOT NULL ones are read directly.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mRemoteId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mPromoCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mFirstName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mSecondName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mMiddleName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mPhoto
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mFullPhoto
            cursor.getInt(offset + 8), // mBonus
            cursor.getDouble(offset + 9), // mRating
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mGender
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mEmail
            cursor.getShort(offset + 12) != 0, // mStatusConfirm
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mPhone
            cursor.getInt(offset + 14), // mStatusRegistration
            cursor.getInt(offset + 15) // mCountBonus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing User in place, using the same offsets and null
        // handling as the constructor form.
        entity.setMID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMRemoteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMPromoCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMFirstName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMSecondName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMMiddleName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMPhoto(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMFullPhoto(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMBonus(cursor.getInt(offset + 8));
        entity.setMRating(cursor.getDouble(offset + 9));
        entity.setMGender(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMEmail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMStatusConfirm(cursor.getShort(offset + 12) != 0);
        entity.setMPhone(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMStatusRegistration(cursor.getInt(offset + 14));
        entity.setMCountBonus(cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is the id SQLite returned for the insert, which for an INTEGER PRIMARY KEY column
        // is the stored _id; writing it back lets later updates and deletes find the row by key.
        entity.setMID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        if(entity != null) {
            return entity.getMID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(User entity) {
        // Unlike getKey, this dereferences entity, so a null User throws; a User has a key once
        // mID is set, for example after insert.
        return entity.getMID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
