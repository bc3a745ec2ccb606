/*
 * Builds a titled sidecar panel that puts a new chain panel for the controller inside a
 * WintabPanel bound to the same controller and color scheme, and tears both down on detach.
 */
package feature.optionchain.ui;

import java.awt.BorderLayout;

import feature.optionchain.OptionChainController;

import trader.common.tag.LabelKeys;

import veldaren.sidecar.SidecarTitlePanel;
import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The option chain as the content of a sidecar (the chain docked beside a spread builder): its own
 * chain panel over the controller's content.
 */
public class OptionChainContentPanel extends SidecarTitlePanel {
    private final OptionChainController controller;
    private final OptionChainPanel chainPanel;

    public OptionChainContentPanel(OptionChainController controller) {
        super(LabelKeys.OPTION_CHAIN_TITLE.label());
        this.controller = controller;
        this.chainPanel = new OptionChainPanel(controller, controller.getColorScheme(), false);
        setLayout(new BorderLayout());
        // the chain's view hands on the controller's selection and hotkey target, as in the chain's tab
        veldaren.wintab.WintabPanel view = new veldaren.wintab.WintabPanel(controller, controller.getColorScheme());
        view.add(chainPanel, BorderLayout.CENTER);
        add(view, BorderLayout.CENTER);
    }

    public OptionChainController getController() {
        return controller;
    }

    @Override
    public void onDetach() {
        // Tears down in a fixed order: first the chain panel built here, then the controller's
        // view model.
        chainPanel.destroy();
        controller.resetViewModel();
    }

    /**
     * A static accessor that lets classes of the package reach the chain panel.
     */
    static OptionChainPanel getChainPanel(OptionChainContentPanel panel) {
        return panel.chainPanel;
    }
}
