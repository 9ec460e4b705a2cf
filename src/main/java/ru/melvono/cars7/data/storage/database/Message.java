/*
 * Holds one chat message as a plain object that greenDAO stores in the MESSAGES table through
 * MessageDao. The short constructors build messages in the app and stamp the current UTC time as
 * an ISO-8601 string. The eleven-argument constructor receives every column in table order when
 * MessageDao reads a row. Once MessageDao attaches an instance, __setDaoSession stores the session
 * and its MessageDao, and refresh, update and delete forward to that DAO; before that, they throw
 * DaoException.
 */
package ru.melvono.cars7.data.storage.database;

import org.greenrobot.greendao.DaoException;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class Message {
    /**
     * Row key; null until the entity is inserted, at which point MessageDao writes the SQLite row
     * id back here.
     */
    private Long mID;

    private String message;

    private int type;

    private String date;

    private String image;

    private String video;

    private String titleUrl;

    private String descriptionUrl;

    private String imageUrl;

    private String remoteId;

    /**
     * Stored as INTEGER 1 or 0 in IS_LOAD; when a constructor does not set it, it stays false.
     */
    private boolean isLoad;

    /**
     * Unlike the other short constructors, this one takes the date from the caller, so the stored
     * text need not follow their UTC format.
     */
    public Message(String remoteId, String message, String image, int type, String date){
        this.remoteId = remoteId;
        this.message = message;
        this.image = image;
        if (image != null && !image.isEmpty()) {
            this.isLoad = false;
        }
        this.type = type;
        this.date = date;
    }

    public Message(String message, String image, int type, boolean load){
        this.message = message;
        this.image = image;
        this.type = type;
        // Joda's toString gives an ISO-8601 string. Because every date made this way uses UTC and
        // the same layout, such dates sort in time order when compared as text.
        DateTime now = DateTime.now(DateTimeZone.UTC);
        this.date = now.toString();
        this.isLoad = load;
    }

    /**
     * Only video, type, date and isLoad are set; message and image stay null.
     */
    public Message(String video, int type, boolean load){
        this.video = video;
        this.type = type;
        DateTime now = DateTime.now(DateTimeZone.UTC);
        this.date = now.toString();
        this.isLoad = load;
    }

    /**
     * isLoad is left at false here.
     */
    public Message(String message, int type){
        this.message = message;
        this.type = type;
        DateTime now = DateTime.now(DateTimeZone.UTC);
        this.date = now.toString();
    }
    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        // Throws if __setDaoSession has not supplied a DAO, either because the entity was never
        // attached or because it received a null session.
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
        // A null session clears myDao as well, which detaches the entity so that refresh, update
        // and delete throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMessageDao() : null;
    }
    public String getImage() {
        return image;
    }

    public void setImage(String purl) {
        this.image = purl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getMID() {
        return mID;
    }

    public void setMID(Long mID) {
        this.mID = mID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public boolean getIsLoad() {
        return isLoad;
    }

    public void setIsLoad(boolean load) {
        this.isLoad = load;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Marked transient so Java serialization skips the session and DAO; a deserialized copy starts
     * detached.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MessageDao myDao;

    /**
     * The parameter order matches the MESSAGES column order, so MessageDao.readEntity can pass
     * cursor columns straight through.
     */
    public Message(Long mID, String message, int type, String date,
            String image, String video, String titleUrl, String descriptionUrl,
            String imageUrl, String remoteId, boolean isLoad) {
        this.mID = mID;
        this.message = message;
        this.type = type;
        this.date = date;
        this.image = image;
        this.video = video;
        this.titleUrl = titleUrl;
        this.descriptionUrl = descriptionUrl;
        this.imageUrl = imageUrl;
        this.remoteId = remoteId;
        this.isLoad = isLoad;
    }

    public Message() {
    }
}
