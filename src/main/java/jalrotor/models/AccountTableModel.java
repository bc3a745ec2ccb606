package jalrotor.models;

import jtable.basic.ColumnList;
import jtable.basic.RowStore;
import jtable.basic.TableView;

/**
 * Table model with an account column over the rows of an {@link AccountSummaryModel}.
 */
class AccountTableModel extends TableView<AccountModelData> {
   final AccountSummaryModel owner;

   /**
    * Uses the owner's row store, so rows are never duplicated. The only column is the account
    * column.
    */
   public AccountTableModel(AccountSummaryModel p_model, RowStore<AccountModelData> p_rows)
   {
      super(new ColumnList(), p_rows);

      owner = p_model;

      getColumns().add(new AccountColumn());
   }
}
