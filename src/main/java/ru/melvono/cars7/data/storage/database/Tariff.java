/*
 * Holds one row of the TARIFFS table; it can be built from a TariffDataDto.Tariff, or by TariffDao
 * column by column from a cursor. The DTO constructor copies the scalar fields, turns a null
 * description into an empty string and flattens the list of time slots into the single times
 * string. It leaves mID null, so an insert assigns the key. As with Radar, refresh, update and
 * delete work only after TariffDao has attached a DaoSession through __setDaoSession.
 */
package ru.melvono.cars7.data.storage.database;

import org.greenrobot.greendao.DaoException;

import ru.melvono.cars7.data.storage.dto.TariffDataDto;

/**
 * A tariff of a car class in a city.
 */
public class Tariff {
    /**
     * Row key in _id; it is null until the first insert, after which TariffDao stores the new row
     * id here.
     */
    private Long mID;

    private String remoteId;

    private String city;

    private String classCar;

    private String title;

    private int type;

    private double amount;

    private double parkingDay;

    private double parkingNight;

    private int hours;

    private int days;

    private int months;

    private int limit;

    private double priceLimit;

    private String description;

    private double mileage;

    /**
     * Saved as 1 or 0 in an integer column.
     */
    private boolean isCasco;

    private int franchise;

    /**
     * The DTO constructor builds this text; rows read from the database carry back whatever text
     * was stored, null included.
     */
    private String times;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TariffDao myDao;

    /**
     * times holds the time slots as "type;start;end;cost;mileage" entries joined by "/".
     */
    public Tariff(TariffDataDto.Tariff tariff) {
        this.remoteId = tariff.getID();
        this.city = tariff.getCityId();
        this.classCar = tariff.getClassCar();
        this.title = tariff.getTitle();
        this.type = tariff.getType();
        this.amount = tariff.getAmount();
        this.parkingDay = tariff.getParkingDay();
        this.parkingNight = tariff.getParkingNight();
        this.hours = tariff.getHours();
        this.days = tariff.getDays();
        this.months = tariff.getMonths();
        this.limit = tariff.getLimit();
        this.priceLimit = tariff.getPriceLimit();
        // A null description becomes an empty string here, although the column accepts NULL for
        // objects built through the other constructors.
        this.description = tariff.getDescription() != null ? tariff.getDescription() : "";
        this.mileage = tariff.getMileage();
        this.isCasco = tariff.isCasco();
        this.franchise = tariff.getFranchise();
        // The builder starts empty, so a tariff without time slots ends with times set to the
        // empty string, not null.
        StringBuilder builder = new StringBuilder();
        // A null list is skipped, so it gives the same empty string as an empty list.
        if (tariff.getTimeTariffs() != null) {
            for (TariffDataDto.TariffTimes time : tariff.getTimeTariffs()) {
                // The separator goes before every entry except the first, so the text has no
                // leading or trailing "/"; two slots give t1;s1;e1;c1;m/t2;s2;e2;c2;m.
                if (builder.length() > 0) builder.append("/");
                // The last field of each entry is the tariff's own mileage rather than a value
                // taken from the slot, so every entry carries the same number there.
                builder.append(time.getType()).append(";")
                        .append(time.getStartTime()).append(";")
                        .append(time.getEndTime()).append(";")
                        .append(time.getCost()).append(";")
                        .append(tariff.getMileage());
            }
        }
        this.times = builder.toString();
    }

    /**
     * The argument order follows the column order of TARIFFS, which TariffDao.readEntity relies on
     * when it passes columns 0 to 18 in sequence; unlike the DTO constructor, it stores
     * description and times exactly as given, including null.
     */
    public Tariff(Long mID, String remoteId, String city, String classCar, String title, int type, double amount, double parkingDay, double parkingNight, int hours, int days, int months, int limit, double priceLimit, String description, double mileage, boolean isCasco, int franchise, String times) {
        this.mID = mID;
        this.remoteId = remoteId;
        this.city = city;
        this.classCar = classCar;
        this.title = title;
        this.type = type;
        this.amount = amount;
        this.parkingDay = parkingDay;
        this.parkingNight = parkingNight;
        this.hours = hours;
        this.days = days;
        this.months = months;
        this.limit = limit;
        this.priceLimit = priceLimit;
        this.description = description;
        this.mileage = mileage;
        this.isCasco = isCasco;
        this.franchise = franchise;
        this.times = times;
    }

    /**
     * Leaves every reference field null, the numbers 0 and isCasco false.
     */
    public Tariff() {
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClassCar() {
        return classCar;
    }

    public void setClassCar(String classCar) {
        this.classCar = classCar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getParkingDay() {
        return parkingDay;
    }

    public void setParkingDay(double parkingDay) {
        this.parkingDay = parkingDay;
    }

    public double getParkingNight() {
        return parkingNight;
    }

    public void setParkingNight(double parkingNight) {
        this.parkingNight = parkingNight;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public double getPriceLimit() {
        return priceLimit;
    }

    public void setPriceLimit(double priceLimit) {
        this.priceLimit = priceLimit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public boolean getIsCasco() {
        return isCasco;
    }

    public void setIsCasco(boolean isCasco) {
        this.isCasco = isCasco;
    }

    public int getFranchise() {
        return franchise;
    }

    public void setFranchise(int franchise) {
        this.franchise = franchise;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        // myDao is set only by __setDaoSession, so a Tariff built from a DTO and not yet inserted
        // or loaded throws here.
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
        // Passing null detaches the object again, after which the three active methods throw.
        myDao = daoSession != null ? daoSession.getTariffDao() : null;
    }
}
