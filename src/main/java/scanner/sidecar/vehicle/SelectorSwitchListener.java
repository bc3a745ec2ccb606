/*
 * Handles a switch-list selection change by comparing the old and new value sets, with the "ALL"
 * entry treated specially. Only the first matching case among five runs, and each queues its own
 * task through ArrayUtils.invokeLater. Every path then stores newValues in the host's selection
 * model. Only when no case matched are the values applied to the host directly and the host
 * refreshed.
 */
package scanner.sidecar.vehicle;

import jutils.ArString;
import jutils.ArrayUtils;

import veldaren.switchcomponent.SwitchList;

import scanner.LocationList;

/**
 * Callback for selection changes.
 *
 */
class SelectorSwitchListener extends SelectionController {

    final FilterPanelModel host;

    final LocationList owner;
    final SwitchList switchModel;

    final ArString allValues;


    SelectorSwitchListener(FilterPanelModel host,
                           LocationList owner,
                           SwitchList switchList,
                           ArString allValues) {
        super();

        this.host        = host;
        this.owner       = owner;
        this.switchModel = switchList;
        this.allValues   = allValues;
    }

    @Override
    public void onSelectionChanged(ArString oldValues, ArString newValues) {
        // An empty diff skips the first case, however the owner would have judged it.
        ArString selectedValues = newValues.diff(oldValues);
        boolean handled = false;

        if(!selectedValues.isEmpty() && owner.accepts(selectedValues)) {
            oldValues.copy().remove("ALL");
            handled = true;

            ArrayUtils.invokeLater(new ContractsUpdateTask(this, newValues));
        } else if(!newValues.contains("ALL") && oldValues.contains("ALL")) {
            handled = true;

            ArrayUtils.invokeLater(new ResetTask(this));
        } else if(oldValues.contains("ALL") && newValues.size() != allValues.size()) {
            handled = true;

            ArString tmp = newValues.copy();

            tmp.remove("ALL");

            ArrayUtils.invokeLater(new ApplyTextTask(this, tmp));
        } else if(newValues.size() == allValues.size() - 1 && !newValues.contains("ALL")) {
            handled = true;

            ArrayUtils.invokeLater(new CompleteSelectionTask(this));
        } else if(newValues.contains("ALL") && !oldValues.contains("ALL")) {
            handled = true;

            ArrayUtils.invokeLater(new SelectAllTask(this));
        }

        // Runs before the handled check so the model matches newValues even when a task is queued.
        host.getSelectionModel().setValues(newValues);

        if(handled) {
            return;
        }

        // Used only when none of the five cases matched.
        FilterPanelModel.applyValues(host, newValues);
        FilterPanelModel.refresh(host);
    }

}
