/*
 * Declares an empty public adapter class that holds no fields or methods.
 */
package com.zalvetix.townlaboursecurity.view.activity.eDelivery.adapter;

public class PreferencesAdapter {
}
