package ru.melvono.cars7.data.storage.database;

import org.greenrobot.greendao.DaoException;

import ru.melvono.cars7.data.storage.dto.CardDto;

/**
 * A bound bank card (id is its binding id) or a corporate bill (id is the organisation id).
 */
public class Card {
    private Long mID;

    private String id;

    private String pseudonym;

    private boolean isActive;

    private int type;

    private boolean isBill;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CardDao myDao;

    public Card(CardDto cardDto) {
        this.id = cardDto.getBindingId();
        this.pseudonym = cardDto.getPanLast();
        this.isActive = cardDto.isActive();
        this.type = cardDto.getType();
    }

    public Card(String id, String pseudonym, boolean isActive) {
        this.id = id;
        this.pseudonym = pseudonym;
        this.isActive = isActive;
        this.isBill = true;
    }

    public Card(Long mID, String id, String pseudonym, boolean isActive, int type, boolean isBill) {
        this.mID = mID;
        this.id = id;
        this.pseudonym = pseudonym;
        this.isActive = isActive;
        this.type = type;
        this.isBill = isBill;
    }

    public Card() {
    }

    public Long getMID() {
        return mID;
    }

    public void setMID(Long mID) {
        this.mID = mID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPseudonym() {
        return pseudonym;
    }

    public void setPseudonym(String pseudonym) {
        this.pseudonym = pseudonym;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getIsBill() {
        return isBill;
    }

    public void setIsBill(boolean isBill) {
        this.isBill = isBill;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCardDao() : null;
    }
}
