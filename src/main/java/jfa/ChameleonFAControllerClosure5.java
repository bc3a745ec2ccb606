package jfa;

import jalrotor.models.Callback;

import jclient.AccountRow;

class ChameleonFAControllerClosure5
    implements Callback<ChameleonFAController.AccountRequestResult>
{
    final AccountRow row;
    final String group;
    final ChameleonFAController this$0;

    /**
     * Keeps the row and group name so the accounts reply can be routed back to that row and group.
     */
    ChameleonFAControllerClosure5(ChameleonFAController controller, AccountRow accountRow, String groupName)
    {
        super();
        this$0 = controller;
        row = accountRow;
        group = groupName;
    }

    @Override
    public void execute(ChameleonFAController.AccountRequestResult result)
    {
        ChameleonFAController.onAccountsReceived(this$0, row, group, ChameleonFAController.AccountRequestResult.accountsOf(result));
    }
}
