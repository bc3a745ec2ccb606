/*
 * Keeps an alert wizard's spinner and settings in step with each contract that is delivered. The
 * contract goes onto the wizard's spinner. The spinner value then comes from the period presets,
 * and the contract's settings are stored on the wizard. In mode 0, an active wizard whose
 * getCurrent is null has those settings replaced by its default. The wizard is refreshed last.
 */
package trader.alert.wizard;

class AlertStateUpdater implements trader.common.data.ContractUpdateCallback {

    AlertStateUpdater(AlertWizard wizard, trader.alert.data.PeriodPresets alertData) {
        this.wizard = wizard;
        this.alertData = alertData;
    }

    @Override
    public void onContract(jclient.Contract2 contract) {
        // The mode is read once, so both branches below agree even if WizardFlags.mode changes
        // during the call.
        boolean defaultMode = WizardFlags.mode == 0;
        AlertWizard.getSpinner(this.wizard).setContract(contract);
        veldaren.spinner.ContractSpinner spinner = AlertWizard.getSpinner(this.wizard);
        trader.alert.data.PeriodPresets presets;
        String value;
        // In mode 0 a preset without a value sets the spinner to null; other modes call getValue
        // without the hasValue check.
        if (defaultMode) {
            if (!this.alertData.hasValue()) {
                value = null;
            } else {
                presets = this.alertData;
                value = presets.getValue();
            }
        } else {
            presets = this.alertData;
            value = presets.getValue();
        }
        spinner.setValue(value);
        AlertWizard.setSettings(this.wizard, contract.getSettings());
        AlertWizard settings = this.wizard;
        if (defaultMode) {
            if (AlertWizard.isActive(settings)) {
                settings = this.wizard;
                if (defaultMode && AlertWizard.getCurrent(settings) == null) {
                    // This overwrites the contract settings stored just above with the wizard's
                    // default.
                    AlertWizard.setSettings(this.wizard, AlertWizard.createDefault(this.wizard));
                }
                settings = this.wizard;
            }
        } else {
            settings = this.wizard;
        }
        // The refresh runs only after the spinner value and the settings are in place.
        AlertWizard.refresh(settings);
    }

    final trader.alert.data.PeriodPresets alertData;

    final AlertWizard wizard;
}
