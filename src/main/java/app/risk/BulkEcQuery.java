/*
 * An AbstractContractQuery tied to a PortfolioAnalyzer. When the ec step finishes it looks up each
 * contract the analyzer already knows in the client's bulk data, registers the hits and reports
 * them as hierarchy changes. When the batch step ends, successfully or not, it either asks the
 * analyzer to request the contracts or refreshes subscriptions with the found ones, then removes
 * itself from the analyzer's pending queries. A cancelled query skips these hooks and the loading
 * updates.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jclient.Logger; // guess: the query's source is the analyzer's logger (PortfolioAnalyzer passes it)
import jclient.Contract2;

import jutils.ArrayUtils;

class BulkEcQuery extends AbstractContractQuery {
    /**
     * Null until onEcQueryDone runs; onBatchQueryDone uses null to choose requestContracts over
     * refreshSubscriptions.
     */
    private List ecResults;
    final PortfolioAnalyzer owner;
    final Collection contracts;

    BulkEcQuery( PortfolioAnalyzer owner, Logger ecSource, Collection contractIds, Portfolio portfolio, Collection contracts ) {
        super( ecSource, contractIds, portfolio );
        this.owner = owner;
        this.contracts = contracts;
    }

    /**
     * A failed batch is finished the same way as a successful one, so the query still leaves the
     * analyzer's pending set.
     */
    protected void onBatchQueryFailed() {
        if( !DebugFlags.DISABLED ) {
            if( this.cancelled ) {
                return;
            }
        }

        this.onBatchQueryDone();
    }

    protected void onBatchQueryDone() {
        boolean plain = DebugFlags.DISABLED;
        if( !plain && this.cancelled ) {
            return;
        }

        if( !plain && this.ecResults == null ) {
            this.owner.requestContracts( this.contracts );
        } else {
            this.owner.refreshSubscriptions( this.ecResults );
        }

        PortfolioAnalyzer.getPendingQueries( this.owner ).remove( this );
    }

    protected void onEcQueryDone() {
        boolean plain = DebugFlags.DISABLED;
        this.ecResults = new ArrayList();
        Iterator it = this.contracts.iterator();

        Contract2 hc;
        while( it.hasNext() ) {
            ContractID cid = (ContractID)it.next();
            if( !plain ) {
                // only contracts already known to the analyzer are looked up in the bulk query
                Object cached = PortfolioAnalyzer.getContractCache( this.owner ).getContract( cid.getConid() );
                if( cached == null ) {
                    continue;
                }
            }

            hc = this.owner.getClient().getBulk().getContract( cid.getConid() );
            if( hc != null ) {
                PortfolioAnalyzer.getContractRegistry( this.owner ).register( hc );
                this.ecResults.add( hc );
            } else {
                ArrayUtils.log( "IA: Ec missing from bulk ec query " + cid );
            }
        }

        // Hierarchy notifications run in a second pass, after every found contract has been
        // registered.
        it = this.ecResults.iterator();

        while( it.hasNext() ) {
            hc = (Contract2)it.next();
            this.owner.onHierarchyChanged( hc );
        }

    }

    protected void setLoading( boolean loading ) {
        if( !DebugFlags.DISABLED ) {
            if( this.cancelled ) {
                return;
            }
        }

        PortfolioAnalyzer.getLoadingIndicator( this.owner ).setLoading( loading );
    }
}
