/*
 * Implements the guard lookup by sending the search keyword and the society ID from SharedPref to
 * WebServices.getSecurityGuardList, passing an anonymous SosResp whose three methods receive the
 * result.
 */
package com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.presenter;

import android.app.Activity;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.SosCallActivity;
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.model.GuardList;

public class SosCallPresenter implements SosCallActivityHandler
{
    private Activity activity;
    private SosCallActivity sosCallActivity;



    @Override
    public void getGuardList(String keyword)
    {
        // The society ID is read from SharedPref under Constants.SOCIETY_ID on every call rather
        // than held on the presenter, so a changed value is used by the next search.
        WebServices.mInstance.getSecurityGuardList("", SharedPref.getInstance().getstring(Constants.SOCIETY_ID), keyword,new SosResp() {
            @Override
            public void onError(String msg) {

            }
            @Override
            public void onSucess(GuardList getPostLogin) {

            }
            @Override
            public void onServerError(String error) {
            }
        });

    }

}
