/*
 * Copies the value of a time period filter into an alert text panel's field whenever a contract is
 * delivered. The contract itself is never read.
 */
package trader.alert.wizard;

import javax.swing.JTextField;

class AlertTextFieldUpdater implements trader.common.data.ContractUpdateCallback {

    AlertTextFieldUpdater(AlertTextPanel textField, trader.alert.data.TimePeriodFilter alertData) {
        this.textField = textField;
        this.alertData = alertData;
    }

    @Override
    public void onContract(jclient.Contract2 contract) {
        JTextField field = AlertTextPanel.getTextField(this.textField);
        trader.alert.data.TimePeriodFilter filter;
        String value;
        // In mode 0 a filter without a value clears the field with null. Other modes read getValue
        // directly without checking hasValue.
        if (WizardFlags.mode == 0) {
            if (!this.alertData.hasValue()) {
                value = null;
            } else {
                filter = this.alertData;
                value = filter.getValue();
            }
        } else {
            filter = this.alertData;
            value = filter.getValue();
        }
        field.setText(value);
    }

    final trader.alert.data.TimePeriodFilter alertData;

    final AlertTextPanel textField;
}
