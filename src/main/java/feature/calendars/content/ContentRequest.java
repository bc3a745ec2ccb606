package feature.calendars.content;

/**
 * What a calendar asks the server for: which calendar, for which period and region.
 */
public class ContentRequest {

    private final CalendarType type;
    private final CalendarPeriod period;
    private final CalendarRegion region;

    public ContentRequest(CalendarType type, CalendarPeriod period, CalendarRegion region) {
        this.type = type;
        this.period = period;
        this.region = region;
    }

    public CalendarType getType() {
        return type;
    }

    public CalendarPeriod getPeriod() {
        return period;
    }

    public CalendarRegion getRegion() {
        return region;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ContentRequest)) {
            return false;
        }
        ContentRequest r = (ContentRequest) o;
        return type == r.type && period == r.period && region == r.region;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, period, region);
    }
}
