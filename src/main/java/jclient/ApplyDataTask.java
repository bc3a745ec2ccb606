/*
 * Task that, when run, hands the stored security-definition response and the handler's consumer to
 * SecDefConsumer.apply.
 */
package jclient;

class ApplyDataTask implements Runnable {

    ApplyDataTask(SecDefResponseHandler responseHandler, elrelin.SecDefResponse contractDefinitions) {
        handler = responseHandler;
        secDefs = contractDefinitions;
    }

    @Override
    public void run() {
        SecDefConsumer.apply(handler.consumer, secDefs);
    }

    final elrelin.SecDefResponse secDefs;
    final SecDefResponseHandler handler;
}
