/*
 * Runnable that, run on any thread, queues show on the Swing event thread; show builds a
 * borderless, unfocusable window with a short legend text and places it against the panel's right
 * edge.
 */
package scanner.sidecar.vehicle;

import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * The tip shown beside the template's fields a moment after the column selector opens: what the
 * marks of a field mean. It closes at the next click on it.
 */
class LegendBox implements Runnable {
    final TemplateFieldsPanel panel;

    LegendBox(TemplateFieldsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(this::show);
    }

    private void show() {
        // The panel may have been hidden or closed before the queued task runs;
        // getLocationOnScreen below also requires a showing component and throws otherwise.
        if (!panel.isShowing()) {
            return;
        }
        JWindow window = new JWindow(SwingUtilities.getWindowAncestor(panel));
        JTextArea text = new JTextArea("Sort: the arrows of a field sort the results by it\nFilter: a field with values filters the results");
        text.setEditable(false);
        text.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
        // Pressing the text disposes the window, releasing its native resources.
        text.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent e) {
                window.dispose();
            }
        });
        window.add(text);
        // a tip: the column selector it accompanies closes when another window takes the focus
        window.setFocusableWindowState(false);
        window.pack();
        // Example: a panel at screen position (100, 200) and 300 pixels wide puts the window's
        // top-left corner at (400, 200), level with the panel's top.
        Point at = panel.getLocationOnScreen();
        window.setLocation(at.x + panel.getWidth(), at.y);
        window.setVisible(true);
    }
}
