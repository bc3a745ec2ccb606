/*
 * Backs a window's account selector. The constructor snapshots the accounts, initialize builds the
 * combo box, and every selection action then notifies the registered change listeners. getComboBox
 * returns null until initialize has run, while getAccount and setEnabled tolerate a box that is
 * not yet built.
 */
package jalrotor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jalrotor.def.AccountSpec;

/**
 * The account chooser of a window: a combo box of the accounts (with "all accounts" first when
 * asked); the account chosen is the model's account and its listeners hear each change.
 */
public class AccountModel {
    private final List<AccountSpec> accounts;
    private final boolean withAll;
    /**
     * Copy-on-write, so a listener can add or remove listeners during a notification without
     * disturbing the loop.
     */
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
    private JComboBox<AccountSpec> comboBox;

    public AccountModel(Collection<AccountSpec> accounts, boolean withAll) {
        // Copies the collection, so later changes to the caller's collection do not reach the box.
        this.accounts = new ArrayList<AccountSpec>(accounts);
        this.withAll = withAll;
    }

    /** Makes the combo box of the accounts; the first one is chosen. */
    public void initialize() {
        DefaultComboBoxModel<AccountSpec> model = new DefaultComboBoxModel<AccountSpec>();
        if (withAll) {
            // With withAll, accounts A and B appear in the box as ALL, A, B.
            model.addElement(AccountSpec.ALL);
        }
        for (AccountSpec spec : accounts) {
            model.addElement(spec);
        }
        comboBox = new JComboBox<AccountSpec>(model);
        comboBox.addActionListener(e -> {
            // The event's source is this model, not the combo box, so a listener reads the choice
            // with getAccount.
            ChangeEvent event = new ChangeEvent(this);
            for (ChangeListener l : listeners) {
                l.stateChanged(event);
            }
        });
    }

    public JComboBox<AccountSpec> getComboBox() {
        return comboBox;
    }

    /** The account chosen; null before the box is made or while none is chosen. */
    public AccountSpec getAccount() {
        return comboBox == null ? null : (AccountSpec) comboBox.getSelectedItem();
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    public void setEnabled(boolean enabled) {
        if (comboBox != null) {
            comboBox.setEnabled(enabled);
        }
    }

    public void dispose() {
        // Only drops the listeners. The combo box and its action listener remain, and later
        // selections notify nobody.
        listeners.clear();
    }
}
