package solleza.update;

import java.util.Date;

/**
 * One chart interval from startDate to endDate; type is TYPE_START, TYPE_MIDDLE or TYPE_END.
 */
public class GraphUpdate {

    public static final int TYPE_START = 0;
    public static final int TYPE_MIDDLE = 1;
    public static final int TYPE_END = 2;

    private final Date startDate;
    private final Date endDate;
    private final int type;
    private int level;
    private boolean flagged;

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public GraphUpdate(Date date1, Date date2, int type) {
        startDate = date1;
        endDate = date2;
        this.type = type;
    }

    /**
     * Only TYPE_END updates take their end date, and only while altFlow is false; all others use
     * the start date.
     */
    public Date getEffectiveDate() {
        Date date = (startDate);
        if (!AbstractUpdater.altFlow) {
            if (type == TYPE_END) {
                date = (endDate);
            }
        }
        return date;
    }

    /** @return the time the update is plotted at: getEffectiveDate() */
    public Date getTime() {
        return getEffectiveDate();
    }

    /** @return the start of the interval */
    public Date getFrom() {
        return startDate;
    }

    /** @return the end of the interval */
    public Date getTo() {
        return endDate;
    }

    /** @return the type (TYPE_START, TYPE_MIDDLE or TYPE_END) */
    public int getMode() {
        return type;
    }

    /** @return true when the update is to be plotted even where the chart already shows it: the flag */
    public boolean isForced() {
        return flagged;
    }

    public GraphUpdate(Date date1, Date date2, int type, int level) {
        this(date1, date2, type);
        this.level = level;
    }

    /**
     * Reuses the same Date objects rather than clones, with a new level.
     */
    public GraphUpdate(GraphUpdate source, int level) {
        this((source.getStartDate()), (source.getEndDate()), source.getType(), level);
    }

    @Override
    public String toString() {
        return new StringBuilder().append("GraphUpdate[").append(type).append(" @ ").append(startDate).append("-").append(endDate).append("]").toString();
    }
}
