package zentalix;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Tells the transporter's observers that a contract was rejected, passing the label and reason.
 */
class PscanTransporter$8 implements Runnable
{
    final PscanTransporter transporter;

    final PscanTransporterITF$PscanServerType serverType;

    final String label;

    final ContractID contractId;

    final String reason;



    PscanTransporter$8( PscanTransporter this$0,final PscanTransporterITF$PscanServerType serverType, String label, ContractID contractId, String reason )
    {
        transporter = this$0;
        this.serverType = serverType;
        this.label = label;
        this.contractId = contractId;
        this.reason = reason;
    }



    public void run()
    {
        int debug = PscanTransporterITF$PscanServerType.debugLevel;
        Object[] os;
        // The observer collection is copied under the transporter lock, so callbacks run without
        // holding it.
        synchronized (transporter)
        {
            os=PscanTransporter._access$100( transporter ).toArray();
        }
        int i = os.length - 1;
        // Observers are called in reverse order. With the switch set, only the last one hears the
        // rejection.
        while (i >= 0)
        {
            ((PscanTransporterObserverITF) os[i]).onTPSRejected(serverType,label,contractId,reason);
            i--;
            if(debug!=0)
            {
                break;
            }
        }
    }
}
