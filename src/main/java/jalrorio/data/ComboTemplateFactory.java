/*
 * Default ComboFactory. Handlers come from the shared ComboHandlers instance, and editors wrap a
 * template with either a WindowComboTarget built from the window and user or a given target.
 */
package jalrorio.data;

import java.awt.Window;

import jclient.ClientUser;
import jclient.ComboHandlers;
import jclient.ContractRequest;
import jclient.ContractResponseHandler;

import jalrorio.ComboEditor;
import jalrorio.ComboTemplate;
import jalrorio.proxy.ComboTarget;
import jalrorio.proxy.WindowComboTarget;

import elrelin.WindowContext;

final class ComboTemplateFactory implements ComboFactory {
  /**
   * Package-private; ComboOrderUtils creates one as its default factory.
   */
  ComboTemplateFactory() {
  }

  @Override
  public ComboEditor createEditor(final ComboTemplate combo, final ClientUser user, final Window uiBase) {
    return new ComboEditor(combo, new WindowComboTarget(uiBase, user));
  }

  @Override
  public ContractResponseHandler createHandler(ContractRequest request, ClientUser user, WindowContext context) {
    return ComboHandlers.INSTANCE.createHandler(request, user, context);
  }

  @Override
  public ComboEditor createTargetEditor(final ComboTemplate combo, final ComboTarget target) {
    return new ComboEditor(combo, target);
  }

  @Override
  public ContractResponseHandler createTargetHandler(ContractRequest request, ComboTarget target, WindowContext context) {
    return ComboHandlers.INSTANCE.createTargetHandler(request, target, context);
  }
}
