package solleza;

import feature.common.Description;

/**
 * Receives start, stop and description updates.
 */
public interface StatusListener {

    void onStart();

    void onStop();

    void onUpdate(Description description);
}
