package veldaren.wintab;

import javax.swing.TransferHandler;

import jclient.ApplicationMode;

import pelbetec.HotkeyMgr;
import trader.common.hotkey.HotkeyTarget;
import pelbetec.HotkeyTargetSource;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionGroup;

import belvalio.IContentProvider;

import trader.action.ActionTarget;
import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.HotkeyScope;
import trader.configuration.data.TraderConfig;

/**
 * Per-tab services: model, tabable, config, drag-and-drop handler, hotkeys and selection.
 * getConfig may return null.
 */
public interface WintabContext extends ActionTarget, SelectionAware, HotkeyTargetSource, IContentProvider {

      /*
       * The tab's listenable and the tabable are named getTab and getTabable; some windows read
       * them as getListenable and getPanel. The active hotkey handler
       * (getHotkeyHandler/getActiveHotkeyHandler) comes from getHotkeyTarget().
       */

      WintabListenable getTab();

      default WintabListenable getListenable() {
            return getTab();
      }

      /** The model the context's views follow: by default its tab's listenable (e.g. a tape's controller). */
      default WintabListenable getModel() {
            return getTab();
      }

      /** The switch of the model's live updates, when the model has one; null otherwise. */
      default WintabToggle getOptions() {
            WintabListenable model = getModel();
            return model instanceof WintabToggle ? (WintabToggle) model : null;
      }

      WintabTabable getTabable();

      default WintabTabable getPanel() {
            return getTabable();
      }

      default HotkeyHandler getActiveHotkeyHandler() {
            HotkeyTarget target = getHotkeyTarget();
            return target instanceof HotkeyHandler ? (HotkeyHandler) target : null;
      }

      @Override
      default HotkeyHandler getHotkeyHandler() {
            return getActiveHotkeyHandler();
      }

      WintabContractMenu getSettings();

      TraderConfig getConfig();

      /** The same configuration, under the name tabs read it by. */
      default TraderConfig getTraderConfig() {
            return getConfig();
      }

      ApplicationMode getAppMode();

      TransferHandler getTransferHandler();

      Context getSelectionContext();

      String getTitle();

      HotkeyMgr getHotkeyManager();

      void setSelection(SelectionGroup g);

      /** The hotkey scope of the tab's configuration; the default scope without one. */
      default HotkeyScope getHotkeyScope() {
            TraderConfig config = getConfig();
            return config != null ? config.getHotkeyScope() : HotkeyScope.DEFAULT;
      }

      /**
       * Throws IllegalStateException while the context has no tab or no settings yet; its
       * selection and contract box are not to be used before both are set.
       */
      default void checkState() {
            if (getTab() == null || getSettings() == null) {
                  throw new IllegalStateException("Wintab context not set up: " + getTitle());
            }
      }
}
