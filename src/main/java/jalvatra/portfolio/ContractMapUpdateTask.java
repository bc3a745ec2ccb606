/*
 * Runnable that replays a map of contract IDs to position statuses into the owner session's
 * row-filter state. For each entry it first removes the status stored under the map key. It then
 * stores the entry's status under a ContractID rebuilt from the key's conid. Finally it re-adds
 * every position known for that conid through RowFilter.addPosition.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.PositionStatus;

import java.util.List;
import java.util.Map;
import java.util.Set;

class ContractMapUpdateTask
    implements Runnable
{

    ContractMapUpdateTask(JalvaTraOwner riskfeedowner, Map map)
    {
        owner = riskfeedowner;
        contracts = map;
    }

    @Override
    public void run()
    {
        int flag = JalvaTraManager.flag;
        entries:
        for(Map.Entry entry : (Set<Map.Entry>)contracts.entrySet()) {
            // The removal uses the key as given, while the put below uses the rebuilt ID; an entry
            // with a null status is therefore only removed.
            RowFilter.statusOf(owner.session).remove((ContractID)entry.getKey());
            ContractID key = (ContractID)entry.getKey();
            ContractID conid = new ContractID(key.getConid());
            PositionStatus status = (PositionStatus)entry.getValue();
            if(status != null) {
                RowFilter.putStatus(owner.session, conid, status);
            }
            List positionList = RowFilter.contractsOf(owner.session).getPositions(conid);
            positions:
            {
                // With the flag at zero, a conid that has no known positions skips the loop
                // instead of iterating a null list.
                if(flag == 0) {
                    if(positionList == null) {
                        break positions;
                    }
                }
                for(PositionHelper pos : (List<PositionHelper>)positionList) {
                    RowFilter.addPosition(owner.session, pos);
                    if(flag != 0) {
                        continue entries;
                    }
                }
            }
            if(flag != 0) {
                break;
            }
        }
    }

    final Map contracts;
    final JalvaTraOwner owner;
}
