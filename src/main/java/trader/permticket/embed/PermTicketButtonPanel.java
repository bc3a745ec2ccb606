/*
 * Owns the embedded ticket's presets button and hotkey-selection button and keeps their enabled
 * state in step with the contract of the WintabModelView host. Presets clicks reach onOpenPresets
 * through PresetsActionListener, and selection clicks go to SelectionActionListener. Host status
 * events reach updateEnabled through StateChangeListener. The static helpers at the end give those
 * separate listener classes access to this panel's private members. destroy removes the host
 * listener and both click listeners that the constructor registered.
 */
package trader.permticket.embed;

import feature.activitymonitor.ui.GradientHeaderPanel;
import feature.configure.ConfigContainer;
import feature.group.Groupable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Contract2;

import belvalio.WindowGroup;

import veldaren.wintab.WintabModelView;
import veldaren.wintab.WintabStatusListener;

import trader.common.tag.LabelKeys;

import obtator.trader.common.DialogCallback;

/** Holds the presets and hotkey buttons of the embedded ticket. */
public class PermTicketButtonPanel implements DialogCallback {
  /**
   * Supplies the contract model that drives the enabled state and the presets lookup; it also
   * receives eventListener.
   */
  private final WintabModelView wintabHost;
  private final ActionListener presetsListener;
  private final ActionListener selectionListener;
  private final GradientHeaderPanel omButton;
  private final GradientHeaderPanel fhButton;
  private final WintabStatusListener eventListener;

  public JComponent getOmButton() {
    return omButton;
  }

  public JComponent getFhButton() {
    return fhButton;
  }

  private ClientApp getSession() {
    return ClientApp.getInstance();
  }

  /**
   * The listener objects are built before the buttons are wired so the same instances can be
   * removed again in destroy.
   */
  public PermTicketButtonPanel(WintabModelView wintabHost) {
    this.presetsListener = new PresetsActionListener(this);
    this.selectionListener = new SelectionActionListener(this);
    this.omButton = new OmTagButton(this, LabelKeys.OM);
    this.fhButton = new FhTagButton(this, LabelKeys.HOTKEY_SELECTION);
    this.eventListener = new StateChangeListener(this);
    this.wintabHost = wintabHost;
    this.omButton.setBackground(Color.black);
    this.fhButton.setBackground(Color.black);
    // Both labels are upper-cased. The selection button's text comes from HOTKEY_SELECTION_LABEL,
    // not from the HOTKEY_SELECTION group it was built with.
    omButton.setLabelText(LabelKeys.OM.getText().toUpperCase());
    fhButton.setLabelText(LabelKeys.HOTKEY_SELECTION_LABEL.getText().toUpperCase());
    omButton.addClickListener(presetsListener);
    fhButton.addClickListener(selectionListener);
    omButton.setForeground(Color.GRAY);
    fhButton.setForeground(Color.GRAY);
    // Sets the buttons for the host's current model. Later changes arrive only through
    // eventListener, which is added next.
    updateEnabled();
    this.wintabHost.addListener(eventListener);
  }

  /**
   * Falls back to GROUP_NONE when the source is not a Component, has no window ancestor, or that
   * window is not a Groupable.
   */
  private static WindowGroup findWindowGroup(ActionEvent event) {
    Object source = event.getSource();
    if (PermTicketModel.guard == 0) {
      if (!(source instanceof Component)) {
        return WindowGroup.GROUP_NONE;
      }
      source = event.getSource();
    }
    // The nearest Window ancestor of the clicked component decides which window group
    // SelectionActionListener selects within.
    Window window = SwingUtilities.getWindowAncestor((Component) source);
    if (PermTicketModel.guard == 0) {
      if (window == null) {
        return WindowGroup.GROUP_NONE;
      }
    }
    if (PermTicketModel.guard == 0) {
      if (!(window instanceof Groupable)) {
        return WindowGroup.GROUP_NONE;
      }
    }
    return ((Groupable) window).getWindowGroup();
  }

  /**
   * Removes exactly the listener instances the constructor added, so neither the host nor the
   * buttons call into this panel afterwards.
   */
  @Override
  public void destroy() {
    wintabHost.removeListener(eventListener);
    omButton.removeClickListener(presetsListener);
    fhButton.removeClickListener(selectionListener);
  }

  /**
   * The presets button needs only a set contract. The selection button also needs a tradable
   * descriptor and an unlocked model. For example, a set but locked contract enables presets and
   * disables selection.
   */
  private void updateEnabled() {
    boolean omEnable = !Contract2.isUnset(wintabHost.getModel());
    boolean fhEnable =
        !Contract2.isUnset(wintabHost.getModel())
            && wintabHost.getModel().getDescriptor().isTradable()
            && !wintabHost.getModel().isLocked();
    omButton.setEnabled(omEnable);
    fhButton.setEnabled(fhEnable);
  }

  /**
   * With guard at zero, a generic contract opens the general order-tag page in the main frame.
   * Otherwise the config node built from the order tag, the descriptor key and the exchange is
   * looked up. A found node is shown in the main frame, and a missing node opens the order-tag
   * path for the descriptor key alone.
   */
  private void onOpenPresets() {
    if (PermTicketModel.guard == 0) {
      if (Contract2.isGeneric(wintabHost.getModel())) {
        getSession().getConfigManager()
            .openFrame(feature.configure.plugins.generic.ConfigTreeNode.orderTag, getSession().getMainFrame());
        if (PermTicketModel.guard == 0) {
          return;
        }
      }
    }
    ConfigContainer configId =
        getSession()
            .getConfigManager()
            .findNode(
                getSession().getConfigManager().buildPath(feature.configure.plugins.generic.ConfigTreeNode.orderTag,
                    wintabHost.getModel().getDescriptor().getKey(), wintabHost.getModel().getExchange()));
    if (PermTicketModel.guard == 0) {
      if (configId == null) {
        getSession()
            .getConfigManager()
            .openPathIn(getSession().getMainFrame(),
                feature.configure.plugins.generic.ConfigTreeNode.orderTag,
                wintabHost.getModel().getDescriptor().getKey());
        return;
      }
      getSession().getConfigManager().showNodeInFrame(configId, getSession().getMainFrame(), true, feature.configure.ConfigurationCommand.NONE, null);
    }
    if (PermTicketModel.guard == 0) {
      return;
    }
    // Reached only when guard is not zero.
    getSession()
        .getConfigManager()
        .openPathIn(getSession().getMainFrame(), feature.configure.plugins.generic.ConfigTreeNode.orderTag,
            wintabHost.getModel().getDescriptor().getKey());
  }

  /**
   * Package-level entry points for the listener classes, which are separate top-level classes and
   * cannot reach this panel's private members.
   */
  static void openPresetsFor(PermTicketButtonPanel panel) {
    panel.onOpenPresets();
  }

  static WintabModelView getWintabOf(PermTicketButtonPanel panel) {
    return panel.wintabHost;
  }

  static WindowGroup windowGroupOf(ActionEvent event) {
    return findWindowGroup(event);
  }

  static ClientApp getSessionOf(PermTicketButtonPanel panel) {
    return panel.getSession();
  }

  static void updateEnabledFor(PermTicketButtonPanel panel) {
    panel.updateEnabled();
  }
}
