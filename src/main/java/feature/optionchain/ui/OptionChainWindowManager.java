/*
 * Manages option chain windows: opening chains in new or reused tab windows, adding chain tabs to
 * existing tab models, restoring saved windows, and setting up each window's title bar, help and
 * font actions. openChain looks for a window whose chain already shows the contract, or allocates
 * a slot, creates the window when the slot is new, sets the contract and brings the window to
 * front. showOptionChain does the same for a controller already built, without the lookup. On
 * initialize it registers OptionChainRestorer under the Option Chain title, and it keeps one
 * lazily built default size shared by all windows.
 */
package feature.optionchain.ui;

import feature.configure.plugins.generic.GenericSettings;
import feature.font.FontSettingsAction;
import feature.messages.MessageCatalog;
import feature.optionchain.OptionChainContent;
import feature.optionchain.OptionChainController;

import java.awt.Dimension;

import javax.swing.JFrame;

import jclient.ClientApp2;
import jclient.ManagedWindow;
import jclient.Contract2;

import pelbetec.selection.SelectionGroup;

import belvalio.WindowGroup;

import jutils.ArrayUtils;

import trader.action.TradeAction;
import trader.common.ButtonMode;
import trader.common.SlotCursor;
import trader.common.WindowSlot;
import trader.common.tag.LabelKeys;
import trader.constrained.ConstrainedWindow;
import trader.constrained.ConstrainedWindowListener;
import trader.constrained.WindowFactory;
import trader.tab.TabModel;
import trader.tab.OpenMode;
import trader.workspace.predefined.TradingLayoutWindow;

public class OptionChainWindowManager extends ConstrainedWindow implements ConstrainedWindowListener {

  private static final String TITLE = "Option Chain";
  /**
   * Static, so it is shared across managers; it is built on the first getDefaultSize call made
   * while modeFlag is 0.
   */
  private static Dimension defaultSize;

  @Override
  public String getTitle() {
    return TITLE;
  }

  @Override
  public void initialize(boolean i_restore) {
    // Ties an OptionChainRestorer for this manager to TITLE.
    registerRestorer(TITLE, new OptionChainRestorer(this));
  }
  
  /** Reopens the saved option chain in the tab frame (a frame of its own when none is given). */
  public void open(TabModel model, OptionChainContent content) {
    if (model == null) { // a saved chain reopened at the start (AbstractContent.show), where it was: its window's configuration, as OptionChainRestorer restores it
      OptionChainController chain = new OptionChainController(content);
      showOptionChain(chain, null);
      TabModel window = (TabModel) javax.swing.SwingUtilities.getWindowAncestor(chain.getTabable()); // none when an open chain window was reused (allocateSlot)
      if (window != null) getApp().getWindowRestorer().restoreWindow(window, window.getSettings()); // placed before it showed (ConstrainedWindow.createTabWindow)
      return;
    }
    // When a model is given, the chain becomes a new tab in it.
    addOptionChainTab(model, content);
  }

  public void addOptionChainTab(TabModel model, OptionChainContent content) {
    OptionChainController controller = new OptionChainController(content);
    OptionChainTabPanel tab = controller.getTabable();
    
    // Steps run in this order: the tab is added, the model's header is taken from the tab, the
    // tabs are laid out, and only then is the header installed; configureWindow finishes the frame
    // setup.
    model.addTab(tab, OpenMode.DEFAULT);
    model.setHeader(tab.getHeader());
    model.layoutTabs();
    tab.installHeader(model);
    
    configureWindow(model);
  }

  @Override
  protected boolean acceptsWindow(ManagedWindow i_window) {
    // A window qualifies only if it is a TabModel and, when modeFlag is 0, it already holds an
    // OptionChainTabPanel tab.
    boolean ret_val =  (i_window instanceof TabModel);
    if (OptionChainPanel.modeFlag == 0) {
      if (!ret_val) {
        return false;
      }
      ret_val = ((TabModel) i_window).hasTab(
              OptionChainTabPanel.class);
    }
    
    return ret_val;
  }

  public static Dimension getDefaultSize() {
    Dimension ret_sz = defaultSize;
    
    if (OptionChainPanel.modeFlag == 0) {
      // Computed once and kept in the static field, so later calls return the same Dimension
      // object.
      if (ret_sz == null) {
        defaultSize = new Dimension(TradingLayoutWindow.getNewswireHeight(),
                                      TradingLayoutWindow.getQuoteMatrixWidth());
      }
      
      ret_sz = defaultSize;
    }
    
    // With a nonzero modeFlag the cached value is returned as is, which stays null until a call
    // made with modeFlag 0 fills it.
    return ret_sz;
  }
  
  @Override
  public void openChain(Contract2 contract, SelectionGroup i_group) {
    WindowGroup group;
    // With modeFlag 0, a null i_group or one with no window group maps to GROUP_NONE; with any
    // other modeFlag the group is GROUP_NONE.
    if (OptionChainPanel.modeFlag == 0 ? i_group == null : false) {
      group = WindowGroup.GROUP_NONE;
    } else {
      group = (OptionChainPanel.modeFlag == 0 ? i_group.getWindowGroup() != null : false) ? 
        i_group.getWindowGroup() : WindowGroup.GROUP_NONE;
    }

    // Reuses a window whose chain already shows this contract, or else gets a slot from
    // allocateSlot.
    WindowSlot slot = findWindow(contract, group, MessageCatalog.OPTION_CHAIN_FACTORY);
    if (OptionChainPanel.modeFlag == 0 ? slot == null : false) {
      return;
    }
    
    // A new slot gets fresh content seeded with the user's chain defaults and a new tab window of
    // the default size; TabReadyListener calls onTabableReady once the tab is ready.
    if (OptionChainPanel.modeFlag == 0 ? slot.isNew() : false) {
      OptionChainContent c = new OptionChainContent();
      c.setDefaults(getApp().getSession().getUserSettings().getOptionSettings().getChainDefaults());
      
      TabModel model = createTabWindow(slot, TITLE,
              new OptionChainController(c).getTabable(), new TabReadyListener(this), null,
              getDefaultSize());
      model.setWindowGroup(group);
      configureWindow(model);
    }

    TabModel model = (TabModel) slot.getWindow();
    
    // The cast expects the window's tab 0 to be the chain panel.
    OptionChainTabPanel chain_view = (OptionChainTabPanel) model.getTabs().getTab(0);
    
    OptionChainContent chain_content = chain_view.getController().getContent();
    
    Contract2[] contracts = new Contract2[]{contract};
    // The contract goes into the content for new and reused windows alike; only a reused window,
    // when modeFlag is 0, also routes it into the symbol selector through the host.
    chain_content.setContracts(contracts);
    
    if (OptionChainPanel.modeFlag == 0 ? !slot.isNew() : false) {
      OptionChainController controller = chain_view.getController();
      controller.getHost().routeWh(contracts, true);
    }

    // With modeFlag 0, a window that is already visible is only brought to front; otherwise it is
    // made visible and then brought to front.
    if (OptionChainPanel.modeFlag == 0 ? model.isVisible() : false) {
      model.toFront();
      return;
    } else {
      model.setVisible(true);
    }
    model.toFront();
  }

  private WindowSlot findWindow(Contract2 contract, WindowGroup group, WindowFactory factory) {
    WindowSlot slot = null;
    
    // Linear scan of all registered slots; the first whose chain reports a current contract that
    // ArrayUtils.isSame matches with the requested one wins.
    SlotCursor cursor = getSlotRegistry().getCursor();
    while (cursor.hasNext()) {
      WindowSlot win_slot = cursor.next();
      // Precondition: every registered slot holds a TabModel whose tab 0 is an
      // OptionChainTabPanel, as both casts require.
      TabModel cwin = (TabModel) win_slot.getWindow();
      
      OptionChainTabPanel chain_view = (OptionChainTabPanel) cwin.getTabs().getTab(0);
      
      Contract2 sel_val = chain_view.getController().getHost().getCurrentWh();
      if (ArrayUtils.isSame(sel_val, contract)) {
        slot = win_slot;
        break;
      }
    }

    // With no match, a slot for the group is allocated from the factory only when modeFlag is 0;
    // otherwise null is returned.
    if ((OptionChainPanel.modeFlag == 0) ? slot == null : false) {
      slot = allocateSlot(group, factory);
    }
    
    return slot;
  }
      
  private void configureWindow(TabModel i_window) {
    // Sets only the X title-bar button, registers the frame with the app, clears the status text
    // and sets the title key; the JFrame casts require the TabModel to be a JFrame.
    i_window.getTitleBar().setButtonMode(ButtonMode.X);
    ClientApp2.registerFrame((JFrame)i_window);
    i_window.setStatusText("");
    i_window.setTitleKey(LabelKeys.TITLE);

    // Help runs an OptionChainHelpAction bound to this manager and the frame; font settings use
    // the generic settings root tag.
    i_window.setHelpAction(createWindowAction((JFrame) i_window));
    
    i_window.setFontAction(new FontSettingsAction(GenericSettings.ZSB_ROOT_TAG,
            LabelKeys.DEFAULT_TXT_FONT_NM.getLabel(), LabelKeys.TDGRIDLOG_LBL.getLabel()));
  }

  private TradeAction createWindowAction(JFrame i_frame) {
    return new OptionChainHelpAction(this, i_frame);
  }
  

  /**
   * Like openChain, but allocateSlot is called each time with no search for a window showing a
   * contract, and a new window uses TabReadyLogListener, which also logs tab errors.
   */
  public void showOptionChain(OptionChainController i_content, SelectionGroup i_group) {
    WindowGroup group;
    if (OptionChainPanel.modeFlag == 0 ? i_group == null : false) {
      group = WindowGroup.GROUP_NONE;
    } else {
      group = (OptionChainPanel.modeFlag == 0 ? i_group.getWindowGroup() != null : false) ? 
        i_group.getWindowGroup() : WindowGroup.GROUP_NONE;
    }
    
    WindowSlot slot = allocateSlot(group, MessageCatalog.OPTION_CHAIN_FACTORY);
    if (OptionChainPanel.modeFlag == 0 ? slot == null : false) {
      return;
    }
    
    if (OptionChainPanel.modeFlag == 0 ? slot.isNew() : false) {
      TabModel window = createTabWindow(slot, TITLE,
              i_content.getTabable(), new TabReadyLogListener(this), null,
              getDefaultSize());
      window.setWindowGroup(group);
      configureWindow(window);
    }

    TabModel window = (TabModel) slot.getWindow();
    if (OptionChainPanel.modeFlag == 0 ? window.isVisible() : false) {
      window.toFront();
      return;
    } else {
      window.setVisible(true);
    }
    window.toFront();
  }
}
