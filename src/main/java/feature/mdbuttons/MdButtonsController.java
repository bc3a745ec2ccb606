package feature.mdbuttons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.ClientApp;
import jclient.Contract;

import solleza.xml.QueryError;
import solleza.xml.RequestInfo;

/**
 * Keeps the market data buttons of the queries that failed for lack of market data: for each
 * request the top-of-book subscriptions its contract offers, rebuilt whenever the contract's access
 * level changes; views listening here redraw their buttons.
 */
public class MdButtonsController {

    private final ClientApp session;
    private final Map<Integer, Collection<?>> buttons = new ConcurrentHashMap<>();
    private final Map<Integer, QueryError> errors = new ConcurrentHashMap<>();
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();
    private Contract underlying = Contract.NULL;

    public MdButtonsController(ClientApp session) {
        this.session = session;
    }

    static ClientApp getSession(MdButtonsController c) {
        return c.session;
    }

    /** The subscriptions shown as buttons for the request (empty when none). */
    public Collection<?> getButtons(RequestInfo request) {
        Collection<?> b = buttons.get(request.getRequestId());
        return b == null ? new ArrayList<Object>() : b;
    }

    public Contract getUnderlying() {
        return underlying;
    }

    public QueryError getError(RequestInfo request) {
        return errors.get(request.getRequestId());
    }

    public void addChangeListener(ChangeListener l) {
        listeners.add(l);
    }

    public void removeChangeListener(ChangeListener l) {
        listeners.remove(l);
    }

    static void updateButtons(MdButtonsController c, RequestInfo request, Collection<?> subscriptions) {
        c.buttons.put(request.getRequestId(), new ArrayList<Object>(subscriptions));
        c.fireChanged();
    }

    /** The underlying of a failed query's contract came: its buttons are offered for it. */
    static void onUnderlyingContract(MdButtonsController c, RequestInfo request, QueryError error, Contract contract) {
        c.underlying = contract;
        if (error != null) {
            c.errors.put(request.getRequestId(), error);
        }
        c.fireChanged();
    }

    private void fireChanged() {
        ChangeEvent e = new ChangeEvent(this);
        for (ChangeListener l : listeners) {
            l.stateChanged(e);
        }
    }

    public void dispose() {
        buttons.clear();
        errors.clear();
        listeners.clear();
        underlying = Contract.NULL;
    }
}
