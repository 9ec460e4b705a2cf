/*
 * Persists Chat messages in the CHATS table. The table has an autoincrement _id, nullable text
 * columns MESSAGE, IMAGE and DATE, and NOT NULL integer columns TYPE and IS_LOAD. The Properties
 * ordinals fix the column order: bind indexes are ordinal + 1 and cursor columns are offset +
 * ordinal. Adding or moving a property therefore means changing createTable, both bindValues and
 * both readEntity methods together. A message inserted without an mID gets the SQLite rowid
 * written back into it, and attachEntity gives every message passing through it the session
 * Chat.refresh, update and delete need.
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
 * DAO for table "CHATS".
*/
public class ChatDao extends AbstractDao<Chat, Long> {

    public static final String TABLENAME = "CHATS";

    /**
     * Properties of entity Chat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MID = new Property(0, Long.class, "mID", true, "_id");
        public final static Property Message = new Property(1, String.class, "message", false, "MESSAGE");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        /**
         * DATE holds whatever string the entity carries, with no conversion to a date type.
         */
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
        /**
         * Ordinal 5, stored as INTEGER 1 for true and 0 for false.
         */
        public final static Property IsLoad = new Property(5, boolean.class, "isLoad", false, "IS_LOAD");
    }

    /**
     * Null when the one-argument constructor was used; messages attached then get no DAO, so their
     * own refresh, update and delete throw DaoException.
     */
    private DaoSession daoSession;


    public ChatDao(DaoConfig config) {
        super(config);
    }
    
    public ChatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TYPE and IS_LOAD are NOT NULL, matching fields that are primitives and cannot be null.
        // The text columns accept NULL for messages that lack text, an image or a date.
        db.execSQL("CREATE TABLE " + constraint + "\"CHATS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mID
                "\"MESSAGE\" TEXT," + // 1: message
                "\"IMAGE\" TEXT," + // 2: image
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"DATE\" TEXT," + // 4: date
                "\"IS_LOAD\" INTEGER NOT NULL );"); // 5: isLoad
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHATS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Chat entity) {
        // Clearing resets every parameter to NULL, so a null message, image or date is not filled
        // with a value left bound from an earlier row.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            // A null mID leaves _id unbound so AUTOINCREMENT assigns it; updateKeyAfterInsert
            // later copies that value into the entity.
            stmt.bindLong(1, mID);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
        // TYPE is a primitive int and is bound unconditionally; a Chat whose type was never set
        // stores 0.
        stmt.bindLong(4, entity.getType());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
        // isLoad stays false when a message comes from the four-argument Chat constructor, so it
        // is stored as 0 until set.
        stmt.bindLong(6, entity.getIsLoad() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Chat entity) {
        // Must stay identical to the DatabaseStatement overload above, or the two statement paths
        // would store different rows.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
        stmt.bindLong(4, entity.getType());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
        stmt.bindLong(6, entity.getIsLoad() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(Chat entity) {
        super.attachEntity(entity);
        // The base class registers the entity first; the session is then given to the message for
        // its own refresh, update and delete.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Chat readEntity(Cursor cursor, int offset) {
        // Text columns go through isNull, so NULL comes back as null. IS_LOAD is read as a short
        // and any non-zero value becomes true: 1 gives true, 0 gives false.
        Chat entity = new Chat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // message
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // date
            cursor.getShort(offset + 5) != 0 // isLoad
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Chat entity, int offset) {
        // Refills an existing Chat in place, reading the same columns in the same order as the
        // constructing form.
        entity.setMID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsLoad(cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Chat entity, long rowId) {
        // Writes the new rowid into mID. For example, if 3 is the highest id ever used in the
        // table, the next message gets 4 and its mID becomes 4.
        entity.setMID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Chat entity) {
        // Null entities yield a null key rather than failing.
        if(entity != null) {
            return entity.getMID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Chat entity) {
        // A message counts as keyed only once mID holds a value, normally after its insert.
        return entity.getMID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
