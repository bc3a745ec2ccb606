/*
 * Builds a diagnostic price report for a portfolio subscription, run on the manager's executor
 * through PriceScanTask. It compares the risk portfolio with the PortfolioStore portfolio of the
 * same name, printing the counts and any positions missing on either side when their sizes differ.
 * It then logs one report with a line per stored position giving bid, ask, last or close, last
 * trade time, and the quote and account mark prices. The static helpers let PriceScanTask reach
 * the manager and the private report method.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import app.risk.DebugFlags;
import app.risk.Portfolio;
import app.risk.PortfolioStore;

import java.util.Iterator;
import java.util.List;

import jclient.ClientApp;
import jclient.ContractEntry;
import jclient.record.QuoteRecord;

import jutils.ArrayUtils;
import jutils.TradingTime;

import jalvatra.api.RiskPositionITF;

public class PriceCheckLogger
{
    private final JalvaTraManager manager;

    public PriceCheckLogger(JalvaTraManager owner)
    {
        this.manager = owner;
    }
    
    /**
     * priceType becomes the task's action: 'w' leads to the report below for non-scenario
     * subscriptions, and 'q' leads to option price-scan logging.
     */
    public void schedulePriceCheck(String portfolioId, char priceType)
    {
        PriceScanTask task = new PriceScanTask(this, portfolioId, priceType);
        manager.execute(task);
    }

    private void logPriceCheck(PortfolioSubscription subscription)
    {
        StringBuilder message = new StringBuilder();
        Portfolio originalPf = null;
        DebugFlags flags = null;
        Iterator<RiskPositionITF> iter = null;
        List<DebugFlags> orderedFlags;
        
        RiskPortfolio riskPf = subscription.getRootNode();
        String portfolioId = riskPf.getPortfolioName();
        
        originalPf = PortfolioStore.getInstance().getPortfolio(portfolioId);
        // When no stored portfolio has this name, nothing is logged, not even the header.
        if(originalPf == null)
        {
            return;
        }
        
        message.append(">><<PriceCheck<< " + portfolioId + "\n");
       
        // Runs only on a count mismatch. When the risk side is larger, its positions are checked
        // against the store below; otherwise each stored conid is looked up in the risk portfolio.
        // With equal counts, neither check runs.
        if(riskPf.getPositionCount() != originalPf.getPositionCount())
        {
            System.out.println("RiskNav pf size = " + riskPf.getPositionCount() + ", Original pf size = " + originalPf.getPositionCount());

            if(riskPf.getPositionCount() > originalPf.getPositionCount())
            {
                iter = riskPf.getAllPositions().iterator();
            }
            else
            {
                orderedFlags = originalPf.getPositions();
                for(DebugFlags f:orderedFlags)
                {
                    List list = riskPf.getPositionsByConid(new ContractID(f.getConid()));
                    if(list == null)
                    {
                        System.out.println("RiskPortfolio missing" + f.getConid());
                    }
                }
            }
        }
        
        // iter is set only when the risk portfolio holds more positions than the stored one.
        if(iter != null)
        {
            while(iter.hasNext())
            {
                RiskPositionImpl pos = (RiskPositionImpl) iter.next();
                flags = originalPf.getPosition(pos.getContractId().getConid());
                if(flags == null)
                {
                    System.out.println("Original Portfolio missing" + pos.getContractId());
                }
            }
        }
        
        orderedFlags = originalPf.getPositions();

        // The report covers the stored positions in store order, not the risk positions.
        for(DebugFlags f: orderedFlags)
        {
            flags = f;
            
            int conid = flags.getConid();
            ContractEntry ec = ClientApp.instance().getContractCache().getContract(flags.getConid());
            // A contract not yet in the client cache gets a separate log line and no line in the
            // report.
            if(ec == null)
            {
                ArrayUtils.log("ec is not ready +" + conid);
                continue;
            }
            
            QuoteRecord lastmd = ec.getMarketData().getQuote();
            
            double bid = lastmd.getBid();
            double ask = lastmd.getAsk();
            
            String lastStr = "last";
            double last = lastmd.getLast();
            // An invalid last price falls back to close, labelled by close validity. With last
            // invalid and close valid, the report shows "close/(V)=" followed by the close.
            if(!ArrayUtils.isValid(last))
            {
                last = lastmd.getClose();
                lastStr = new StringBuilder().append("close/").append(lastmd.isCloseValid() ? "(V)":"(INV)").toString();
            }
            
            
            double twsmp = lastmd.getMarkPrice();
            double calcmp = flags.getMarkPrice();
            
            long lastT = ec.getMarketData().getLastTradeTime();
            String lastTime = TradingTime.format(lastT);
            
            message.append("\n<<PriceCheck<< conid=" + conid + ",desc=" + manager.getDescription(ec) +
                                           ",pos=" + flags.getPosition() +
                                           ",bid=" + bid + ",ask=" + ask + "," + lastStr + "=" + last +
                                           ",lastT=" + lastTime + ",twsMarkPrc=" + twsmp +
                                           ",acctMarkPrc=" + calcmp);
        }
        message.append("\n");
        // The whole report goes out as one log message after the loop.
        ArrayUtils.log(message.toString());
    }

    static JalvaTraManager getOwner(PriceCheckLogger logger)
    {
        return logger.manager;
    }

    static void checkPrices(PriceCheckLogger logger, PortfolioSubscription subscription)
    {
        logger.logPriceCheck(subscription);
    }
}
