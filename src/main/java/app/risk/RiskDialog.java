/*
 * A modeless dialog with no owner, titled "Check Risk", that is disposed, not hidden, when it is
 * closed.
 */
package app.risk;

import java.awt.Frame;

import javax.swing.JDialog;

/** The risk check window of the portfolio analysis (made on first use, disposed when risk checks stop). */
public class RiskDialog extends JDialog {
    public RiskDialog() {
        super((Frame) null, "Check Risk", false);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
}
