/*
 * Builds one bar of a permanent order ticket from a PermTicketModel. Side buttons sit on the west
 * and east, and a header row holds the ticket header and a tool strip with the option bar and the
 * two PermTicketButtonPanel buttons. A flow line runs along the bottom. Quotes, fonts, and refresh
 * or reset requests are passed on to the header and the flow line. Hotkey mouse events from the
 * header table reach handleHotkey through HotkeyHandler and fill in the flow line's price or
 * quantity. destroy undoes the constructor's listener registrations and destroys the child panels.
 */
package trader.permticket.embed;

import feature.configure.plugins.generic.ConfigTreeNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.record.QuoteRecord;

import jcolumn.PositionColumn;

import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMouseEvent;

import veldaren.table.sparse.SizeProvider;
import veldaren.table.sparse.SparseTableListener;
import veldaren.wintab.WintabBorderLayout;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabDisplay;
import veldaren.wintab.WintabStatusListener;

import trader.action.TradeAction;
import trader.common.FontUtils;
import trader.common.quote.Quote;
import trader.permticket.flowline.FlowLinePanel;
import trader.permticket.header.TicketHeaderPanel;

import obtator.jutils.DebugFlags;
import obtator.trader.common.DialogCallback;

/** This class provides a single bar for a permanent ticket. */
public class PermTicketEmbedPanel extends JPanel
    implements DialogCallback, ContractConsumer, SizeProvider {
  /**
   * Row height shared by the flow line and the ticket header, so both build rows of the same
   * height.
   */
  private static final int ROW_HEIGHT = 16;
  public static final Color BLACK_COLOR = Color.BLACK;
  public static final Color WHITE_COLOR = Color.WHITE;
  /**
   * Used for the tool strip's right border and for the strut between the ticket header and the
   * tool strip.
   */
  private static final int GAP = 3;
  private final PermTicketModel context;
  private final OrderButtonPanel sideButtons;
  private final PermTicketButtonPanel presetsPanel;
  /**
   * Null when the session lacks the option-selector feature; each use in this class checks for
   * null first.
   */
  private final OptionSelectorPanel optionBar;
  private final JPanel centerPanel;
  /**
   * Holds, in add order, the option bar if present, the presets button, a spacer strut, and the
   * hotkey-selection button.
   */
  private final BoxToolPanel rightPanel = new BoxToolPanel(this);
  private FlowLinePanel flowLine;
  private TicketHeaderPanel headerPanel;
  private final JPanel westPanel = new JPanel(new WintabBorderLayout());
  private final JPanel eastPanel = new JPanel(new WintabBorderLayout());
  private final JComponent bottomPanel = new JPanel(new WintabBorderLayout());
  /**
   * Added to the header table in the constructor and removed in destroy.
   */
  private SparseTableListener tableListener = new HotkeyHandler(this);
  private Quote quote;
  private MouseListener mouseListener;
  private Quote secondaryQuote;
  private WintabColorSchemaStyle colorStyle;
  /**
   * Compact flag of the last applySchema call that rebuilt the side panels. It is null until the
   * first call, so that first call always builds.
   */
  private Boolean lastState;
  /**
   * Registered on the context in the constructor and removed in destroy.
   */
  private final WintabStatusListener stateListener = new PopupEventHandler(this);

  public OrderButtonPanel getSideButtons() {
    return sideButtons;
  }

  public PermTicketModel getContext() {
    return context;
  }

  private ClientApp getSession() {
    return ClientApp.getInstance();
  }

  public PermTicketEmbedPanel(
      PermTicketModel context, WintabDisplay display, Font displayFont, WintabColorSchemaStyle colorStyle) {
    super();
    this.context = context;
    this.colorStyle = colorStyle;
    sideButtons = new OrderButtonPanel(context.getTicketHost());
    presetsPanel = new PermTicketButtonPanel(context);
    if (getSession().getFeatures().hasOptionSelector()) {
      optionBar = new OptionSelectorPanel(context);
    } else {
      optionBar = null;
    }
    JPanel headerWrapPanel = new JPanel();
    Component horizontalStrut = Box.createHorizontalStrut(FontUtils.SPACER_SIZE.width);
    // In the IBIS_BLACK scheme, these containers become non-opaque so the black background this
    // panel gets further down shows through.
    if (colorStyle == WintabColorSchemaStyle.IBIS_BLACK) {
      westPanel.setOpaque(false);
      eastPanel.setOpaque(false);
      headerWrapPanel.setOpaque(false);
      rightPanel.setOpaque(false);
      ((JComponent) horizontalStrut).setOpaque(false);
    }
    JComponent omButton = presetsPanel.getOmButton();
    omButton.setAlignmentX(Component.LEFT_ALIGNMENT);
    omButton.setBorder(new EmptyBorder(1, 0, 2, 2));
    if (optionBar != null) {
      rightPanel.add(optionBar);
      optionBar.addComponentListener(
          new OptionBarResizeListener(this, omButton));
    }
    rightPanel.add(omButton);
    rightPanel.add(horizontalStrut);
    JComponent fhButton = presetsPanel.getFhButton();
    fhButton.setAlignmentX(Component.LEFT_ALIGNMENT);
    fhButton.setBorder(new EmptyBorder(1, 0, 2, 2));
    rightPanel.add(fhButton);
    rightPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, GAP));
    // Runs before flowLine and headerPanel are built. applySchema touches only the side buttons
    // and the west and east panels.
    applySchema(this.context.isCompact(), displayFont);
    getSession()
        .getConfigManager()
        .createNodeAction( // guess: the order ticket node's font page and column layout page
            ConfigTreeNode.orderTicketTag,
            trader.common.tag.LabelKeys.ORDER_TICKET_FONT.getKey(),
            null, ApplicationMode.TRADING);
    // This layout action is handed to the ticket header below.
    TradeAction action =
        getSession()
            .getConfigManager()
            .createNodeAction(
                ConfigTreeNode.orderTicketTag,
                "Order_Ticket_Layout",
                null, ApplicationMode.TRADING);
    flowLine =
        new FlowLinePanel(
            context.getFlowModel(),
            displayFont,
            colorStyle,
            ROW_HEIGHT,
            this.context.isCompact(),
            new FlowLineListener(this), null);
    headerPanel =
        new TicketHeaderPanel(
            context,
            display,
            getSession().getSettings().getUserSettings().getOrderEntry().getTicketStyle(),
            displayFont,
            colorStyle,
            action,
            ROW_HEIGHT);
    // Header row: the ticket header at west, a GAP-wide strut in the center, and the tool strip at
    // east.
    WintabBorderLayout layout = new WintabBorderLayout();
    layout.setFillVertical(true);
    headerWrapPanel.setLayout(layout);
    headerWrapPanel.add(headerPanel, BorderLayout.WEST);
    headerWrapPanel.add(Box.createHorizontalStrut(GAP), BorderLayout.CENTER);
    headerWrapPanel.add(rightPanel, BorderLayout.EAST);
    this.setLayout(new BorderLayout());
    // centerPanel holds the side panels at west and east, the header row at north, and the
    // flow-line area in the center. getAvailableSize measures against this layout.
    centerPanel = new JPanel(new WintabBorderLayout());
    westPanel.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 0));
    eastPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 1));
    centerPanel.add(westPanel, BorderLayout.WEST);
    centerPanel.add(eastPanel, BorderLayout.EAST);
    bottomPanel.add(flowLine, BorderLayout.SOUTH);
    bottomPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
    if (colorStyle == WintabColorSchemaStyle.IBIS_BLACK) {
      bottomPanel.setOpaque(false);
      centerPanel.setOpaque(false);
      this.setBackground(BLACK_COLOR);
    }
    centerPanel.add(bottomPanel, BorderLayout.CENTER);
    centerPanel.add(headerWrapPanel, BorderLayout.NORTH);
    this.add(centerPanel, BorderLayout.CENTER);
    headerPanel.addTableListener(tableListener);
    headerWrapPanel.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));
    centerPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 2, 0));
    this.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));
    mouseListener = new PanelMouseListener(this);
    this.addMouseListener(mouseListener);
    this.context.addListener(stateListener);

    // While DebugFlags is enabled, each panel built raises the shared PermTicketModel.guard, so
    // the guard == 0 branches in these classes take their other path.
    if (DebugFlags.enabled) {
      PermTicketModel.guard++;
    }
  }

  public void resetFlowLine() {
    flowLine.clear();
  }

  /**
   * Returns the width between the side panels plus an offset, and the bottom area's height. With
   * guard at zero, the offset is 5 for compact and -6 otherwise. For example, a centre width of
   * 500 with side panels of 80 and 90 gives 335 compact or 324 non-compact. With guard above zero,
   * the offset stays 1 or 0.
   */
  @Override
  public Dimension getAvailableSize() {
    int offset = 0;
    if (context.isCompact()) {
      offset += 1;
    }
    if (PermTicketModel.guard == 0) {
      if (offset != 0) {
        offset = 5;
      } else {
        offset -= 6;
      }
    }
    return new Dimension(
        centerPanel.getWidth() - westPanel.getWidth() - eastPanel.getWidth() + offset,
        bottomPanel.getHeight());
  }

  /**
   * Rebuilds the side panels only when the compact flag differs from lastState. In compact mode,
   * the west row gets the buy and sell toggles and the east row gets the main button. Otherwise,
   * the west row gets the sell panel and the east row gets the button panel, despite the local
   * names.
   */
  private void applySchema(boolean compact, Font displayFont) {
    JPanel buyPanel = null;
    if (lastState != null) {
      if (lastState.booleanValue() == compact) {
        return;
      }
    }
    lastState = compact;
    buyPanel = FontUtils.createRow(2);
    JPanel sellPanel = FontUtils.createRow(2);
    if (colorStyle == WintabColorSchemaStyle.IBIS_BLACK) {
      buyPanel.setOpaque(false);
      sellPanel.setOpaque(false);
    }
    if (compact) {
      buyPanel.add(sideButtons.getBuyToggle());
      buyPanel.add(sideButtons.getSellToggle());
      // The toggle-enable refresh happens only on the compact path, just after the toggles are
      // placed.
      sideButtons.updateEnabledState();
      sellPanel.add(sideButtons.getMainButton());
    } else {
      buyPanel.add(sideButtons.getSellPanel());
      sellPanel.add(sideButtons.getButtonPanel());
    }
    // Clearing both side panels first drops the rows from any earlier schema before the new ones
    // are added.
    westPanel.removeAll();
    eastPanel.removeAll();
    westPanel.add(buyPanel, BorderLayout.SOUTH);
    eastPanel.add(sellPanel, BorderLayout.SOUTH);
    FontUtils.applyFont(displayFont, westPanel);
    FontUtils.applyFont(displayFont, eastPanel);
  }

  /**
   * Stores the quote for getQuoteOf and passes it to both the header and the flow line.
   */
  public void setQuote(Quote q) {
    this.quote = q;
    headerPanel.setQuote(q);
    flowLine.setQuote(q);
  }

  public void setSecondaryQuote(Quote q) {
    this.secondaryQuote = q;
    headerPanel.setSecondaryQuote(q);
    flowLine.setSecondaryQuote(q);
  }

  /**
   * Removes the listeners the constructor added, then destroys the child panels. The option bar
   * and header are destroyed only while guard is zero.
   */
  @Override
  public void destroy() {
    context.removeListener(stateListener);
    removeMouseListener(mouseListener);
    quote = null;
    headerPanel.removeTableListener(tableListener);
    sideButtons.destroy();
    presetsPanel.destroy();
    if (PermTicketModel.guard == 0) {
      if (optionBar != null) {
        optionBar.destroy();
      }
      headerPanel.destroy();
    }
    flowLine.destroy();
  }

  /**
   * Only mouse hotkeys are handled, and only when the context has a model. Command 4 sets the
   * flow-line price to the selected record's bid and command 5 to its ask, each only if that side
   * exists. Command 14 sets the quantity to the absolute position of the header row, so a position
   * of -200 gives 200.
   */
  private void handleHotkey(HotkeyEvent event) {
    if (PermTicketModel.guard == 0) {
      if (!(event instanceof HotkeyMouseEvent)) {
        return;
      }
    }
    HotkeyMouseEvent mouseEvent = (HotkeyMouseEvent) event;
    if (PermTicketModel.guard == 0) {
      if (!context.hasModel()) {
        return;
      }
    }
    QuoteRecord rec =
        context.getModel().getQuoteRecords().find(headerPanel.getSelectedKey());
    if (PermTicketModel.guard == 0) {
      if (mouseEvent.getCommand() == 4) {
        if (rec.hasBid()) {
          flowLine.setPrice(rec.getBid());
          if (PermTicketModel.guard == 0) {
            return;
          }
        }
      }
    }
    if (PermTicketModel.guard == 0) {
      if (mouseEvent.getCommand() == 5) {
        if (rec.hasAsk()) {
          flowLine.setPrice(rec.getAsk());
          if (PermTicketModel.guard == 0) {
            return;
          }
        }
      }
    }
    if (mouseEvent.getCommand() == 14) {
      double trip = PositionColumn.getPosition(headerPanel.getRowValue());
      flowLine.setQuantity(Math.abs(trip));
    }
  }

  public void refreshFlowLine() {
    flowLine.refresh();
  }

  /**
   * The font goes to the header, the flow line and the three side containers; the flow-line layout
   * is redone only after all of them are set.
   */
  public void applyFont(Font font) {
    headerPanel.setDisplayFont(font);
    flowLine.setDisplayFont(font);
    FontUtils.applyFont(font, westPanel);
    FontUtils.applyFont(font, eastPanel);
    FontUtils.applyFont(font, rightPanel);
    flowLine.updateLayout();
  }

  public void refreshDisplay() {
    headerPanel.refresh();
    flowLine.updateLayout();
  }

  /**
   * Resets the header, relays out the tool strip's parent, and resets the flow line's state.
   */
  public void resetAll() {
    headerPanel.reset();
    rightPanel.revalidateParent();
    flowLine.resetState();
  }

  public void setCompact(boolean state) {}

  /**
   * Only forwards the contract to the context; this panel keeps no contract of its own.
   */
  @Override
  public void setContract(Contract2 contract) {
    context.setContract(contract);
  }

  /**
   * Package-level accessors for the separate listener classes that work on this panel's private
   * members.
   */
  static void dispatchHotkey(PermTicketEmbedPanel panel, HotkeyEvent event) {
    panel.handleHotkey(event);
  }

  static BoxToolPanel getRightPanelOf(PermTicketEmbedPanel panel) {
    return panel.rightPanel;
  }

  static PermTicketModel getContextOf(PermTicketEmbedPanel panel) {
    return panel.context;
  }

  static JPanel getWestPanelOf(PermTicketEmbedPanel panel) {
    return panel.westPanel;
  }

  static void applySchemaOf(PermTicketEmbedPanel panel, boolean compact, Font displayFont) {
    panel.applySchema(compact, displayFont);
  }

  static FlowLinePanel getFlowLineOf(PermTicketEmbedPanel panel) {
    return panel.flowLine;
  }

  static Quote getQuoteOf(PermTicketEmbedPanel panel) {
    return panel.quote;
  }

  static Quote getSecondaryQuoteOf(PermTicketEmbedPanel panel) {
    return panel.secondaryQuote;
  }

  static TicketHeaderPanel getHeaderOf(PermTicketEmbedPanel panel) {
    return panel.headerPanel;
  }

  static OptionSelectorPanel getOptionBarOf(PermTicketEmbedPanel panel) {
    return panel.optionBar;
  }
}
