/*
 * A static factory whose one method wraps a contract, a command text and a tick size into a
 * ComputationRequest; the private constructor prevents instances.
 */
package jclient.record;

import jccp.ComputationRequest;

import jclient.Contract2;

/**
 * Builds the request that hands a chart command to a contract's computer
 * (pelbetec.privatehk.SendChartCommandAction): book rows "side/level/size@price", comma separated,
 * priced in steps of the tick size.
 */
public final class RecordBuilder {

    private RecordBuilder() {
    }

    public static ComputationRequest build(Contract2 contract, String command, double tickSize) {
        return new ComputationRequest(contract, command, tickSize);
    }
}
