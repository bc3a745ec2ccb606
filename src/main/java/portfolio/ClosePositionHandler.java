/*
 * Declares a bare close, plus closing one contract or an array of contracts with ClosePosition
 * settings.
 */
package portfolio;

import jclient.ClosePosition;

public interface ClosePositionHandler {
    void close();

    void closePositions(jclient.Contract2[] list, ClosePosition closePosition);

    void closePosition(jclient.Contract2 closeObj, ClosePosition closePosition);

}
