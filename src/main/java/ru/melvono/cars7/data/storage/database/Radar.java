/*
 * Holds one row of the RADARS table as a plain object whose fields match the table's columns, and
 * lets that row act on itself once a DaoSession has been attached. RadarDao fills it from a
 * cursor, either through the full constructor or through the setters, and writes it back through
 * the getters. RadarDao calls __setDaoSession when it loads or stores the object, which gives the
 * object the DAO reference that refresh, update and delete use. Until that call those three
 * methods throw, because the reference is still null.
 */
package ru.melvono.cars7.data.storage.database;

import org.greenrobot.greendao.DaoException;

/**
 * The user's car search (radar): its server id, search settings and the car it found. One row is kept.
 */
public class Radar {
    /**
     * Row key kept in the _id column; it stays null until the row is inserted, when RadarDao
     * writes the new row id back here.
     */
    private Long mID;

    private String radar;

    /**
     * Saved in an integer column as 1 for true and 0 for false.
     */
    private boolean isExistsRadar;

    private String distance;

    private String address;

    private String trademark;

    private String number;

    /**
     * This field, deviceId and status map to NOT NULL integer columns, so an object that never set
     * them is saved with 0 rather than NULL.
     */
    private int type;

    private int deviceId;

    private String date;

    private int status;

    private String dateBooked;

    private String dateRadar;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RadarDao myDao;

    /**
     * The argument order follows the table's column order, which RadarDao.readEntity relies on
     * when it passes columns 0 to 12 in sequence.
     */
    public Radar(Long mID, String radar, boolean isExistsRadar, String distance, String address, String trademark, String number, int type, int deviceId, String date, int status, String dateBooked, String dateRadar) {
        this.mID = mID;
        this.radar = radar;
        this.isExistsRadar = isExistsRadar;
        this.distance = distance;
        this.address = address;
        this.trademark = trademark;
        this.number = number;
        this.type = type;
        this.deviceId = deviceId;
        this.date = date;
        this.status = status;
        this.dateBooked = dateBooked;
        this.dateRadar = dateRadar;
    }

    /**
     * Leaves every reference field null, the flag false and the numbers 0; with mID null, an
     * insert gets a fresh row id.
     */
    public Radar() {
    }

    public Long getMID() {
        return mID;
    }

    public void setMID(Long mID) {
        this.mID = mID;
    }

    public String getRadar() {
        return radar;
    }

    public void setRadar(String radar) {
        this.radar = radar;
    }

    public boolean getIsExistsRadar() {
        return isExistsRadar;
    }

    public void setIsExistsRadar(boolean isExistsRadar) {
        this.isExistsRadar = isExistsRadar;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTrademark() {
        return trademark;
    }

    public void setTrademark(String trademark) {
        this.trademark = trademark;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDateBooked() {
        return dateBooked;
    }

    public void setDateBooked(String dateBooked) {
        this.dateBooked = dateBooked;
    }

    public String getDateRadar() {
        return dateRadar;
    }

    public void setDateRadar(String dateRadar) {
        this.dateRadar = dateRadar;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        // The DAO reference is set only by __setDaoSession, so an object built with new and never
        // loaded or stored through a session fails here.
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
        // A null session also clears the DAO, which puts the object back into the detached state
        // where the three active methods throw.
        myDao = daoSession != null ? daoSession.getRadarDao() : null;
    }
}
