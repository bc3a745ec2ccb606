/*
 * Provides a date tick unit that steps between ticks by trading sessions from the chart context's
 * session timeline. It falls back to plain day steps when there is no context, no timeline or no
 * session.
 */
package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartContext;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.DateTickUnitType;

import solleza.data.SessionDataItem;

/**
 * A tick unit of whole trading sessions: the next tick is at the start of the session the given
 * number of sessions later (a day each when the chart has no sessions).
 */
public class SessionTickUnit extends DateTickUnit {
    /**
     * Because the field is transient, a deserialized unit holds null here and steps by days.
     */
    private final transient ChartContext context;

    public SessionTickUnit(int sessions, DateFormat format, ChartContext context) {
        super(DateTickUnitType.DAY, sessions, format);
        this.context = context;
    }

    @Override
    public Date addToDate(Date base, TimeZone zone) {
        SessionTimeline timeline = context == null ? null : context.getSessionTimeline();
        if (timeline == null || timeline.getSessions().isEmpty()) {
            return super.addToDate(base, zone);
        }
        int left = getMultiple();
        for (SessionDataItem session : timeline.getSessions()) {
            // Counts only sessions starting strictly after base, in list order. Example: with a
            // multiple of 2 and base inside session 3, session 4 takes left to 1 and session 5's
            // start is returned.
            if (session.getStartTime() > base.getTime() && --left == 0) {
                return new Date(session.getStartTime());
            }
        }
        // Reached when fewer sessions lie ahead than the multiple.
        return super.addToDate(base, zone);
    }
}
