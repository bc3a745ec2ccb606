/*
 * Map-list editor for trusted IP addresses; on OK, the edited model data is assigned as the
 * trusted address list in the API section of the IP panel's user settings.
 */
package feature.configure.panels.custom.monitored_panels;

import ixnorel.MapListEditor;

import jfa.MapListModel;

import jxmlable.ListOfStrings;

class TrustedIpEditor extends MapListEditor
{
  final IpSettingsPanel ipPanel;

  TrustedIpEditor(IpSettingsPanel ipPanel, MapListModel model)
  {
    super(model);
    this.ipPanel = ipPanel;
  }

  @Override
  public void onOk()
  {
    IpSettingsPanel.settingsOf(this.ipPanel).getUserSettings().m_api.m_trustedIPAddresses = ((ListOfStrings)(java.util.List)getModel().getData().getValue());
  }
}
