/*
 * Tests DataManager against real tables: before each test every table is dropped and recreated,
 * then DTOs parsed from JSON go through the save and update methods. The session's identity cache
 * is cleared before reads, so each getter loads rows from the database rather than returning
 * objects still held in memory. The first test covers cities, tariffs, map objects, cards and
 * bills. The second covers the user, notifications, chat messages and the radar row.
 */
package ru.melvono.cars7.data.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.Moshi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ru.melvono.cars7.data.storage.database.Card;
import ru.melvono.cars7.data.storage.database.Chat;
import ru.melvono.cars7.data.storage.database.DaoMaster;
import ru.melvono.cars7.data.storage.database.DaoSession;
import ru.melvono.cars7.data.storage.database.Notification;
import ru.melvono.cars7.data.storage.database.Radar;
import ru.melvono.cars7.data.storage.database.Tariff;
import ru.melvono.cars7.data.storage.database.User;
import ru.melvono.cars7.data.storage.dto.CardDto;
import ru.melvono.cars7.data.storage.dto.CityDto;
import ru.melvono.cars7.data.storage.dto.NotificationDto;
import ru.melvono.cars7.data.storage.dto.ObjectDto;
import ru.melvono.cars7.data.storage.dto.TariffDataDto;
import ru.melvono.cars7.data.storage.dto.UserInfo;
import ru.melvono.cars7.data.storage.models.StageChat;
import ru.melvono.cars7.utils.App;

/**
 * DataManager on the database App's helper opens: what the jobs store comes back from the tables
 * (the session cache is cleared before each read).
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    /**
     * A plain Moshi builds an adapter for each DTO class on demand, so the DTOs' own fields and
     * annotations decide which JSON keys are read.
     */
    private final Moshi moshi = new Moshi.Builder().build();
    private DataManager data;
    private DaoSession session;

    @Before
    public void emptyTables() {
        // The same session is used for both setting up tables and clearing the cache, so each test
        // starts with empty tables and no cached entities left by an earlier test.
        session = App.getDaoSession();
        DaoMaster.dropAllTables(session.getDatabase(), true);
        DaoMaster.createAllTables(session.getDatabase(), true);
        session.clear();
        data = DataManager.getInstance();
    }

    /**
     * Every single quote becomes a double quote before parsing, so the JSON literals below can be
     * written without escaping; a value that needs an apostrophe cannot be written this way.
     */
    private <T> T json(Class<T> type, String json) throws Exception {
        return moshi.adapter(type).fromJson(json.replace('\'', '"'));
    }

    @Test
    public void referenceDataAndCardsComeBackFromTheTables() throws Exception {
        data.saveCity(json(CityDto.City.class, "{'ID':'c1','Name':'Москва','Icon':'msk','Lat':55.75,'Lng':37.62}"));
        data.saveTariff(json(TariffDataDto.Tariff.class, "{'ID':'t1','CityId':'c1','ClassCar':'Эконом','Title':'Минутный',"
                + "'Type':0,'Mileage':10,'Amount':7.5,'TimeTariffs':[{'Type':1,'StartTime':'07:00','EndTime':'23:00','Cost':7.5},"
                + "{'Type':2,'StartTime':'23:00','EndTime':'07:00','Cost':0}]}"));
        data.saveObject(json(ObjectDto.class, "{'ID':'o1','Title':'АЗС','Text':'24 часа','Type':2,'Lat':55.7,'Lng':37.6}"));
        data.saveCards(Arrays.asList(json(CardDto.class, "{'BindingId':'b1','PanLast':'1111','IsActive':true,'Type':0}")));
        data.saveBill("org1", "ООО Ромашка", false);
        // Clearing here makes the asserts below read what was written to the tables, not the
        // entities the save calls created.
        session.clear();

        assertEquals("Москва", data.getCities().get(0).getName());
        assertEquals(37.62, data.getCities().get(0).getLng(), 1e-9);
        // Tariffs are filtered by both city id and car class: c1 with Эконом finds the one saved
        // tariff, while c1 with Комфорт finds none.
        List<Tariff> tariffs = data.getTariffs("c1", "Эконом");
        assertEquals(1, tariffs.size());
        assertEquals("Минутный", data.getTariff("t1").getTitle());
        // The slot format TariffFragment and CardTariff split: "type;from;to;cost;mileage" joined by "/".
        assertEquals("1;07:00;23:00;7.5;10.0/2;23:00;07:00;0.0;10.0", tariffs.get(0).getTimes());
        assertEquals(0, data.getTariffs("c1", "Комфорт").size());
        assertEquals("24 часа", data.getObject("o1").getMMessage());
        assertEquals(55.7, data.getObject("o1").getMLatitude(), 1e-9);

        List<Card> cards = data.getCards();
        // One saved card plus one saved bill give two rows: the card comes first with isBill
        // false, and the bill follows with isBill true.
        assertEquals(2, cards.size());
        assertEquals("1111", cards.get(0).getPseudonym());
        assertTrue(cards.get(0).getIsActive());
        assertFalse(cards.get(0).getIsBill());
        assertTrue(cards.get(1).getIsBill());
        // clearActive resets the active flag in the table, which is read back after another cache
        // clear.
        data.clearActive();
        session.clear();
        assertFalse(data.getCards().get(0).getIsActive());
        // A new card list replaces the cards and bills stored before.
        data.saveCards(Arrays.asList(json(CardDto.class, "{'BindingId':'b2','PanLast':'2222'}")));
        session.clear();
        assertEquals(1, data.getCards().size());
    }

    @Test
    public void userNotificationsChatAndRadarKeepWhatTheJobsUpdate() throws Exception {
        // The phone is saved first, and then the user info, bonus and registration stage are
        // written. The getters read LastName back as MSecondName, the promo code as getCode, and
        // the bonus as 300.
        data.savePhone("9161234567");
        data.saveUserData(json(UserInfo.class, "{'FirstName':'Иван','LastName':'Иванов','Email':'ivan@example.com',"
                + "'Phone':'9161234567','PromoCode':'IVAN7','StatusConfirm':true,'Rating':4.5}"));
        data.updateBonus(300);
        data.updateStatusRegistration(StageChat.PhotoSelfie);
        session.clear();
        User user = data.getUser();
        assertEquals("Иванов", user.getMSecondName());
        assertEquals("IVAN7", data.getCode());
        assertEquals(300, data.getBonus());
        // The stage is read back as an int, and StageChat.getStageFromInt maps it to the enum
        // value that was saved.
        assertEquals(StageChat.PhotoSelfie, StageChat.getStageFromInt(data.getStatusRegistration()));

        NotificationDto.Push older = json(NotificationDto.Push.class, "{'ID':'p1','Title':'Старое','PushType':1,'Vts':'2026-01-01 10:00'}");
        NotificationDto.Push newer = json(NotificationDto.Push.class, "{'ID':'p2','Title':'Новое','PushType':1,'Vts':'2026-02-01 10:00'}");
        // The returned feed is ordered newest first by Vts, so p2, dated in February, comes before
        // p1, dated in January.
        List<Notification> feed = data.updateNotification(Arrays.asList(older, newer));
        assertEquals("Новое", feed.get(0).getTitle());
        data.saveStatusNotification("p1");
        // After p1 is marked read, the single-push overload answers false for it.
        assertFalse(data.updateNotification(older));
        session.clear();
        assertTrue(data.isReadNotification("p1"));
        assertFalse(data.isReadNotification("p2"));
        // Pushes already stored keep their read flag when the feed comes again.
        assertEquals(2, data.updateNotification(Arrays.asList(older, newer)).size());
        assertTrue(data.isReadNotification("p1"));

        // Three messages are saved: a text message (d1), then two file-URI messages (d2, d3). Only
        // d3 is marked loaded, so removeNotLoadMessage drops d2 and keeps d1 and d3.
        data.saveMessageToChat(new Chat("Паспорт", null, 1, "d1"));
        Chat photo = new Chat(null, "file:///photo.jpg", 2, "d2");
        data.saveMessageToChat(photo);
        data.saveMessageToChat(new Chat(null, "file:///loaded.jpg", 2, "d3"));
        // Index 2 is the third message saved, d3, because getMessageChat returns messages in the
        // order they were saved.
        Chat loaded = data.getMessageChat().get(2);
        loaded.setIsLoad(true);
        data.updateChat(loaded);
        session.clear();
        data.removeNotLoadMessage();
        session.clear();
        assertEquals(2, data.getMessageChat().size());
        assertTrue(data.isExistsMessageChat("d1"));
        assertFalse(data.isExistsMessageChat("d2"));

        // getRadar gives a row even on freshly emptied tables, with dateBooked "45". saveRadar
        // then stores the changed address and flag.
        Radar radar = data.getRadar();
        assertEquals("45", radar.getDateBooked());
        radar.setAddress("Тверская, 1");
        radar.setIsExistsRadar(true);
        data.saveRadar(radar);
        session.clear();
        assertEquals("Тверская, 1", data.getRadar().getAddress());
        assertTrue(data.getRadar().getIsExistsRadar());
    }
}
