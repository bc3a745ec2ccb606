package veldaren.wintab;

import javax.swing.TransferHandler;

import jclient.ApplicationMode;

import pelbetec.HotkeyMgr;
import pelbetec.HotkeyTargetSource;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionGroup;

import belvalio.IContentProvider;

import trader.action.ActionTarget;
import trader.configuration.data.TraderConfig;

/**
 * Per-tab services: model, tabable, config, drag-and-drop handler, hotkeys and selection.
 * getTraderConfig may return null.
 */
public interface WintabContext extends ActionTarget, SelectionAware, HotkeyTargetSource, IContentProvider {

      WintabListenable getWintabModel();

      WintabTabable getTabable();

      WintabContractMenu getContractMenu();

      TraderConfig getTraderConfig();

      ApplicationMode getApplicationMode();

      TransferHandler getTransferHandler();

      Context getContext();

      String getName();

      HotkeyMgr getHotkeyMgr();

      void setSelectionGroup(SelectionGroup g);
}
