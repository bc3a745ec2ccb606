/*
 * Forwards each service status callback, with its arguments unchanged, to the status handler of
 * the ESettings singleton.
 */
package rallero;

import java.util.List;

import rallero.esignal.EsignalQuoteReceiver;
import rallero.esignal.ServiceStatusListener;

class EsignalServiceListener implements ServiceStatusListener {
    final EsignalSession owner;

    EsignalServiceListener(EsignalSession owner) {
        this.owner = owner;
    }

    /**
     * Forwards the service status to the eSignal settings.
     */
    @Override
    public void onServiceStatus(EsignalQuoteReceiver.ServiceType serviceType, List<String> clientVers, boolean acctLogin) {
        ESettings.getInstance().getServiceStatusHandler().updateServiceStatus(serviceType, clientVers, acctLogin);
    }
}
