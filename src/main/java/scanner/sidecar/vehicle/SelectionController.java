/*
 * Switch listener base that holds one ValuesListener; each setValuesListener call replaces it, and
 * it stays null until the first call.
 */
package scanner.sidecar.vehicle;

import veldaren.switchcomponent.NoOpSwitchListener;

/**
 * A switch listener that hands the values the user switched on to a values listener.
 */
abstract class SelectionController extends NoOpSwitchListener {
    ValuesListener valuesListener;

    void setValuesListener(ValuesListener listener) {
        valuesListener = listener;
    }
}
