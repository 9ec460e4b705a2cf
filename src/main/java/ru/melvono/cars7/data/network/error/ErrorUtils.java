package ru.melvono.cars7.data.network.error;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

import ru.melvono.cars7.data.managers.DataManager;

public class ErrorUtils {

    /**
     * Reads the error body through the app's Retrofit converter. An empty or unreadable body gives
     * an ApiError without a message; the HTTP code is kept either way.
     */
    public static ApiError parseError(Response<?> response) {
        ApiError error;
        try {
            Converter<ResponseBody, ApiError> converter = DataManager.getInstance().getRetrofit()
                    .responseBodyConverter(ApiError.class, new Annotation[0]);
            error = converter.convert(response.errorBody());
        } catch (Exception e) {
            error = null;
        }
        if (error == null) error = new ApiError();
        error.statusCode = response.code();
        return error;
    }
}
