/*
 * A callback that receives the contract chosen for closing and the ClosePosition mode to use.
 */
package portfolio;

import jclient.ClosePosition;
import jclient.Contract2;

/**
 * Told which position the user chose to close (PositionCloseRequest): the contract and how it is closed.
 */
public interface PositionListener {
    void onPositionClose(Contract2 contract, ClosePosition closePosition);
}
