/*
 * Help button whose press leaves the dialog usable from the keyboard afterwards.
 */
package obtator.teltelio;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import obtator.trader.action.ButtonAction;
import obtator.trader.common.tag.LocalizedTag;
import obtator.trader.common.url.UrlLink;

/**
 * The Help button of an option dialog: opens the help page of the link and gives the focus back
 * to the dialog's default button.
 */
class HelpAction extends ButtonAction {

    private final UrlLink m_link;
    private final JButton m_defaultButton;

    HelpAction(LocalizedTag label, UrlLink link, JButton defaultButton) {
        // The label's text is taken once here; a later change of the tag's text does not reach the
        // button.
        super(label.toString());
        m_link = link;
        m_defaultButton = defaultButton;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        m_link.open();
        m_defaultButton.requestFocusInWindow();
    }
}
