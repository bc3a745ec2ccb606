/*
 * Receives an id with a list of option entries. NO_OP ignores both.
 */
package optionmodel.order;

import java.util.List;

public interface ListListener {
   ListListener NO_OP = new NoOpListListener();

   void onListUpdate(int id, List<OptionEntry> entries);
}
