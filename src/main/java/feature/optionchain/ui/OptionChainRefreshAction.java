/*
 * Button listener that dismisses the owning OptionChainButtonBar through its static dismiss
 * helper; it does nothing else.
 */
package feature.optionchain.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionChainRefreshAction implements ActionListener {
    final OptionChainButtonBar owner;

    OptionChainRefreshAction(final OptionChainButtonBar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        OptionChainButtonBar.dismiss(this.owner);
    }
}
