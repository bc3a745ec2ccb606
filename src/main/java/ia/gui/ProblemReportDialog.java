/*
 * Error report dialog that, when disposed, clears its owner's problemDialog reference so
 * IaGuiTools no longer holds it.
 */
package ia.gui;

import javax.swing.JFrame;

import feature.error.ErrorReportDialog;

class ProblemReportDialog extends ErrorReportDialog {

    final IaGuiTools owner;

    ProblemReportDialog(IaGuiTools owner, JFrame frame) {
        super(frame);
        this.owner = owner;
    }

    @Override
    public void dispose() {
        super.dispose();
        owner.problemDialog = null;
    }
}
