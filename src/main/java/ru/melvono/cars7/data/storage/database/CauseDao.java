/*
 * Stores Cause entities in the two-column CAUSES table: an autoincrement _id key and the nullable
 * CAUSE text. Binding and cursor reading share one order, ordinal 0 for _id and 1 for CAUSE, with
 * bind indexes one higher. After an insert the new rowid is copied into mID. attachEntity gives
 * each entity passing through it the DaoSession that Cause.refresh, update and delete depend on.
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
 * DAO for table "CAUSES".
*/
public class CauseDao extends AbstractDao<Cause, Long> {

    public static final String TABLENAME = "CAUSES";

    /**
     * Properties of entity Cause.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MID = new Property(0, Long.class, "mID", true, "_id");
        /**
         * Ordinal 1: the text read at cursor column offset + 1 and bound at parameter index 2.
         */
        public final static Property Cause = new Property(1, String.class, "cause", false, "CAUSE");
    }

    /**
     * Null when the DAO is built without a session; attached causes then cannot refresh, update or
     * delete themselves.
     */
    private DaoSession daoSession;


    public CauseDao(DaoConfig config) {
        super(config);
    }
    
    public CauseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CAUSE has no NOT NULL constraint, so a Cause made with the no-argument constructor is
        // stored with a NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"CAUSES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mID
                "\"CAUSE\" TEXT );"); // 1: cause
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAUSES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Cause entity) {
        // Resets all parameters to NULL first, so a null mID or cause is written as NULL rather
        // than a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            // A null mID leaves _id unbound and lets AUTOINCREMENT choose the id; a set mID is
            // written as given.
            stmt.bindLong(1, mID);
        }
 
        String cause = entity.getCause();
        if (cause != null) {
            stmt.bindString(2, cause);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Cause entity) {
        // Must match the DatabaseStatement overload above, binding for binding.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String cause = entity.getCause();
        if (cause != null) {
            stmt.bindString(2, cause);
        }
    }

    @Override
    protected final void attachEntity(Cause entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null if the _id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Cause readEntity(Cursor cursor, int offset) {
        // Both columns map to object fields, so each is checked with isNull before reading, and
        // NULL comes back as null.
        Cause entity = new Cause( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // cause
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Cause entity, int offset) {
        entity.setMID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCause(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Cause entity, long rowId) {
        // Copies the rowid back, so the Cause just inserted now carries its key and hasKey reports
        // true for it.
        entity.setMID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Cause entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getMID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Cause entity) {
        return entity.getMID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
