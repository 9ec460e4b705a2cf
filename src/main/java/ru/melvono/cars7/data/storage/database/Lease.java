/*
 * Holds one rental record built from an OrderDto and picks a drawable for its tariff. The OrderDto
 * constructor copies fields from the order's lease, device and tariff parts. It also flattens the
 * list of pre-rental photo ids into one comma-separated string and replaces "<br/>" in the tariff
 * title. The other full constructors take every field directly, and one of them omits month.
 * refresh, update and delete forward to a LeaseDao that exists only after __setDaoSession has
 * received a non-null session; until then they throw DaoException.
 */
package ru.melvono.cars7.data.storage.database;

import org.greenrobot.greendao.DaoException;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.dto.OrderDto;

public class Lease {
    /**
     * Local primary key; it stays null until a constructor or setMID sets it.
     */
    private Long mID;

    /**
     * Remote lease id, held as a String, whereas the Device remote id is an int column.
     */
    private String mRemoteId;

    private int status;

    private int isOpen;

    private int deviceId;

    private String dateTimeReservation;

    private String dateTimeStartLease;

    private String dateTimeStartInspection;

    private int freeTime;

    private int timeInspection;

    private double price;

    private String titleTariff;

    private String oldPhotos;

    private int typeTariff; //1 - часы, 2- дни, 3 - км, 4 - фикс

    private int hours;

    private int days;

    /**
     * The initializer 0 survives only with the no-argument constructor; every other constructor
     * assigns pay.
     */
    private int pay = 0;

    /**
     * month is assigned by the OrderDto constructor and by the 18-argument constructor; the
     * 17-argument constructor leaves it at 0.
     */
    private int month;

    /**
     * order.getLease(), order.getTariff(), order.getDevice() and the tariff title are dereferenced
     * without checks, so all must be non-null.
     */
    public Lease(OrderDto order) {
        mRemoteId = order.getLease().getID();
        status = order.getLease().getStatus();
        pay = order.getLease().getStatePayment();
        isOpen = order.getIsOpen();
        deviceId = order.getDevice().getID();
        dateTimeReservation = order.getLease().getDateTimeReservation();
        dateTimeStartLease = order.getLease().getDateTimeStartLease();
        freeTime = order.getTime();
        timeInspection = order.getTariff().getFreeMinuteInspection();
        typeTariff = order.getTariff().getType();
        hours = order.getTariff().getCountHours();
        days = order.getTariff().getCountDays();
        month = order.getTariff().getCountMonths();
        dateTimeStartInspection = order.getLease().getDateTimeInspection();
        price = order.getPriceLease();
        // Each "<br/>" becomes a space, so "Day<br/>pass" becomes "Day pass".
        titleTariff = order.getTariff().getTitle().replace("<br/>", " ");

        // oldPhotos remains empty when the order carries no photo list.
        oldPhotos = "";
        StringBuilder photoBuilder = new StringBuilder();
        if(order.getLease().getIDPhotoPreCar() != null) {
            // Every id is followed by a comma, so ["a","b"] builds "a,b,".
            for (String s : order.getLease().getIDPhotoPreCar()) {
                photoBuilder.append(s);
                photoBuilder.append(",");
            }

            oldPhotos = photoBuilder.toString();
            // The trailing comma is cut only when at least one id was appended, turning "a,b,"
            // into "a,b". An empty list leaves "" and skips substring, which would otherwise get
            // an end index of -1.
            if(order.getLease().getIDPhotoPreCar().size() > 0) {
                oldPhotos = oldPhotos.substring(0, oldPhotos.length() - 1);
            }
        }
    }

    /**
     * Chooses a drawable resource id from typeTariff and, for hourly and daily tariffs, from the
     * count. Unlisted counts fall back to the one-unit icon, so hours 5 gives ic_1h and days 30
     * gives ic_1d. Any typeTariff outside 1 to 4, including 0, gives the minute icon. month is not
     * consulted.
     */
    public int getImageTariff() {
        if (typeTariff == 1) {//По часам
            switch (hours) {
                case 3:
                    return R.drawable.ic_3h;
                case 6:
                    return R.drawable.ic_6h;
                case 12:
                    return R.drawable.ic_12h;
                default:
                    return R.drawable.ic_1h;
            }
        } else if (typeTariff == 2) {//По дням
            switch (days) {
                case 3:
                    return R.drawable.ic_3d;
                case 7:
                    return R.drawable.ic_7d;
                case 14:
                    return R.drawable.ic_14d;
                default:
                    return R.drawable.ic_1d;
            }
        } else if (typeTariff == 3) {//По км
            return R.drawable.ic_km;
        } else if (typeTariff == 4) {//Фикс
            return R.drawable.ic_fix;
        } else {//По минутам
            return R.drawable.ic_min;
        }
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient LeaseDao myDao;

    /**
     * Takes every persisted field except month, which keeps its default 0.
     */
    public Lease(Long mID, String mRemoteId, int status, int isOpen,
            int deviceId, String dateTimeReservation, String dateTimeStartLease,
            String dateTimeStartInspection, int freeTime, int timeInspection,
            double price, String titleTariff, String oldPhotos, int typeTariff,
            int hours, int days, int pay) {
        this.mID = mID;
        this.mRemoteId = mRemoteId;
        this.status = status;
        this.isOpen = isOpen;
        this.deviceId = deviceId;
        this.dateTimeReservation = dateTimeReservation;
        this.dateTimeStartLease = dateTimeStartLease;
        this.dateTimeStartInspection = dateTimeStartInspection;
        this.freeTime = freeTime;
        this.timeInspection = timeInspection;
        this.price = price;
        this.titleTariff = titleTariff;
        this.oldPhotos = oldPhotos;
        this.typeTariff = typeTariff;
        this.hours = hours;
        this.days = days;
        this.pay = pay;
    }

    /**
     * Leaves every field at its default, so mID and oldPhotos are null here; the OrderDto
     * constructor instead sets oldPhotos to at least "".
     */
    public Lease() {
    }

    /**
     * Same as the constructor above plus month. In the argument list, month comes before pay.
     */
    public Lease(Long mID, String mRemoteId, int status, int isOpen,
            int deviceId, String dateTimeReservation, String dateTimeStartLease,
            String dateTimeStartInspection, int freeTime, int timeInspection,
            double price, String titleTariff, String oldPhotos, int typeTariff,
            int hours, int days, int month, int pay) {
        this.mID = mID;
        this.mRemoteId = mRemoteId;
        this.status = status;
        this.isOpen = isOpen;
        this.deviceId = deviceId;
        this.dateTimeReservation = dateTimeReservation;
        this.dateTimeStartLease = dateTimeStartLease;
        this.dateTimeStartInspection = dateTimeStartInspection;
        this.freeTime = freeTime;
        this.timeInspection = timeInspection;
        this.price = price;
        this.titleTariff = titleTariff;
        this.oldPhotos = oldPhotos;
        this.typeTariff = typeTariff;
        this.hours = hours;
        this.days = days;
        this.month = month;
        this.pay = pay;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // myDao is set only by __setDaoSession with a non-null session, so a Lease built by any
        // constructor and not yet attached fails here.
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
        // Passing null detaches the entity: myDao becomes null, and refresh, update and delete
        // throw again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getLeaseDao() : null;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public String getDateTimeReservation() {
        return dateTimeReservation;
    }

    public void setDateTimeReservation(String dateTimeReservation) {
        this.dateTimeReservation = dateTimeReservation;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMRemoteId() {
        return this.mRemoteId;
    }

    public void setMRemoteId(String mRemoteId) {
        this.mRemoteId = mRemoteId;
    }

    public Long getMID() {
        return this.mID;
    }

    public void setMID(Long mID) {
        this.mID = mID;
    }

    public String getDateTimeStartLease() {
        return dateTimeStartLease;
    }

    public void setDateTimeStartLease(String dateTimeStartLease) {
        this.dateTimeStartLease = dateTimeStartLease;
    }

    public int getTimeInspection() {
        return timeInspection;
    }

    public void setTimeInspection(int timeInspection) {
        this.timeInspection = timeInspection;
    }

    public String getDateTimeStartInspection() {
        return dateTimeStartInspection;
    }

    public void setDateTimeStartInspection(String dateTimeStartInspection) {
        this.dateTimeStartInspection = dateTimeStartInspection;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTitleTariff() {
        return titleTariff;
    }

    public void setTitleTariff(String titleTariff) {
        this.titleTariff = titleTariff;
    }

    public String getOldPhotos() {
        return oldPhotos;
    }

    public void setOldPhotos(String oldPhotos) {
        this.oldPhotos = oldPhotos;
    }

    public int getTypeTariff() {
        return this.typeTariff;
    }

    public void setTypeTariff(int typeTariff) {
        this.typeTariff = typeTariff;
    }

    public int getHours() {
        return this.hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getDays() {
        return this.days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getPay() {
        return this.pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public int getMonth() {
        return this.month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
