package ru.melvono.cars7.data.storage.database;

import org.greenrobot.greendao.DaoException;

import ru.melvono.cars7.data.storage.dto.CityDto;

/**
 * A city shown on the map with its icon.
 */
public class City {
    private Long mID;

    private String remoteId;

    private String name;

    private String icon;

    private double lat;

    private double lng;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CityDao myDao;

    public City(CityDto.City city) {
        this.remoteId = city.getID();
        this.name = city.getName();
        this.icon = city.getIcon();
        this.lat = city.getLat();
        this.lng = city.getLng();
    }

    public City(Long mID, String remoteId, String name, String icon, double lat, double lng) {
        this.mID = mID;
        this.remoteId = remoteId;
        this.name = name;
        this.icon = icon;
        this.lat = lat;
        this.lng = lng;
    }

    public City() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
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
        myDao = daoSession != null ? daoSession.getCityDao() : null;
    }
}
