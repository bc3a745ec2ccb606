/*
 * Toolbar action that opens the configurator on the option trader page, shown relative to the
 * given frame. It also gives its button the configure tooltip.
 */
package trader.option.data;

import feature.configure.plugins.generic.RootConfigNode;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

import trader.action.TradeAction;
import trader.common.tag.LabelKeys;
import trader.configuration.data.AbstractConfiguration;

final class OpenConfigurationAction extends TradeAction {
    OpenConfigurationAction(JFrame jframe) {
        frame = jframe;
    }

    public void actionPerformed(ActionEvent e) {
        AbstractConfiguration.getApp().getConfigurator()
                .showPage("Option_Trader", RootConfigNode.optionTraderNode, frame );
    }

    @Override
    public JButton createButton() {
        // Keeps the button that TradeAction builds and only adds the tooltip on top.
        JButton b = super.createButton();
        b.setToolTipText(LabelKeys.configureTooltip.getDescription());
        return b;
    }
    final JFrame frame;
}
