package ru.melvono.cars7.data.network;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import ru.melvono.cars7.data.storage.req.SecurityReq;

/**
 * Retrofit interface. The request body is serialized from a SecurityReq.
 */
public interface CardService {

    @POST
    Call<Response> make3DS(@Body SecurityReq body);
}
