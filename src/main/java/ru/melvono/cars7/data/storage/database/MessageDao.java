/*
 * Maps Message objects to rows of the SQLite table MESSAGES through greenDAO's AbstractDao, keyed
 * by the Long column _id. createTable and dropTable manage the schema. The two bindValues methods
 * write an entity's eleven fields into 1-based statement parameters, and the readEntity methods
 * read them back from a cursor starting at a column offset. The boolean isLoad is stored as
 * INTEGER 1 or 0 and read back as true for any non-zero value. After an insert the generated row
 * id is written into the entity, and attachEntity links the entity to this DAO's session so its
 * own refresh, update and delete calls work.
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
 * DAO for table "MESSAGES".
*/
public class MessageDao extends AbstractDao<Message, Long> {

    public static final String TABLENAME = "MESSAGES";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal gives the cursor offset in readEntity and, plus one, the parameter index in
         * bindValues; for example, IsLoad is offset 10 and parameter 11.
         */
        public final static Property MID = new Property(0, Long.class, "mID", true, "_id");
        public final static Property Message = new Property(1, String.class, "message", false, "MESSAGE");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Image = new Property(4, String.class, "image", false, "IMAGE");
        public final static Property Video = new Property(5, String.class, "video", false, "VIDEO");
        public final static Property TitleUrl = new Property(6, String.class, "titleUrl", false, "TITLE_URL");
        public final static Property DescriptionUrl = new Property(7, String.class, "descriptionUrl", false, "DESCRIPTION_URL");
        public final static Property ImageUrl = new Property(8, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property RemoteId = new Property(9, String.class, "remoteId", false, "REMOTE_ID");
        /**
         * Declared as boolean but stored in an INTEGER column, since SQLite has no boolean type.
         */
        public final static Property IsLoad = new Property(10, boolean.class, "isLoad", false, "IS_LOAD");
    }

    /**
     * Null when the one-argument constructor is used, which leaves attached messages without a
     * DAO.
     */
    private DaoSession daoSession;


    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the highest
        // row is deleted. Unlike LEASES, REMOTE_ID has no UNIQUE constraint, so the same remote id
        // can be stored more than once. Only TYPE and IS_LOAD are NOT NULL; every text column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MESSAGES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mID
                "\"MESSAGE\" TEXT," + // 1: message
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"DATE\" TEXT," + // 3: date
                "\"IMAGE\" TEXT," + // 4: image
                "\"VIDEO\" TEXT," + // 5: video
                "\"TITLE_URL\" TEXT," + // 6: titleUrl
                "\"DESCRIPTION_URL\" TEXT," + // 7: descriptionUrl
                "\"IMAGE_URL\" TEXT," + // 8: imageUrl
                "\"REMOTE_ID\" TEXT," + // 9: remoteId
                "\"IS_LOAD\" INTEGER NOT NULL );"); // 10: isLoad
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes every stored message; with ifExists false the call fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGES\"";
        db.execSQL(sql);
    }

    /**
     * Clearing the bindings first turns each skipped null field into NULL, instead of the value
     * left from the previous entity on a reused statement. A null mID leaves parameter 1 NULL, so
     * SQLite generates the key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
        stmt.bindLong(3, entity.getType());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
 
        String video = entity.getVideo();
        if (video != null) {
            stmt.bindString(6, video);
        }
 
        String titleUrl = entity.getTitleUrl();
        if (titleUrl != null) {
            stmt.bindString(7, titleUrl);
        }
 
        String descriptionUrl = entity.getDescriptionUrl();
        if (descriptionUrl != null) {
            stmt.bindString(8, descriptionUrl);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(10, remoteId);
        }
        // The boolean becomes 1L or 0L, which satisfies the NOT NULL constraint on IS_LOAD.
        stmt.bindLong(11, entity.getIsLoad() ? 1L: 0L);
    }

    /**
     * Must bind the same values at the same indexes as the DatabaseStatement variant above, so
     * change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
        stmt.bindLong(3, entity.getType());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
 
        String video = entity.getVideo();
        if (video != null) {
            stmt.bindString(6, video);
        }
 
        String titleUrl = entity.getTitleUrl();
        if (titleUrl != null) {
            stmt.bindString(7, titleUrl);
        }
 
        String descriptionUrl = entity.getDescriptionUrl();
        if (descriptionUrl != null) {
            stmt.bindString(8, descriptionUrl);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(10, remoteId);
        }
        stmt.bindLong(11, entity.getIsLoad() ? 1L: 0L);
    }

    /**
     * After the base step, gives the message this DAO's session; Message.__setDaoSession then
     * fetches its MessageDao from that session, and its refresh, update and delete use that DAO.
     */
    @Override
    protected final void attachEntity(Message entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Passes the eleven columns, shifted by offset, to Message's full constructor in the same
        // order; with offset 0 the key is column 0 and isLoad is column 10. Nullable text columns
        // are tested with isNull so a stored NULL stays null, and any non-zero IS_LOAD value reads
        // as true.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // message
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // image
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // video
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // titleUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // descriptionUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imageUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remoteId
            cursor.getShort(offset + 10) != 0 // isLoad
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Refills an existing Message using the same mapping as the constructor-based readEntity,
        // so the two must list the columns alike.
        entity.setMID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitleUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescriptionUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemoteId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsLoad(cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // Writes the new row id into mID, so after inserting a message that received row 7,
        // getMID() returns 7.
        entity.setMID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Message entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getMID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Message entity) {
        // Dereferences the entity, so the argument must not be null; it returns false for a
        // message not yet inserted.
        return entity.getMID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Declares Message instances updatable in place, which matches the three-argument
        // readEntity.
        return true;
    }
    
}
