/*
 * Backend stand-in for tests and local runs (stubs/server): one HTTP answer (status, content type,
 * body, and the Authorization or Location header when set), and the failure that becomes a JSON
 * error answer.
 */
package com.dalvevik.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class Reply {

    final int mStatus;
    final String mContentType;
    final byte[] mBody;
    String mAuthorization;
    String mLocation;

    private Reply(int status, String contentType, byte[] body) {
        mStatus = status;
        mContentType = contentType;
        mBody = body;
    }

    /** {"data": data, "meta": meta}, meta left out when null. */
    static Reply data(int status, JsonElement data, JsonObject meta) {
        JsonObject o = new JsonObject();
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        if (meta != null) {
            o.add("meta", meta);
        }
        return json(status, o);
    }

    static Reply ok(JsonElement data) {
        return data(200, data, null);
    }

    static Reply created(JsonElement data) {
        return data(201, data, null);
    }

    private static Reply json(int status, JsonObject body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** {"error": {"message", "http_code"}, "message"}: the app reads error.message. */
    static Reply error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("http_code", status);
        JsonObject o = new JsonObject();
        o.add("error", error);
        o.addProperty("message", message);
        return json(status, o);
    }

    static Reply noContent() {
        return new Reply(204, null, null);
    }

    static Reply html(int status, String html) {
        return new Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** 302 to the URL, with a link to it for clients that do not follow redirects. */
    static Reply redirect(String url) {
        Reply reply = html(302, "<!DOCTYPE html><html><body><a href=\"" + url + "\">Continue</a></body></html>");
        reply.mLocation = url;
        return reply;
    }

    /** Adds the token as "Authorization: Bearer token", where the app takes it from. */
    Reply authorization(String token) {
        mAuthorization = "Bearer " + token;
        return this;
    }

    /** A request the backend refuses; answered as {@link #error(int, String)}. */
    static final class Failure extends RuntimeException {
        final int mStatus;

        Failure(int status, String message) {
            super(message);
            mStatus = status;
        }
    }
}
