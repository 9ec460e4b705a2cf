package ru.melvono.cars7.data.storage.database;

import org.greenrobot.greendao.DaoException;

import ru.melvono.cars7.data.storage.dto.ObjectDto;
import ru.melvono.cars7.utils.helpers.CarHelper;

/**
 * A map object other than a rentable car. mIcon names its image and mTypeIcon its tariff class, as Image and Icon do for a Device.
 */
public class ObjectMap {
    private Long mID;

    private String mRemoteId;

    private String mTradeMark;

    private String mIcon;

    private String mMessage;

    private String mTitle;

    private String mTypeIcon;

    private int mType;

    private double mLatitude;

    private double mLongitude;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ObjectMapDao myDao;

    public ObjectMap(ObjectDto objectDto) {
        this.mRemoteId = objectDto.ID;
        this.mTradeMark = objectDto.Trademark;
        this.mIcon = objectDto.Icon;
        this.mMessage = objectDto.Text;
        this.mTitle = objectDto.Title;
        this.mTypeIcon = objectDto.TypeIcon;
        this.mType = objectDto.Type;
        this.mLatitude = objectDto.Lat;
        this.mLongitude = objectDto.Lng;
    }

    public ObjectMap(Long mID, String mRemoteId, String mTradeMark, String mIcon, String mMessage, String mTitle, String mTypeIcon, int mType, double mLatitude, double mLongitude) {
        this.mID = mID;
        this.mRemoteId = mRemoteId;
        this.mTradeMark = mTradeMark;
        this.mIcon = mIcon;
        this.mMessage = mMessage;
        this.mTitle = mTitle;
        this.mTypeIcon = mTypeIcon;
        this.mType = mType;
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
    }

    public ObjectMap() {
    }

    /**
     * Drawable resource id of the object's image, picked as for a car.
     */
    public int imageCar() {
        return CarHelper.getImageCar(mIcon, mTypeIcon);
    }

    public Long getMID() {
        return mID;
    }

    public void setMID(Long mID) {
        this.mID = mID;
    }

    public String getMRemoteId() {
        return mRemoteId;
    }

    public void setMRemoteId(String mRemoteId) {
        this.mRemoteId = mRemoteId;
    }

    public String getMTradeMark() {
        return mTradeMark;
    }

    public void setMTradeMark(String mTradeMark) {
        this.mTradeMark = mTradeMark;
    }

    public String getMIcon() {
        return mIcon;
    }

    public void setMIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public String getMMessage() {
        return mMessage;
    }

    public void setMMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getMTitle() {
        return mTitle;
    }

    public void setMTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getMTypeIcon() {
        return mTypeIcon;
    }

    public void setMTypeIcon(String mTypeIcon) {
        this.mTypeIcon = mTypeIcon;
    }

    public int getMType() {
        return mType;
    }

    public void setMType(int mType) {
        this.mType = mType;
    }

    public double getMLatitude() {
        return mLatitude;
    }

    public void setMLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public double getMLongitude() {
        return mLongitude;
    }

    public void setMLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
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
        myDao = daoSession != null ? daoSession.getObjectMapDao() : null;
    }
}
