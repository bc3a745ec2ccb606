/*
 * Keeps a table of per-account figures fed by account value messages. Each message is wrapped as a
 * one-element batch and pushed into a PacerCore, whose UpdateHandler later passes batches to
 * addUpdates. With ModelManager.skipGuards false, only active, non-summary, allowed NetLiquidation
 * and TotalCashValue entries with a valid parsed value reach the rows, which hold one
 * AccountModelData per account plus a placeholder. Two marker arrays sent through the same pacer
 * ask for a clear-and-rebuild or a cleared signal instead. Column sets are built from model names
 * and handed to the Portfolio through setColumns, and the AccountTableModel shares the row store
 * and is refreshed with it.
 */
package jalrotor.models;

import jalrotor.AccountUpdate;
import jalrotor.def.AccountSpec;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.ClientApp;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;
import jtable.basic.RowStore;
import jtable.basic.TableView;

import jutils.ArrayUtils;
import jutils.NumberUtils;
import jutils.thread.PacerCore;

import portfolio.Portfolio;
import portfolio.PortfolioConfig;

import trader.cm.AccountSession;

public class AccountSummaryModel
      extends TableView<AccountModelData>
{
   /**
    * Reset marker: UpdateHandler compares by identity, so this must stay a separate instance from
    * CLEAR_ACCOUNTS even though both arrays are empty.
    */
   private static final AccountUpdate[] EMPTY_ACCOUNTS = new AccountUpdate[0];

   /**
    * Cleared-signal marker, routed to onUpdatesCleared; an empty array from any other source fails
    * the identity test and goes to addUpdates, where it adds nothing.
    */
   private static final AccountUpdate[] CLEAR_ACCOUNTS = new AccountUpdate[0];

   /**
    * Account codes let into the table when the current account is not an unrestricted advisor;
    * while null, isAccountAllowed rejects every such account.
    */
   private Set<String> accountFilter;

   /**
    * Every push, data or marker, goes through this pacer; UpdateHandler is where batches are acted
    * on.
    */
   private final PacerCore<AccountUpdate[]> pacer = new PacerCore<>(50, new UpdateHandler());

   /**
    * Built on this model's own row store, so both views show the same rows; fireTableDataChanged
    * notifies it too.
    */
   private final AccountTableModel accountTableModel = new AccountTableModel(this, getRows());

   private final Portfolio portfolio;

   /**
    * Looked up anew on each call, so callers see the session the application holds at that moment.
    */
   private static AccountSession currentSession()
   {
      return ClientApp.instance().getAccountSession();
   }

   public TableView<AccountModelData> getAccountTableModel()
   {
      return accountTableModel;
   }

   /**
    * createRows returns a RuntimeFlags, which this cast depends on.
    */
   @Override
   public RuntimeFlags getRows()
   {
      return (RuntimeFlags)super.getRows();
   }

   public void setAccountFilter(Set<String> s)
   {
      accountFilter = s;
   }

   private static PortfolioConfig portfolioConfig()
   {
      return ClientApp.instance().getSettings().getPortfolioSettings().getConfig();
   }

   public AccountSummaryModel(Portfolio portfolio)
   {
      super(new ColumnList());
      this.portfolio = portfolio;
      // Queues the reset marker, so the first batch handled clears the rows and builds the
      // starting columns.
      resetUpdates();
      // valueListener is already set here although it is declared below, because instance field
      // initializers run before the constructor body.
      jalrotor.AccountMessages.addValueListener(valueListener);
   }

   /** The account values the session receives come in as batches of one. */
   private final java.util.function.Consumer<AccountUpdate> valueListener = update -> queueUpdates(new AccountUpdate[] { update });

   @Override
   protected RowStore<AccountModelData> createRows()
   {
      return new RuntimeFlags();
   }

   private void onUpdatesCleared()
   {
   }

   @Override
   public void fireTableDataChanged()
   {
      // The account-column view shares the row store, so it is refreshed along with this one.
      accountTableModel.fireTableDataChanged();
      super.fireTableDataChanged();
   }

   private void clearAndRebuild()
   {
      getRows().clear();

      // With the rows cleared, only the fixed columns are built; model columns come back as rows
      // arrive through addValue.
      rebuildColumns();
   }

   /**
    * With skipGuards false, a model view gets columns for the current account's model only.
    * Otherwise the fixed total, Core and optional cash columns are joined by columns for each
    * model name found across the rows, each name taken once because the names are gathered in a
    * HashSet. In both cases the result replaces the Portfolio's columns.
    */
   public void rebuildColumns()
   {
      boolean jgCondition = ModelManager.skipGuards;
      Set modelSet = new HashSet();
      boolean showPore = AccountSummaryModel.currentSession().getCurrentAccount().isModelView();

      if (!jgCondition)
      {
         if (showPore)
         {
            addColumnFor(modelSet, AccountSummaryModel.currentSession().getCurrentAccount().getModelName());
            portfolio.setColumns(modelSet);

            return;
         }

         modelSet.add(new ModelTotalPctColumn());

         modelSet.add(new PctLiqModelColumn("Core"));

         showPore = AccountSummaryModel.portfolioConfig().isShowCashPct();
      }

      if (!jgCondition)
      {
         if (showPore)
         {
            modelSet.add(new CashPctColumn());
         }

         modelSet.add(new TotalPctColumn());
      }

      // Collect the model names of all rows
      Set modelSet2 = new HashSet();
      Iterator iterator = getRows().iterator();

      while (true)
      {
         if (!iterator.hasNext())
         {
            iterator = modelSet2.iterator();
            break;
         }

         modelSet2.addAll(((AccountModelData)iterator.next()).getModelNames());

         if (jgCondition)
         {
            break;
         }
      }

      while (iterator.hasNext())
      {
         addColumnFor(modelSet, (String)iterator.next());

         if (jgCondition)
         {
            return;
         }
      }

      if (!jgCondition)
      {
         portfolio.setColumns(modelSet);
         return;
      }

      addColumnFor(modelSet, AccountSummaryModel.currentSession().getCurrentAccount().getModelName());
      portfolio.setColumns(modelSet);
   }

   /**
    * With skipGuards false, "Core" gets no column here because rebuildColumns adds its
    * PctLiqModelColumn itself. Any other name, say "Growth", gets PctLiqModelColumn("Growth"),
    * preceded by MarketValueModelColumn("Growth") when the portfolio config shows market value.
    */
   private void addColumnFor(
         Set<IColumn> p_set,
         String       accountCode)
   {
      boolean jg    = ModelManager.skipGuards;
      boolean isCore = "Core".equals(accountCode);

      if (!jg) {
         if (!isCore) {
            isCore =
               ClientApp.instance().getSettings().getPortfolioSettings().getConfig().isShowMarketValue();

            if (!jg) {
               if (isCore) {
                  p_set.add(new MarketValueModelColumn(
                     accountCode));
               }

               isCore = "Core".equals(accountCode);
            }
         } else {
            isCore = "Core".equals(accountCode);
         }
      }

      if (!jg && !isCore) {
         p_set.add(new PctLiqModelColumn(accountCode));
      }

   }

   /**
    * Adds a model's columns as it appears, but only when the session shows all models or the name
    * matches the current account's model. The Portfolio is updated only when the set grew, so a
    * model that is already known causes no setColumns call.
    */
   private void updateAccountColumns(String p0) {
      boolean jgBoolValue = ModelManager.skipGuards;
      boolean isMulti     = AccountSummaryModel.currentSession().isAllModels();

      if (!jgBoolValue && !isMulti) {
         isMulti = ArrayUtils.equal(p0, AccountSummaryModel.currentSession().getCurrentAccount().getModelName());
      }

      if (!isMulti) {
         return;
      }

      Set modelSet = new HashSet(getColumns());

      if (!jgBoolValue) {
         addColumnFor(modelSet, p0);

         if (modelSet.size() == getColumns().size()) {
            return;
         }
      }

      portfolio.setColumns(modelSet);
   }

   /**
    * An update passes only if, tested in order, its key is NetLiquidation or TotalCashValue, its
    * spec is active and not a summary, isAccountAllowed accepts it, and ArrayUtils.isInvalid is
    * false for its parsed value. For example, key BuyingPower fails the first test, and an active,
    * non-summary NetLiquidation entry from a filtered-out account fails at the filter.
    */
   private boolean shouldShow(AccountUpdate update) {
      boolean jg   = ModelManager.skipGuards;
      AccountSpec spec = update.getAccountSpec();
      boolean showDollar = ArrayUtils.equal("NetLiquidation", update.getKey());
      boolean shouldShow;

      if (!jg) {
         if (!showDollar) {
            showDollar = ArrayUtils.equal("TotalCashValue", update.getKey());

            if (!jg) {
               if (showDollar) {
                  showDollar = spec.isActive();
               } else {
                  shouldShow = false;

                  return shouldShow;
               }
            }
         } else {
            showDollar = spec.isActive();
         }

         if (!jg) {
            if (!showDollar) {
               shouldShow = false;

               return shouldShow;
            }

            showDollar = spec.isSummary();
         }

         if (!jg) {
            if (showDollar) {
               shouldShow = false;

               return shouldShow;
            }

            showDollar = this.isAccountAllowed(spec);
         }

         if (!jg) {
            if (!showDollar) {
               shouldShow = false;

               return shouldShow;
            }

            showDollar = ArrayUtils.isInvalid(
                  NumberUtils.parse(update.getValue()));
         }
      }

      if (jg) {
         return showDollar;
      }

      if (!showDollar) {
         shouldShow = true;
      } else {
         shouldShow = false;
      }

      return shouldShow;
   }

   /**
    * An advisor current account that is not restricted allows every account. Otherwise the account
    * must be in accountFilter, and with no filter set nothing is allowed.
    */
   private boolean isAccountAllowed(
         AccountSpec p_update) {
      boolean jg  = ModelManager.skipGuards;
      AccountSpec spec = AccountSummaryModel.currentSession().getCurrentAccount();

      boolean isFinanAdvAcc = spec.isAdvisor();
      boolean inSet;

      if (!jg) {
         if (isFinanAdvAcc) {
            isFinanAdvAcc = spec.isRestricted();

            if (!isFinanAdvAcc) {
               inSet = true;

               return inSet;
            }
         }
      }

      if (jg) {
         return isFinanAdvAcc;
      } else {
         Set filter = accountFilter;

         if (jg ||
               filter != null) {
            filter = accountFilter;
         } else {
            inSet = false;

            return inSet;
         }

         inSet = filter.contains(p_update.getAccount());
         return inSet;
      }

   }

   /**
    * Each update is checked and added in array order; an empty batch changes nothing.
    */
   private void addUpdates(
         AccountUpdate[] p_updates) {
      boolean jg = ModelManager.skipGuards;
      AccountUpdate[] updates = p_updates;

      int length = updates.length;
      int index = 0;

      while (index < length) {
         AccountUpdate update = updates[index];

         if (!jg) {
            if (shouldShow(update)) {
               addValue(update.getAccountSpec(),
                     update.getKey(),
                     NumberUtils.parse(update.getValue()));
            }

            ++index;
         }

         if (jg) {
            break;
         }
      }

   }

   private void addValue(
         AccountSpec p_summary,
         String      field,
         double      value) {
      boolean jg      = ModelManager.skipGuards;
      boolean listEmpty = getRows().isEmpty();

      // The placeholder goes in before the first real row, so once data arrives the table holds it
      // plus one AccountModelData per account.
      if (!jg &&
            listEmpty) {
         getRows().add(new PlaceholderAccountData(this));
      }

      String account = p_summary.getAccount();
      AccountModelData model = getRows().findRow(account);

      if (!jg) {
         if (model == null) {
            model = new AccountModelData(account);
            getRows().addRow(model);
            // A new row is added and then the whole store is re-sorted, so account order follows
            // the rows' own ordering.
            Collections.sort(getRows());
         }
      } else {
         getRows().addRow(model);
         Collections.sort(getRows());
      }

      String modelName = p_summary.getModel();
      // Called for every accepted update, so a model seen here for the first time gets its columns
      // without a full rebuild.
      updateAccountColumns(modelName);

      boolean isValueField = ArrayUtils.equal("NetLiquidation", field);

      if (!jg) {
         if (isValueField) {
            // Net liquidation is stored per model name inside the account's row; the change is
            // fired and the method returns, so the TotalCashValue test is skipped.
            model.setNetLiquidation(modelName, value);

            if (!jg) {
               fireTableDataChanged();

               return;
            }
         }

         isValueField = ArrayUtils.equal("TotalCashValue", field);
      }

      if (isValueField) {
         model.setTotalCash(modelName, value);
      }

      fireTableDataChanged();
   }

   @Override
   public void destroy() {
      // The pacer is released and the account values no longer come.
      jalrotor.AccountMessages.removeValueListener(valueListener);
      // The listener is removed first, so no new message pushes into the pacer after it is
      // destroyed.
      pacer.destroy();
   }

   public void resetUpdates() {
      pacer.push(EMPTY_ACCOUNTS);
   }

   public void clearUpdates() {
      // The handler routes this marker to onUpdatesCleared, not to addUpdates, so no rows are
      // added.
      pacer.push(CLEAR_ACCOUNTS);
   }

   public void queueUpdates(
         AccountUpdate[] p_updates) {
      // A null batch is dropped before it reaches the pacer.
      if (p_updates != null) {
         pacer.push(p_updates);
      }

   }

   private class UpdateHandler
         implements PacerCore.Handler<AccountUpdate[]> {
      @Override
      public void handle(
            AccountUpdate[] p_updates) {
         // Identity checks rather than content checks, because both markers are empty arrays.
         if (p_updates == EMPTY_ACCOUNTS) {
            AccountSummaryModel.this.clearAndRebuild();
         } else if (p_updates == CLEAR_ACCOUNTS) {
            AccountSummaryModel.this.onUpdatesCleared();
         } else {
            AccountSummaryModel.this.addUpdates(p_updates);
         }

      }
   }
}
