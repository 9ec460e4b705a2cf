/*
 * Holds one user record as sixteen values: a boxed id, strings for identity, contact and photos,
 * three ints, a double rating and a confirm flag. Plain getters and setters read and write them.
 * refresh, update and delete reach the database only after __setDaoSession has attached a session.
 * Before that, or after a null session is passed, each of them throws DaoException. Setters change
 * only this in-memory object, so a change reaches the table only through a later update call.
 */
package ru.melvono.cars7.data.storage.database;

import org.greenrobot.greendao.DaoException;

/**
 * The signed-in lessee: profile data, bonus and registration stage. One row is kept.
 */
public class User {
    /**
     * Boxed Long, so the id can be null, unlike the primitive fields below, which always hold a
     * value (0, 0.0 or false until set).
     */
    private Long mID;

    private String mRemoteId;

    private String mPromoCode;

    private String mFirstName;

    private String mSecondName;

    private String mMiddleName;

    private String mPhoto;

    private String mFullPhoto;

    private int mBonus;

    private double mRating;

    private String mGender;

    private String mEmail;

    private boolean mStatusConfirm;

    private String mPhone;

    private int mStatusRegistration;

    private int mCountBonus;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserDao myDao;

    /**
     * Stores all sixteen values as given, in field order and without checks. The two session
     * fields stay null, so an object built here is detached until __setDaoSession is called.
     */
    public User(Long mID, String mRemoteId, String mPromoCode, String mFirstName, String mSecondName, String mMiddleName, String mPhoto, String mFullPhoto, int mBonus, double mRating, String mGender, String mEmail, boolean mStatusConfirm, String mPhone, int mStatusRegistration, int mCountBonus) {
        this.mID = mID;
        this.mRemoteId = mRemoteId;
        this.mPromoCode = mPromoCode;
        this.mFirstName = mFirstName;
        this.mSecondName = mSecondName;
        this.mMiddleName = mMiddleName;
        this.mPhoto = mPhoto;
        this.mFullPhoto = mFullPhoto;
        this.mBonus = mBonus;
        this.mRating = mRating;
        this.mGender = mGender;
        this.mEmail = mEmail;
        this.mStatusConfirm = mStatusConfirm;
        this.mPhone = mPhone;
        this.mStatusRegistration = mStatusRegistration;
        this.mCountBonus = mCountBonus;
    }

    /**
     * Leaves every reference field null and the numbers at 0, 0.0 and false.
     */
    public User() {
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

    public String getMPromoCode() {
        return mPromoCode;
    }

    public void setMPromoCode(String mPromoCode) {
        this.mPromoCode = mPromoCode;
    }

    public String getMFirstName() {
        return mFirstName;
    }

    public void setMFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
    }

    public String getMSecondName() {
        return mSecondName;
    }

    public void setMSecondName(String mSecondName) {
        this.mSecondName = mSecondName;
    }

    public String getMMiddleName() {
        return mMiddleName;
    }

    public void setMMiddleName(String mMiddleName) {
        this.mMiddleName = mMiddleName;
    }

    public String getMPhoto() {
        return mPhoto;
    }

    public void setMPhoto(String mPhoto) {
        this.mPhoto = mPhoto;
    }

    public String getMFullPhoto() {
        return mFullPhoto;
    }

    public void setMFullPhoto(String mFullPhoto) {
        this.mFullPhoto = mFullPhoto;
    }

    public int getMBonus() {
        return mBonus;
    }

    public void setMBonus(int mBonus) {
        this.mBonus = mBonus;
    }

    public double getMRating() {
        return mRating;
    }

    public void setMRating(double mRating) {
        this.mRating = mRating;
    }

    public String getMGender() {
        return mGender;
    }

    public void setMGender(String mGender) {
        this.mGender = mGender;
    }

    public String getMEmail() {
        return mEmail;
    }

    public void setMEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public boolean getMStatusConfirm() {
        return mStatusConfirm;
    }

    public void setMStatusConfirm(boolean mStatusConfirm) {
        this.mStatusConfirm = mStatusConfirm;
    }

    public String getMPhone() {
        return mPhone;
    }

    public void setMPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public int getMStatusRegistration() {
        return mStatusRegistration;
    }

    public void setMStatusRegistration(int mStatusRegistration) {
        this.mStatusRegistration = mStatusRegistration;
    }

    public int getMCountBonus() {
        return mCountBonus;
    }

    public void setMCountBonus(int mCountBonus) {
        this.mCountBonus = mCountBonus;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        // This check comes first so that a detached entity fails with a DaoException carrying a
        // clear message instead of a NullPointerException from the call below.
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
        // Same guard as refresh. update writes the current field values, including any set since
        // loading, back to the row with this id.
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
        // Keeps the session and derives myDao from it in one step, so the two are either both null
        // or both set. Passing null detaches the entity and makes refresh, update and delete throw
        // again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }
}
