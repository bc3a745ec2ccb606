/*
 * WindowContext that only carries the window given to ComboOrderUtils; onChoices ignores the
 * choice lists passed to it.
 */
package jalrorio.data;

import java.awt.Window;

import jclient.ClientUser;
import jclient.ContractResponseHandler;

import elrelin.ChoiceList;
import elrelin.WindowContext;

final class ComboWindowContext implements WindowContext {
  final Window window;

  ComboWindowContext(final Window window) {
    this.window = window;
  }

  @Override
  public Window getWindow() {
    return this.window;
  }

  @Override
  public void onChoices(ClientUser user, ChoiceList choices, ContractResponseHandler handler) {
  }
}
