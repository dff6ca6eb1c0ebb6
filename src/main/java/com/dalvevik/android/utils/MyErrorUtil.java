package com.dalvevik.android.utils;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import retrofit2.Response;

/**
 * Reads the backend's error body, {"error": {"message": "..."}}.
 */
public class MyErrorUtil {

    /**
     * Reads a copy of the error body, so the same response can be parsed again (some callers do
     * so up to three times). A body that is not JSON throws.
     */
    public static ErrorResponse parsingError(Context context, Response<?> response) {
        try {
            String json = response.errorBody().source().peek().readUtf8();
            return ModelUtil.fromJson(ErrorResponse.class, json);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static class ErrorResponse {
        @SerializedName("error")
        private ErrorBody error;

        public ErrorBody getError() {
            return error;
        }
    }

    public static class ErrorBody {
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
