/*
 * An event carrying the filter text, typed apart from FilterEvent so quick filter listeners
 * receive their own kind.
 */
package trader.common.qfilter;

/**
 * The text of a quick filter (a toolbar filter field) changed or was applied.
 */
public class QuickFilterEvent extends FilterEvent {
    private static final long serialVersionUID = 1L;

    public QuickFilterEvent(Object source, String text) {
        super(source, text);
    }
}
