/*
 * Wraps AsyncHttpClient for three request styles: a post with a JSON body, a post with form
 * parameters, and a get. Each call builds a fresh client with the given timeout and reports back
 * through ResponseHandler.onFinish with a success flag and the body text. The callbacks log the
 * url, the request and the response under tags built from logTag, and postJson and get also log
 * the elapsed time measured from the startTime field set in onStart. parseJsonToObject turns a
 * response string into an instance of a model class with Gson and returns null when parsing
 * throws.
 */
package com.oblerex.connection;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.InputStreamEntity;
import org.json.JSONObject;

public class ConnectionHandler {
    /**
     * Set to write null fields as explicit JSON nulls when serializing; this class only calls
     * fromJson with it.
     */
    private Gson gson = new GsonBuilder().serializeNulls().create();

    /**
     * Set in onStart and read when a request completes; this one field is shared by every request
     * made through the same instance.
     */
    private long startTime;

    // Post json
    public void postJson(final Context context, final JSONObject jsonObject,
            final String contentType, final String url, final int timeOut, final String logTag,
            final ResponseHandler responseHandler) {
        InputStream is = null;

        try {
            is = new ByteArrayInputStream(jsonObject.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        InputStreamEntity entity = null;
        try {
            // On a ByteArrayInputStream, available() is the full count of unread bytes, so it
            // serves as the entity's content length.
            entity = new InputStreamEntity(is, is.available());
        } catch (IOException e) {
            e.printStackTrace();
        }

        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.setTimeout(timeOut);

        httpClient.post(context, url, entity, contentType, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                Log.v(logTag + "_url", url);
                Log.v(logTag + "_req", jsonObject.toString());
                super.onStart();
            }

            @Override
            public void onFailure(Throwable error, String content) {
                Log.v("Service_time", String.valueOf(System.currentTimeMillis() - startTime));
                Log.v(logTag + "_res", String.valueOf(content));
                // The handler gets false plus the error body, which may be null.
                responseHandler.onFinish(false, content);
                super.onFailure(error, content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("Service_time", String.valueOf(System.currentTimeMillis() - startTime));
                if (content != null) {
                    Log.v(logTag + "_res", String.valueOf(content));
                    responseHandler.onFinish(true, content);
                } else {
                    responseHandler.onFinish(true, null);
                }
                super.onSuccess(statusCode, content);
            }
        });

    }

    // Post parameters
    public void postParams(final Context context, final RequestParams params,
            final String contentType, final String url, final int timeOut, final String logTag,
            final ResponseHandler responseHandler) {

        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.setTimeout(timeOut);

        // No extra headers are sent; the params go as the request body with the given content
        // type.
        httpClient.post(context, url, null, params, contentType, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                Log.v(logTag + "_url", url);
                Log.v(logTag + "_req", params.toString());
            }

            @Override
            public void onFailure(Throwable error, String content) {
                Log.v(logTag + "_res", String.valueOf(content));
                responseHandler.onFinish(false, content);
                super.onFailure(error, content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (content != null) {
                    Log.v(logTag + "_res", String.valueOf(content));
                    responseHandler.onFinish(true, content);
                } else {
                    // Unlike postJson and get, a null body is reported here as a failure.
                    responseHandler.onFinish(false, null);
                }
                super.onSuccess(statusCode, content);
            }
        });
    }

    // Get request
    public void get(final Context context, final Header[] headers, final RequestParams params,
            final String contentType, final String url, final int timeOut, final String logTag,
            final ResponseHandler responseHandler) {
        AsyncHttpClient httpClient = new AsyncHttpClient();
        // The header is set on the client, so it is sent with this get.
        httpClient.addHeader("Content-Type", contentType);
        httpClient.setTimeout(timeOut);
        httpClient.get(context, url, headers, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                // Only the url is logged here; the params are not.
                Log.v(logTag + "_url", url);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // Elapsed time is logged under logTag plus "_time", not under the shared
                // "Service_time" tag that postJson uses.
                Log.v(logTag + "_time", String.valueOf(System.currentTimeMillis() - startTime));
                Log.v(logTag + "_res", String.valueOf(content));
                responseHandler.onFinish(false, content);
                super.onFailure(error, content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v(logTag + "_time", String.valueOf(System.currentTimeMillis() - startTime));
                if (content != null) {
                    Log.v(logTag + "_res", String.valueOf(content));
                    responseHandler.onFinish(true, content);
                } else {
                    responseHandler.onFinish(true, null);
                }
                super.onSuccess(statusCode, content);
            }
        });

    }

    /**
     * Any exception thrown while parsing, including one from malformed JSON, is printed and yields
     * null, so callers must check the result before casting it.
     */
    public Object parseJsonToObject(Class<?> modelClass, String modelJSON) {
        Object object = null;
        try {
            Log.v(modelClass.getSimpleName(), modelJSON);
            object = gson.fromJson(modelJSON, modelClass);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return object;
    }

}
