package ru.melvono.cars7.data.storage.database;

import org.greenrobot.greendao.DaoException;

/**
 * A message of the registration chat. isLoad stays false until its photo is sent or loaded.
 */
public class Chat {
    private Long mID;

    private String message;

    private String image;

    private int type;

    private String date;

    private boolean isLoad;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ChatDao myDao;

    public Chat(String message, String image, int type, String date) {
        this.message = message;
        this.image = image;
        this.type = type;
        this.date = date;
    }

    public Chat(Long mID, String message, String image, int type, String date, boolean isLoad) {
        this.mID = mID;
        this.message = message;
        this.image = image;
        this.type = type;
        this.date = date;
        this.isLoad = isLoad;
    }

    public Chat() {
    }

    public Long getMID() {
        return mID;
    }

    public void setMID(Long mID) {
        this.mID = mID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean getIsLoad() {
        return isLoad;
    }

    public void setIsLoad(boolean isLoad) {
        this.isLoad = isLoad;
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
        myDao = daoSession != null ? daoSession.getChatDao() : null;
    }
}
