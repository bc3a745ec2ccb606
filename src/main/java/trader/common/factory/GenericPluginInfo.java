/*
 * Describes the generic configuration plugin. The label comes from the application's label table
 * and the display name from translation, both keyed by ConfigTreeNode.GENERIC_PLUGIN. It requires
 * trading mode and returns null as its help URL.
 */
package trader.common.factory;

import jclient.ApplicationMode;
import jclient.ClientApp;

import ji18n.Language;

import feature.configure.PluginInfo;
import feature.configure.plugins.generic.ConfigTreeNode;

class GenericPluginInfo
    implements PluginInfo
{

  @Override
  public String getLabel()
  {
    return ClientApp.getInstance().getLabels().get(ConfigTreeNode.GENERIC_PLUGIN);
  }

  @Override
  public String getDisplayName()
  {
    return Language.translate(ConfigTreeNode.GENERIC_PLUGIN);
  }

  @Override
  public ApplicationMode requiredMode()
  {
    return ApplicationMode.TRADING;
  }

  @Override
  public String getHelpUrl()
  {
    return null;
  }

  final CoreFactory owner;

  GenericPluginInfo(CoreFactory factory)
  {
    owner = factory;
  }
}
