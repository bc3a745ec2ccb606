/*
 * The contract every calculator input meets: subscribing to and unsubscribing from its contract's
 * market data, changing the factor its values are scaled by, and naming its data and field index.
 */
package solleza.calculators;

import jclient.OrderDetails;

/**
 * One input of a calculator: a contract's market data that it subscribes to, with the factor its
 * values are multiplied by and the index of the field it feeds.
 */
public interface Updatable {
    void subscribe();

    void unsubscribe();

    void setFactor(double factor);

    /** @return the market data of the input's contract */
    OrderDetails getChartModel();

    /** @return the index of the field the input feeds */
    int getIndex();
}
