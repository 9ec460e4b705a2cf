/*
 * Represents one car as stored in the local database and shown in the app. A Device is filled
 * either from a server DeviceDto through updateDevice, which copies fields and turns the
 * transmission code into a display label, or through the all-fields constructor. imageCar picks a
 * drawable for the car from its Image name and falls back on the Icon code. refresh, update and
 * delete work only after __setDaoSession has attached a session, and that link is transient, so it
 * is not serialized.
 */
package ru.melvono.cars7.data.storage.database;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.dto.DeviceDto;

public class Device implements Serializable {
    /**
     * Deserialization checks this value against the stored one; changing it makes earlier
     * serialized Device objects fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 6082019L;
    /**
     * A Long rather than a long, so it can be null; neither DTO path sets it, so it stays null
     * until a setter or the all-fields constructor gives it a value.
     */
    private Long mID;
    /**
     * Server-side id copied from DeviceDto.getID, kept separate from mID.
     */
    private int mRemoteId;
    private String CarNumber;
    private String TradeMark;
    private String Region;
    private String Category;
    private String City;
    private String Address;
    /**
     * Holds a display label rather than the raw server code; see updateDevice.
     */
    private String TypeTransmission;
    private int PriceOfMinute;
    private int PriceOfSimple;
    /**
     * Image and Icon feed imageCar and must be non-null when it is called.
     */
    private String Image;
    private String FullImage;
    private String Icon;
    private int Fuel;
    private double Lat;
    private double Lng;
    private int Bearing;
    private boolean isWarm;
    private boolean isCond;
    private boolean isAccess;
    private boolean isBinded;

    /**
     * Leaves mID, FullImage, PriceOfMinute and PriceOfSimple at their defaults (null or 0), since
     * updateDevice does not set them.
     */
    public Device(DeviceDto deviceDto) {
        updateDevice(deviceDto);
    }

    /**
     * Overwrites the server-fed fields in place, so one Device can follow a car across updates;
     * mID, FullImage and both prices keep their current values. The DTO's transmission code must
     * be non-null, since a switch on a null String throws NullPointerException.
     */
    public void updateDevice(DeviceDto deviceDto){
        this.mRemoteId = deviceDto.getID();
        this.CarNumber = deviceDto.getCarNumber();
        this.TradeMark = deviceDto.getTradeMark();
        this.Region = deviceDto.getRegion();
        this.Icon = deviceDto.getIcon();
        this.Fuel = deviceDto.getFuel();
        this.Category = deviceDto.getCategory();
        // Only "0" and "1" get their own labels; any other code, for example "2" or "5", gets the
        // third label.
        switch (deviceDto.getTypeTransmission()) {
            case "0":
                this.TypeTransmission = "Автомат";
                break;
            case "1":
                this.TypeTransmission = "Механика";
                break;
            default:
                this.TypeTransmission = "Робот";
                break;
        }
        this.Lat = deviceDto.getLat();
        this.Lng = deviceDto.getLng();
        this.Image = deviceDto.getImage();
        this.City = deviceDto.getCity();
        this.Address = deviceDto.getAddress();
        this.Bearing = deviceDto.getBearing();
        this.isAccess = deviceDto.isAccess();
        // The DTO accessors isCoon and isBanded, as they stand, fill isCond and isBinded.
        this.isCond = deviceDto.isCoon();
        this.isWarm = deviceDto.isWarm();
        this.isBinded = deviceDto.isBanded();
    }


    /**
     * Returns a drawable resource id for this car. A known Image name picks its own picture;
     * otherwise Icon chooses one of three generic pictures. Image must be non-null, since
     * switching on a null String throws NullPointerException, and Icon must be non-null too when
     * the fallback is reached. A new model needs both a drawable and a case here, or it will show
     * a generic picture.
     */
    public int imageCar(){
        switch (Image){
            case "reno_kaptur_blue": return R.drawable.reno_kapture_blue;
            case "reno_kaptur_white": return R.drawable.reno_kaptur_white;
            case "hyundai_solaris_s_v2_icon": return R.drawable.hyundai_solaris_s_v2_icon;
            case "hyundai_solaris_white": return R.drawable.hyundai_solaris_white;
            case "kia_rio_s_v4_icon": return R.drawable.kia_rio_s_v4_icon;
            case "ravon_gray_h_v1_icon":return R.drawable.ravon_gray_h_v1_icon;
            case "ravon_h_v1_icon": return R.drawable.ravon_h_v1_icon;
            case "skoda_octavia": return R.drawable.skoda_octavia;
            case "volkswagen_polo_5_white": return R.drawable.volkswagen_polo_5_white;
            case "almera_g15_white": return R.drawable.almera_g15_white;
            case "almera_g15_icon": return R.drawable.almera_g15_icon;
            case "kia_rio_5_white": return R.drawable.kia_rio_5_white;
            case "kia_rio_5_silver": return R.drawable.kia_rio_5_silver;
            case "volkswagen_polo_5_silver": return R.drawable.volkswagen_polo_5_silver;
            case "datsun_gray_mi_do_icon": return R.drawable.datsun_gray_mi_do_icon;
            case "datsun_gray_on_do_icon": return R.drawable.datsun_gray_on_do_icon;
            case "toyota_camry_70_white": return R.drawable.toyota_camry_70_white;
            case "logan_v2_icon": return R.drawable.logan_v2_icon;
            case "renault_arcana_blue": return R.drawable.renault_arcana_blue;
            case "renault_arcana_white": return R.drawable.renault_arcana_white;
            case "kia_rio_5_not_logo": return R.drawable.kia_rio_5_not_logo;
            case "skoda_rapid_white": return R.drawable.skoda_rapid_white;
            case "skoda_rapid_white_logo": return R.drawable.skoda_rapid_white_logo;
            case "skoda_octavia_empty": return R.drawable.skoda_octavia_empty;
            case "hyundai_creta_blue": return R.drawable.hyundai_creta_blue;
            case "hyundai_creta_white": return R.drawable.hyundai_creta_white;
            case "datsun_on_do_white": return R.drawable.datsun_on_do_white;
            case "kia_cerato_not_logo": return R.drawable.kia_cerato_not_logo;
            case "kia_k5_not_logo": return R.drawable.kia_k5_not_logo;
            case "kia_sportage_not_logo": return R.drawable.kia_sportage_not_logo;
            case "hyundai_elantra_not_logo": return R.drawable.hyundai_elantra_not_logo;
            case "polo_6_white": return R.drawable.polo_6_white;
            case "polo_6_white_logo": return R.drawable.polo_6_white_logo;
            case "tiguan_not_logo_white": return R.drawable.tiguan_not_logo_white;
            case "taos_not_logo_white": return R.drawable.taos_not_logo_white;
            case "taos_blue": return R.drawable.taos_blue;
            case "hyundai_sonata_white": return R.drawable.hyundai_sonata_white;
            case "kia_ceed_white": return R.drawable.kia_ceed_white;
            case "hyundai_creta_white_2": return R.drawable.hyundai_creta_white_2;
            case "hyundai_creta_blue_2": return R.drawable.hyundai_creta_blue_2;
            case "cherry_tiggo_white": return R.drawable.cherry_tiggo_white;
            case "cherry_tiggo_7_pro_white": return R.drawable.cherry_tiggo_7_pro_white;
            default:
                // Unknown image: fall back to a generic icon by tariff class
                switch (Icon){
                    // Worked example: an unlisted Image with Icon "5" returns vip_car, Icon "7"
                    // returns optimal_car, and Icon "3" or "12" falls through to mini_car; codes
                    // are matched as exact strings, so "05" also gives mini_car.
                    case "11":
                    case "8":
                    case "5":
                    case "2": return R.drawable.vip_car;
                    case "10":
                    case "7":
                    case "4":
                    case "1": return R.drawable.optimal_car;
                    default: return R.drawable.mini_car;
                }
        }
    }

    /**
     * Reloads this object's fields from its row through the attached DAO; a Device made with new,
     * or one just deserialized, has no DAO and gets a DaoException.
     */
    public void refresh() { if (myDao == null) {
        throw new DaoException("Entity is detached from DAO context");
    }
        myDao.refresh(this) ;
    }

    /**
     * Writes the current field values back to the row; the same attachment rule as refresh
     * applies.
     */
    public void update() { if (myDao == null) {
        throw new DaoException("Entity is detached from DAO context");
    }
        myDao.update(this) ;
    }

    /**
     * Removes the row through the attached DAO; the same attachment rule as refresh applies.
     */
    public void delete() { if (myDao == null) {
        throw new DaoException("Entity is detached from DAO context");
    }
        myDao.delete(this) ;
    }

    /**
     * transient, so serialization skips both links and a deserialized Device comes back detached.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DeviceDao myDao;

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public int getFuel() {
        return Fuel;
    }

    public void setFuel(int fuel) {
        Fuel = fuel;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getFullImage() {
        return FullImage;
    }

    public void setFullImage(String fullImage) {
        FullImage = fullImage;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public int getPriceOfSimple() {
        return PriceOfSimple;
    }

    public void setPriceOfSimple(int priceOfSimple) {
        PriceOfSimple = priceOfSimple;
    }

    public int getPriceOfMinute() {
        return PriceOfMinute;
    }

    public void setPriceOfMinute(int priceOfMinute) {
        PriceOfMinute = priceOfMinute;
    }

    public String getTypeTransmission() {
        return TypeTransmission;
    }

    public void setTypeTransmission(String typeTransmission) {
        TypeTransmission = typeTransmission;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getTradeMark() {
        return TradeMark;
    }

    public void setTradeMark(String tradeMark) {
        TradeMark = tradeMark;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    public int getMRemoteId() {
        return mRemoteId;
    }

    public void setMRemoteId(int mRemoteId) {
        this.mRemoteId = mRemoteId;
    }

    public Long getMID() {
        return mID;
    }

    public void setMID(Long mID) {
        this.mID = mID;
    }

    public int getBearing() {
        return Bearing;
    }

    public void setBearing(int bearing) {
        Bearing = bearing;
    }

    public boolean getIsAccess() {
        return isAccess;
    }

    public void setIsAccess(boolean isAccess) {
        this.isAccess = isAccess;
    }

    public boolean getIsCond() {
        return isCond;
    }

    public void setIsCond(boolean isCond) {
        this.isCond = isCond;
    }

    public boolean getIsWarm() {
        return isWarm;
    }

    public void setIsWarm(boolean isWarm) {
        this.isWarm = isWarm;
    }

    public boolean getIsBinded() {
        return isBinded;
    }

    public void setIsBinded(boolean isBinded) {
        this.isBinded = isBinded;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDeviceDao() : null;
    }

    /**
     * Sets every stored field exactly as given, including mID and the transmission label, with
     * none of the conversion that the DTO constructor applies.
     */
    public Device(Long mID, int mRemoteId, String CarNumber, String TradeMark,
            String Region, String Category, String City, String Address,
            String TypeTransmission, int PriceOfMinute, int PriceOfSimple,
            String Image, String FullImage, String Icon, int Fuel, double Lat,
            double Lng, int Bearing, boolean isWarm, boolean isCond,
            boolean isAccess, boolean isBinded) {
        this.mID = mID;
        this.mRemoteId = mRemoteId;
        this.CarNumber = CarNumber;
        this.TradeMark = TradeMark;
        this.Region = Region;
        this.Category = Category;
        this.City = City;
        this.Address = Address;
        this.TypeTransmission = TypeTransmission;
        this.PriceOfMinute = PriceOfMinute;
        this.PriceOfSimple = PriceOfSimple;
        this.Image = Image;
        this.FullImage = FullImage;
        this.Icon = Icon;
        this.Fuel = Fuel;
        this.Lat = Lat;
        this.Lng = Lng;
        this.Bearing = Bearing;
        this.isWarm = isWarm;
        this.isCond = isCond;
        this.isAccess = isAccess;
        this.isBinded = isBinded;
    }

    /**
     * Leaves every field at its default (null, 0 or false), with no session attached.
     */
    public Device() {
    }
}
