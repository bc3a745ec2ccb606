/*
 * Carries a filter field's text as it stood when the event was made, along with the source; the
 * text is fixed.
 */
package trader.common.qfilter;

import java.util.EventObject;

/**
 * The text of a filter field changed; the event carries the new text.
 */
public class FilterEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    private final String text;

    public FilterEvent(Object source, String text) {
        super(source);
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
