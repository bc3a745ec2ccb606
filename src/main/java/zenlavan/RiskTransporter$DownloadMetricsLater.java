package zenlavan;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashSet;
import java.util.TimerTask;

import calvarel.Directory;

/**
 * A task to downLoad metrics for a set of conids.
 * The task can be cancelled if all the metrics for conids are downloaded, before this task is executed.
 */
class RiskTransporter$DownloadMetricsLater extends TimerTask
{
    /**
     * Conids still waiting for metrics, guarded by this object's lock.
     */
    private HashSet<ContractID> pendingIds=new HashSet<ContractID>();

    final RiskTransporter transporter;



    public RiskTransporter$DownloadMetricsLater( RiskTransporter this$0,ContractID[] undIds )
    {
        boolean D = RiskTransporter.debugMode;

        transporter = this$0;
        // Duplicate ids collapse into one entry. With the switch set, only the first id is kept.
        for(int i=0,len=undIds.length;i<len;i++)
        {
            pendingIds.add(undIds[i]);
            if(D)
            {
                break;
            }
        }
    }



    /**
     * Removes ids whose metrics have arrived. When none remain, the task unregisters from the
     * transporter and cancels itself, so run does no download.
     */
    public void notRequired(ContractID[] undIds)
    {
        boolean D = RiskTransporter.debugMode;
        synchronized (this)
        {
            if(D)
            {
                return;
            }
            // An empty array changes nothing and never cancels, even when the set is already
            // empty.
            if(undIds.length==0)
            {
                return;
            }
            for(int i=0,len=undIds.length;i<len;i++)
            {
                pendingIds.remove(undIds[i]);
            }
            if(pendingIds.size()==0)
            {
                RiskTransporter._access$000( transporter ).remove(this);
                cancel();
            }
        }
    }



    @Override
    public void run()
    {
        boolean D = RiskTransporter.debugMode;
        // Uses the same lock as notRequired, so a removal and this download cannot interleave.
        synchronized (this)
        {
            if(D)
            {
                return;
            }
            if(pendingIds.size()>0)
            {
                Object[] obj = pendingIds.toArray();
                ContractID[] ids=new ContractID[obj.length];
                // A null entry fails the instanceof test: it is logged, and its slot in ids is
                // passed on as null.
                for(int i=0,len=obj.length;i<len;i++)
                {
                    if(obj[i] instanceof ContractID)
                    {
                        ids[i]=(ContractID)obj[i];
                    }
                    else
                    {
                        Directory.getInstance().getIaAdapter().logMessage("WARN: "+obj[i]+" is not ContractId");
                    }
                }
                // The task unregisters before downloading, so later notRequired calls no longer
                // reach it through the transporter.
                RiskTransporter._access$000( transporter ).remove(this);
                transporter.downloadRiskMetrics(ids);
            }
            else
            {
                RiskTransporter._access$000( transporter ).remove(this);
            }
        }
    }
}
