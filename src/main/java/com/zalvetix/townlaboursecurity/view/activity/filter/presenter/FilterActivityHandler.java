/*
 * Contract for sending an email with a subject, a message and a file string.
 */
package com.zalvetix.townlaboursecurity.view.activity.filter.presenter;

public interface FilterActivityHandler {
    void sendEmaail(String email, String subject, String message,String file);
}
