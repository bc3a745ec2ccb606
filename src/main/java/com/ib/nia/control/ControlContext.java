/*
 * A singleton clock. getCalendar builds its calendar from getTimeMillis, so both report time from
 * one source, in the default time zone.
 */
package com.ib.nia.control;

import java.util.GregorianCalendar;

/**
 * The clock of the option model.
 */
public final class ControlContext {

    private static final ControlContext INSTANCE = new ControlContext();

    private ControlContext() {
    }

    public static ControlContext getInstance() {
        return INSTANCE;
    }

    public long getTimeMillis() {
        return System.currentTimeMillis();
    }

    /** @return a calendar set to now */
    public GregorianCalendar getCalendar() {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(getTimeMillis());
        return calendar;
    }
}
