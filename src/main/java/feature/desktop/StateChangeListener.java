/*
 * Receives a boolean state each time that state changes.
 */
package feature.desktop;

public interface StateChangeListener {

	void stateChanged(boolean b);
}
