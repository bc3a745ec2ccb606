package zentalix;

import java.util.List;

/**
 * Delivers a list of ready price sets to the transporter's observers.
 */
class PscanTransporter$7 implements Runnable
{
    final PscanTransporter transporter;

    final PscanTransporterITF$PscanServerType serverType;

    final String label;

    final List priceSets;



    PscanTransporter$7( PscanTransporter this$0,final PscanTransporterITF$PscanServerType serverType, String label, final List priceSets )
    {
        transporter = this$0;
        this.serverType = serverType;
        this.label = label;
        this.priceSets = priceSets;
    }



    public void run()
    {
        int debug = PscanTransporterITF$PscanServerType.debugLevel;
        Object[] os;
        // The observer collection is copied under the transporter lock, so callbacks run without
        // holding the lock.
        synchronized (transporter)
        {
            os=PscanTransporter._access$100( transporter ).toArray();
        }
        int i = os.length - 1;
        // Observers are called from last to first. With the switch set, only the last one is
        // called.
        while (i >= 0)
        {
            ((PscanTransporterObserverITF) os[i]).onTPSReady(serverType,label,priceSets);
            i--;
            if(debug!=0)
            {
                break;
            }
        }
    }
}
