/*
 * BaseFormPanel with a static hook that marks the given form modified. The hook never clears the
 * flag, whatever the action.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.BaseFormPanel;

/**
 * A settings form whose fields' actions (FormActionListener) leave the page with changes to apply.
 */
public class FormPanel extends BaseFormPanel {
    private static final long serialVersionUID = 1L;

    static void handleAction(FormPanel form) {
        form.setModified(true);
    }
}
