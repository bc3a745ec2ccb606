/*
 * Title bar item tied to a window. Subclasses supply the title and subtitle texts. update rebuilds
 * the tooltip from them before running the base update. Any click opens a new dialog showing both
 * texts. Nothing is cached: each update and each click reads the texts anew.
 */
package veldaren;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A title bar item standing for the window's header: its tool tip is the window's title and
 * subtitle (asked anew on each update), and a click opens them in a small dialog over the window,
 * modal when asked.
 */
public abstract class HeaderDialog extends TitleBarItem {
    private static final long serialVersionUID = 1L;

    private final Window window;
    private final boolean modal;

    public HeaderDialog(Window window, boolean modal) {
        this.window = window;
        this.modal = modal;
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                showHeader();
            }
        });
    }

    /** The window's title. */
    public abstract String getTitleText();

    /** The line shown under the title (e.g. the filter in use). */
    public abstract String getSubtitleText();

    @Override
    public void update() {
        String subtitle = getSubtitleText();
        // A null or empty subtitle leaves the title alone; otherwise the two are joined, e.g.
        // Orders and Open give "Orders - Open".
        setToolTipText(subtitle == null || subtitle.isEmpty() ? getTitleText() : getTitleText() + " - " + subtitle);
        super.update();
    }

    private void showHeader() {
        // A new dialog is made per click. DEFAULT_MODALITY_TYPE blocks the application's other
        // windows while it is open; MODELESS lets the user keep working.
        JDialog dialog = new JDialog(window, getTitleText(),
                modal ? JDialog.DEFAULT_MODALITY_TYPE : JDialog.ModalityType.MODELESS);
        JPanel panel = new JPanel(new BorderLayout(0, 4));
        panel.setBorder(BorderFactory.createEmptyBorder(8, 12, 8, 12));
        panel.add(new JLabel(getTitleText()), BorderLayout.NORTH);
        panel.add(new JLabel(getSubtitleText()), BorderLayout.CENTER);
        dialog.getContentPane().add(panel);
        // pack sizes the dialog to its labels before it is centred, so setLocationRelativeTo works
        // with the real size.
        dialog.pack();
        dialog.setLocationRelativeTo(window);
        dialog.setVisible(true);
    }
}
