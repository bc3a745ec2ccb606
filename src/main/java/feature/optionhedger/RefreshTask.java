/*
 * Runnable queued after the option hedger tab is built; it refreshes the write controller and then
 * the rollover controller.
 */
package feature.optionhedger;

import feature.optionhedger.rollover.RolloverController;
import feature.optionhedger.rollover.RolloverOptionsTab;
import feature.optionhedger.write.WriteController;
import feature.optionhedger.write.WriteOptionsTab;

final class RefreshTask implements Runnable {
    final WriteOptionsTab writeTab;
    final RolloverOptionsTab rolloverTab;

    RefreshTask(WriteOptionsTab writeTab, RolloverOptionsTab rolloverTab) {
        this.writeTab = writeTab;
        this.rolloverTab = rolloverTab;
    }

    @Override
    public void run() {
        WriteController wc = writeTab.getController();
        wc.refresh();
        // The rollover tab's controller is cast, so any other controller type throws
        // ClassCastException.
        RolloverController rc = (RolloverController) rolloverTab.getController();
        rc.refresh();
    }
}
