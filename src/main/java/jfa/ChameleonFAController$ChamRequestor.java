package jfa;

import jalrotor.models.Callback;

import jfix.AllocationRequest;
import jfix.FixMessage;

import jutils.Requester;

abstract class ChameleonFAController$ChamRequestor<K, R>
    implements Requester<K, R>
{
    final ChameleonFAController this$0;

    abstract R buildResult(FixMessage response);

    abstract AllocationRequest buildRequest(K key);

    @Override
    public void request(K key, Callback<R> callback)
    {
        AllocationRequest request = buildRequest(key);
        if(!FAController.skipChecks)
        {
            // A null request means buildRequest already logged the problem; nothing is sent.
            if(request == null)
            {
                return;
            }
            // The callback is registered under the request id before sending, so a reply that
            // arrives at once still finds its handler.
            ChameleonFAController.getPendingRequests(this$0).put(request.getRequestId(), new ChameleonFAController$ChamRequestor$1(this, callback));
        }
        ChameleonFAController.getClient().send(request);
    }

    ChameleonFAController$ChamRequestor(ChameleonFAController controller)
    {
        super();
        this$0 = controller;
    }
}
