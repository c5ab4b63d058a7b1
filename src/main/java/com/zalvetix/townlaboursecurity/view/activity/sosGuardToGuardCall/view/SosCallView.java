/*
 * View contract through which a presenter toggles a progress indicator.
 */
package com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.view;

public interface SosCallView
{
    public void showProgressBar();
    public void hideProgressBar();

}
