/*
 * Holds a chart's trading sessions and answers which session a time falls in, where the covered
 * range starts and ends, and where a zoom anchors. As a JFreeChart timeline it maps times one to
 * one. Only its domain checks use the sessions, and only once non-trading days are to be skipped.
 * The two flags are stored for other code to read.
 */
package com.ib.chart.charting.axis;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jfree.chart.axis.Timeline;

import solleza.data.SessionDataItem;

/**
 * The trading sessions a chart's time axis runs over, in time order; the last one is the current
 * session. Times map to the axis as they are.
 */
public class SessionTimeline implements Timeline {
    /**
     * Sessions are in time order, which getCurrentSession and SessionTickUnit rely on; getSessions
     * hands out this list itself.
     */
    private final List<SessionDataItem> sessions = new ArrayList<SessionDataItem>();
    private boolean skipNonTradingDays;
    private boolean barEndTime;

    public void setSessions(List<SessionDataItem> list) {
        // Replaces the whole content, so later changes to the passed list do not reach the
        // timeline.
        sessions.clear();
        sessions.addAll(list);
    }

    public List<SessionDataItem> getSessions() {
        return sessions;
    }

    public long getStart() {
        // With no sessions the range is unbounded, from Long.MIN_VALUE here to Long.MAX_VALUE in
        // getEnd.
        return sessions.isEmpty() ? Long.MIN_VALUE : sessions.get(0).getStartTime();
    }

    public long getEnd() {
        return sessions.isEmpty() ? Long.MAX_VALUE : sessions.get(sessions.size() - 1).getEndTime();
    }

    /** The session the time is in; null when it falls between sessions. */
    public SessionDataItem getSession(long time) {
        // Returns the first session, in list order, whose contains is true.
        for (SessionDataItem session : sessions) {
            if (session.contains(time)) {
                return session;
            }
        }
        return null;
    }

    public SessionDataItem getCurrentSession() {
        return sessions.isEmpty() ? null : sessions.get(sessions.size() - 1);
    }

    public boolean skipsNonTradingDays() {
        return skipNonTradingDays;
    }

    public void setSkipNonTradingDays(boolean skip) {
        skipNonTradingDays = skip;
    }

    /** Whether bars are stamped with their end time rather than their start time. */
    public boolean usesBarEndTime() {
        return barEndTime;
    }

    public void setBarEndTime(boolean barEndTime) {
        this.barEndTime = barEndTime;
    }

    /** The anchor of a zoom to the range: the start of the session the range ends in, else its start. */
    public long computeAnchor(long start, long end) {
        SessionDataItem session = getSession(end);
        // Example: an end inside a session that starts at 9:30 gives 9:30 whatever start is; an
        // end between sessions gives start.
        return session != null ? session.getStartTime() : start;
    }

    @Override
    public long toTimelineValue(long millisecond) {
        return millisecond;
    }

    @Override
    public long toTimelineValue(Date date) {
        return date.getTime();
    }

    @Override
    public long toMillisecond(long timelineValue) {
        return timelineValue;
    }

    @Override
    public boolean containsDomainValue(long millisecond) {
        // Every time counts unless skipping is on and sessions are known; then only times inside a
        // session count.
        return !skipNonTradingDays || sessions.isEmpty() || getSession(millisecond) != null;
    }

    @Override
    public boolean containsDomainValue(Date date) {
        return containsDomainValue(date.getTime());
    }

    @Override
    public boolean containsDomainRange(long fromMillisecond, long toMillisecond) {
        // Only the two ends are tested against the sessions.
        return containsDomainValue(fromMillisecond) && containsDomainValue(toMillisecond);
    }

    @Override
    public boolean containsDomainRange(Date fromDate, Date toDate) {
        return containsDomainRange(fromDate.getTime(), toDate.getTime());
    }
}
