/*
 * Declares a Retrofit call for a walking directions lookup: origin and destination go in the query
 * string, and the reply converts to RouteDto.
 */
package ru.melvono.cars7.data.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.melvono.cars7.data.storage.dto.RouteDto;

public interface RouteService {

    @GET("maps/api/directions/json?key=YOUR_GOOGLE_MAPS_API_KEY&mode=walking")
    Call<RouteDto> getRoute(@Query("origin") String start, @Query("destination") String end);

}
