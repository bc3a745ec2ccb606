/*
 * Extends the trader window interface, so a single object serves as both the window and the chain
 * panel's environment. The added methods only read: the session and configuration, layout and
 * content settings, menu items and trade actions by key, focus traversal, and the selection and
 * context the chain's rows belong to.
 */
package trader.option;

import java.awt.Component;

import javax.swing.JMenuItem;

import jclient.ClientApp;
import jclient.Contract2;

import jcolumn.Layout;

import pelbetec.selection.Context;

import belvalio.IContentProvider;

import trader.action.TradeAction;
import trader.option.data.OptionTraderConfig;

import obtator.trader.common.Traversal;
import obtator.trader.common.traverse.TraversePolicy;

/**
 * What an option chain panel (trader.option.gui.OptionChainPanel, OptionChainTable) needs from the
 * option trader that holds it, besides the trader itself: the session, its configuration, layout
 * and settings, its actions and menus, focus traversal and the selection the chain starts from.
 */
public interface OptionTraderContext extends OptionTrader
{
  /** The selection the chain was opened for. */
  interface Selection
  {
    /** The selected contracts; the chain shows the first. */
    Contract2[] getContracts();
  }

  /**
   * This is the client application of the session the panel works in.
   */
  ClientApp getClientApp();

  /**
   * This is the trader's configuration object, of the type declared in trader.option.data.
   */
  OptionTraderConfig getConfig();

  /** The settings the chain table is laid out and coloured by. */
  IContentProvider getContentProvider();

  /** The column layout of the chain table. */
  Layout getLayout();

  /** Whether the chain panel shows its title header. */
  boolean isHeaderVisible();

  /** Makes the keyboard traversal of the chain panel, starting at its tool bar. */
  Traversal createTraverser(Component toolbar, TraversePolicy policy);

  /** The menu item of the named action (e.g. the column menu). */
  JMenuItem getMenuItem(String key);

  /** The provider of the window's display settings (an IExtraContentProvider gives its background). */
  IContentProvider getSettingsProvider();

  /**
   * The contracts the panel was opened for come from here; the Selection interface tells which of
   * them the chain shows.
   */
  Selection getSelection();

  /** The selection context the chain's rows belong to (e.g. Context.OPTION_TRADER). */
  Context getContext();

  /** The trade action of the given key, or null. */
  TradeAction getAction(String key);
}
