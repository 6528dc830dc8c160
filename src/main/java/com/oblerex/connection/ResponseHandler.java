/*
 * Receives each request's outcome: a success flag and the body, possibly null.
 */
package com.oblerex.connection;

public interface ResponseHandler {
    abstract void onFinish(boolean finish, String responseString);
}
