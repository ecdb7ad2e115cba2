package com.nordano.ired;

/**
 * Generated: ids of the data-binding variables.
 */
public class BR {
    public static final int _all = 0;
    public static final int feedbackActivity = 1;
    public static final int feedbackViewModel = 2;
}
