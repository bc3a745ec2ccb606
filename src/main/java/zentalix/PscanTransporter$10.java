package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Drains the pending subscriptions for one server type and acts on the transporter state: it does
 * nothing on an empty queue, fails everything when the state is Failed, sends in batches when the
 * state is OK, and otherwise warns.
 */
class PscanTransporter$10 implements Runnable
{
    final PscanTransporter transporter;

    final PscanTransporterITF$PscanServerType serverType;



    PscanTransporter$10( PscanTransporter this$0,final PscanTransporterITF$PscanServerType serverType )
    {
        transporter = this$0;
        this.serverType = serverType;
    }



    public void run()
    {
        int debug = PscanTransporterITF$PscanServerType.debugLevel;
        List<DynPsSubscriptionITF> pending=null,toSend=null;
        // This is the transporter's own queue, so every remove below empties it for later runs
        // too.
        pending=PscanTransporter._access$200( transporter, serverType);

        if(pending.size()==0)
        {
            return;
        }
        PscanTransporter$State state=PscanTransporter._access$300(transporter);
        if(debug!=0)
        {
            // with the switch set a failed transporter only drops the first pending subscription, any other state just warns
            if(state==PscanTransporter$State.Failed)
            {
                pending.remove(0);
                return;
            }
            LogWriter.Warn(this, "Pscan is not initialized!", serverType,"Pending subscriptions",pending.size());
            return;
        }
        // When the state is Failed, every queued subscription is handed over in a single call with
        // the failure text, and the queue ends up empty.
        if(state==PscanTransporter$State.Failed)
        {
            toSend=new ArrayList<DynPsSubscriptionITF>();
            while(pending.size()>0)
            {
                toSend.add(pending.remove(0));
            }
            if(toSend.size()>0)
            {
                PscanTransporter._access$400(transporter, serverType, toSend, "Failed PSCAN init!");
            }
            return;
        }
        // Any state other than Failed or OK falls through to the warning at the end and leaves the
        // queue untouched.
        if(PscanTransporter._access$300(transporter)==PscanTransporter$State.OK)
        {
            toSend=new ArrayList<DynPsSubscriptionITF>();
            HashSet<ContractID> vol=null;
            HashSet<ContractID> watched=null;
            DynPsSubscriptionITF current=null;
            // Load is a weight, not a count. Each "_V" conid adds 0.1 and every other conid adds
            // 1, so 1000 "_V" conids (100) plus 150 plain ones (150) reach 250 and send the batch.
            double estimatedLoad=0;
            while(pending.size()>0)
            {
                long start=System.currentTimeMillis();
                current=pending.remove(0);
                // A null entry is still removed and still waits for the pause below, but it adds
                // nothing to the batch.
                if(current!=null)
                {
                    // "_V" and "_C" subscriptions are merged into one set each, so a conid
                    // repeated across them goes out once per batch.
                    if("_V".equals(current.getSid()))
                    {
                        estimatedLoad+=0.1*current.getConids().size();
                        if(vol==null)
                        {
                            vol=new HashSet<ContractID>(current.getConids());
                        }
                        else
                        {
                            vol.addAll(current.getConids());
                        }

                    }
                    else if("_C".equals(current.getSid()))
                    {
                        estimatedLoad+=current.getConids().size();
                        if(watched==null)
                        {
                            watched=new HashSet<ContractID>(current.getConids());
                        }
                        else
                        {
                            watched.addAll(current.getConids());
                        }

                    }
                    else
                    {
                        estimatedLoad+=current.getConids().size();
                        toSend.add(current);

                    }
                    // send the batch once its load passes 200 or nothing is left
                    if(estimatedLoad>200.0||pending.size()==0)
                    {
                        // The merged sets go after the individual subscriptions, and are reset so
                        // the next batch starts without them.
                        if(vol!=null)
                        {
                            toSend.add(new CLVolSubscription(serverType,vol));
                            vol=null;
                        }
                        if(watched!=null)
                        {
                            toSend.add(new DynPsSubscription(serverType,"_C",watched));
                            watched=null;
                        }
                        if(toSend.size()>0)
                        {
                            PscanTransporter._access$500(transporter, serverType, toSend,0);
                            // The wait is the transporter's interval minus the milliseconds spent
                            // since this item was taken. For example, 500 with 120 elapsed gives
                            // 380, and the result is negative when sending took longer.
                            long delay=PscanTransporter._access$600(transporter)+start-System.currentTimeMillis();
                            PscanTransporter._access$700(transporter, delay);
                        }
                        // The batch and load are reset even when nothing was sent, so the next
                        // batch counts from zero.
                        toSend.clear();
                        estimatedLoad=0;
                    }
                }
                // When this flag is false, each item taken is followed by the second interval,
                // also measured from start.
                if(!PscanTransporter._access$800(transporter))
                {
                    long delay=PscanTransporter._access$900(transporter)+start-System.currentTimeMillis();
                    PscanTransporter._access$700(transporter, delay);
                }

            }
            return;
        }


        LogWriter.Warn(this, "Pscan is not initialized!", serverType,"Pending subscriptions",pending.size());
        return;
    }
}
