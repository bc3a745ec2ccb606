/*
 * Lays out an account combo box, wrapped by ContractComboBox.createIndicatorDefault and followed
 * by a 5-pixel gap. Enabling and teardown are passed on to the AccountModel that owns the box.
 */
package veldaren.wintab;

import jalrotor.AccountModel;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import jclient.ClientApp;

import veldaren.contract.ContractComboBox;
import veldaren.plaf.TabPaneUi;
import veldaren.plaf.ThemedComponent;

/**
 * A panel holding the account combo box.
 */
public class WintabComboPanel extends JPanel implements ThemedComponent {
    private final AccountModel model;

    protected AccountModel getModel() {
        return model;
    }

    protected static ClientApp getClient() {
        return ClientApp.getInstance();
    }

    public WintabComboPanel() {
        // The default constructor takes its accounts from the running client's account manager.
        this(new AccountModel(getClient().getAccountManager().getAccounts(), true));
    }

    public WintabComboPanel(AccountModel model) {
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setBackground(TabPaneUi.getBackgroundColor());
        this.model = model;
        // initialize() runs before getComboBox() on the next line, so the box added to the panel
        // comes from an initialized model.
        this.model.initialize();
        this.add(ContractComboBox.createIndicatorDefault(this.model.getComboBox(), 110));
        this.add(Box.createHorizontalStrut(5));
    }

    public boolean isPageBusy() {
        // Reports the whole client's busy state, not anything held by this panel.
        return getClient().isBusy();
    }

    @Override
    public void setControlsEnabled(boolean enabled) {
        model.setEnabled(enabled);
    }

    public void destroy() {
        // The model is disposed first, then the combo box's UI is uninstalled. Outside test mode,
        // a null box ends the call here.
        model.dispose();
        JComboBox combo = model.getComboBox();
        boolean isDebug = WintabTab.testMode;
        if (!isDebug) {
            if (combo == null) {
                return;
            }
        }
        combo.getUI().uninstallUI(combo);
    }
}
