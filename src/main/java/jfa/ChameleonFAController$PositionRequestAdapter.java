package jfa;

import ia.Position;
import ia.PositionListener;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import jalrotor.AccountAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jfix.ErrorMessage;
import jfix.Request;
import jfix.StatusMessage;
import jfix.PositionRequest;

import jutils.ArrayUtils;

class ChameleonFAController$PositionRequestAdapter extends AccountAdapter
    implements PositionListener
{
    private final Request m_request;
    private final Callback<Map<Integer, Position>> m_resultHandler;
    private final Map<Integer, Position> m_result = new HashMap<Integer, Position>();
    /**
     * Set once an account message arrives; after that, errors are ignored because positions are
     * expected instead.
     */
    private boolean m_expectPositions;

    @Override
    public void onAccount(AccountSpec key)
    {
        m_expectPositions = true;
    }

    @Override
    public void onStatus(StatusMessage message)
    {
    }

    /**
     * Each batch is added into one shared map keyed by conid, so a later position for the same
     * conid replaces the earlier one, and the handler gets the whole map each time.
     */
    @Override
    public void onPositions(List<Position> list)
    {
        if(FAController.skipChecks)
        {
            return;
        }
        if(list != null)
        {
            Iterator<Position> iterator = list.iterator();
            while(iterator.hasNext())
            {
                Position position = iterator.next();
                if(position != null)
                {
                    m_result.put(position.getConid(), position);
                }
            }
        }
        m_resultHandler.execute(m_result);
    }

    @Override
    public void onError(ErrorMessage message)
    {
        if(!FAController.skipChecks)
        {
            if(m_expectPositions || m_request == null)
            {
                return;
            }
        }
        // Only an error for this request's id reports a failure, passed to the handler as null.
        if(ArrayUtils.areEqual(m_request.getId(), message.getRequestId()))
        {
            m_resultHandler.execute(null);
        }
    }

    /**
     * The constructor registers both listeners before sending, so no early reply or error is
     * missed.
     */
    public ChameleonFAController$PositionRequestAdapter(ChameleonFAController$PositionKey key, Callback<Map<Integer, Position>> fHandler)
    {
        super();
        m_request = new PositionRequest(ChameleonFAController$PositionKey.groupSpecOf(key), ChameleonFAController$PositionKey.accountsOf(key));
        m_resultHandler = fHandler;
        ChameleonFAController.getClient().getPositionListeners().add(this);
        ChameleonFAController.getClient().getErrorListeners().add(m_request.getId(), this);
        ChameleonFAController.getClient().send(m_request);
    }

    /**
     * Sends the same request again with subscribe turned off, after removing both listeners so
     * later messages no longer reach this adapter.
     */
    void cancel()
    {
        m_request.setSubscribe(false);
        ChameleonFAController.getClient().getPositionListeners().remove(this);
        ChameleonFAController.getClient().getErrorListeners().remove(m_request.getId(), this);
        ChameleonFAController.getClient().send(m_request);
    }

}
