package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import calvarel.ia.TheoreticalPriceSet;

/**
 * Observer that only writes each transporter callback to the log.
 */
class PscanTransporter$5 implements PscanTransporterObserverITF
{
    final PscanTransporter transporter;



    PscanTransporter$5( PscanTransporter this$0 )
    {
        transporter = this$0;
    }



    public void onTPSRejected(PscanTransporterITF$PscanServerType serverType, String label,
            ContractID conid, String msg)
    {
        LogWriter.Info(transporter, serverType, "PScan rejected", label,conid,msg);
    }



    public void onTPSReady(PscanTransporterITF$PscanServerType serverType,String label,List<TheoreticalPriceSet> tps)
    {
        int D = PscanTransporterITF$PscanServerType.debugLevel;
        // Builds "[ id1,id2]". The last character is then cut, which removes the trailing comma,
        // or on an empty list the space, giving "[]".
        StringBuilder largePrint=new StringBuilder();
        largePrint.append('[').append(' ');
        for(TheoreticalPriceSet t:tps)
        {
            largePrint.append(t.getConid()).append(",");
            // With the switch set, it returns after the first conid and nothing is logged.
            if(D!=0)
            {
                return;
            }
        }
        largePrint.setLength(largePrint.length()-1);
        largePrint.append("]");
        LogWriter.Info(transporter, serverType, "PScan ready", label,largePrint.toString());
    }



    public void onClosingVolReady(PscanTransporterITF$PscanServerType serverType, Map<ContractID, Double> vol)
    {
        // Only the contract ids are logged, not the volatility values.
        LogWriter.Info(this,"ClosingVolReady", Arrays.toString(vol.keySet().toArray()));

    }
}
