package jfa;

import jalrotor.models.Callback;

import java.lang.ref.WeakReference;

import jclient.AccountRow;

import jcolumn.ChameleonAllocationColumn;
import jcolumn.Column;

class ChameleonFAControllerClosure4
    implements Callback<ChameleonFAController.GroupRequestResult>
{
    /**
     * The row is held weakly; once it is collected the result is dropped and nothing is refreshed.
     */
    final WeakReference rowRef;
    final ChameleonFAController this$0;
    
    @Override
    public void execute(ChameleonFAController.GroupRequestResult result)
    {
        AccountRow row = (AccountRow)rowRef.get();
        if(!FAController.skipChecks && row == null)
        {
            return;
        }
        // The result is applied only when the row has column 3057, which is cast to
        // ChameleonAllocationColumn.
        Column c = row.getColumnModel().getColumn(3057);
        if(c != null)
        {
            ChameleonFAController.onGroupsReceived(this$0, ((ChameleonAllocationColumn)c).getAllocation(), row.getAccount().getName(), result);
            row.refresh();
        }
    }
    
    ChameleonFAControllerClosure4(ChameleonFAController controller, WeakReference weakreference)
    {
        super();
        this$0 = controller;
        rowRef = weakreference;
    }
}
