/*
 * Action listener that calls ComboTemplatePanel.pushState on its owner each time an action fires.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
    final ComboTemplatePanel owner;

    RefreshListener(ComboTemplatePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ComboTemplatePanel.pushState(owner);
    }
}
