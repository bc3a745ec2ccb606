/*
 * Modeless dialog that shows an HTML text in a read-only editor pane inside a scroll pane.
 * Hyperlink events go to a HyperlinkOpener, and the OK button disposes the dialog.
 */
package jclient.action.ui2menu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ClientApp;

/**
 * Introduces the menu: shows its HTML text, whose links open in the browser, with a button that
 * closes the dialog. Without an owner it belongs to the main frame.
 */
class IntroDialog extends JDialog {

    IntroDialog(ClientApp app, String text, String title, Window owner) {
        // A null owner falls back to the main frame, so the dialog still has a parent to be placed
        // against; being modeless, it leaves the windows behind it usable.
        super(owner != null ? owner : ClientApp.getMainFrame(), title, ModalityType.MODELESS);
        JEditorPane pane = new JEditorPane("text/html", text);
        // Read-only is needed for the links: a JEditorPane fires hyperlink events only when it is
        // not editable.
        pane.setEditable(false);
        pane.addHyperlinkListener(new HyperlinkOpener(this));
        JScrollPane scroll = new JScrollPane(pane);
        // The preferred size is set on the scroll pane, so a long text scrolls instead of
        // enlarging the dialog; pack then sizes the dialog from it.
        scroll.setPreferredSize(new Dimension(420, 260));
        JButton close = new JButton("OK");
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(close);
        JPanel content = new JPanel(new BorderLayout(6, 6));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(scroll, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        // pack must run before setLocationRelativeTo, which centres the dialog by its size.
        pack();
        setLocationRelativeTo(getOwner());
    }
}
