/*
 * Describes the precautions configuration plugin. Both the label and the display name use the key
 * "Precautions", through the application's label table and through translation. It requires
 * trading mode and returns null as its help URL.
 */
package trader.common.factory;

import jclient.ApplicationMode;
import jclient.ClientApp;

import ji18n.Language;

import feature.configure.PluginInfo;

class PrecautionsPluginInfo
    implements PluginInfo
{

  @Override
  public String getLabel()
  {
    return ClientApp.getInstance().getLabels().get("Precautions");
  }

  @Override
  public String getHelpUrl()
  {
    return null;
  }

  @Override
  public String getDisplayName()
  {
    return Language.translate("Precautions");
  }

  @Override
  public ApplicationMode requiredMode()
  {
    return ApplicationMode.TRADING;
  }

  final CoreFactory owner;

  PrecautionsPluginInfo(CoreFactory factory)
  {
    owner = factory;
  }
}
