/*
 * Switch listener that, on every change of the selected stock types, saves the new selection into
 * the template held by the owning filter switches.
 */
package scanner.sidecar.vehicle;

import jutils.ArString;

import veldaren.switchcomponent.NoOpSwitchListener;

class ColumnSelectionListener extends NoOpSwitchListener {
    final StockTypeFilterSwitches owner;

    ColumnSelectionListener( StockTypeFilterSwitches parent ){
        owner = parent;
    }

    @Override
    public void valueChanged( ArString oldValue, ArString newValue ){
        // The old value is ignored; only newValue is stored.
        SidecarScannerTemplate filter = StockTypeFilterSwitches.getTemplate(owner);
        StockTypeFilterSwitches.saveStockTypesFor( owner, filter, newValue );
    }
}
