/*
 * A single callback takes the change as a plain EventObject; no dividends data is passed to it
 * directly.
 */
package feature.dividends;

import java.util.EventObject;

/**
 * Told when the dividends behind an option model change (a dividends package loaded or
 * replaced for its underlying).
 */
public interface DividendsSource {

    void onEvent(EventObject event);
}
