/*
 * A popup built afresh on each click of the controls' Actions button, with two items whose
 * listeners are action objects given this bar.
 */
package feature.optionchain.ui;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ji18n.Language;

/** The actions of an option chain's controls, in a popup: refresh, open the spread builder. */
class OptionChainButtonBar extends JPopupMenu {
    final OptionChainControls owner;

    OptionChainButtonBar(OptionChainControls owner) {
        this.owner = owner;
        JMenuItem refresh = new JMenuItem(Language.get("Refresh"));
        refresh.addActionListener(new OptionChainRefreshAction(this));
        // Refresh gets two listeners, the refresh action and this lambda that refreshes the
        // chain's tabable through the owner; Swing does not promise an order between them.
        refresh.addActionListener(e -> OptionChainControls.getOptionChain(owner).getTabable().refresh());
        add(refresh);
        JMenuItem builder = new JMenuItem(Language.get("Spread_Builder"));
        builder.addActionListener(new OptionChainSpreadBuilderAction(this));
        add(builder);
    }

    /** Shows the bar below the component. */
    void show(Component invoker) {
        // Places the popup at the invoker's left edge, just below it, since y is the invoker's
        // height.
        show(invoker, 0, invoker.getHeight());
    }

    static void dismiss(OptionChainButtonBar bar) {
        bar.setVisible(false);
    }
}
