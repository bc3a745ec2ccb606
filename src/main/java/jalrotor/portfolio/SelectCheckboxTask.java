/*
 * UI task that ticks the transfer panel's select check box by setting it selected when performed.
 */
package jalrotor.portfolio;

import veldaren.UiTask;

class SelectCheckboxTask extends UiTask {
    final TransferPanel panel;

    SelectCheckboxTask(TransferPanel transferPanel) {
        this.panel = transferPanel;
    }

    @Override
    public void perform() {
        TransferPanel.getSelectCheckBox(this.panel).setSelected(true);
    }
}
