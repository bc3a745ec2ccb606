/*
 * Combo status listener that ignores the status value and queues a ControllerRefreshTask with
 * SwingUtilities.invokeLater, so the controller re-derives its order target on the Swing event
 * thread.
 */
package feature.spreadbuilder;

import javax.swing.SwingUtilities;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

class ControllerListener implements WintabStatusListener
{
    final SpreadBuilderController owner;

    ControllerListener(SpreadBuilderController owner)
    {
        this.owner = owner;
    }

    @Override
    public void onStatusChange(WintabStatus status)
    {
        SwingUtilities.invokeLater(new ControllerRefreshTask(this));
    }
}
