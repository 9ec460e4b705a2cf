/*
 * Maps Notification objects to rows of the NOTIFICATIONS table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the bindValues overloads write an entity's seven
 * fields into statement parameters, and the readEntity overloads rebuild or refill one from a
 * cursor row. Property ordinals, cursor offsets and bind positions (ordinal plus one) follow the
 * column order of createTable, so all three change together. Strings may be NULL in the table,
 * while type and the read flag always hold a value.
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
 * DAO for table "NOTIFICATIONS".
*/
public class NotificationDao extends AbstractDao<Notification, Long> {

    public static final String TABLENAME = "NOTIFICATIONS";

    /**
     * Properties of entity Notification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make mID the primary key, stored in the "_id" column.
         */
        public final static Property MID = new Property(0, Long.class, "mID", true, "_id");
        public final static Property RemoteId = new Property(1, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
        /**
         * Type and IsRead are primitives, so their columns are NOT NULL and they are bound and
         * read without a null check.
         */
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        public final static Property IsRead = new Property(6, boolean.class, "isRead", false, "IS_READ");
    }

    private DaoSession daoSession;


    /**
     * Built without a session, this DAO attaches entities with a null session, so their refresh,
     * update and delete throw DaoException.
     */
    public NotificationDao(DaoConfig config) {
        super(config);
    }
    
    public NotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // For example, false yields a plain CREATE TABLE "NOTIFICATIONS" (...), which fails if the
        // table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATIONS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mID
                "\"REMOTE_ID\" TEXT," + // 1: remoteId
                "\"TITLE\" TEXT," + // 2: title
                "\"TEXT\" TEXT," + // 3: text
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"DATE\" TEXT," + // 5: date
                "\"IS_READ\" INTEGER NOT NULL );"); // 6: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATIONS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Notification entity) {
        // Clearing first leaves every skipped null string bound as NULL; a reused statement would
        // otherwise keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        // A null mID binds NULL into the AUTOINCREMENT key, so SQLite assigns a new id, e.g. 6
        // when 5 was the highest ever used.
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(2, remoteId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
        // Type is always bound; a Notification made with the no-argument constructor stores 0.
        stmt.bindLong(5, entity.getType());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
        // SQLite has no boolean type, so isRead is stored as 1 for true and 0 for false.
        stmt.bindLong(7, entity.getIsRead() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android statement; keep both in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Notification entity) {
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(2, remoteId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
        stmt.bindLong(5, entity.getType());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
        stmt.bindLong(7, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(Notification entity) {
        super.attachEntity(entity);
        // Runs after the base attach so each attached Notification can call its own refresh,
        // update and delete, for example after changing isRead.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at the given offset is read; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Notification readEntity(Cursor cursor, int offset) {
        // Arguments must follow the seven-argument constructor's order; a stored 1 at offset plus
        // 6 becomes isRead true.
        Notification entity = new Notification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remoteId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // text
            cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.getShort(offset + 6) != 0 // isRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Notification entity, int offset) {
        entity.setMID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any non-zero stored value counts as read, matching the 1 written by bindValues.
        entity.setIsRead(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Notification entity, long rowId) {
        // Copies SQLite's new row id into the entity so later update or delete calls find the row.
        entity.setMID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Notification entity) {
        if(entity != null) {
            return entity.getMID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Notification entity) {
        // Requires a non-null entity, unlike getKey; a null mID marks an entity with no row key
        // yet.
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
