/*
 * Links combo parameter changes to a quote panel: the Apply button is enabled to match, and a
 * parameter change requests a combo with the flag false.
 */
package trader.common.quote;

import jalrorio.ComboParamsListener;

class ParamsListener implements ComboParamsListener
{
    final QuotePanelBase panel;
    
    ParamsListener(QuotePanelBase panel)
    {
        this.panel = panel;
    }

    @Override
    public void setApplyEnabled(boolean paramsChanged)
    {
        QuotePanelBase.getApplyButton(panel).setEnabled(paramsChanged);
    }

    @Override
    public void onParamsChanged()
    {
        QuotePanelBase.requestCombo(this.panel, false);
    }

}
