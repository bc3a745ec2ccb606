/*
 * Callback with no arguments; the listener must read the new state itself.
 */
package optionmodel.order;

/**
 * Told when the state of a load it was registered with changes.
 */
public interface StateChangeListener
{
  void onStateChanged();
}
