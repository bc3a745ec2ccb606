/*
 * Builds and shows a popup panel through PopupSupport, which also hides it. The text sits in a
 * read-only, transparent text area in the centre. An optional icon goes on the left and an
 * optional underlined link at the bottom.
 */
package jcolumn;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A popup with an information text (lines split at '\n') at a mouse event, and below it, when a
 * link text is given and the link is enabled, a link that runs the action and closes the popup.
 */
public final class InfoPopup {

    private InfoPopup() {
    }

    public static void show(MouseEvent event, String text, String linkText, final Action linkAction, Icon icon,
            boolean linkEnabled) {
        JPanel panel = new JPanel(new BorderLayout(4, 4));
        panel.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
        JTextArea area = new JTextArea(text);
        area.setEditable(false);
        area.setOpaque(false);
        panel.add(area, BorderLayout.CENTER);
        if (icon != null) {
            panel.add(new JLabel(icon), BorderLayout.WEST);
        }
        // The link appears only when there is link text, the link is enabled and an action is
        // given; if any one is missing, the popup shows the text alone.
        if (linkText != null && linkEnabled && linkAction != null) {
            JLabel link = new JLabel("<html><u>" + linkText + "</u></html>");
            link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            link.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    // The popup is hidden before the action runs. The action gets an
                    // ACTION_PERFORMED event from the link label, with the link text as its
                    // command.
                    PopupSupport.hidePopup();
                    linkAction.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, linkText));
                }
            });
            panel.add(link, BorderLayout.SOUTH);
        }
        PopupSupport.showPopup(event, panel);
    }
}
