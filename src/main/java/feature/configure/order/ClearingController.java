/*
 * Serves as the ClearingModel behind a primary and a secondary ClearingSelector panel for one
 * bound order, tracking that order's clearing, its account and the ClearingEntry loaded for its
 * sec type. bindOrder copies clearing and account from the order and starts an asynchronous
 * ClearingRule load; its ClearingListener sends the result back through setClearingState.
 * applyClearingState stores the entry and schedules a ClearingRefreshTask with
 * ArrayUtils.invokeLater. refresh resets both panels from the order, resolves a clearing result
 * and applies it through ClearingSelection, while update pushes chosen values into the panels.
 * Several ClearingModel methods return fixed values.
 */
package feature.configure.order;

import feature.clearing.ClearingEntry;
import feature.clearing.ClearingModel;
import feature.clearing.ClearingResult;
import feature.clearing.ClearingSelection;
import feature.clearing.ClearingSelector;
import feature.configure.AccountChoice;
import feature.roe.ClearingListModel;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import jalrotor.models.Callbacks;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import java.util.List;

import jclient.Contract2;

import jfix.FixMessage;
import jfix.SecType;

import belvalio.OrderDefault;

import jutils.ArrayUtils;

import trader.common.tag.LabelKeys;

class ClearingController implements ClearingModel {
   /**
    * Shared by every controller: a result with empty text and both flags false, handed out by
    * getEmptyResult.
    */
   private static final ClearingResult emptyResult = new SimpleClearingResult("", false, false);
   /**
    * Starts as ClearingEntry.EMPTY, and after construction only applyClearingState replaces it.
    * refresh detects the EMPTY instance by identity.
    */
   private ClearingEntry clearingState;
   private Clearing clearing;
   private AccountSpec accountSpec;
   private OrderDefault order;
   private final ClearingSelector primaryPanel;
   private final ClearingSelector secondaryPanel;
   /**
    * Holds the listener from the latest bindOrder call. ClearingListener compares itself with this
    * field, so a rebind makes the results of earlier loads be dropped.
    */
   private Callback<ClearingEntry> clearingListener;

   private ClearingController() {
      this.clearingState = ClearingEntry.EMPTY;
      this.clearing = Clearing.NONE;
      this.accountSpec = AccountSpec.EMPTY;
      this.primaryPanel = this.createPanel(true);
      this.secondaryPanel = this.createPanel(false);
   }

   @Override
   public Clearing getClearing() {
      return this.clearing;
   }

   @Override
   public ClearingEntry getClearingState() {
      return this.clearingState;
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public String getHint() {
      return null;
   }

   @Override
   public boolean isReadOnly() {
      return false;
   }

   @Override
   public AccountSpec getAccountSpec() {
      return this.accountSpec;
   }

   @Override
   public String getWarning() {
      return null;
   }

   @Override
   public boolean isOpen() {
      return true;
   }

   @Override
   public boolean isRequired() {
      return false;
   }

   @Override
   public String getExchangeName() {
      return "ANYEXCH";
   }

   /**
    * While no order is bound this answers SecType.NONE, as long as OrderRule.disabled is clear.
    */
   @Override
   public SecType getOrderDetails() {
      boolean disabled = OrderRule.disabled;
      if (disabled) {
         return this.order.getSecType();
      } else {
         return this.order == null ? SecType.NONE : this.order.getSecType();
      }
   }

   /**
    * Returns null when the account spec is empty, and refresh takes that as unresolved. Otherwise
    * it resolves the current account and clearing against the loaded entry.
    */
   @Override
   public ClearingResult resolveClearing() {
      boolean disabled = OrderRule.disabled;
      if (!disabled) {
         if (AccountSpec.isEmpty(this.accountSpec)) {
            return null;
         }
      }

      return this.clearingState.resolve(this.accountSpec.getAccount(), this.clearing, null);
   }

   @Override
   public Contract2 getClearingPanel() {
      return null;
   }

   @Override
   public List<FixMessage> getMessages() {
      return null;
   }

   @Override
   public boolean isValid() {
      return false;
   }

   /**
    * An order whose sec type OrderEntryPanel.canShow rejects is neither bound nor loaded. A fresh
    * listener is stored before each load starts, which makes any earlier listener stale.
    */
   void bindOrder(OrderDefault order) {
      SecType secType = order.getSecType();
      boolean disabled = OrderRule.disabled;
      if (!disabled) {
         if (!OrderEntryPanel.canShow(secType)) {
            return;
         }

         this.order = order;
         this.clearing = this.order.getClearing();
         this.accountSpec = new AccountSpec(this.order.getAccount());
         secType = order.getSecType();
      }

      this.clearingListener = new ClearingListener(this);
      ClearingRule.loadClearingAsync(secType, Callbacks.wrap(this.clearingListener));
   }

   /**
    * Does nothing when the clearing is the same instance and the account spec is equal. If the
    * primary panel is being edited it gets the full update; otherwise only its selected account is
    * set. The secondary panel always gets the full update.
    */
   @Override
   public void update(Clearing clearing, String name, AccountSpec accountSpec, String description, String details, boolean enabled) {
      boolean disabled = OrderRule.disabled;
      if (!disabled) {
         if (this.clearing == clearing && ArrayUtils.areEqual(this.accountSpec, accountSpec)) {
            return;
         }

         this.clearing = clearing;
         this.accountSpec = accountSpec;
      }

      ClearingSelector selector = this.primaryPanel;
      if (disabled) {
         selector.setSelectedItem(AccountChoice.of(accountSpec.getAccount()));
         this.secondaryPanel.update(clearing, name, accountSpec, description, details, enabled);
         return;
      }

      if (selector.isEditing()) {
         this.primaryPanel.update(clearing, name, accountSpec, description, details, enabled);
      } else {
         selector.setSelectedItem(AccountChoice.of(accountSpec.getAccount()));
      }

      this.secondaryPanel.update(clearing, name, accountSpec, description, details, enabled);
   }

   private ClearingSelector createPanel(boolean primary) {
      return new ClearingSelector(new ClearingListModel(this, primary), this, primary);
   }

   /**
    * Null and empty entries are collapsed to the shared EMPTY instance so that refresh can spot
    * them by identity. Any other entry is wrapped in a BoundClearingEntry tied to this controller.
    * The refresh is posted through invokeLater and not run inline.
    */
   private void applyClearingState(ClearingEntry entry) {
      boolean disabled = OrderRule.disabled;
      if (!disabled) {
         if (entry == null || entry.isEmpty()) {
            entry = ClearingEntry.EMPTY;
         } else {
            entry = new BoundClearingEntry(this, entry);
         }
      }

      this.clearingState = entry;
      ArrayUtils.invokeLater(new ClearingRefreshTask(this));
   }

   /**
    * With no order bound this does nothing, and with the EMPTY state it only clears both panels.
    * Otherwise it reloads clearing and account from the order; an unresolved result resets them to
    * AccountSpec.EMPTY and ClearingAttrib.DEFAULT. After both panels reload, a resolved result
    * ends the call. An unresolved one falls back to the entry's single item when the entry's size
    * is exactly 1: one candidate is applied automatically, while two or more apply nothing.
    */
   private void refresh() {
      boolean disabled = OrderRule.disabled;
      if (!disabled) {
         if (this.order == null) {
            return;
         }
      }

      if (!disabled) {
         if (this.clearingState == ClearingEntry.EMPTY) {
            this.secondaryPanel.clear();
            this.primaryPanel.clear();
            return;
         }

         this.secondaryPanel.clear();
         this.primaryPanel.clear();
         this.clearing = this.order.getClearing();
         this.accountSpec = new AccountSpec(this.order.getAccount());
      }

      ClearingResult result = this.resolveClearing();
      if (!disabled) {
         if (result != null) {
            ClearingSelection.apply(this, result);
            if (disabled) {
               this.accountSpec = AccountSpec.EMPTY;
               this.clearing = ClearingAttrib.DEFAULT;
            }
         } else {
            this.accountSpec = AccountSpec.EMPTY;
            this.clearing = ClearingAttrib.DEFAULT;
         }
      } else {
         this.clearing = ClearingAttrib.DEFAULT;
      }

      this.primaryPanel.reload();
      if (!disabled) {
         this.secondaryPanel.reload();
         if (result != null) {
            return;
         }
      }

      if (!disabled && this.clearingState.size() != 1) {
         return;
      }

      ClearingSelection.apply(this, this.clearingState.get(0));
   }

   /**
    * Builds "primary/secondary" and uses the LabelKeys.FN text for any part whose field is empty.
    * Example: an empty primary with secondary "B" gives the FN text followed by "/B", and primary
    * "A" with an empty secondary gives "A/" followed by the FN text.
    */
   @Override
   public String getSelectedPath() {
      boolean disabled = OrderRule.disabled;
      String primaryText = this.primaryPanel.getTextField().getText();
      String secondaryText = this.secondaryPanel.getTextField().getText();
      StringBuilder builder = new StringBuilder();
      if (!disabled) {
         if (!ArrayUtils.isNotEmpty(primaryText)) {
            builder.append(LabelKeys.FN.getText());
            builder.append("/");
            if (!disabled) {
               if (ArrayUtils.isNotEmpty(secondaryText)) {
                  builder.append(secondaryText);
                  if (!disabled) {
                     return builder.toString();
                  }
               }

               builder.append(LabelKeys.FN.getText());
               return builder.toString();
            }
         } else {
            builder.append(primaryText);
         }
      }

      if (disabled) {
         builder.append(LabelKeys.FN.getText());
      }

      builder.append("/");
      if (!disabled) {
         if (ArrayUtils.isNotEmpty(secondaryText)) {
            builder.append(secondaryText);
            if (!disabled) {
               return builder.toString();
            }
         }

         builder.append(LabelKeys.FN.getText());
      }

      return builder.toString();
   }

   ClearingController(ClearingAccess access) {
      this();
   }

   static ClearingSelector getPrimaryPanel(ClearingController controller) {
      return controller.primaryPanel;
   }

   static ClearingSelector getSecondaryPanel(ClearingController controller) {
      return controller.secondaryPanel;
   }

   /**
    * Package-level accessors that let classes such as ClearingListener read a controller's current
    * listener and deliver a loaded entry to it.
    */
   static Callback getClearingListener(ClearingController controller) {
      return controller.clearingListener;
   }

   static void setClearingState(ClearingController controller, ClearingEntry entry) {
      controller.applyClearingState(entry);
   }

   static ClearingResult getEmptyResult() {
      return emptyResult;
   }

   static void refreshController(ClearingController controller) {
      controller.refresh();
   }
}
