/*
 * Declares the app's HTTP API as a Retrofit interface. Each abstract method maps to one relative
 * endpoint path, and Retrofit builds the request from the annotations: the session token and other
 * scalars go in the query string, and request objects or photo parts go in the body. Most methods
 * return an RxJava 1 Observable, so the Retrofit instance must carry an RxJava call adapter, and a
 * request is made on each subscription. Wrapping the payload in Response keeps HTTP error codes
 * out of onError, so callers read the status themselves. The few plain Call methods run only when
 * executed or enqueued.
 */
package ru.melvono.cars7.data.network;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import ru.melvono.cars7.data.storage.dto.CardBindings;
import ru.melvono.cars7.data.storage.dto.CardDto;
import ru.melvono.cars7.data.storage.dto.CertificationDto;
import ru.melvono.cars7.data.storage.dto.ChatDto;
import ru.melvono.cars7.data.storage.dto.CityDto;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.DeviceDto;
import ru.melvono.cars7.data.storage.dto.NotificationDto;
import ru.melvono.cars7.data.storage.dto.ObjectDto;
import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.data.storage.dto.PolygonDto;
import ru.melvono.cars7.data.storage.dto.RadarDto;
import ru.melvono.cars7.data.storage.dto.RegDeviceDto;
import ru.melvono.cars7.data.storage.dto.RegUserDto;
import ru.melvono.cars7.data.storage.dto.Result;
import ru.melvono.cars7.data.storage.dto.RouteDto;
import ru.melvono.cars7.data.storage.dto.TariffDataDto;
import ru.melvono.cars7.data.storage.dto.ThemeDto;
import ru.melvono.cars7.data.storage.dto.TripResult;
import ru.melvono.cars7.data.storage.dto.UserInfo;
import ru.melvono.cars7.data.storage.dto.VersionDto;
import ru.melvono.cars7.data.storage.req.Cancel;
import ru.melvono.cars7.data.storage.req.ChatData;
import ru.melvono.cars7.data.storage.req.CryptoReq;
import ru.melvono.cars7.data.storage.req.ImageReq;
import ru.melvono.cars7.data.storage.req.Location;
import ru.melvono.cars7.data.storage.req.MessageReq;
import ru.melvono.cars7.data.storage.req.NumberReq;
import ru.melvono.cars7.data.storage.req.SecurityReq;

import rx.Observable;

/**
 * Implementations come from Retrofit.create on this interface. No method has a body, and every
 * method except deviceRegister sends the token as a query parameter named token.
 */
public interface RestService {

    /**
     * With the Response wrapper, a non-2xx reply still arrives in onNext, so callers must check
     * isSuccessful() or code() before reading body(), which is null on an error status. Query
     * values are URL-encoded, and a null String drops that parameter from the URL entirely.
     */
    @GET("v5/lessee/CheckRequestCode")
    Observable<Response<RegUserDto>> checkRequestCode(@Query("token") String token);

    @GET("v5/lessee/SaveRequestCode")
    Observable<Response<RegUserDto>> saveRequestCode(@Query("token") String token);

    @GET("v5/lessee/SendCode")
    Observable<Response<RegUserDto>> sendCode(@Query("token") String token, @Query("code") String code);

    @GET("v5/lessee/SaveTestLog")
    Observable<Response<RegUserDto>> saveTestLog(@Query("token") String token, @Query("text") String textLog);

    /**
     * Doubles are written with String.valueOf, so a lat of 55.75 goes out as lat=55.75. Primitive
     * parameters can never be left out of the URL, unlike the boxed Double coordinates in
     * sendPhotoEnd.
     */
    @GET("v3/registration/CheckPhone")
    Observable<Response<RegUserDto>> checkPhone(@Query("token") String token, @Query("phone") String phone, @Query("lat") double lat, @Query("lng") double lng);

    @GET("v3/registration/CheckStateLessee")
    Observable<Response<RegUserDto>> checkStateLessee(@Query("token") String token);

    /**
     * Unlike the Response-wrapped methods, a non-2xx reply here ends the Observable with an
     * HttpException in onError, and a success emits the converted RegUserDto directly. The
     * MessageReq body is serialized by the converter registered on the Retrofit instance, while
     * type stays in the query string.
     */
    @POST("v3/registration/SaveDataLessee")
    Observable<RegUserDto> saveDataLessee(@Query("token") String token, @Query("type") int type, @Body MessageReq messageReq);

    @POST("v3/registration/SavePhotoLessee")
    Observable<RegUserDto> savePhotoLessee(@Query("token") String token, @Query("typePhoto") int typePhoto, @Body MessageReq messageReq);

    /**
     * This method is also unwrapped, so server errors reach onError rather than onNext. Each new
     * subscription sends the GET again.
     */
    @GET("v3/registration/SetStatusVerification")
    Observable<RegUserDto> updateStatus(@Query("token") String token);

    @GET("v3/registration/GetDataForChat")
    Observable<Response<DataChatDto>> getDataChat(@Query("token") String token);

    @GET("v3/lessee/GetLesseeInfo")
    Observable<Response<UserInfo>> getLesseeInfo(@Query("token") String token);

    @POST("v3/lessee/SetPercentCharity")
    Observable<Response<UserInfo>> setPercentCharity(@Query("token") String token, @Query("percent") int percent);

    @POST("v3/lessee/SetCorporate")
    Observable<Response<UserInfo>> setCorporate(@Query("token") String token);

    /**
     * Returns a Call rather than an Observable, so nothing is sent until the caller runs execute()
     * off the main thread or calls enqueue(). A Call instance can run only once, so a retry needs
     * clone(). uid is sent under the key id.
     */
    @POST("v5/lessee/UpdateVersion")
    Call<RegDeviceDto> updateVersion(@Query("token") String token, @Query("build") int build, @Query("version") String version, @Query("id") String uid);

    /**
     * The only method with no token parameter, so it can be called without one. isRelease goes out
     * as the literal true or false, and sdk and build go out as plain integers.
     */
    @POST("v5/lessee/DeviceRegister")
    Call<RegDeviceDto> deviceRegister(@Query("type") int type, @Query("version") String version, @Query("build") int build, @Query("sdk") int sdk, @Query("isRelease") boolean isRelease, @Query("id") String id);

    @POST("v5/lessee/DeviceConfirm")
    Observable<Response<RegDeviceDto>> deviceConfirm(@Query("token") String token, @Query("pushToken") String pushToken);

    @GET("v5/lessee/GetAndroidVersion")
    Observable<Response<VersionDto>> getVersion(@Query("token") String token);

    @GET("v3/registration/GetMessageOfChat")
    Observable<Response<ChatDto>> getMessageOfChat(@Query("token") String token);

    @GET("v2/mobile/CheckEngine")
    Observable<Response<OrderDto>> checkEngine(@Query("token") String token, @Query("orderId") String orderId);

    @GET("v2/mobile/RunEngine")
    Observable<Response<OrderDto>> runEngine(@Query("token") String token, @Query("orderId") String orderId);

    @GET("v2/mobile/StopEngine")
    Observable<Response<OrderDto>> stopEngine(@Query("token") String token, @Query("orderId") String orderId);

    @GET("v3/device/CheckStatusDoor")
    Observable<Response<OrderDto>> checkStatusDoor(@Query("token") String token, @Query("orderId") String orderId, @Query("status") int status);

    @GET("v3/device/CloseDoor")
    Observable<Response<OrderDto>> closeDoor(@Query("token") String token, @Query("orderId") String orderId);

    @GET("v3/device/OpenDoor")
    Observable<Response<OrderDto>> openDoor(@Query("token") String token, @Query("orderId") String orderId);

    @GET("v3/device/OnLight")
    Observable<Response<OrderDto>> onLight(@Query("token") String token, @Query("orderId") String orderId);

    /**
     * Retrofit passes the full parameterized type List<DeviceDto> to the converter, so the reply
     * must convert to a list rather than a single object. getObjectsMap relies on the same
     * behaviour.
     */
    @GET("v3/device/GetDevices")
    Observable<Response<List<DeviceDto>>> getDevices(@Query("token") String token);

    @GET("mobileclient/GetTrekTrip")
    Observable<Response<TripResult>> getTrekTrip(@Query("token") String token, @Query("orderId") String orderId);

    @GET("v2/mobile/GetRouteOfOrder")
    Observable<Response<RouteDto>> getRoute(@Query("token") String token, @Query("orderId") String orderId, @Query("lat") double latitude, @Query("lng") double longitude);

    @GET("mobileclient/CheckCar")
    Observable<Response<OrderDto>> checkCar(@Query("token") String token, @Query("orderId") String orderId);

    @GET("v5/lease/CheckOrderPaid")
    Observable<Response<OrderDto>> checkOrderState(@Query("token") String token);

    @GET("v5/lease/CheckCurrentOrderPaid")
    Observable<Response<OrderDto>> checkCurrentOrderPaid(@Query("token") String token);

    @GET("v5/lease/CheckPayOrder")
    Observable<Response<RegUserDto>> checkPayOrder(@Query("token") String token, @Query("orderId") String orderId);

    @POST("v5/lease/PayCurrentOrder")
    Observable<Response<OrderDto>> payCurrentOrder(@Query("token") String token);

    @POST("v5/lease/PayForLease")
    Observable<Response<OrderDto>> payForLease(@Query("token") String token, @Query("orderId") String orderId);

    @GET("v3/lease/CheckLease")
    Observable<Response<OrderDto>> checkLease(@Query("token") String token);

    @GET("v3/chat/CheckChat")
    Observable<Response<ChatDto>> checkChat(@Query("token") String token);

    @GET("mobile/GetCountFriend")
    Observable<Response<Result>> getCountFriend(@Query("token") String token);

    @GET("mobile/GetBonus")
    Observable<Response<OrderDto>> getBonus(@Query("token") String token);

    @GET("mobile/SendPromoCode")
    Observable<Response<Result>> sendPromoCode(@Query("token") String token, @Query("code") String code);

    @GET("v5/lease/GetTariffies")
    Observable<Response<TariffDataDto>> getTariffes(@Query("token") String token);

    @GET("v5/lease/CheckStateInspection")
    Observable<Response<OrderDto>> checkStateInspection(@Query("token") String token, @Query("orderId") String orderId);

    @POST("v3/lease/StartInspection")
    Observable<Response<OrderDto>> startInspection(@Query("token") String token, @Query("orderId") String orderId);

    @GET("v3/lease/SetStatusLease")
    Observable<Response<OrderDto>> setStatusLease(@Query("token") String token, @Query("orderId") String orderId);

    @Multipart
    @POST("v3/lease/SendPhotoInspection")
    Observable<Response<OrderDto>> sendPhotoInspection(@Query("token") String token, @Query("orderId") String orderId, @Part MultipartBody.Part image);

    @GET("v5/lease/CheckStatusDevice")
    Observable<Response<OrderDto>> checkStatusDevice(@Query("token") String token, @Query("deviceId") int deviceID);

    @GET("v5/lease/PayCompensation")
    Observable<Response<OrderDto>> payCompensation(@Query("token") String token, @Query("compensationid") int id);

    @GET("v5/lease/ReadCompensation")
    Observable<Response<OrderDto>> readCompensation(@Query("token") String token, @Query("compensationid") int id);

    @GET("mobile/PayFine")
    Observable<Response<OrderDto>> payFine(@Query("token") String token, @Query("fineId") String fineId);

    @POST("v5/lease/FinishLease")
    Observable<Response<OrderDto>> finishLease(@Query("token") String token, @Query("orderId") String orderId);

    @POST("v5/lease/CancelLease")
    Observable<Response<OrderDto>> cancelLease(@Query("token") String token, @Query("orderId") String orderId);

    /**
     * lat and lng are boxed Double values, so passing null leaves that coordinate out of the URL
     * instead of sending a value. A non-null 0.0 is still sent as lat=0.0.
     */
    @Multipart
    @POST("v5/lease/SendPhotoEnd")
    Observable<Response<OrderDto>> sendPhotoEnd(@Query("token") String token, @Query("orderId") String orderId, @Query("lat") Double lat,
                                                @Query("lng") Double lng, @Part MultipartBody.Part image);

    /**
     * isEnd is sent as the literal true or false next to the single unnamed image part.
     */
    @Multipart
    @POST("v5/lease/SavePhotoDamageCar")
    Observable<Response<OrderDto>> savePhotoDamageCar(@Query("token") String token, @Query("orderId") String orderId, @Query("isEnd") boolean isEnd,
                                                      @Part MultipartBody.Part image);

    @GET("v5/lease/ClearPhotoEnd")
    Observable<Response<RegUserDto>> clearPhotoEnd(@Query("token") String token, @Query("orderId") String orderId);

    /**
     * index is an int query value, so removing the third photo would send index=2 only if the
     * caller counts from zero. The interface itself applies no bound.
     */
    @GET("v5/lease/RemovePhotoEnd")
    Observable<Response<OrderDto>> removePhotoEnd(@Query("token") String token, @Query("orderId") String orderId, @Query("index") int index);

    @GET("v5/lease/CheckCard")
    Observable<Response<OrderDto>> checkCard(@Query("token") String token, @Query("orderId") String orderId);

    @POST("v5/lease/SkipPhotoCar")
    Observable<Response<RegUserDto>> skipPhotoCar(@Query("token") String token, @Query("orderId") String orderId, @Query("lat") double lat, @Query("lng") double lng);

    @GET("mobile/GetStatus")
    Observable<Response<OrderDto>> getStatus(@Query("token") String token, @Query("orderId") String orderId);

    @GET("v3/lease/GetMileage")
    Observable<Response<OrderDto>> getMileage(@Query("token") String token, @Query("orderId") String orderId);

    /**
     * Retrofit sends query names exactly as written, so the car id goes out under CarID. tariffId
     * is a String and is dropped from the URL when null.
     */
    @POST("v4/lease/MakeReservation")
    Observable<Response<OrderDto>> makeReservation(@Query("token") String token, @Query("CarID") int carID, @Query("tariffId") String tariffId, @Query("lat") double lat,
                                                   @Query("lng") double lng);

    @GET("v3/lease/GetPrice")
    Observable<Response<OrderDto>> getPrice(@Query("token") String token, @Query("orderId") String orderId);

    @GET("mobile/GetCurrentPositionCar")
    Observable<Response<OrderDto>> getPositionCar(@Query("token") String token, @Query("id") int deviceId);

    @POST("v3/lease/StartLease")
    Observable<Response<OrderDto>> startLease(@Query("token") String token, @Query("orderId") String orderId);

    @GET("mobile/SaveLogOrder")
    Observable<Response<OrderDto>> saveLog(@Query("token") String token, @Query("log") String log, @Query("orderId") String orderId);

    @GET("mobile/GetPushes")
    Observable<Response<NotificationDto>> getPushes(@Query("token") String token);

    @GET("mobile/GetThemeApp")
    Observable<Response<ThemeDto>> getThemeApp(@Query("token") String token);

    /**
     * This method mixes query and body: the Cancel object becomes the request body, while token
     * and orderId stay in the URL. setCauseLease and setFeedback split their data the same way.
     */
    @POST("v3/lease/CloseLease")
    Observable<Response<OrderDto>> closeLease(@Query("token") String token, @Query("orderId") String orderId, @Body Cancel cancel);

    @POST("v3/chat/GetNumberCar")
    Observable<Response<ChatDto>> getNumberCar(@Query("token") String token, @Body NumberReq numberReq);

    /**
     * There are two sendMessage overloads, told apart only by body type. A ChatData argument hits
     * the registration chat path and yields RegUserDto, while a MessageReq hits SendMessageManager
     * and yields ChatDto. A bare null argument matches both and will not compile, so it must be
     * cast to one type.
     */
    @POST("v3/registration/SendMessageToChat")
    Observable<Response<RegUserDto>> sendMessage(@Query("token") String token, @Body ChatData chatData);

    @GET("v3/chat/GetMessages")
    Observable<Response<ChatDto>> getMessages(@Query("token") String token);

    /**
     * Call<Void> makes Retrofit discard the reply body, so body() is null and the caller learns
     * only the status code. As with sendEmail, the request goes out only once the Call is executed
     * or enqueued.
     */
    @GET("v3/chat/UpdateStatusMessage")
    Call<Void> updateMessage(@Query("token") String token);

    @POST("v3/chat/SendMessageManager")
    Observable<Response<ChatDto>> sendMessage(@Query("token") String token, @Body MessageReq messageReq);

    @GET("v3/chat/GetMessage")
    Observable<Response<ChatDto>> getMessage(@Query("token") String token, @Query("id") String messageId, @Query("idChild") String idChild);

    @GET("v3/chat/GetStartKeyboard")
    Observable<Response<ChatDto>> getStartKeyboard(@Query("token") String token);

    @GET("v3/chat/GetRatingKeyboard")
    Observable<Response<ChatDto>> getRatingKeyboard(@Query("token") String token);

    /**
     * type travels as a query parameter, and the file travels as the single unnamed
     * MultipartBody.Part built by the caller.
     */
    @Multipart
    @POST("v3/chat/SendFileManager")
    Observable<Response<ChatDto>> sendPhotoChat(@Query("token") String token, @Query("type") int type, @Part MultipartBody.Part image);

    /**
     * rating is a double sent through String.valueOf, so 4.5 becomes rating=4.5, while the Cancel
     * object is serialized into the body.
     */
    @POST("mobile/SetDriverFeedback")
    Observable<Response<OrderDto>> setFeedback(@Query("token") String token, @Query("orderId") String orderId, @Query("rating") double rating, @Body Cancel cancel);

    @POST("mobile/SkipRating")
    Observable<Response<OrderDto>> skipRating(@Query("token") String token, @Query("orderId") String orderId);

    @GET("mobileclient/GetZones")
    Observable<Response<PolygonDto>> getZones(@Query("token") String token);

    @GET("mobile/GetPolygonParking")
    Observable<Response<PolygonDto>> getParking(@Query("token") String token, @Query("orderId") String orderId);

    @GET("mobile/GetPolygonLimitation")
    Observable<Response<PolygonDto>> getLimitation(@Query("token") String token, @Query("orderId") String orderId);

    @GET("mobile/GetRefills")
    Observable<Response<PolygonDto>> getRefills(@Query("token") String token);

    @POST("mobile/RemoveAccount")
    Observable<Response<RegUserDto>> removeAccount(@Query("token") String token);

    @POST("mobile/SetPhoto")
    Observable<Response<RegUserDto>> setPhoto(@Query("token") String token, @Body ImageReq imageReq);

    @GET("mobile/GetCertifications")
    Observable<Response<CertificationDto>> getCertifications(@Query("token") String token);

    @GET("mobile/GetCities")
    Observable<Response<CityDto>> getCities(@Query("token") String token);

    @GET("mobileclient/GetObjectsMap")
    Observable<Response<List<ObjectDto>>> getObjectsMap(@Query("token") String token);

    @GET("mobile/ConfirmEmailUser")
    Call<Void> sendEmail(@Query("token") String token);

    @POST("mobile/ChangeEmailUser")
    Observable<Response<UserInfo>> changeEmail(@Query("token") String token, @Query("email") String email);

    @GET("v2/mobile/CheckPassword")
    Observable<Response<UserInfo>> checkPassword(@Query("token") String token, @Query("password") String password);

    @GET("v2/mobile/SavePassword")
    Observable<Response<UserInfo>> savePassword(@Query("token") String token, @Query("password") String password);

    @GET("v2/mobile/RemovePassword")
    Observable<Response<UserInfo>> removePassword(@Query("token") String token);

    @GET("v2/mobile/CheckVersionContract")
    Observable<Response<UserInfo>> checkVersionContract(@Query("token") String token);

    @POST("v2/mobile/SignContract")
    Observable<Response<UserInfo>> signContract(@Query("token") String token);

    /**
     * Both ints are always present in the URL. The count argument is sent under the key page, and
     * offset under its own name.
     */
    @GET("v3/lease/GetAllTrips")
    Observable<Response<TripResult>> getTrips(@Query("token") String token, @Query("offset") int offset, @Query("page") int count);

    @POST("chatRegistration/CreateBinding")
    Observable<Response<CardDto>> createBinding(@Query("token") String token, @Body CryptoReq cryptoReq);

    @POST("chatRegistration/Post3DS")
    Observable<Response<CardDto>> post3Ds(@Query("token") String token, @Body SecurityReq securityReq);

    @GET("v5/mobile/binding/GetCardUrl")
    Observable<Response<CardDto>> getCardFormUrl(@Query("token") String token);

    /**
     * Query names are case-sensitive and sent verbatim, so this order id goes out under the
     * lowercase key orderid.
     */
    @POST("v5/mobile/binding/UpdateCardBinding")
    Observable<Response<CardDto>> updateCardBinding(@Query("token") String token, @Query("orderid") String orderId);

    @POST("v5/mobile/binding/RemoveBindedCard")
    Observable<Response<CardDto>> removeBindedCard(@Query("token") String token, @Query("bindingid") String bindingId);

    @POST("v5/mobile/binding/UpdateBinding")
    Observable<Response<CardDto>> updateBinding(@Query("token") String token);

    @POST("v5/mobile/binding/UpdateActiveCard")
    Observable<Response<CardDto>> setActiveCard(@Query("token") String token, @Query("bindingId") String bindingId);

    @POST("v5/mobile/binding/UpdateActiveBill")
    Observable<Response<CardDto>> setActiveBill(@Query("token") String token, @Query("organisationId") String organisationId);

    @POST("v5/mobile/binding/RemoveBill")
    Observable<Response<CardDto>> removeBill(@Query("token") String token, @Query("organisationId") String organisationId);

    /**
     * This binding call converts its reply to CardBindings, the same type getBindings returns,
     * rather than the CardDto used by the neighbouring binding calls.
     */
    @POST("v5/mobile/binding/AddBill")
    Observable<Response<CardBindings>> addBill(@Query("token") String token, @Query("inn") String inn);

    @GET("v5/mobile/binding/GetBindings")
    Observable<Response<CardBindings>> getBindings(@Query("token") String token);

    @GET("lease/IsExistsRadar")
    Observable<Response<RadarDto>> isExistsRadar(@Query("token") String token);

    @POST("lease/CreateRadar")
    Observable<Response<RadarDto>> createRadar(@Query("token") String token, @Body Location location);

    @POST("v4/lease/SetCauseLease")
    Observable<Response<OrderDto>> setCauseLease(@Query("token") String token, @Query("orderId") String orderId, @Body Cancel cancel);

    @GET("lease/SearchCar")
    Observable<Response<RadarDto>> searchCar(@Query("token") String token);

    @GET("lease/FinishRadar")
    Observable<Response<RadarDto>> finishRadar(@Query("token") String token, @Query("id") String id);

    @GET("lease/CloseRadar")
    Observable<Response<RadarDto>> closeRadar(@Query("token") String token, @Query("id") String id);

    /**
     * The longitude argument is named lon in Java but is sent under the key lng, like the other
     * coordinate methods. Both values are primitives and always appear in the URL.
     */
    @GET("lease/GetAddressLocation")
    Observable<Response<RadarDto>> getAddress(@Query("token") String token, @Query("lat") double lat, @Query("lng") double lon);

    @POST("mobile/SendCoordinateSearch")
    Observable<Response<RegUserDto>> sendCoordinate(@Query("token") String token, @Query("lat") double lat, @Query("lng") double lng);

}
