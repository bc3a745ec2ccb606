/*
 * Tab-level context for a sidecar scanner. It holds the current SidecarScannerContent and a
 * SidecarScannerWindow it creates once, and answers the wintab context queries, most of them with
 * fixed values or null. New content goes through setContent, which builds a ContentChange from the
 * old and new content and passes both to the window. reload rebuilds content from the template the
 * sidecar manager has stored under the same id. Hotkeys go to the window's first panel, and
 * destroy tears down the window and marks the tab as destroyed.
 */
package scanner.sidecar;

import javax.swing.TransferHandler;

import jclient.ApplicationMode;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionGroup;

import belvalio.AbstractContent;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabContext;
import veldaren.wintab.WintabContractMenu;
import veldaren.wintab.WintabListenable;
import veldaren.wintab.WintabTabable;

import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.HotkeyTarget;
import trader.configuration.data.TraderConfig;
import trader.tab.TabModel;

import obtator.trader.common.DialogCallback;

import scanner.sidecar.vehicle.SidecarScannerTemplate;

public class SidecarScannerTab implements WintabContext, DialogCallback {
   private final SidecarScannerWindow window;
   /**
    * Replaced by setContent and reload. getContent, getContent2 and getTemplateProxy all return
    * this same object.
    */
   private SidecarScannerContent content;
   /**
    * Set to true by destroy and never reset.
    */
   private boolean destroyed;

   public SidecarScannerContent getContent2() {
      return this.content;
   }

   /** The content: the proxy of the template the tab shows. */
   public SidecarScannerContent getTemplateProxy() {
      return this.content;
   }

   public SidecarScannerTemplate getTemplate() {
      // Throws NullPointerException only if the constructor was given null content, because
      // setContent ignores null.
      return this.content.getTemplate();
   }

   /** The view the tab shows now. */
   public SidecarScannerView getCurrentPanel() {
      // The cast assumes the window's view is a SidecarScannerView; any other view type throws
      // ClassCastException.
      return (SidecarScannerView) this.window.getView();
   }

   /** Shows the stored state of the tab's template again. */
   public void reload() {
      SidecarManager manager = jclient.ClientApp.getInstance().getSidecarManager();
      // The stored template is found by this content's template id. When nothing is stored under
      // that id, the tab keeps its current content.
      SidecarScannerTemplate stored = manager.getTemplates().getTemplate(Integer.valueOf(this.content.getTemplateId()));
      if (stored != null) {
         // Content built from the stored template still goes through setContent, so it is dropped
         // if ContentChange reports no difference.
         setContent(manager.buildContent(stored));
      }
   }

   public SidecarScannerWindow getManager() {
      return this.window;
   }

   public TabModel getTab2() {
      return this.window.getTabModel();
   }

   public boolean isDestroyed() {
      return this.destroyed;
   }

   public SidecarScannerTab(SidecarScannerContent content, WintabColorSchemaStyle style, boolean embedded) {
      this.content = content;
      // The window is final and is made once per tab from the initial content and the embedded
      // flag; the style argument is not passed on.
      this.window = new SidecarScannerWindow(this, content, embedded);
   }

   public void setContent(SidecarScannerContent content) {
      if (content != null) {
         boolean interrupted = SidecarManager.interrupted;
         // The change is computed against the old content before the field is replaced, so the
         // window can see which parts differ.
         ContentChange change = new ContentChange(this.content, content);
         if (!interrupted) {
            // Unchanged content returns early and never reaches the window.
            if (change.isUnchanged()) {
               return;
            }

            this.content = content;
         }

         this.window.applyContent(content, change);
      }
   }

   /**
    * True only for content that is non-null, is not SidecarScannerContent.DEFAULT and reports
    * isValid.
    */
   public boolean hasContent() {
      boolean interrupted = SidecarManager.interrupted;
      SidecarScannerContent current = this.content;
      if (!interrupted) {
         if (current == null) {
            return false;
         }

         current = this.content;
      }

      if (!interrupted) {
         if (current == SidecarScannerContent.DEFAULT) {
            return false;
         }

         current = this.content;
      }

      boolean valid = current.isValid();
      if (interrupted) {
         return valid;
      } else {
         return valid ? true : false;
      }
   }

   public void setTitle(String title) {
      this.window.setTitle(title);
   }

   public void perform() throws ActionException {
   }

   @Override
   public SelectionCallback getSelectionProvider() {
      return SelectionCallback.NONE;
   }

   /** The hotkeys act on the first scanner panel of the window. */
   @Override
   public HotkeyTarget getHotkeyTarget() {
      java.util.List<SidecarScannerPanel> panels = this.window.getPanels();
      // An empty panel list gives HotkeyHandler.NONE rather than null.
      return panels.isEmpty() ? HotkeyHandler.NONE : panels.get(0).getHotkeyHandler();
   }

   @Override
   public HotkeyHandler getHotkeyHandler() {
      return null;
   }

   @Override
   public AbstractContent getContent() {
      return this.content;
   }

   @Override
   public WintabListenable getTab() {
      // Delegates to getListenable, so both methods return null.
      return getListenable();
   }

   @Override
   public WintabListenable getListenable() {
      return null;
   }

   @Override
   public WintabTabable getTabable() {
      return this.window;
   }

   @Override
   public WintabContractMenu getSettings() {
      return null;
   }

   @Override
   public TraderConfig getConfig() {
      return null;
   }

   @Override
   public ApplicationMode getAppMode() {
      return ApplicationMode.FINANCIAL_DATA;
   }

   @Override
   public TransferHandler getTransferHandler() {
      return null;
   }

   @Override
   public Context getSelectionContext() {
      return Context.SIDECAR_SCANNER;
   }

   @Override
   public String getTitle() {
      return null;
   }

   @Override
   public HotkeyMgr getHotkeyManager() {
      return null;
   }

   @Override
   public void setSelection(SelectionGroup group) {
   }

   @Override
   public void destroy() {
      // When SidecarManager.interrupted is clear, the window is destroyed if present. The
      // destroyed flag is set either way.
      boolean interrupted = SidecarManager.interrupted;
      if (!interrupted) {
         if (this.window != null) {
            this.window.destroy();
         }
      }

      this.destroyed = true;
   }
}
