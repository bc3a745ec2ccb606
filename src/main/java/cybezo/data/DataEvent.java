/*
 * A plain event object; EventObject rejects a null source with IllegalArgumentException, so a
 * sender must always be given.
 */
package cybezo.data;

import java.util.EventObject;

/**
 * Data a source hands its callbacks (DataCallback.onData); its source is the sender.
 */
public class DataEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    public DataEvent(Object source) {
        super(source);
    }
}
