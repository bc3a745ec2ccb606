/*
 * Declares the one step(delta) callback an arrow-key handler calls.
 */
package feature.configure.order;

/**
 * What the arrow keys move through (ArrowKeyHandler): Up steps +1, Down -1.
 */
interface KeyNavigator {
    void step(int delta);
}
