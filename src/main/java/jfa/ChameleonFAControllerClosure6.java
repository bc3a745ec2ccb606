package jfa;

import ia.Position;

import jalrotor.models.Callback;

import java.util.Map;

import jclient.AccountRow;

class ChameleonFAControllerClosure6
    implements Callback<Map<Integer, Position>>
{
    final AccountRow row;
    final ChameleonFAController this$0;

    /**
     * Passes the positions map straight to the controller for this row; the map may be null after
     * a request error.
     */
    @Override
    public void execute(Map<Integer, Position> result)
    {
        ChameleonFAController.onPositionsReceived(this$0, row, result);
    }

    ChameleonFAControllerClosure6(ChameleonFAController controller, AccountRow accountRow)
    {
        super();
        this$0 = controller;
        row = accountRow;
    }
}
