/*
 * A single shared DataManager stores the app's local data through entity DAOs and hands out an
 * injected Retrofit client. Incoming DTOs become entity objects before they are saved. The user,
 * lease and radar tables are used as single-row stores and are read at index 0. Cards and leases
 * are cleared before new rows go in. Devices, comments, causes and notifications are deduplicated
 * by remote id or exact text. The constructor first injects Retrofit through the Dagger component
 * and then takes every DAO from App's shared DaoSession, so both must be ready before DataManager
 * is first referenced.
 */
package ru.melvono.cars7.data.managers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

import ru.melvono.cars7.data.storage.database.Card;
import ru.melvono.cars7.data.storage.database.CardDao;
import ru.melvono.cars7.data.storage.database.Cause;
import ru.melvono.cars7.data.storage.database.CauseDao;
import ru.melvono.cars7.data.storage.database.Chat;
import ru.melvono.cars7.data.storage.database.ChatDao;
import ru.melvono.cars7.data.storage.database.City;
import ru.melvono.cars7.data.storage.database.CityDao;
import ru.melvono.cars7.data.storage.database.Comment;
import ru.melvono.cars7.data.storage.database.CommentDao;
import ru.melvono.cars7.data.storage.database.DaoSession;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.DeviceDao;
import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.data.storage.database.LeaseDao;
import ru.melvono.cars7.data.storage.database.Message;
import ru.melvono.cars7.data.storage.database.MessageDao;
import ru.melvono.cars7.data.storage.database.Notification;
import ru.melvono.cars7.data.storage.database.NotificationDao;
import ru.melvono.cars7.data.storage.database.ObjectMap;
import ru.melvono.cars7.data.storage.database.ObjectMapDao;
import ru.melvono.cars7.data.storage.database.Radar;
import ru.melvono.cars7.data.storage.database.RadarDao;
import ru.melvono.cars7.data.storage.database.Tariff;
import ru.melvono.cars7.data.storage.database.TariffDao;
import ru.melvono.cars7.data.storage.database.User;
import ru.melvono.cars7.data.storage.database.UserDao;
import ru.melvono.cars7.data.storage.dto.CardDto;
import ru.melvono.cars7.data.storage.dto.CityDto;
import ru.melvono.cars7.data.storage.dto.DeviceDto;
import ru.melvono.cars7.data.storage.dto.NotificationDto;
import ru.melvono.cars7.data.storage.dto.ObjectDto;
import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.data.storage.dto.TariffDataDto;
import ru.melvono.cars7.data.storage.dto.UserInfo;
import ru.melvono.cars7.data.storage.models.StageChat;
import ru.melvono.cars7.di.components.DaggerManagerComponent;
import ru.melvono.cars7.di.modules.NetworkModule;
import ru.melvono.cars7.utils.App;

public class DataManager {

    @Inject
    Retrofit mRetrofit;
    /**
     * Created eagerly during class initialization, so the constructor runs the first time
     * DataManager is referenced, not when getInstance is called.
     */
    private static DataManager instance = new DataManager();
    private DeviceDao mDeviceDao;
    private UserDao mUserDao;
    private CauseDao mCauseDao;
    private CardDao mCardDao;
    private CommentDao mCommentDao;
    private LeaseDao mLeaseDao;
    private NotificationDao mNotificationDao;
    private MessageDao mMessageDao;
    private CityDao mCityDao;
    private TariffDao mTariffDao;
    private ChatDao mChatDao;
    private RadarDao mRadarDao;
    private ObjectMapDao mObjectMapDao;

    private DataManager() {
        // Injection has to run before any use of getRetrofit; it fills mRetrofit through
        // DataManager_MembersInjector.
        DaggerManagerComponent.builder()
                .networkModule(new NetworkModule())
                .appComponent(App.getAppComponent())
                .build()
                .inject(this);

        DaoSession daoSession = App.getDaoSession();

        mUserDao = daoSession.getUserDao();
        mDeviceDao = daoSession.getDeviceDao();
        mCardDao = daoSession.getCardDao();
        mCommentDao = daoSession.getCommentDao();
        mCauseDao = daoSession.getCauseDao();
        mLeaseDao = daoSession.getLeaseDao();
        mNotificationDao = daoSession.getNotificationDao();
        mMessageDao = daoSession.getMessageDao();
        mCityDao = daoSession.getCityDao();
        mTariffDao = daoSession.getTariffDao();
        mChatDao = daoSession.getChatDao();
        mRadarDao = daoSession.getRadarDao();
        mObjectMapDao = daoSession.getObjectMapDao();
    }

    public static DataManager getInstance() {
        return instance;
    }

    /**
     * Inserts only when no device with this remote id is stored; an existing row is left
     * unchanged, and updateDevice is the path for changing it.
     */
    public void saveDevice(DeviceDto deviceDto) {
        if (getDevice(deviceDto.getID()) == null) {
            Device device = new Device(deviceDto);
            mDeviceDao.insertOrReplace(device);
        }
    }

    /**
     * Does nothing when no device has this remote id; otherwise it applies the DTO to the stored
     * entity and writes it back.
     */
    public void updateDevice(DeviceDto deviceDto) {
        Device device = getDevice(deviceDto.getID());
        if (device != null) {
            device.updateDevice(deviceDto);
            mDeviceDao.insertOrReplace(device);
        }

    }

    public void saveObject(ObjectDto objectDto) {
        ObjectMap objectMap = new ObjectMap(objectDto);
        mObjectMapDao.insertOrReplace(objectMap);
    }

    /**
     * Expects at least one device with this remote id; on an empty result, get(0) throws
     * IndexOutOfBoundsException. Only the first match is deleted.
     */
    public void deleteDevice(int id) {
        mDeviceDao.delete(mDeviceDao.queryBuilder().where(DeviceDao.Properties.MRemoteId.eq(id))
                .list().get(0));
    }

    public List<Device> getDevices() {
        return mDeviceDao.loadAll();
    }

    public List<ObjectMap> getObjects() {
        return mObjectMapDao.loadAll();
    }

    /**
     * Returns the first device whose remote id matches, or null; saveDevice and updateDevice
     * depend on that null.
     */
    public Device getDevice(int id) {
        List<Device> devices = mDeviceDao.queryBuilder().where(DeviceDao.Properties.MRemoteId.eq(id)).list();
        if (devices.size() == 0) {
            return null;
        }
        return devices.get(0);
    }

    /**
     * Expects a matching object to exist; an empty result makes get(0) throw.
     */
    public ObjectMap getObject(String id) {
        return mObjectMapDao.queryBuilder().where(ObjectMapDao.Properties.MRemoteId.eq(id)).list()
                .get(0);
    }

    public List<Card> getCards() {
        return mCardDao.loadAll();
    }

    /**
     * Replaces the whole card set: the table is emptied first, so an empty list leaves no cards
     * stored.
     */
    public void saveCards(List<CardDto> cards) {
        mCardDao.deleteAll();
        for (int i = 0; i < cards.size(); i++) {
            Card card = new Card(cards.get(i));
            mCardDao.insertOrReplace(card);
        }
    }

    /**
     * Writes one card without clearing the others, unlike saveCards.
     */
    public void saveBill(String id, String pseudonym, boolean isActive) {
        Card card = new Card(id, pseudonym, isActive);
        mCardDao.insertOrReplace(card);
    }

    /**
     * Clears the active flag on every stored card, with one update per card.
     */
    public void clearActive() {
        List<Card> cards = mCardDao.loadAll();
        for (Card card : cards) {
            card.setIsActive(false);
            mCardDao.update(card);
        }
    }

    /**
     * Needs a stored user row; getUser is the method that creates one when the table is empty.
     */
    public String getCode(){
        User user = mUserDao.loadAll().get(0);
        return user.getMPromoCode();
    }

    public int getBonus(){
        User user = mUserDao.loadAll().get(0);
        return user.getMBonus();
    }

    /**
     * Creates an empty User on first use and then reloads it, so the returned object is the stored
     * row. The methods that build on getUser therefore never hit an empty table.
     */
    public User getUser(){
        List<User> users = mUserDao.loadAll();
        if(users.size() == 0){
            User user = new User();
            mUserDao.insertOrReplace(user);
        }
        return mUserDao.loadAll().get(0);
    }

    /**
     * Deduplicates by exact comment text; a string already stored is not inserted again.
     */
    public void saveComment(String comment) {
        List<Comment> comments = mCommentDao.queryBuilder().where(CommentDao.Properties.Comment.eq(comment)).list();
        if (comments.size() == 0) {
            Comment c = new Comment(comment);
            mCommentDao.insertOrReplace(c);
        }

    }


    public List<Comment> getComments() {
        return mCommentDao.loadAll();
    }


    /**
     * Deduplicates by exact cause text, the same way saveComment does.
     */
    public void saveCause(String cause) {

        List<Cause> causes = mCauseDao.queryBuilder().where(CauseDao.Properties.Cause.eq(cause)).list();
        if (causes.size() == 0) {
            Cause c = new Cause(cause);
            mCauseDao.insertOrReplace(c);
        }
    }

    public List<Cause> getCauses() {
        return mCauseDao.loadAll();
    }

    public void clearDevices() {
        mDeviceDao.deleteAll();
    }

    public void clearObjects() {
        mObjectMapDao.deleteAll();
    }

    /**
     * Needs an existing user row, because it reads index 0 directly instead of going through
     * getUser.
     */
    public void updateBonus(int bonus){
        User user = mUserDao.loadAll().get(0);
        user.setMBonus(bonus);
        mUserDao.insertOrReplace(user);
    }

    /**
     * Creates the single user row when none exists; otherwise it overwrites the phone on the first
     * row.
     */
    public void savePhone(String phone) {
        List<User> users = mUserDao.loadAll();
        if (users.size() == 0) {
            User user = new User();
            user.setMPhone(phone);
            mUserDao.insertOrReplace(user);
        } else {
            User user = users.get(0);
            user.setMPhone(phone);
            mUserDao.insertOrReplace(user);
        }
    }

    public Retrofit getRetrofit(){
        return mRetrofit;
    }

    /**
     * Marks the notification read; an unknown remote id is ignored.
     */
    public void saveStatusNotification(String remoteId) {
        List<Notification> notifications = mNotificationDao.queryBuilder().where(NotificationDao.Properties.RemoteId.eq(remoteId))
                .list();
        if (notifications.size() == 0) return;

        Notification notification = notifications.get(0);
        notification.setIsRead(true);
        mNotificationDao.insertOrReplace(notification);
    }

    /**
     * Inserts only pushes whose remote id is not stored yet, so notifications already saved keep
     * their read flag. It returns every stored notification, newest date first. Example: with A
     * and B stored and items B and C, only C is inserted, and A, B and C come back sorted by date
     * descending.
     */
    public List<Notification> updateNotification(List<NotificationDto.Push> items) {
        for (NotificationDto.Push item : items) {
            List<Notification> notifications = mNotificationDao.queryBuilder().where(NotificationDao.Properties.RemoteId.eq(item.getID())).list();
            if (notifications.size() == 0) {
                Notification notification = new Notification(item);
                mNotificationDao.insertOrReplace(notification);
            }
        }
        return mNotificationDao.queryBuilder().orderDesc(NotificationDao.Properties.Date).list();
    }

    /**
     * Returns true only when the push was new and has just been inserted.
     */
    public boolean updateNotification(NotificationDto.Push item) {
        List<Notification> notifications = mNotificationDao.queryBuilder().where(NotificationDao.Properties.RemoteId.eq(item.getID())).list();
        if (notifications.size() == 0) {
            Notification notification = new Notification(item);
            mNotificationDao.insertOrReplace(notification);
            return true;
        }
        return false;
    }

    /**
     * Keeps at most one lease by emptying the table before inserting. A status of -1 keeps the
     * status the Lease constructor took from the DTO; any other value overrides it.
     */
    public void saveLease(OrderDto orderDto, int status){
        mLeaseDao.deleteAll();
        Lease lease = new Lease(orderDto);
        if(status != -1) lease.setStatus(status);
        mLeaseDao.insertOrReplace(lease);
    }

    /**
     * Replaces whatever lease is stored with the given object.
     */
    public void saveLease(Lease lease){
        mLeaseDao.deleteAll();
        mLeaseDao.insertOrReplace(lease);
    }

    public Lease getLease(){
        List<Lease> leases = mLeaseDao.loadAll();
        return leases.size() == 0 ? null : leases.get(0);
    }

    /**
     * Works like saveLease(orderDto, -1): it clears the table and stores the DTO's lease with its
     * own status.
     */
    public void saveLeaseBooked(OrderDto orderDto){
        deleteLease();
        Lease lease = new Lease(orderDto);
        mLeaseDao.insertOrReplace(lease);
    }

    /**
     * Needs a stored lease. It records the start time and tariff title and sets the status to 3.
     */
    public void saveDateStartLease(String dateStart, String tariffTitle){
        Lease lease = mLeaseDao.loadAll().get(0);
        lease.setDateTimeStartLease(dateStart);
        lease.setStatus(3);
        lease.setTitleTariff(tariffTitle);
        mLeaseDao.insertOrReplace(lease);
    }

    /**
     * Needs a stored lease; both status and isOpen are overwritten.
     */
    public void saveStatusLease(int status, int isOpen){
        Lease lease = mLeaseDao.loadAll().get(0);
        lease.setStatus(status);
        lease.setIsOpen(isOpen);
        mLeaseDao.insertOrReplace(lease);
    }

    public void deleteLease() {
        mLeaseDao.deleteAll();
    }

    /**
     * Expects the notification to exist; an empty result makes get(0) throw.
     */
    public boolean isReadNotification(String remoteId) {
        List<Notification> notifications = mNotificationDao.queryBuilder().
                where(NotificationDao.Properties.RemoteId.eq(remoteId)).list();
        return notifications.get(0).getIsRead();
    }

    /**
     * Returns the long produced by insertOrReplace, so callers get the stored row's key.
     */
    public long saveMessage(Message message) {
        return mMessageDao.insertOrReplace(message);
    }

    public void saveMessage(String remote_id, String date, String text, int type1, String image) {
        Message message = new Message(remote_id, date, text, type1, image);
        mMessageDao.insertOrReplace(message);
    }

    /**
     * Any failure during the query yields an empty list instead of propagating.
     */
    public List<Message> getMessages() {
        try {
            return mMessageDao.queryBuilder().orderDesc(MessageDao.Properties.Date).list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Checks by server-side remote id, while isExistsMessageChat checks chat rows by their date
     * string.
     */
    public boolean isExistsMessage(String remote_id) {
        return mMessageDao.queryBuilder().where(MessageDao.Properties.RemoteId.eq(remote_id)).list().size() > 0;
    }

    public boolean isExistsMessageChat(String date) {
        return mChatDao.queryBuilder().where(ChatDao.Properties.Date.eq(date)).list().size() > 0;
    }

    public void removeMessage() {
        mMessageDao.deleteAll();
    }

    public void updateMassage(Message message){
        mMessageDao.insertOrReplace(message);
    }

    /**
     * Looks up by the local MID key; it returns quietly when no message has that id.
     */
    public void updateLoadPhoto(long itemId){
        List<Message> messages = mMessageDao.queryBuilder().where(MessageDao.Properties.MID.eq(itemId)).list();
        if(messages.size() == 0)return;
        Message message = messages.get(0);
        message.setIsLoad(true);
        mMessageDao.insertOrReplace(message);
    }

    /**
     * Works like the single-argument version but also stores the image value.
     */
    public void updateLoadPhoto(long itemId, String image){
        List<Message> messages = mMessageDao.queryBuilder().where(MessageDao.Properties.MID.eq(itemId)).list();
        if(messages.size() == 0)return;
        Message message = messages.get(0);
        message.setIsLoad(true);
        message.setImage(image);
        mMessageDao.insertOrReplace(message);
    }

    // Keeps only the 250 newest messages; clears all of them if the query fails.
    public void removeOldMessage() {
        try {
            // Ascending order puts the oldest messages first. With 260 messages, the loop deletes
            // indices 0 to 9 and leaves the 250 newest. The list is not modified while the loop
            // runs, so size stays fixed.
            List<Message> messages = mMessageDao.queryBuilder().orderAsc(MessageDao.Properties.Date).list();
            if (messages.size() > 250) {
                for (int i = 0; i < messages.size() - 250; i++) {
                    mMessageDao.delete(messages.get(i));
                }
            }
        } catch (Exception e) {
            mMessageDao.deleteAll();
        }
    }

    /**
     * Overwrites ten profile fields from userInfo; bonus and registration status stay as they
     * were.
     */
    public void saveUserData(UserInfo userInfo) {
        User user = getUser();
        user.setMRating(userInfo.getRating());
        user.setMFirstName(userInfo.getFirstName());
        user.setMSecondName(userInfo.getSecondName());
        user.setMMiddleName(userInfo.getMiddleName());
        user.setMEmail(userInfo.getEmail());
        user.setMGender(userInfo.getGender());
        user.setMPhone(userInfo.getPhone());
        user.setMPromoCode(userInfo.getPromoCode());
        user.setMStatusConfirm(userInfo.isStatusConfirm());
        user.setMCountBonus(userInfo.getCountBonus());
        mUserDao.insertOrReplace(user);
    }

    /**
     * Copies only email and confirmation status, so the rest of the stored profile is kept.
     */
    public void updateUser(UserInfo userInfo){
        User user = getUser();
        user.setMEmail(userInfo.getEmail());
        user.setMStatusConfirm(userInfo.isStatusConfirm());
        mUserDao.insertOrReplace(user);
    }

    public void clearCities() {
        mCityDao.deleteAll();
    }

    public void saveCity(CityDto.City city) {
        City city1 = new City(city);
        // Uses insert rather than insertOrReplace, so a key already present makes the insert fail;
        // clearCities empties the table.
        mCityDao.insert(city1);
    }

    public List<City> getCities() {
        return mCityDao.loadAll();
    }

    public void clearTariffes() {
        mTariffDao.deleteAll();
    }

    public void saveTariff(TariffDataDto.Tariff tariffDto) {
        Tariff tariff = new Tariff(tariffDto);
        mTariffDao.insertOrReplace(tariff);
    }

    /**
     * Both conditions must match, so it returns tariffs for the given city and car class together.
     */
    public List<Tariff> getTariffs(String city, String classCar) {
        return mTariffDao.queryBuilder().where(TariffDao.Properties.City.eq(city),
                TariffDao.Properties.ClassCar.eq(classCar)).list();
    }

    /**
     * Expects a tariff with this remote id; an empty result makes get(0) throw.
     */
    public Tariff getTariff(String remoteId){
        return mTariffDao.queryBuilder().where(TariffDao.Properties.RemoteId.eq(remoteId)).list().get(0);
    }

    public List<Chat> getMessageChat(){
        return mChatDao.loadAll();
    }

    /**
     * Stores the integer returned by stage.getStage on the single user row, which getUser creates
     * if missing.
     */
    public void updateStatusRegistration(StageChat stage){
        User user = getUser();
        user.setMStatusRegistration(stage.getStage());
        mUserDao.insertOrReplace(user);
    }


    public int getStatusRegistration() {
        return getUser().getMStatusRegistration();
    }

    public void saveMessageToChat(Chat chat) {
        mChatDao.insertOrReplace(chat);
    }

    public void clearChat(){
        mChatDao.deleteAll();
    }

    public void updateChat(Chat chat){
        mChatDao.insertOrReplace(chat);
    }

    /**
     * Deletes chat rows that carry an image whose load flag is still false; text-only rows are
     * kept.
     */
    public void removeNotLoadMessage(){
        for (Chat chat: mChatDao.loadAll()) {
           if(chat.getImage() != null && !chat.getIsLoad()) mChatDao.delete(chat);
        }
    }

    /**
     * Seeds a default radar row on first call with type 0 and date strings "45" and "55". It then
     * reloads, so the returned object is always the stored row.
     */
    public Radar getRadar(){
        List<Radar> radars = mRadarDao.loadAll();
        if(radars.size() == 0){
            Radar radar = new Radar();
            radar.setType(0);
            radar.setDateBooked("45");
            radar.setDateRadar("55");
            mRadarDao.insertOrReplace(radar);
        }
        return mRadarDao.loadAll().get(0);
    }

    public void saveRadar(Radar radar){
       mRadarDao.insertOrReplace(radar);
    }

    /**
     * Needs a stored lease; it records the inspection start time and the inspection value.
     */
    public void saveDateStartInspection(String dateStart, int inspection){
        Lease lease = mLeaseDao.loadAll().get(0);
        lease.setTimeInspection(inspection);
        lease.setDateTimeStartInspection(dateStart);
        mLeaseDao.insertOrReplace(lease);
    }

}
