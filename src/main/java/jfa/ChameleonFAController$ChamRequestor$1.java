package jfa;

import jalrotor.models.Callback;

import jfix.FixMessage;

class ChameleonFAController$ChamRequestor$1
    implements Callback<FixMessage>
{
    final Callback val$callback;
    final ChameleonFAController$ChamRequestor this$1;

    /**
     * Turns the raw FIX reply into the typed result before handing it to the caller's callback.
     */
    @Override
    public void execute(FixMessage response)
    {
        val$callback.execute(this$1.buildResult(response));
    }

    ChameleonFAController$ChamRequestor$1(ChameleonFAController$ChamRequestor requestor, Callback callback)
    {
        super();
        this$1 = requestor;
        val$callback = callback;
    }
}
