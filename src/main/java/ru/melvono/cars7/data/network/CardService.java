package ru.melvono.cars7.data.network;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import ru.melvono.cars7.data.storage.req.SecurityReq;

/**
 * Retrofit interface. The request body is serialized from a SecurityReq and posted to the given
 * address.
 */
public interface CardService {

    @POST
    Call<ResponseBody> make3DS(@Url String url, @Body SecurityReq body);
}
