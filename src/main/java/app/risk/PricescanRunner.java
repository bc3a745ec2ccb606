package app.risk;


import obtator.jutils.DebugFlags;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.ClientApp;

import sollerex.AggregatedPricescanRequestIf;
import sollerex.AggregatedPricescanResponseIf;
import sollerex.AggregatedPricescanTask;

import jalvatra.JalvaTraVersion;

import zentalix.PscanTransporter;
import zentalix.PscanTransporterITF;

import ia.ref.PscanTransporterStub;

public class PricescanRunner {
    /**
     * Flips once per process, so usage is logged only on the first pricescan.
     */
    private static final AtomicBoolean launched = new AtomicBoolean( false );

    public static void runPricescan( AggregatedPricescanRequestIf request, AggregatedPricescanResponseIf response ) {
        if( !launched.getAndSet( true ) ) {
            IaManager.getInstance().getTaskRunner().reportFeature( "TWSAggPscan", JalvaTraVersion.getVersion() );
        }

        // Uses the stub transporter when the client app uses a stub, otherwise the transporter for
        // the session's price-scan server (its endpoint setting). The task object is created and not kept.
        ClientApp campp = ClientApp.getInstance();
        PscanTransporterITF trans = !DebugFlags.DISABLED ?
                (campp.usesStub() ? PscanTransporterStub.getInstance() : PscanTransporter.getInstance( campp.getDbId(), campp.getPscanEndpoint() )) :
                PscanTransporter.getInstance( campp.getDbId(), campp.getPscanEndpoint() );
        new AggregatedPricescanTask( trans, request, response );
    }
}
