/*
 * Selection handler wrapper that, outside legacy mode, swallows every selection while its
 * controller has a linked spread builder and otherwise passes it to the wrapped handler; it reads
 * the field directly, so no builder gets created.
 */
package feature.optionchain;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionHandler;

class OptionChainSelectionGuard implements SelectionHandler {

    final SelectionHandler sh;
    final OptionChainController primo;

    OptionChainSelectionGuard(OptionChainController primo, SelectionHandler sh) {
        this.primo = primo;
        this.sh = sh;
    }
    
    @Override
    public void onSelection(SelectionContext sc) {
        boolean legacyMode = OptionChainController.legacyMode;
        SelectionHandler handler = sh;
        if (!legacyMode) {
            if (OptionChainController.getSpreadBuilderOf(primo) != null) {
                return;
            }
            handler = sh;
        }
        handler.onSelection(sc);
    }

}
