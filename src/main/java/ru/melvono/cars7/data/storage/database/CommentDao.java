/*
 * Maps Comment objects to rows of the COMMENTS table through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, the bindValues overloads copy an entity into statement
 * parameters, and the readEntity overloads rebuild one from a cursor row. Property ordinals,
 * cursor offsets and bind positions (ordinal plus one) all follow the column order of createTable,
 * so a new column must be added to all of them in step.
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
 * DAO for table "COMMENTS".
*/
public class CommentDao extends AbstractDao<Comment, Long> {

    public static final String TABLENAME = "COMMENTS";

    /**
     * Properties of entity Comment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make mID the primary key, stored in the "_id" column.
         */
        public final static Property MID = new Property(0, Long.class, "mID", true, "_id");
        public final static Property Comment = new Property(1, String.class, "comment", false, "COMMENT");
    }

    private DaoSession daoSession;


    /**
     * Built without a session, this DAO attaches entities with a null session, so their refresh,
     * update and delete throw DaoException.
     */
    public CommentDao(DaoConfig config) {
        super(config);
    }
    
    public CommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, true yields CREATE TABLE IF NOT EXISTS "COMMENTS" (...), which does nothing
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mID
                "\"COMMENT\" TEXT );"); // 1: comment
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Comment entity) {
        // Clearing first leaves any skipped null field bound as NULL; a reused statement would
        // otherwise keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        // A null mID binds NULL into the AUTOINCREMENT key, so SQLite picks a new id larger than
        // any used before, e.g. 6 when 5 was the highest.
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(2, comment);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android statement; keep both in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Comment entity) {
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(2, comment);
        }
    }

    @Override
    protected final void attachEntity(Comment entity) {
        super.attachEntity(entity);
        // Runs after the base attach so each attached Comment can act on itself through its own
        // refresh, update and delete.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Comment readEntity(Cursor cursor, int offset) {
        Comment entity = new Comment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // comment
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Comment entity, int offset) {
        entity.setMID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setComment(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Comment entity, long rowId) {
        // Copies SQLite's new row id into the entity so later update or delete calls find the row.
        entity.setMID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Comment entity) {
        if(entity != null) {
            return entity.getMID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Comment entity) {
        // Requires a non-null entity; a null mID marks an entity with no row key yet.
        return entity.getMID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
