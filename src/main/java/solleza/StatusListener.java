/*
 * Listener for a status that starts, stops and reports updated descriptions.
 */
package solleza;

import feature.lh.Description;

public interface StatusListener {

    void onStart();

    void onStop();

    void onUpdate(Description description);
}
