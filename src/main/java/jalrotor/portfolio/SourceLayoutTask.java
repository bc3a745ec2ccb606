/*
 * UI task that runs TransferPanel.updateLayout for its transfer panel when performed.
 */
package jalrotor.portfolio;

import veldaren.UiTask;

class SourceLayoutTask extends UiTask {
    final TransferPanel panel;

    SourceLayoutTask(TransferPanel transferPanel) {
        this.panel = transferPanel;
    }

    @Override
    public void perform() {
        TransferPanel.updateLayout(this.panel);
    }
}
