/*
 * Sends Retrofit requests through an HttpURLConnection while appending extra key=value parameters
 * from a map to the body's Content-Type. execute opens the connection, prepareRequest copies the
 * method, headers and body onto it, and the response is then read by the parent's private
 * readResponse, reached through reflection. Without a map the Content-Type passes through
 * unchanged.
 */
package com.timehop.data.api;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.HashMap;

import retrofit.client.Header;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;
import retrofit.mime.TypedOutput;

/**
 * A reimplementation of Retrofit's UrlConnectionClient that allows for additional mime type parameters
 * to be appended to the `Content-Type`.
 */
public class TimehopOkClient extends OkClient {

    private static final int CHUNK_SIZE = 4096;

    /**
     * Null when built with the single-argument constructor, which leaves every Content-Type as the
     * body reports it.
     */
    private final HashMap<String, Object> mParams;

    public TimehopOkClient(OkHttpClient client) {
        super(client);
        mParams = null;
    }

    public TimehopOkClient(OkHttpClient client, HashMap<String, Object> params) {
        super(client);
        mParams = params;
    }

    @Override
    public Response execute(Request request) throws IOException {
        // Touch the body before opening the HttpURLConnection
        request.getBody();

        HttpURLConnection connection = openConnection(request);
        prepareRequest(connection, request);

        try {
            // readResponse is private in UrlConnectionClient, so it is invoked reflectively
            Method method = UrlConnectionClient.class.getDeclaredMethod("readResponse", HttpURLConnection.class);
            method.setAccessible(true);
            // Any failure to find, open or run that method, including an IOException thrown inside
            // it, surfaces as a RuntimeException rather than an IOException.
            return (Response) method.invoke(this, connection);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            throw new RuntimeException("This version of Retrofit is not compatible with "
                    + getClass().getSimpleName(), e);
        }
    }

    /**
     * Writes the whole body to the connection's output stream here, so execute reads the response
     * only after the request data has been sent.
     */
    void prepareRequest(HttpURLConnection connection, Request request) throws IOException {
        connection.setRequestMethod(request.getMethod());
        connection.setDoInput(true);

        for (Header header : request.getHeaders()) {
            connection.addRequestProperty(header.getName(), header.getValue());
        }

        TypedOutput body = request.getBody();
        if (body != null) {
            String bodyMimeType = appendMimeTypeParams(body.mimeType());
            connection.setDoOutput(true);
            connection.addRequestProperty("Content-Type", bodyMimeType);
            long length = body.length();
            // A length of -1 means unknown, so the body is sent chunked in 4096-byte pieces;
            // otherwise fixed-length streaming is used with the length cast to int.
            if (length != -1) {
                connection.setFixedLengthStreamingMode((int) length);
                connection.addRequestProperty("Content-Length", String.valueOf(length));
            } else {
                connection.setChunkedStreamingMode(CHUNK_SIZE);
            }
            body.writeTo(connection.getOutputStream());
        }
    }

    /**
     * @param mimeType The original mime type
     * @return a new mime type with (potentially) appended suffix params
     */
    private String appendMimeTypeParams(String mimeType) {

        // Each map entry is appended as "; key=value" in HashMap iteration order, which is
        // unspecified when there are several: with charset mapped to utf-8, application/json
        // becomes application/json; charset=utf-8.
        StringBuilder paramBuilder = new StringBuilder(mimeType);

        if (mParams != null) {
            for (String key : mParams.keySet()) {
                paramBuilder.append("; ")
                        .append(key)
                        .append("=")
                        .append(mParams.get(key));
            }
        }

        return paramBuilder.toString();
    }
}
