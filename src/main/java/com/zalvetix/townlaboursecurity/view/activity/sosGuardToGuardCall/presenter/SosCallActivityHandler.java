/*
 * Contract for asking a presenter to load guards matching a search string.
 */
package com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.presenter;

public interface SosCallActivityHandler
{
    public void getGuardList(String search);
}
