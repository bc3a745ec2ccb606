/*
 * Forwards every action event to FormPanel.handleAction for the panel it was built with; the event
 * itself is not passed on.
 */
package feature.configure.panels.custom.monitored_panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 相关的表单设置*/
class FormActionListener implements ActionListener {
    final FormPanel formPanel;

    FormActionListener(FormPanel formPanel) {
        this.formPanel = formPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        FormPanel.handleAction(formPanel);
    }
}
