/*
 * Action that treats the source pane's UI as a TabbedOwner and navigates it by a step of 1.
 */
package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTabbedPane;

class TabNavigationAction extends AbstractAction {
    private TabNavigationAction() {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JTabbedPane pane = (JTabbedPane)e.getSource();
        TabbedOwner.navigate((TabbedOwner) pane.getUI(), 1);
    }
}
