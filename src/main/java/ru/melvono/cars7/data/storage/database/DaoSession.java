/*
 * Holds one working set of DAOs over a shared database, built from the config map a DaoMaster
 * prepares. The constructor copies each DAO's config and gives the copy its own identity cache of
 * the requested scope. It then creates the DAO on that copy with a back reference to this session,
 * and registers it under its entity class so that generic entity calls on the session reach the
 * right DAO. Callers fetch DAOs through the getters, and clear empties every cache without
 * touching stored rows. Each session's caches are kept apart from those of other sessions.
 */
package ru.melvono.cars7.data.storage.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; clear works on these, so they must be the same objects the DAOs
     * were built with.
     */
    private final DaoConfig cardDaoConfig;
    private final DaoConfig causeDaoConfig;
    private final DaoConfig chatDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig commentDaoConfig;
    private final DaoConfig deviceDaoConfig;
    private final DaoConfig leaseDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig notificationDaoConfig;
    private final DaoConfig objectMapDaoConfig;
    private final DaoConfig radarDaoConfig;
    private final DaoConfig tariffDaoConfig;
    private final DaoConfig userDaoConfig;

    /**
     * Created once in the constructor and returned by the getters for the whole lifetime of the
     * session.
     */
    private final CardDao cardDao;
    private final CauseDao causeDao;
    private final ChatDao chatDao;
    private final CityDao cityDao;
    private final CommentDao commentDao;
    private final DeviceDao deviceDao;
    private final LeaseDao leaseDao;
    private final MessageDao messageDao;
    private final NotificationDao notificationDao;
    private final ObjectMapDao objectMapDao;
    private final RadarDao radarDao;
    private final TariffDao tariffDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity cache out of the DaoMaster map, so two sessions never share
        // cached entities; a DAO class missing from the map makes get return null and this line
        // throw a NullPointerException.
        cardDaoConfig = daoConfigMap.get(CardDao.class).clone();
        // With IdentityScopeType.None no cache is kept and each load builds a new object; with
        // Session, loaded entities are reused until clear is called.
        cardDaoConfig.initIdentityScope(type);

        causeDaoConfig = daoConfigMap.get(CauseDao.class).clone();
        causeDaoConfig.initIdentityScope(type);

        chatDaoConfig = daoConfigMap.get(ChatDao.class).clone();
        chatDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        commentDaoConfig = daoConfigMap.get(CommentDao.class).clone();
        commentDaoConfig.initIdentityScope(type);

        deviceDaoConfig = daoConfigMap.get(DeviceDao.class).clone();
        deviceDaoConfig.initIdentityScope(type);

        leaseDaoConfig = daoConfigMap.get(LeaseDao.class).clone();
        leaseDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        notificationDaoConfig = daoConfigMap.get(NotificationDao.class).clone();
        notificationDaoConfig.initIdentityScope(type);

        objectMapDaoConfig = daoConfigMap.get(ObjectMapDao.class).clone();
        objectMapDaoConfig.initIdentityScope(type);

        radarDaoConfig = daoConfigMap.get(RadarDao.class).clone();
        radarDaoConfig.initIdentityScope(type);

        tariffDaoConfig = daoConfigMap.get(TariffDao.class).clone();
        tariffDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are initialised, since each one reads its cache
        // from its config; passing this lets the DAO attach the session to the entities it loads.
        cardDao = new CardDao(cardDaoConfig, this);
        causeDao = new CauseDao(causeDaoConfig, this);
        chatDao = new ChatDao(chatDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        commentDao = new CommentDao(commentDaoConfig, this);
        deviceDao = new DeviceDao(deviceDaoConfig, this);
        leaseDao = new LeaseDao(leaseDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        notificationDao = new NotificationDao(notificationDaoConfig, this);
        objectMapDao = new ObjectMapDao(objectMapDaoConfig, this);
        radarDao = new RadarDao(radarDaoConfig, this);
        tariffDao = new TariffDao(tariffDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Maps each entity class to its DAO, so the base session's generic insert, update, delete
        // and load calls on an entity object find the DAO by the object's class.
        registerDao(Card.class, cardDao);
        registerDao(Cause.class, causeDao);
        registerDao(Chat.class, chatDao);
        registerDao(City.class, cityDao);
        registerDao(Comment.class, commentDao);
        registerDao(Device.class, deviceDao);
        registerDao(Lease.class, leaseDao);
        registerDao(Message.class, messageDao);
        registerDao(Notification.class, notificationDao);
        registerDao(ObjectMap.class, objectMapDao);
        registerDao(Radar.class, radarDao);
        registerDao(Tariff.class, tariffDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Only drops cached objects. Rows stay in the database and objects already handed out keep
     * their fields, but a later load returns a new instance rather than the earlier one.
     */
    public void clear() {
        cardDaoConfig.clearIdentityScope();
        causeDaoConfig.clearIdentityScope();
        chatDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
        commentDaoConfig.clearIdentityScope();
        deviceDaoConfig.clearIdentityScope();
        leaseDaoConfig.clearIdentityScope();
        messageDaoConfig.clearIdentityScope();
        notificationDaoConfig.clearIdentityScope();
        objectMapDaoConfig.clearIdentityScope();
        radarDaoConfig.clearIdentityScope();
        tariffDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public CardDao getCardDao() {
        return cardDao;
    }

    public CauseDao getCauseDao() {
        return causeDao;
    }

    public ChatDao getChatDao() {
        return chatDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public CommentDao getCommentDao() {
        return commentDao;
    }

    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public LeaseDao getLeaseDao() {
        return leaseDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }

    public ObjectMapDao getObjectMapDao() {
        return objectMapDao;
    }

    public RadarDao getRadarDao() {
        return radarDao;
    }

    public TariffDao getTariffDao() {
        return tariffDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
