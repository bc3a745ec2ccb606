/*
 * A single-method callback; implementations receive the values as one ArString.
 */
package scanner.sidecar.vehicle;

import jutils.ArString;

/**
 * Told of the values (location codes) the user switched on in a selector.
 */
interface ValuesListener {
    void valuesChanged(ArString values);
}
