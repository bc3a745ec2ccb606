/*
 * A borderless button that shows a title text and keeps a reference to its header strip for its
 * click handling.
 */
package feature.activitymonitor.ui;

import javax.swing.JButton;

/** The clickable title of a header strip; its clicks go to the strip's hover handling. */
class CalendarPanel extends JButton {
    private static final long serialVersionUID = 1L;
    final GradientHeaderPanel owner;

    CalendarPanel(GradientHeaderPanel owner, String text) {
        super(text);
        this.owner = owner;
        setBorderPainted(false);
        setFocusPainted(false);
    }
}
