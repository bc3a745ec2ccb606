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
 * getConfig may return null.
 */
public interface WintabContext extends ActionTarget, SelectionAware, HotkeyTargetSource, IContentProvider {

      WintabListenable getTab();

      WintabTabable getTabable();

      WintabContractMenu getSettings();

      TraderConfig getConfig();

      ApplicationMode getAppMode();

      TransferHandler getTransferHandler();

      Context getSelectionContext();

      String getTitle();

      HotkeyMgr getHotkeyManager();

      void setSelection(SelectionGroup g);
}
