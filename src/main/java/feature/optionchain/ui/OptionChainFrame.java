/*
 * A sidecar window that shows the controller's view model as its content and sizes itself to it;
 * its root pane is an OptionChainSidecarPane2.
 */
package feature.optionchain.ui;

import feature.optionchain.OptionChainController;

import trader.tab.TabModel;
import trader.tab.TabPanel;

import veldaren.sidecar.SidecarRootPane;
import veldaren.sidecar.SidecarTabContent;
import veldaren.sidecar.SidecarWindow2;

/** The sidecar showing an option chain beside a tab window (the spread builder's chain). */
public class OptionChainFrame extends SidecarWindow2 {

    public OptionChainFrame(TabModel model, OptionChainController controller) {
        super(model, new SidecarTabContent(model));
        // The content is set before pack, so the window is sized to fit the chain.
        getSidecarContent().setContent(controller.getViewModel());
        pack();
    }

    @Override
    protected SidecarRootPane createRootPane(SidecarWindow2 window) {
        return new OptionChainSidecarPane2(window);
    }

    /** Docks the chain's sidecar beside the tab. */
    public static void openOptionChainWindow(TabPanel tab, OptionChainController chain) {
        // Goes through a SidecarStrategyFactory for the chain, attached to the tab's frame and the
        // tab, instead of building this frame directly.
        new SidecarStrategyFactory(chain).attachToTab(tab.getFrame(), tab);
    }
}
