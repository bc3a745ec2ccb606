/*
 * Callback told when a pair of boolean flags changes.
 */
package optionmodel.order;

public interface FlagsListener {
   void onFlagsChanged(boolean first, boolean second);
}
