/*
 * Declares callbacks for positions arriving in batches and for an error from the server.
 */
package ia;

import java.util.List;

import jfix.ErrorMessage;

/**
 * Told the positions a position request brought, batch by batch, or the error the server sent
 * for it.
 */
public interface PositionListener {

    void onPositions(List<Position> positions);

    void onError(ErrorMessage message);
}
