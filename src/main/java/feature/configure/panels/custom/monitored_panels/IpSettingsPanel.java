/*
 * Shows the stored address list in a JList with add and remove buttons. reload copies the stored
 * list into a ListOfStrings, wraps it in a MapListModel inside a new TrustedIpEditor, and points
 * the JList at that model, so edits touch only the copy. applyChanges calls editor.onOk and then
 * reload, which rebuilds the copy from what is now stored.
 */
package feature.configure.panels.custom.monitored_panels;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ClientApp;

import jfa.MapListModel;

import ji18n.Language;

import jxmlable.ListOfStrings;

import feature.configure.ConfigException;
import feature.configure.panels.generic.BaseFormPanel;

/**
 * The trusted API addresses page: the list is edited on a copy and written back to the user settings on OK/Apply.
 */
public class IpSettingsPanel extends BaseFormPanel {
    private static final long serialVersionUID = 1L;

    private final JList<Object> list = new JList<Object>();
    private TrustedIpEditor editor;

    public IpSettingsPanel() {
        JPanel page = new JPanel(new BorderLayout());
        page.setBorder(javax.swing.BorderFactory.createTitledBorder(Language.get("Trusted_IPs")));
        page.add(new JScrollPane(list), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton add = new JButton(Language.get("Create"));
        JButton remove = new JButton(Language.get("Remove"));
        add.addActionListener(e -> {
            String ip = JOptionPane.showInputDialog(this, Language.get("Trusted_IPs"));
            // Null means the dialog was cancelled. Blank input is ignored, and the address is
            // trimmed before it is added.
            if (ip != null && ip.trim().length() > 0) {
                // editor is read when the button is clicked, not captured earlier, so after a
                // reload the buttons act on the new model.
                editor.getModel().add(ip.trim());
                setModified(true);
            }
        });
        remove.addActionListener(e -> {
            int index = list.getSelectedIndex();
            // An index of -1 means no row is selected, so nothing is removed and the page stays
            // unmodified.
            if (index > -1) {
                editor.getModel().remove(index);
                setModified(true);
            }
        });
        buttons.add(add);
        buttons.add(remove);
        page.add(buttons, BorderLayout.SOUTH);
        addContent(page, FILL);
        reload();
    }

    static ClientApp settingsOf(IpSettingsPanel panel) {
        return panel.getContext();
    }

    /** Edits a copy of the stored addresses. */
    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void reload() {
        ListOfStrings copy = new ListOfStrings();
        copy.addAll(getContext().getUserSettings().m_api.m_trustedIPAddresses);
        // The raw List cast is why the unchecked and rawtypes warnings are suppressed on this
        // method.
        editor = new TrustedIpEditor(this, new MapListModel("TrustedIPs", (List) copy));
        list.setModel(editor.getModel());
    }

    @Override
    public void applyChanges(boolean isOk) throws ConfigException {
        super.applyChanges(isOk);
        // onOk must run before reload, because reload replaces the editor and discards the edited
        // copy.
        editor.onOk();
        reload();
    }
}
