/*
 * Chain response listener that puts each response's contract list on its owner's queue for
 * takeResult; on interruption, the interrupt is logged and the list dropped.
 */
package feature.optionhedger;

import jclient.ChainResponseListener;

import elrelin.SecDefResponse;

import jutils.CommonUtils;

class QueueingCallback implements ChainResponseListener {
    final OptionRequestQueue owner;

    QueueingCallback( OptionRequestQueue owner) {
        this.owner = owner;
    }

    @Override
    public void process(SecDefResponse response) {
        try {
            OptionRequestQueue.getQueue( owner).put(response.getContracts());
        } catch (InterruptedException iex) {
            CommonUtils.logError(iex);
        }
    }

}
