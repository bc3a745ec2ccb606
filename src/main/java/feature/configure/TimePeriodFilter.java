/*
 * A modeless dialog holding the configuration content and the OK, Apply and Cancel buttons.
 * initContent builds the content the first time it is needed, starts a new session and shows the
 * selected node, or the root when nothing is selected. OK and Apply both go through applyAll, and
 * only OK hides the window, and only when applyAll succeeds. Cancel refreshes the root so the
 * pages drop their edits, then hides the window.
 */
package feature.configure;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import ji18n.Language;

/**
 * The configuration window: the settings tree with the selected page, and OK / Apply / Cancel,
 * which write every page's values back to its settings (OK, Apply) or drop the edits (Cancel).
 */
public class TimePeriodFilter extends JDialog {
    private static final long serialVersionUID = 1L;

    private final FrameManager frameManager;
    private ConfigurationPanel content;

    public TimePeriodFilter(Window owner, FrameManager frameManager) {
        super(owner, Language.get("Configuration"), ModalityType.MODELESS);
        this.frameManager = frameManager;
        // Closing hides the dialog so FrameManager can reuse it; closing this way skips Cancel's
        // refresh, but startSession at the next opening makes each page read its settings again
        // when shown.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton(Language.get("OK"));
        JButton apply = new JButton(Language.get("Apply"));
        JButton cancel = new JButton(Language.get("Cancel"));
        ok.addActionListener(e -> {
            // The window stays open when a page refuses its values.
            if (applyAll(true))
                setVisible(false);
        });
        apply.addActionListener(e -> applyAll(false));
        cancel.addActionListener(e -> {
            // Refreshing the root reloads the settings into the pages, which drops unsaved edits
            // before the window hides.
            frameManager.getManager().getRoot().refresh();
            setVisible(false);
        });
        buttons.add(ok);
        buttons.add(apply);
        buttons.add(cancel);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    public ConfigurationPanel getContent() {
        return content;
    }

    /** Builds the tree and page area on first use and shows the selected node's page. */
    public void initContent() {
        // The content is built once; later openings reuse the same panel, and only the first
        // opening packs and positions the dialog.
        if (content == null) {
            content = new ConfigurationPanel(frameManager);
            getContentPane().add(content, BorderLayout.CENTER);
            pack();
            setLocationRelativeTo(getOwner());
        }
        // Each opening starts a new session, so every page reads its settings again when first
        // displayed.
        content.startSession();
        ConfigContainer selected = frameManager.getSelectedNode();
        content.display(selected != null ? selected : frameManager.getManager().getRoot());
    }

    /** Writes every page back; a page that refuses its values keeps the window open with its message. */
    boolean applyAll(boolean isOk) {
        try {
            // isOk tells the root whether the apply came from OK (true) or from Apply (false).
            frameManager.getManager().getRoot().applyChanges(isOk);
            // Reached only when no page threw, so a failed apply leaves the modified state set.
            frameManager.getManager().getRoot().setModified(false);
            return true;
        } catch (ConfigException e) {
            // The message appears over this dialog, under its title, and the window stays open.
            JOptionPane.showMessageDialog(this, e.getMessage(), getTitle(), JOptionPane.WARNING_MESSAGE);
            return false;
        }
    }
}
