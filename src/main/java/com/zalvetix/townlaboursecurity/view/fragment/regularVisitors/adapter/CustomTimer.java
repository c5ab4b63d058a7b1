/*
 * Holds a single mutable start time as a public long field.
 */
package com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.adapter;

class CustomTimer {
    public long startTime;
}
