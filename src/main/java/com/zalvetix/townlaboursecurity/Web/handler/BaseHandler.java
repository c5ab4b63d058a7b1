/*
 * A general error callback and a server error callback, each taking a String, shared by the
 * handlers that extend this interface.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

public interface BaseHandler {
    void onError(String error);
    void onServerError(String error);
}
