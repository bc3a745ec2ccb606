/*
 * Toolbar action that opens the application's configuration dialog at the option chain page, with
 * the given frame as owner. Its button carries the configure tooltip.
 */
package feature.optionchain.ui;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

import feature.configure.plugins.generic.ConfigTreeNode;
import feature.configure.plugins.generic.RootConfigNode;

import trader.action.TradeAction;
import trader.common.tag.LabelKeys;

class OptionChainHelpAction extends TradeAction {
    final JFrame frame;
    final OptionChainWindowManager parent;

    OptionChainHelpAction(final OptionChainWindowManager parent, final JFrame frame) {
        this.parent = parent;
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        // The dialog is looked up through the window manager's app each time the action fires, so
        // no dialog reference is kept here.
        this.parent.getApp().getConfigDialog().show(ConfigTreeNode.OPTION_CHAIN, RootConfigNode.OPTION_CHAIN_PAGE, this.frame);
    }

    @Override
    public JButton createButton() {
        final JButton button = super.createButton();
        button.setToolTipText(LabelKeys.CONFIGURE_TOOLTIP.label());
        return button;
    }
}
