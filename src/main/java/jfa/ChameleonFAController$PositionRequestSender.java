package jfa;

import ia.Position;

import jalrotor.models.Callback;

import java.util.HashMap;
import java.util.Map;

import jutils.Requester;

class ChameleonFAController$PositionRequestSender
    implements Requester<ChameleonFAController$PositionKey, Map<Integer, Position>>
{
    private final Map<ChameleonFAController$PositionKey, ChameleonFAController$PositionRequestAdapter> m_requestMap = new HashMap<ChameleonFAController$PositionKey, ChameleonFAController$PositionRequestAdapter>();
    
    @Override
    public void request(ChameleonFAController$PositionKey key, Callback<Map<Integer, Position>> fHandler)
    {
        // A new request for an equal key replaces the stored adapter without cancelling the old
        // one.
        m_requestMap.put(key, new ChameleonFAController$PositionRequestAdapter(key, fHandler));
    }
    
    void cancelRequest(ChameleonFAController$PositionKey key)
    {
        ChameleonFAController$PositionRequestAdapter adapter = m_requestMap.get(key);
        // Unknown keys are ignored; the adapter stays in the map after it is cancelled.
        if(!FAController.skipChecks && adapter == null)
        {
            return;
        }
        adapter.cancel();
    }
    
    ChameleonFAController$PositionRequestSender()
    {
        super();
    }
}
