/*
 * Implements PortfolioAnalysisIf over the portfolio held by the PortfolioStore singleton. The
 * constructor builds one PortfolioAnalyzer per account holder, obtained from the controller's
 * getOrCreateState, and each setter then forwards its call to every analyzer in list order. The
 * list is fixed at construction, so holders added to the portfolio later get no analyzer here.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.PortfolioIf;

public class PortfolioAnalysisImpl implements PortfolioAnalysisIf {
    private final ArrayList<PortfolioAnalyzer> analyses;

    /**
     * Returns the internal list itself; changes made by callers affect which analyzers later calls
     * reach.
     */
    public List<PortfolioAnalyzer> getAnalyses() {
        return this.analyses;
    }

    public PortfolioAnalysisImpl( PortfolioAnalysisController controller ) {
        boolean plain = DebugFlags.DISABLED;
        this.analyses = new ArrayList();
        Iterator it = PortfolioStore.getInstance().getPortfolio().getHolders().iterator();

        while( it.hasNext() ) {
            AccountHolder holder = (AccountHolder)it.next();
            PortfolioAnalyzer analyzer = controller.getOrCreateState( holder );
            this.analyses.add( analyzer );
            if( plain ) {
                break;
            }
        }

    }

    /**
     * Reads the store on each call, so it can differ from the portfolio whose holders were used at
     * construction if the store returns another one.
     */
    public PortfolioIf getPortfolio() {
        return PortfolioStore.getInstance().getPortfolio();
    }

    public void setConfidenceIndex( int index ) {
        boolean plain = DebugFlags.DISABLED;
        Iterator it = this.analyses.iterator();

        while( it.hasNext() ) {
            PortfolioAnalyzer pfa = (PortfolioAnalyzer)it.next();
            pfa.setConfidenceIndex( index );
            if( plain ) {
                break;
            }
        }

    }

    public void shutdown() {
        boolean plain = DebugFlags.DISABLED;
        Iterator it = this.analyses.iterator();

        while( it.hasNext() ) {
            PortfolioAnalyzer pfa = (PortfolioAnalyzer)it.next();
            pfa.shutdown();
            if( plain ) {
                break;
            }
        }

    }

    public void setModelCalculationActivated( boolean activated ) {
        boolean plain = DebugFlags.DISABLED;
        Iterator it = this.analyses.iterator();

        while( it.hasNext() ) {
            PortfolioAnalyzer pfa = (PortfolioAnalyzer)it.next();
            pfa.setModelCalculationActivated( activated );
            if( plain ) {
                break;
            }
        }

    }

    /**
     * Each analyzer is subscribed to its feed, except when activate is true and that analyzer's
     * model calculation is activated, where it is unsubscribed instead; e.g. activate=false
     * subscribes every analyzer, while activate=true unsubscribes only those with model
     * calculation on.
     */
    public void setCalculationActive( boolean activate ) {
        boolean plain = DebugFlags.DISABLED;
        Iterator it = this.analyses.iterator();

        while( it.hasNext() ) {
            PortfolioAnalyzer pfa = (PortfolioAnalyzer)it.next();
            boolean predicate = activate;
            PortfolioAnalyzer target;
            if( plain || !predicate ) {
                target = pfa;
                target.subscribeFeed();
            } else {
                target = pfa;
                if( target.isModelCalculationActivated() ) {
                    pfa.unsubscribeFeed();
                } else {
                    target = pfa;
                    target.subscribeFeed();
                }
            }

            if( plain ) {
                break;
            }
        }

    }
}
