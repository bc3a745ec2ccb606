package zentalix;

import java.util.Map;

/**
 * Passes closing volatilities to the transporter's observers.
 */
class PscanTransporter$9 implements Runnable
{
    final PscanTransporter transporter;

    final PscanTransporterITF$PscanServerType serverType;

    final Map volumes;



    PscanTransporter$9( PscanTransporter this$0,final PscanTransporterITF$PscanServerType serverType, Map volumes )
    {
        transporter = this$0;
        this.serverType = serverType;
        this.volumes = volumes;
    }



    public void run()
    {
        int debug = PscanTransporterITF$PscanServerType.debugLevel;
        Object[] os;
        // The observers are copied under the transporter lock before any callback runs.
        synchronized (transporter)
        {
            os=PscanTransporter._access$100( transporter ).toArray();
        }
        int i = os.length - 1;
        // The call order is last to first. With the switch set, only one observer is called.
        while (i >= 0)
        {
            ((PscanTransporterObserverITF) os[i]).onClosingVolReady(serverType,volumes);
            i--;
            if(debug!=0)
            {
                break;
            }
        }
    }
}
