package jfa;

import ia.Position;

import java.util.Map;

import jutils.RequestCache;
import jutils.Requester;

class ChameleonFAControllerClosure3 extends RequestCache<ChameleonFAController.PositionKey, Map<Integer, Position>>
{
    final ChameleonFAController this$0;
    
    ChameleonFAControllerClosure3(ChameleonFAController controller, long timeout, Requester sender)
    {
        super(timeout, sender);
        this$0 = controller;
    }
    
    /**
     * When a cached entry expires, the live position request for that key is cancelled too, so the
     * subscription does not outlive the entry.
     */
    @Override
    protected void onExpired(ChameleonFAController.PositionKey key)
    {
        super.onExpired(key);
        ((ChameleonFAController.PositionRequestSender)getRequester()).cancelRequest(key);
    }
}
