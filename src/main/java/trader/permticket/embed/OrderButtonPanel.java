/*
 * Builds and drives the buy, sell, transmit and cancel controls of an embedded order ticket,
 * keeping the chosen side in step with the host's selection model. The constructor wires drop-down
 * buttons, popup menus and two side toggles to helper listener and action objects, each built with
 * this panel, which call back through the static package accessors at the end. updateButtonStates
 * sets visibility and enabled state for three cases (ticket not ready, one-sided action,
 * two-sided), and the toggles record the chosen side in sideState together with the price at which
 * it was chosen. Transmit, accept and confirmed submit all pass first through validateOrder, which
 * fills in a new order's side and account, refreshes any hedge and schedules display of validation
 * failures. The order listener added to the host in the constructor is removed again in destroy.
 */
package trader.permticket.embed;

import norrivio.Attributes;
import norrivio.attribs.hedging.HedgingTypeEnum;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import jclient.SelectionModel;
import jclient.ClientApp;
import jclient.order.OcoScope;

import jfix.FixOrderState;
import jfix.SideCodes;

import pelbetec.MenuThemeUtil;

import veldaren.DropDownButton;
import veldaren.SelectableButton;

import jutils.ArrayUtils;
import jutils.ColorPalette;

import trader.action.TradeAction;
import trader.common.FontUtils;
import trader.common.tag.LabelKeys;
import trader.order.OrderCallback;
import trader.order.OrderConstants;
import trader.order.OrderEntry;
import trader.order.confirm.OrderConfirmation;
import trader.order.entry.OrderDialog;
import trader.order.proc.RuntimeFlags;
import trader.order.proc.ValidationResult;
import trader.permticket.flowline.ValidationDisplay;

import obtator.jutils.thread.TaskQueue;
import obtator.trader.common.DialogCallback;

/**
 * Handles the button panel for embedded order view.
 */
public class OrderButtonPanel implements DialogCallback {
  /**
   * Passed as the fourth DropDownButton argument for buy, sell override and transmit, and to
   * setCorners for the buy toggle; the sell button and sell toggle get 2 instead.
   */
  private static final int GROUP_SIZE = 4;

  /**
   * Supplies the selection model, order listeners, dialog support and event firing; every state
   * decision in this panel reads the model through it.
   */
  private final TicketHost host;

  private final ActionListener buyListener = new BuyButtonListener(this);
  /**
   * Shared by sellButton and sellOverrideButton, so either sell button runs the same handler.
   */
  private final ActionListener sellListener = new Key2ActionListener(this);
  private final ActionListener toggleListener = new KeyPressListener(this);
  private final DropDownButton buyButton;
  private final DropDownButton sellButton;
  private final DropDownButton sellOverrideButton;

  private final JPopupMenu buyMenu = new JPopupMenu();
  private final JPopupMenu sellMenu = new JPopupMenu();

  /**
   * Side chosen on the toggles for a new order: '1' after buy is switched on, '2' after sell, '0'
   * when none; computeSideChar returns it while the model's state is N.
   */
  private char sideState = '0';
  /**
   * Double.MAX_VALUE marks "no price seen yet".
   */
  private double minPrice = Double.MAX_VALUE;
  /**
   * Model price captured when a toggle was last pressed; updateButtonStates keeps the toggled side
   * only while the model still shows this price, whereas minPrice holds the price seen on the
   * latest refresh.
   */
  private double lastPrice = Double.MAX_VALUE;

  private final DropDownButton mainButton;
  private final JPopupMenu mainMenu = new JPopupMenu();
  private final SelectableButton buyToggle = new BuyToggleButton(this,
      new BuyToggleAction(this, LabelKeys.BUY.text()));
  private final SelectableButton sellToggle = new SellToggleButton(this,
      new SellToggleAction(this, LabelKeys.SELL.text()));

  private final JMenuItem buyMenuItem = new JMenuItem(new BuyMenuAction(this, LabelKeys.MENU_ITEM.text()));
  private final JMenuItem buyMenuItemAlt = new JMenuItem(new BuyMenuAltAction(this, LabelKeys.MENU_ITEM_ALT.text()));
  private final JMenuItem sellMenuItem = new JMenuItem(new CutoffFilter(this, LabelKeys.MENU_ITEM.text()));
  private final JMenuItem sellMenuItemAlt = new JMenuItem(new TimePeriodFilter(this, LabelKeys.MENU_ITEM_ALT.text()));

  /**
   * buyAction and sellAction back both the main menu items and the key bindings added in
   * bindActions, so the same action objects serve both.
   */
  private final TradeAction buyAction = new ScannerTab(this, LabelKeys.MENU_ITEM.text());
  private final JMenuItem mainMenuItem = new JMenuItem(buyAction);

  /**
   * Used only as a key binding in bindActions; no button or menu item in this panel holds it.
   */
  private final TradeAction transmitAction = new ScannerTabPanel(this, LabelKeys.TRANSMIT.text());
  private final TradeAction sellAction = new MainMenuAltAction(this, LabelKeys.MENU_ITEM_ALT.text());
  private final JMenuItem mainMenuItemAlt = new JMenuItem(sellAction);

  private final TicketHelper ticketHelper;

  /**
   * Added to the host in the constructor and removed in destroy.
   */
  private final OrderListener orderListener = new TicketOrderListener(this);

  private final DropDownButton cancelButton;
  /**
   * Handed to the order service when transmitOrder sends without a dialog.
   */
  private final OrderCallback orderCallback = new TransmitCallback(this);

  /**
   * Gap before the cancel button, visible only in one-sided mode.
   */
  private final JComponent spacer = FontUtils.createSpacer(3);

  /**
   * sellPanel holds only sellButton and is handed out separately through getSellPanel; buttonPanel
   * holds buy, the sell override, the spacer and cancel.
   */
  private final JPanel sellPanel = FontUtils.createPanel(2);
  private final JPanel buttonPanel = FontUtils.createPanel(2);

  public JComponent getSellPanel() {
    return sellPanel;
  }

  public JComponent getButtonPanel() {
    return buttonPanel;
  }

  public JComponent getBuyToggle() {
    return buyToggle;
  }

  public JComponent getSellToggle() {
    return sellToggle;
  }

  public JComponent getMainButton() {
    return mainButton;
  }

  /**
   * Looks up the ClientApp singleton on every call rather than keeping a reference.
   */
  private ClientApp getSession() {
    return ClientApp.instance();
  }

  private OrderEntry getOrderService() {
    return getSession().getOrderEntry();
  }

  /**
   * Order matters: buttons are built and menus attached first, then updateButtonStates sets the
   * initial state, and only then is the order listener registered with the host.
   */
  public OrderButtonPanel(TicketHost host) {
    this.host = host;
    this.ticketHelper = new TicketHelper(host);

    buyButton = new DropDownButton(LabelKeys.BUY, Color.BLUE, Color.WHITE, GROUP_SIZE, null);
    // sellButton lives alone in sellPanel; sellOverrideButton is a second sell button beside buy
    // in buttonPanel for one-sided mode, sharing the same listener and popup menu.
    sellButton = new DropDownButton(LabelKeys.SELL, ColorPalette.SELL_COLOR, Color.WHITE, 2, null);
    sellOverrideButton = new DropDownButton(LabelKeys.SELL, ColorPalette.SELL_COLOR, Color.WHITE, GROUP_SIZE, null);

    buyButton.addActionListener(buyListener);
    sellButton.addActionListener(sellListener);
    sellOverrideButton.addActionListener(sellListener);

    // Alt items are added before the plain ones, so they appear first in each menu, as they do in
    // mainMenu.
    buyMenu.add(buyMenuItemAlt);
    buyMenu.add(buyMenuItem);
    MenuThemeUtil.applyTheme(buyMenu, "Classic");
    buyButton.setPopupMenu(buyMenu);
    sellMenu.add(sellMenuItemAlt);
    sellMenu.add(sellMenuItem);
    MenuThemeUtil.applyTheme(sellMenu, "Classic");
    sellButton.setPopupMenu(sellMenu);
    sellOverrideButton.setPopupMenu(sellMenu);

    // The toggled side's getBackground is later copied onto mainButton to show which side transmit
    // will use.
    sellToggle.setColors(new Color(80, 0, 0), ColorPalette.SELL_COLOR);
    buyToggle.setColors(new Color(0, 0, 60), ColorPalette.BUY_HIGHLIGHT);
    buyToggle.setCorners(GROUP_SIZE);
    sellToggle.setCorners(2);

    // The toggles carry the same TALLEST_BUTTON client property as the transmit button's inner
    // button.
    buyToggle.putClientProperty("TALLEST_BUTTON", Boolean.TRUE);
    sellToggle.putClientProperty("TALLEST_BUTTON", Boolean.TRUE);

    // The transmit button runs toggleListener on click and offers the buy and sell menu items
    // through mainMenu.
    mainButton = new DropDownButton(LabelKeys.TRANSMIT, Color.BLUE, Color.WHITE, GROUP_SIZE, null, 5);
    mainButton.addActionListener(toggleListener);
    mainButton.getMainButton().putClientProperty("TALLEST_BUTTON", Boolean.TRUE);
    // Needs mainButton built, so it runs right after its construction.
    updateMainBorder();
    mainMenu.add(mainMenuItemAlt);
    mainMenu.add(mainMenuItem);
    MenuThemeUtil.applyTheme(mainMenu, "Classic");
    mainButton.setPopupMenu(mainMenu);

    // Cancel is shown only in one-sided mode; it stays hidden until then.
    cancelButton = new DropDownButton(LabelKeys.CANCEL, ColorPalette.CANCEL_COLOR, Color.WHITE, -1, null, 3);
    cancelButton.addActionListener(new CancelButtonListener(this));

    sellPanel.setOpaque(false);
    buttonPanel.setOpaque(false);

    sellPanel.add(sellButton);

    buttonPanel.add(buyButton);
    buttonPanel.add(sellOverrideButton);
    buttonPanel.add(spacer);
    buttonPanel.add(cancelButton);

    // Hidden until updateButtonStates sees a one-sided action; resetButtonVisibility returns to
    // this layout.
    sellOverrideButton.setVisible(false);
    spacer.setVisible(false);
    cancelButton.setVisible(false);

    updateButtonStates();

    host.addOrderListener(orderListener);
  }

  /**
   * Keeps the inner button's left and right insets and sets top and bottom padding to 1 pixel;
   * with no insets, left and right become 0.
   */
  private void updateMainBorder() {
    Insets in = mainButton.getMainButton().getInsets();
    if (in == null) {
      mainButton.getMainButton().setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));
    } else {
      mainButton.getMainButton().setBorder(new EmptyBorder(1, in.left, 1, in.right));
    }
  }

  /**
   * Set the enabled state based on the toggle buttons.
   */
  public void updateEnabledState() {
    // Net result: mainButton is enabled exactly when a toggle that is enabled is also on, buy
    // checked first. Example: buy enabled but off, sell enabled and on gives true; buy off and
    // sell disabled gives false whatever sell's toggled state.
    boolean enabled = buyToggle.isEnabled();
    if (enabled) {
      enabled = buyToggle.isToggled();
      if (enabled) {
        mainButton.setEnabled(true);
        return;
      }
    }
    enabled = sellToggle.isEnabled();
    if (!enabled) {
      mainButton.setEnabled(false);
      return;
    }
    enabled = sellToggle.isToggled();
    enabled = enabled ? true : false;
    mainButton.setEnabled(enabled);
  }

  @Override
  public void destroy() {
    // Undoes the registration done in the constructor, along with the buy and sell button
    // listeners.
    host.removeOrderListener(orderListener);
    buyButton.removeActionListener(buyListener);
    sellButton.removeActionListener(sellListener);
  }

  /**
   * Enable or disable buttons based on the current state of the selection model.
   */
  private void updateButtonStates() {
    // update enabled states based on the current model
    if (!host.isInitialized() || !host.isOrderEnabled()) {
      // Not ready: restore the default layout and disable the toggles, buy, sell and transmit.
      resetButtonVisibility();
      buyToggle.setEnabled(false);
      sellToggle.setEnabled(false);

      buyButton.setEnabled(false);
      sellButton.setEnabled(false);

      mainButton.setEnabled(false);
      return;
    }

    SelectionModel model = host.getModel();
    boolean single = host.oneSidedAction();
    // One-sided: the model's side decides which buttons show, and both toggles stay enabled.
    if (single) {
      // one-sided: only show the buttons for the sides the model allows
      boolean enableBuy = model.isBuy();
      boolean enableSell = model.isSell();
      buyButton.setEnabled(enableBuy);
      sellOverrideButton.setEnabled(enableSell);
      buyButton.setVisible(enableBuy);
      sellButton.setVisible(false);
      sellOverrideButton.setVisible(enableSell);
      spacer.setVisible(true);
      cancelButton.setVisible(true);
      buyToggle.setEnabled(true);
      sellToggle.setEnabled(true);
      // Buy wins when the model reports both sides; isBuy true gives '1' whatever isSell says.
      char sideState = model.isBuy() ? '1' : (model.isSell() ? '2' : '0');
      this.sideState = sideState;
      buyToggle.setToggled(enableBuy);
      sellToggle.setToggled(enableSell);
      mainButton.setEnabled(enableBuy ? true : (enableSell ? true : false));
      // Takes the buy toggle's colour when the model is buy, otherwise sell's, even when neither
      // side is set.
      mainButton.setButtonColor(model.isBuy() ? buyToggle.getBackground() : sellToggle.getBackground());
    } else {
      resetButtonVisibility();

      // modify button enabled state based on most recent selection
      if (!model.isSideLocked()) {
        // Only a new order (state N) leaves side buttons and toggles usable.
        boolean editable = (model.getState() == FixOrderState.N);
        buyButton.setEnabled(editable);
        sellButton.setEnabled(editable);

        buyToggle.setEnabled(editable);
        sellToggle.setEnabled(editable);

        // keep the previous side only while the price is still the one last toggled at
        double newPrice = model.getPrice();
        // Worked case: sell toggled at 101.5 sets lastPrice 101.5 and sideState '2'. A refresh at
        // 101.5 with minPrice 100 gives samePrice true and flag2 true, so sell stays. A refresh at
        // 102 gives samePrice false; unless the model's side is sell, flag2 is false and the price
        // change below forces flag1, switching to buy.
        boolean samePrice = newPrice != Double.MAX_VALUE && newPrice == lastPrice;
        boolean flag1 = samePrice && SideCodes.isBuy(sideState);
        boolean flag2 = SideCodes.isSell(model.getSide()) || (samePrice && SideCodes.isSell(sideState));
        // A price differing from the previous refresh defaults the side to buy unless sell is
        // already indicated.
        if (newPrice != minPrice) {
          minPrice = newPrice;
          if (!flag2) {
            flag1 = true;
          }
        } else if (!editable && (sideState == '1' || sideState == '2')) {
          sideState = '0';
        }

        // With neither flag set, the toggles keep their current state.
        if (flag1) {
          sideState = '1';
          buyToggle.setToggled(true);
          sellToggle.setToggled(false);
        } else if (flag2) {
          sideState = '2';
          buyToggle.setToggled(false);
          sellToggle.setToggled(true);
        }
        // Transmit enablement is recomputed from the new toggle states before its colour is
        // chosen.
        updateEnabledState();
        if (mainMenu.isEnabled()) {
          // Colour follows the toggled side, falling back to sell's colour when buy is off.
          mainButton.setButtonColor(buyToggle.isToggled() ? buyToggle.getBackground() : sellToggle.getBackground());
        }
      }

      // Runs whether or not the side is locked, and overrides any toggle state set above.
      if (model.getState() != FixOrderState.N) {
        // reflect the order's side on the toggles
        buyToggle.setToggled(model.isBuy());
        sellToggle.setToggled(model.isSell());
      }
    }
  }

  /**
   * Default two-sided layout: buy and sell visible, override, spacer and cancel hidden; enabled
   * states are left as they are.
   */
  private void resetButtonVisibility() {
    sellOverrideButton.setVisible(false);
    spacer.setVisible(false);
    cancelButton.setVisible(false);
    buyButton.setVisible(true);
    sellButton.setVisible(true);
  }

  /**
   * Warns next to the transmit button when no side is chosen but still returns '0', so callers
   * must check for it.
   */
  public char getSideCode() {
    char code = computeSideChar();
    if (code == '0') {
      ArrayUtils.showWarning(mainButton, LabelKeys.SIDE_REQUIRED.text());
    }
    return code;
  }

  private char computeSideChar() {
    SelectionModel model = host.getModel();
    // A new order uses the panel's toggled side; once the order exists, its own side in the model
    // wins.
    char code = model.getState() == FixOrderState.N ? sideState : host.getModel().getSide();
    return code;
  }

  public boolean isBuy() {
    char code = computeSideChar();
    // True only when the buy side is chosen.
    return SideCodes.isBuy(code);
  }

  /**
   * Toggle buy/sell in the model
   */
  private void onToggleBuy() {
    // Acts only while buy is off; a call while buy is already on changes nothing. Since the toggle
    // is off here, the one-sided branch clears the selection only when the model is not already
    // buy.
    if (!buyToggle.isToggled()) {
      boolean fixLine = host.oneSidedAction();
      if (fixLine) {
        SelectionModel model = host.getModel();
        if (model.isBuy()) {
          if (this.buyToggle.isToggled()) {
            host.clearSelection();
          }
        } else {
          host.clearSelection();
        }
      }
      // Always switches buy on here, so sideState becomes '1' and sell is switched off.
      buyToggle.setToggled(!buyToggle.isToggled());
      sellToggle.setToggled(false);
      sideState = buyToggle.isToggled() ? '1' : '0';
      // Remembered so updateButtonStates keeps buy while the model price stays the same.
      lastPrice = host.getModel().getPrice();
      mainButton.setButtonColor(buyToggle.getBackground());
      mainButton.setEnabled(buyToggle.isToggled());
      // Writes the side into the model only when ticket settings preset it and the model has no
      // side yet; an existing side is kept.
      if (getSession().getTicketSettings().presetsSide(host.getModel())) {
        if (!host.getModel().isSideSet()) {
          host.getModel().setSide('1');
        }
      }
      host.fireEvent(PersistentOrderTicketEvent.Type.ORDER);
      ticketHelper.sideSelected('1');
    }
  }

  /**
   * Toggle buy/sell in the model
   */
  private void onToggleSell() {
    // Mirror of onToggleBuy for sell: acts only while sell is off, sets sideState '2', records the
    // price and presets side '2' when allowed.
    if (!sellToggle.isToggled()) {
      boolean fixLine = host.oneSidedAction();
      if (fixLine) {
        SelectionModel model = host.getModel();
        if (model.isSell()) {
          if (this.sellToggle.isToggled()) {
            host.clearSelection();
          }
        } else {
          host.clearSelection();
        }
      }
      sellToggle.setToggled(!sellToggle.isToggled());
      buyToggle.setToggled(false);
      sideState = sellToggle.isToggled() ? '2' : '0';
      lastPrice = host.getModel().getPrice();
      mainButton.setButtonColor(sellToggle.getBackground());
      mainButton.setEnabled(sellToggle.isToggled());
      if (getSession().getTicketSettings().presetsSide(host.getModel())) {
        if (!host.getModel().isSideSet()) {
          host.getModel().setSide('2');
        }
      }
      host.fireEvent(PersistentOrderTicketEvent.Type.ORDER);
      ticketHelper.sideSelected('2');
    }
  }

  /**
   * Runs only if validation passes; the ticket state is reset after handing the order to the
   * dialog presenter or to the order service, which reports back through orderCallback.
   */
  private void transmitOrder(char side) {
    if (!validateOrder(side)) {
      return;
    }
    SelectionModel model = host.getModel();
    host.fireEvent(PersistentOrderTicketEvent.Type.ORDER_BEING_TRANSMITTED);
    if (host.getDialogSupport().isDialogEnabled()) {
      host.getDialogSupport().getPresenter().present(model, OrderDialog.Action.TRANSMIT);
    } else {
      getOrderService().transmit(model, false, true, true, OcoScope.ALL_OCO_GROUPED, orderCallback);
    }
    model.getTicketState().reset();
  }

  private void acceptOrder(char side, ActionEvent ev) {
    if (!validateOrder(side)) {
      return;
    }
    SelectionModel model = host.getModel();
    // Recorded with the current quantity before any dialog opens, whatever the user then chooses.
    getOrderService().getOrderHistory().record(model, model.getQuantity());

    if (host.getDialogSupport().isDialogEnabled() && !OrderConstants.EXEMPT_ORDER_TYPE.equals(model.getOrderType())) {
      host.getDialogSupport().getPresenter().present(model, OrderDialog.Action.ACCEPT);
    } else {
      // accept runs directly only when no dialog was presented. Exempt order types never get the
      // dialog.
      getOrderService().accept(model, OrderConstants.ACCEPT_MODE, OcoScope.ALL_OCO_GROUPED);
    }

    model.getTicketState().reset();
  }

  /**
   * Like acceptOrder, but a confirmation dialog replaces the order dialog, ConfirmCallback gets
   * the model captured here, and no history is recorded.
   */
  private void submitWithConfirm(char side) {
    if (!validateOrder(side)) {
      return;
    }

    SelectionModel model = host.getModel();
    if (host.getDialogSupport().isDialogEnabled() && !OrderConstants.EXEMPT_ORDER_TYPE.equals(model.getOrderType())) {
      OrderConfirmation.show(host.getParentComponent(), model, OcoScope.ALL_OCO_GROUPED,
          new ConfirmCallback(this, model));
    } else {
      getOrderService().submit(model, OcoScope.ALL_OCO_GROUPED);
    }

    model.getTicketState().reset();
  }

  /**
   * Returns false on any validation failure after scheduling display of the errors; callers then
   * skip sending and leave the ticket state unreset.
   */
  private boolean validateOrder(char side) {
    SelectionModel model = host.getModel();
    if (model.getState() == FixOrderState.N) {
      // fill in side, account and the default group of a new order
      host.getModel().setSide(side);
      host.getModel().setAccount(getSession().getDefaultAccount());
      if (host.getDefaultAttributes() != null) {
        Attributes attributes = host.getDefaultAttributes();
        if (attributes.getGroupId() > 0L && host.getModel().getAttributes().getGroupId() == 0L) {
          host.getModel().getAttributes().setGroupId(attributes.getGroupId());
        }
      }
    }
    // Hedge updates go to the effective order, while the delta calculation and the validator read
    // host.getModel().
    model = host.getModel().getEffectiveOrder();

    // Hedges apply only to non-combo orders. A delta hedge is recalculated from the side; every
    // other type goes through the hedge handler.
    if (!SelectionModel.isCombo(model) && model.hasHedge()) {
      if (model.getAttributes().getHedgingType() != HedgingTypeEnum.DELTA) {
        getOrderService().getHedgeHandler().update(model);
      } else {
        model.setHedge(getSession().getHedgeCalculator().calculate(host.getModel(), side));
      }
    }

    RuntimeFlags val = getOrderService().getValidator();
    boolean orderValid = val.validate(host.getModel(), OcoScope.ALL_OCO_GROUPED);
    if (!orderValid) {
      ValidationResult validation = val.getResult();
      val.clear();
      // We'll need a valid window and view to present the UI
      Window wnd = SwingUtilities.getWindowAncestor(buyButton);
      PermTicketEmbedPanel p = (PermTicketEmbedPanel) SwingUtilities.getAncestorOfClass(PermTicketEmbedPanel.class,
          buyButton);
      if (null == wnd) {
        wnd = SwingUtilities.getWindowAncestor(mainButton);
      }
      if (null == p) {
        p = (PermTicketEmbedPanel) SwingUtilities.getAncestorOfClass(PermTicketEmbedPanel.class, mainButton);
      }
      if (wnd != null && p != null) {
        // Display runs later through TaskQueue rather than inside this call; false is returned
        // either way.
        TaskQueue.runLater(0xa, new ValidationTask(this, validation, wnd, p));
      } else {
        ArrayUtils.logError("Unable to present OE validation: window=" + wnd + " view=" + p);
      }
      return false;
    }
    return true;
  }

  /**
   * Inline display comes first; the dialog is used only when showInline returns false.
   */
  public static void presentValidation(PermTicketEmbedPanel panel, ValidationResult validation) {
    if (!ValidationDisplay.showInline(panel, validation)) {
      ValidationDisplay.showDialog(panel, validation);
    }
  }

  /**
   * Register side and transmit actions in the given action map
   */
  public void bindActions(ActionMap map) {
    // Keys are bound only for non-combo tickets that are not view-only; otherwise the map is left
    // untouched. combo is reused to hold the view-only flag.
    boolean combo = SelectionModel.isCombo(host.getModel());
    if (!combo) {
      combo = host.getModel().isViewOnly();
      if (!combo) {
        map.put(LabelKeys.MENU_ITEM_KEY, buyAction);
        map.put(LabelKeys.MENU_ITEM_ALT_KEY, sellAction);
        map.put(LabelKeys.TRANSMIT, transmitAction);
      }
    }
  }


  // ---------------------------------------------------------------- package accessors for the
  // listeners and actions of the buttons

  static void submitSide(OrderButtonPanel panel, char side) {
    // Entry for the listener and action objects, which hold this panel but cannot call its private
    // handlers.
    panel.transmitOrder(side);
  }

  static void acceptSide(OrderButtonPanel panel, char side, ActionEvent event) {
    panel.acceptOrder(side, event);
  }

  static void confirmSide(OrderButtonPanel panel, char side) {
    panel.submitWithConfirm(side);
  }

  static void toggleBuy(OrderButtonPanel panel) {
    panel.onToggleBuy();
  }

  static void toggleSell(OrderButtonPanel panel) {
    panel.onToggleSell();
  }

  static void refreshButtons(OrderButtonPanel panel) {
    // Reruns the full state refresh from outside the panel.
    panel.updateButtonStates();
  }

  /**
   * Gives the helper classes the same host this panel reads.
   */
  static TicketHost hostOf(OrderButtonPanel panel) {
    return panel.host;
  }

  /**
   * The button whose size the padded buttons follow: the main (transmit) button.
   */
  static JComponent sizeSourceOf(OrderButtonPanel panel) {
    return panel.mainButton;
  }
}
