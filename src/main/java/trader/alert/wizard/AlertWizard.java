/*
 * Panel with a contract spinner at the top. It also holds the settings, the active flag and the
 * indicator source, which code of the same package reads and writes through static accessors that
 * take the wizard. setContract passes the contract on to the spinner; the other state is only
 * stored here.
 */
package trader.alert.wizard;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import belvalio.Settings;

import com.ib.support.indicator.IndicatorCallback;

import veldaren.spinner.ContractSpinner;

/**
 * The wizard that makes an alert for a contract: the contract spinner, the settings the alert
 * starts from (the contract's, or defaults while the wizard is active and has none), and the
 * indicators the alert can watch.
 */
public class AlertWizard extends JPanel {

    private final ContractSpinner spinner = new ContractSpinner();
    private final IndicatorCallback indicatorSource;
    /**
     * Null until setSettings is called, and getCurrent returns null until then.
     */
    private Settings settings;
    /**
     * False from construction until setActive(true) is called.
     */
    private boolean active;

    public AlertWizard(IndicatorCallback indicatorSource) {
        super(new BorderLayout());
        this.indicatorSource = indicatorSource;
        add(spinner, BorderLayout.NORTH);
    }

    /** The wizard makes the alert for the contract. */
    public void setContract(jclient.Contract2 contract) {
        spinner.setContract(contract);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    static ContractSpinner getSpinner(AlertWizard wizard) {
        return wizard.spinner;
    }

    static void setSettings(AlertWizard wizard, Settings settings) {
        wizard.settings = settings;
    }

    static Settings getCurrent(AlertWizard wizard) {
        return wizard.settings;
    }

    static boolean isActive(AlertWizard wizard) {
        return wizard.active;
    }

    /** New settings with every value at its default. */
    static Settings createDefault(AlertWizard wizard) {
        // Ignores the wizard it is given; each call makes a new Settings.
        return new Settings();
    }

    /** Shows the wizard's state again. */
    static void refresh(AlertWizard wizard) {
        // revalidate lays the panel out again and repaint draws it again; both are needed after
        // children or sizes change.
        wizard.revalidate();
        wizard.repaint();
    }

    static IndicatorCallback getIndicatorSource(AlertWizard wizard) {
        return wizard.indicatorSource;
    }
}
