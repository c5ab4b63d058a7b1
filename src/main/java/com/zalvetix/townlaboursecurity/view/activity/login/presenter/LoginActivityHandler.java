/*
 * Contract a login-screen presenter fulfils to request a login.
 */
package com.zalvetix.townlaboursecurity.view.activity.login.presenter;

public interface LoginActivityHandler {
    void login(String phoneNo, String password,String deviceId,String deviceType);
}
