package com.torrodex.decathlonutility.utils;

public class Constants {

    /**
     * Time in milliseconds that the loader shows before the Bluetooth LE check starts.
     */
    public static final int WAIT_TIME_CHECKING = 3000;
}
