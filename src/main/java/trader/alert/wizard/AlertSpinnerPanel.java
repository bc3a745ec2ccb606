/*
 * Spinner panel created with the true flag and given a new Account as its model.
 */
package trader.alert.wizard;

class AlertSpinnerPanel extends veldaren.spinner.SpinnerPanel {
   
    public AlertSpinnerPanel() {
        super(true);
        
        setModel(new Account());
    }
}
