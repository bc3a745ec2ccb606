/*
 * Shows a SelectorPanel in an always-on-top window anchored to a component, laid out with a
 * WindowLayout or a BorderLayout depending on what FontUtils reports for this window. The
 * constructor registers the popup on the list-selector model, builds and styles the panel, then
 * packs and positions the window. In custom-layout mode the popup's reported width and height come
 * from the panel's preferred size. On an item-removal event it looks up a component for the
 * removed item's key and, when one is found while the popup is visible, opens the panel's popup
 * for that item next to it.
 */
package scanner.sidecar.vehicle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import veldaren.window.WindowLayout;

import scanner.sidecar.vehicle.fields.selector.AnchoredPopup;
import scanner.sidecar.vehicle.fields.selector.ListSelectorModel;
import scanner.sidecar.vehicle.fields.selector.ListSelectorModelChangeEvent$Type;
import scanner.sidecar.vehicle.fields.selector.ModelChangeEvent;
import scanner.sidecar.vehicle.fields.selector.ModelListener;
import scanner.sidecar.vehicle.fields.selector.SelectorPanel;

import trader.common.FontUtils;

public class FieldSelectorPopup extends AnchoredPopup implements ModelListener {

  private SelectorPanel selectorPanel;
  private final Color borderColor = UIManager.getColor("RootPane.unselectedBorderColor");
  private final int borderWidth = 2;
  /**
   * Fixed once in the constructor; it decides the content layout, whether applyCustomLayout runs,
   * and where getPopupWidth and getPopupHeight take their size from.
   */
  private final boolean hasCustomLayout;

  public SelectorPanel getSelectorPanel() {
    return this.selectorPanel;
  }

  public FieldSelectorPopup(Component anchor, ColumnHeaderModel columnModel, ListSelectorModel listSelectorModel) {
    super(SwingUtilities.getWindowAncestor(anchor), anchor);
    this.hasCustomLayout = FontUtils.usesCustomLayout(this);
    // Registration happens before selectorPanel is assigned, so onModelChanged checks the panel
    // for null and ignores events that arrive before it exists.
    listSelectorModel.addListener(this);
    JPanel contentPanel = new JPanel(this.hasCustomLayout ? new WindowLayout() : new BorderLayout());
    contentPanel.setOpaque(false);
    getRootPane().setOpaque(false);
    if (this.hasCustomLayout) {
      FontUtils.applyCustomLayout(this);
    } 
    setContentPane(contentPanel);
    this.selectorPanel = new SelectorPopupBinding(this, listSelectorModel, columnModel);
    this.selectorPanel.setOpaque(true);
    this.selectorPanel.setBackground(UIManager.getColor("RootPane.background"));
    this.selectorPanel.setBorder(createBorder());
    contentPanel.add(this.selectorPanel);
    setAlwaysOnTop(true);
    // pack sizes the window from the panel's preferred size, which must already be in place,
    // before updateLocation positions it.
    pack();
    updateLocation();
  }

  @Override
  public void dispose() {
    super.dispose();
    // Stops the panel's animation after the window itself is released.
    this.selectorPanel.stopAnimation();
  }

  @Override
  public int getPopupHeight() {
    // Falls back to the superclass height whenever the panel is not yet built or the standard
    // layout is used.
    return (this.selectorPanel != null && this.hasCustomLayout) ? this.selectorPanel
      .getPreferredSize().height : super.getPopupHeight();
  }

  @Override
  public int getPopupWidth() {
    return (this.selectorPanel != null && this.hasCustomLayout) ? this.selectorPanel
      .getPreferredSize().width : super.getPopupWidth();
  }

  protected Border createBorder() {
    return BorderFactory.createLineBorder(this.borderColor, this.borderWidth);
  }

  /**
   * Returns null here, so onModelChanged opens nothing unless a subclass overrides this lookup.
   */
  public Component findComponent(String previousElementKey) {
    return null;
  }

  @Override
  public void onModelChanged(ModelChangeEvent event) {
    if (event.isOneOf(ListSelectorModelChangeEvent$Type.ITEM_REMOVE)) {
      Component component = findComponent(event.getItem().getKey());
      if (component != null &&
        this.selectorPanel != null && isVisible())
        this.selectorPanel.openPopup(event.getItem(), component); 
    } 
  }

  public void refreshSelector() {
    this.selectorPanel.selectFirst();
  }

  /**
   * Static accessor that lets same-package code read the layout flag fixed at construction.
   */
  static boolean isCustomLayout(FieldSelectorPopup p) {
    return p.hasCustomLayout;
  }
}
