/*
 * Maps Card objects to rows of the CARDS table for greenDAO: it creates and drops the table,
 * copies an entity's fields into insert or update statements, and rebuilds entities from cursor
 * rows. Three places share one column order and must agree: the Properties ordinals, the 1-based
 * statement bind indexes (ordinal + 1) and the cursor columns (offset + ordinal). The
 * autoincrement _id is the key; it is written back into mID after an insert and is what getKey and
 * hasKey read. Cards that pass through attachEntity receive the DaoSession, which is what lets
 * Card.refresh, update and delete run.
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
 * DAO for table "CARDS".
*/
public class CardDao extends AbstractDao<Card, Long> {

    public static final String TABLENAME = "CARDS";

    /**
     * Properties of entity Card.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key. It maps to the _id column, while the separate ID column
         * holds the card's string id.
         */
        public final static Property MID = new Property(0, Long.class, "mID", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Pseudonym = new Property(2, String.class, "pseudonym", false, "PSEUDONYM");
        public final static Property IsActive = new Property(3, boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        /**
         * Booleans are stored as INTEGER 1 or 0; bindValues and readEntity do the conversion.
         */
        public final static Property IsBill = new Property(5, boolean.class, "isBill", false, "IS_BILL");
    }

    /**
     * Null when the DAO is built with the one-argument constructor. attachEntity then hands cards
     * a null session, so their refresh, update and delete throw DaoException.
     */
    private DaoSession daoSession;


    public CardDao(DaoConfig config) {
        super(config);
    }
    
    public CardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID and PSEUDONYM accept NULL, but the three primitive fields are NOT NULL. A bill made
        // by the three-argument Card constructor still stores TYPE as 0.
        db.execSQL("CREATE TABLE " + constraint + "\"CARDS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mID
                "\"ID\" TEXT," + // 1: id
                "\"PSEUDONYM\" TEXT," + // 2: pseudonym
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 3: isActive
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"IS_BILL\" INTEGER NOT NULL );"); // 5: isBill
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARDS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Card entity) {
        // Clearing first resets every parameter to NULL. A null mID, id or pseudonym is then
        // written as NULL, not as a value left from an earlier entity if the statement is reused.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            // When mID is null, _id stays unbound and SQLite picks the next autoincrement rowid.
            // For example, the first card in a new table gets 1.
            stmt.bindLong(1, mID);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String pseudonym = entity.getPseudonym();
        if (pseudonym != null) {
            stmt.bindString(3, pseudonym);
        }
        // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(4, entity.getIsActive() ? 1L: 0L);
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getIsBill() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Card entity) {
        // Same bindings as the DatabaseStatement overload above. Change both together, or rows
        // written through the two paths will differ.
        stmt.clearBindings();
 
        Long mID = entity.getMID();
        if (mID != null) {
            stmt.bindLong(1, mID);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String pseudonym = entity.getPseudonym();
        if (pseudonym != null) {
            stmt.bindString(3, pseudonym);
        }
        stmt.bindLong(4, entity.getIsActive() ? 1L: 0L);
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getIsBill() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(Card entity) {
        super.attachEntity(entity);
        // Runs after the base class registers the entity and gives the card the session its own
        // refresh, update and delete need.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Card readEntity(Cursor cursor, int offset) {
        // offset lets the same mapping read a card whose columns start later in a wider cursor;
        // column offset + n holds the property with ordinal n.
        Card entity = new Card( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pseudonym
            cursor.getShort(offset + 3) != 0, // isActive
            cursor.getInt(offset + 4), // type
            cursor.getShort(offset + 5) != 0 // isBill
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Card entity, int offset) {
        // Overwrites every field of an existing Card in place, in the same column order as the
        // constructing form above.
        entity.setMID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPseudonym(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsActive(cursor.getShort(offset + 3) != 0);
        entity.setType(cursor.getInt(offset + 4));
        entity.setIsBill(cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Card entity, long rowId) {
        // The rowid SQLite assigned becomes both the entity's mID and the key greenDAO records. A
        // card inserted with a null mID can therefore be updated or deleted afterwards.
        entity.setMID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Card entity) {
        if(entity != null) {
            return entity.getMID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Card entity) {
        // A card has a key exactly when mID is not null, which for a card built in code means
        // after its insert.
        return entity.getMID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
