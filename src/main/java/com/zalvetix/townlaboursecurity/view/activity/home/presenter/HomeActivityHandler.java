/*
 * Contract a home-screen presenter fulfils to request a logout.
 */
package com.zalvetix.townlaboursecurity.view.activity.home.presenter;

public interface HomeActivityHandler {
    void logout(String authorization, String user_id);
}
