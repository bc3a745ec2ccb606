/*
 * Shows an editable list of unique, trimmed names with Add and Remove buttons under it. Each
 * successful edit changes the list model first and then calls the onAdded or onRemoved hook, which
 * do nothing here. getItems reads the model back as a fresh list.
 */
package feature.configure.data_holders;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ji18n.Language;

/**
 * A list of names on a settings page with Add and Remove; subclasses note each name added or
 * removed (the page writes them back on OK).
 */
public class StringListHolder extends JPanel {
    private static final long serialVersionUID = 1L;

    private final DefaultListModel<String> model = new DefaultListModel<String>();
    private final JList<String> list = new JList<String>(model);

    public StringListHolder(Iterable<String> items) {
        super(new BorderLayout());
        // Null items gives an empty list instead of failing.
        if (items != null)
            for (String item : items)
                model.addElement(item);
        JButton add = new JButton(Language.get("Add"));
        JButton remove = new JButton(Language.get("Remove"));
        add.addActionListener(e -> {
            String name = JOptionPane.showInputDialog(this, Language.get("Name"));
            // A cancelled dialog (null), a blank entry or a name already listed after trimming is
            // ignored; e.g. " Alpha " is added as "Alpha" unless "Alpha" is present.
            if (name != null && name.trim().length() > 0 && !model.contains(name.trim())) {
                model.addElement(name.trim());
                onAdded(name.trim());
            }
        });
        remove.addActionListener(e -> {
            String name = list.getSelectedValue();
            // With no row selected the button does nothing.
            if (name != null) {
                model.removeElement(name);
                onRemoved(name);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(add);
        buttons.add(remove);
        add(new JScrollPane(list), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    public java.util.List<String> getItems() {
        return java.util.Collections.list(model.elements());
    }

    protected void onAdded(String name) {
    }

    protected void onRemoved(String name) {
    }
}
