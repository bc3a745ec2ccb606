/*
 * Action, labelled with the FONTS text, that finds the window holding the event's source component
 * when performed. It then collects the non-empty path parts and asks the session's configuration
 * manager to open that path, passing the window as owner only when it is a JFrame.
 */
package feature.font;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import trader.action.TradeAction;
import trader.common.tag.LabelKeys;

/**
 * Opens the configuration at the font settings of a window: the configuration node, then the page
 * and the section within it (empty parts are skipped).
 */
public class FontSettingsAction extends TradeAction {

  private final String node;
  private final String page;
  private final String section;

  public FontSettingsAction(String node, String page, String section) {
    super(LabelKeys.FONTS.getText());
    this.node = node;
    this.page = page;
    this.section = section;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // A null event or a source that is not a Component gives no window, so the manager gets null
    // as owner.
    Window window = e != null && e.getSource() instanceof Component ? SwingUtilities.getWindowAncestor((Component) e.getSource()) : null;
    List<String> parts = new ArrayList<>();
    // Example: node "Display", page null and section "" give the one-part path {"Display"}; all
    // three empty give an empty path.
    for (String part : new String[] {node, page, section}) {
      if (part != null && !part.isEmpty()) {
        parts.add(part);
      }
    }
    ClientApp.getInstance().getConfigurationManager().openPathIn(window instanceof JFrame ? (JFrame) window : null, parts.toArray(new String[0]));
  }
}
