/*
 * Builds a non-modal dialog over the risk window that shows the title and an indeterminate
 * progress bar, sized by pack before it is centred on the window.
 */
package app.risk;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/** The progress window of a running portfolio analysis; closed when the analysis ends or fails. */
class Frame2 extends JDialog {
    Frame2(RiskWindow frame, String title) {
        super(frame, title, false);
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        add(new JLabel(title), BorderLayout.NORTH);
        add(bar, BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(frame);
    }
}
