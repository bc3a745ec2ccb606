/*
 * List listener that ignores every update. It backs ListListener.NO_OP.
 */
package optionmodel.order;

import java.util.List;

final class NoOpListListener implements ListListener {
   @Override
   public void onListUpdate(int id, List<OptionEntry> entries) {
   }
}
