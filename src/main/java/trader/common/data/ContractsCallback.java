/*
 * Callback handing over the resolved contracts of one request as a single array.
 */
package trader.common.data;

import jclient.Contract;

/**
 * Told the contracts of a request once they have all been resolved, in the order asked for.
 */
public interface ContractsCallback {

    void onContracts(Contract[] contracts);
}
