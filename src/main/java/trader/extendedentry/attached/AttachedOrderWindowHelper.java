/*
 * Both methods look up the window that holds the component and cast it to AttachedPopup. attach
 * asks that popup for the extended entry view, and detach asks it for the linked one.
 */
package trader.extendedentry.attached;

import java.awt.Component;

import javax.swing.SwingUtilities;

import qmor.additionalparams.AttachedPopup;

/**
 * Forwards entry display requests to the popup window that contains the given component.
 */
public class AttachedOrderWindowHelper {
  public static void attach(EntryContext context, EntryRow runtimeFlags, Component component) {
    // The component must sit inside an AttachedPopup window: any other window fails the cast, and
    // a component with no window gives a null popup.
    AttachedPopup popup = (AttachedPopup) SwingUtilities.getWindowAncestor(component);
    popup.showExtendedEntry(context, runtimeFlags, component);
  }

  public static void detach(EntryContext context, EntryRow runtimeFlags, Component component) {
    AttachedPopup popup = (AttachedPopup) SwingUtilities.getWindowAncestor(component);
    popup.showLinkedEntry(context, runtimeFlags, component);
  }
}
