package ru.melvono.cars7.data.storage.database;

import org.greenrobot.greendao.DaoException;

import ru.melvono.cars7.data.storage.dto.NotificationDto;

/**
 * A push of the notification feed. date is the server's Vts text, used for ordering.
 */
public class Notification {
    private Long mID;

    private String remoteId;

    private String title;

    private String text;

    private int type;

    private String date;

    private boolean isRead;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient NotificationDao myDao;

    public Notification(NotificationDto.Push push) {
        this.remoteId = push.getID();
        this.title = push.getTitle();
        this.text = push.getText();
        this.type = push.getType();
        this.date = push.getVts();
    }

    public Notification(Long mID, String remoteId, String title, String text, int type, String date, boolean isRead) {
        this.mID = mID;
        this.remoteId = remoteId;
        this.title = title;
        this.text = text;
        this.type = type;
        this.date = date;
        this.isRead = isRead;
    }

    public Notification() {
    }

    public Long getMID() {
        return mID;
    }

    public void setMID(Long mID) {
        this.mID = mID;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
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
        myDao = daoSession != null ? daoSession.getNotificationDao() : null;
    }
}
