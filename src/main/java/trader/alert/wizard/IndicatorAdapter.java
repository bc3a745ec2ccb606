/*
 * Indicator callback for the alert wizard. It ignores every enable and settings notification and
 * answers getIndicators by asking the wizard's indicator source again on each call.
 */
package trader.alert.wizard;

class IndicatorAdapter implements com.ib.support.indicator.IndicatorCallback {

    IndicatorAdapter(AlertWizard wizard) {
        this.wizard = wizard;
    }

    /**
     * The four change notifications have empty bodies, so only getIndicators reaches the wizard.
     */
    @Override
    public void onTopEnabledChanged(boolean enabled) {
    }

    @Override
    public void onDeepEnabledChanged(boolean enabled) {
    }

    @Override
    public void onSmartEnabledChanged(boolean enabled) {
    }

    @Override
    public void onSettingsChanged(com.ib.support.indicator.IndicatorSettings settings) {
    }

    @Override
    public com.ib.support.indicator.Indicator[] getIndicators() {
        return AlertWizard.getIndicatorSource(this.wizard).getIndicators();
    }

    final AlertWizard wizard;
}
