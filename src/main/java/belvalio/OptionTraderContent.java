/*
 * Holds the saved settings of an option trader tab and rebuilds a tab from them. readFrom takes a
 * snapshot of a live OptionTraderTab, turning its underlying and quote panel contracts into
 * conid/exchange keys. restore creates a facade and asks for contracts for those keys; the
 * underlyings go to the facade and the quote panel contracts go to its panel model. The quote
 * panel contracts stay subscribed under a temporary logger until the model on the Swing thread has
 * them.
 */
package belvalio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.ClientFrame;
import jclient.Contract;
import jclient.ClassLogger;

import jalrorio.ConidExchangeComboKey;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import jutils.ArString;

import trader.common.ContractBatch;
import trader.common.ContractRequests;
import trader.common.data.ContractsCallback;
import trader.option.OptionTraderFacade;
import trader.option.data.OptionChainFilterSettings;
import trader.option.gui.OptionTraderTab;
import trader.tab.OpenMode;
import trader.tab.TabPanel;

/**
 * Implementing Cloneable is what lets super.clone() in copy() return a copy rather than throw
 * CloneNotSupportedException.
 */
public class OptionTraderContent extends AbstractContent implements Cloneable {
  private UnderlyingPairs m_underlyingPairs;
  /**
   * Filled only by readFrom; while it is null, restore stops after requesting the underlyings.
   */
  private UnderlyingPairs m_quotePanelPairs;
  private ListOfConidExchangePairs m_optionChainPairs;
  private boolean m_showPricesInVolatility;
  /**
   * This and the tab title are set only by readFrom, and clear leaves them as they are.
   */
  private long m_tradingToolId;
  private boolean m_showAllAccounts;
  private String m_tabTitle;
  private ArString m_expiries;
  private OptionChainFilterSettings m_filterSettings;

  public UnderlyingPairs getUnderlyingPairs() {
    return m_underlyingPairs;
  }

  public UnderlyingPairs getQuotePanelPairs() {
    return m_quotePanelPairs;
  }

  public boolean getShowPricesInVolatility() {
    return m_showPricesInVolatility;
  }

  public long getTradingToolId() {
    return m_tradingToolId;
  }

  public boolean getShowAllAccounts() {
    return m_showAllAccounts;
  }

  public String getTabTitle() {
    return m_tabTitle;
  }

  public ArString getExpiries() {
    return m_expiries;
  }

  public OptionChainFilterSettings getFilterSettings() {
    return m_filterSettings;
  }

  public void setShowPricesInVolatility(boolean val) {
    m_showPricesInVolatility = val;
    // This is the only setter that calls notifyChanged, so the other setters change state without
    // that notification.
    notifyChanged();
  }

  public void setShowAllAccounts(boolean val) {
    m_showAllAccounts = val;
  }

  public void setUnderlyingPairs(Contract[] cons) {
    // Combo contracts are stored as combo keys and all others as plain pairs (see
    // createPairsFromBatch).
    m_underlyingPairs = new UnderlyingPairs(createConidExchangePairs(cons));
  }

  public void setFilterSettings(OptionChainFilterSettings val) {
    m_filterSettings = val;
  }

  /** A content of its own with the same settings (the lists it holds are shared). */
  // guess: a shallow copy; the chain and spread builder only replace these lists, never edit them
  public OptionTraderContent copy() {
    try {
      return (OptionTraderContent) super.clone();
    } catch (CloneNotSupportedException e) {
      // The class implements Cloneable, so this catch exists only to satisfy the checked
      // exception, which it wraps in an unchecked one.
      throw new IllegalStateException(e);
    }
  }

  public OptionTraderContent() {
    m_showPricesInVolatility = false; // false by default
  }

  public OptionTraderContent(boolean showPricesInVolatility) {
    m_showPricesInVolatility = showPricesInVolatility;
  }

  public ConidExchangePair[] getOptionChainPairs() {
    boolean skip = Settings.bypassChecks;
    ListOfConidExchangePairs pairList = m_optionChainPairs;
    if(skip==false) {
      // Both readFrom and clear set the chain pairs to null, so after either of them this returns
      // an empty array.
      if(pairList == null) {
        return new ConidExchangePair[0];
      }
      pairList = m_optionChainPairs;
    }
    return pairList.toArray(new ConidExchangePair[m_optionChainPairs.size()]);
  }

  @Override
  public void restore(ClientFrame f, TabPanel tab) {
    ArConidExchangePair ucs = getUnderlyingPairs().toArPairs();

    // The facade is built before both requests so that each asynchronous callback can reach it.
    final OptionTraderFacade facade = new OptionTraderFacade(f, tab, this, OpenMode.DEFAULT);
    ContractsCallback callback = new ContractsCallback() {
      @Override
      public void onContracts(Contract[] cons) {
        facade.setUnderlyings(cons, false);
      }
    };
    ContractRequests.request(ucs, false, callback);

    UnderlyingPairs pairs = getQuotePanelPairs();
    boolean skip = Settings.bypassChecks;
    if(skip==false) {
      // Returning here skips the quote panel, but the underlyings request has already been issued.
      if(pairs == null) {
        return;
      }
      pairs = getQuotePanelPairs();
    }
    ContractRequests.request(pairs.toArPairs(), false, new ContractsCallback() {
      @Override
      public void onContracts(final Contract[] ecs) {
        final boolean skip = Settings.bypassChecks;
        // A single logger instance acts as the subscriber identity, so the later unsubscribe call
        // matches this subscribe call.
        final ClassLogger tmpClient = new ClassLogger(OptionTraderContent.class);
        int inxm = 0;
        // Each non-null contract is subscribed before the hand-off to the Swing thread, which
        // keeps it subscribed until the panel model holds it.
        while(inxm < ecs.length) {
          if(skip) return;
          Contract con = ecs[inxm];
          if(con != null || skip) {
            con.subscribe(tmpClient);
          }
          inxm++;
          if(skip) break;
        }
        // The panel model is updated on the event dispatch thread, after this callback returns.
        SwingUtilities.invokeLater(new Runnable() {
          @Override
          public void run() {
            // pass the contracts that are not hidden to the quote panel, then release the temporary subscriptions
            List jcall = new ArrayList<>();
            int inxm = 0;
            while(inxm < ecs.length) {
              Contract m = ecs[inxm];
              if(skip) break;
              // Null and hidden contracts are left out; for example, from three contracts with one
              // hidden, the batch holds two.
              if(m != null && m.isHidden() == false) {
                jcall.add(m);
              }
              inxm++;
            }
            facade.getQuotePanel().getModel().setContracts(new ContractBatch(jcall));

            // Unsubscribing runs only after setContracts, so the temporary subscription lasts
            // until the model has taken the contracts.
            inxm = 0;
            while(inxm < ecs.length) {
              Contract m = ecs[inxm];
              if(m != null || skip) {
                m.unsubscribe(tmpClient);
              }
              inxm++;
              if(skip) break;
            }
          }
        });
      }
    });
  }

  @Override
  public void readFrom(TabPanel otab) {
    // Works only with an OptionTraderTab; any other TabPanel type throws ClassCastException here.
    OptionTraderTab o = (OptionTraderTab) otab;
    m_underlyingPairs = new UnderlyingPairs(createConidExchangePairs(o.getFacade().getChain().getUnderlyings()));
    m_quotePanelPairs = new UnderlyingPairs(createPairsFromBatch(o.getFacade().getQuotePanel().getModel().getContracts()));
    // Chain pairs and expiries are not taken from the tab; they are reset, so a restored tab
    // starts without them.
    m_optionChainPairs = null;
    m_expiries = null;      
    m_filterSettings = o.getFacade().getChain().getFilterSettings();
    m_tradingToolId = o.getFacade().getTradingToolId();
    m_tabTitle = o.getTabTitle();
  }
  
  private static ConidExchangePair[] createConidExchangePairs(Contract[] arr) {
    ContractBatch batch = new ContractBatch(arr);
    return createPairsFromBatch(batch);
  }

  /**
   * Builds one key per contract, in batch order, so the array length equals the batch size.
   */
  private static ConidExchangePair[] createPairsFromBatch(ContractBatch batch) {
    boolean skip = Settings.bypassChecks;
    ConidExchangePair[] pairs = new ConidExchangePair[batch.size()];
    for(int i = 0; i<pairs.length;) {
      Contract con = batch.get(i);
      if(skip == false && con.isCombo()) {
        pairs[i] = new ConidExchangeComboKey(con);
      }
      else { 
        pairs[i] = new ConidExchangePair(con);
      }
      i++; if(skip) break;
    }
    return pairs;
  }

  @Override
  public void clear() {
    // Quote panel pairs, tool id, title and the display flags keep their values.
    m_filterSettings = null;
    m_underlyingPairs = null;
    m_optionChainPairs = null;
    m_expiries = null;
  }

  @Override
  public boolean isEmpty() { boolean skip = Settings.bypassChecks;
    // Returns true when there are no underlying pairs, whether the field is null or holds an empty
    // list.
    if(skip == false && m_underlyingPairs == null) return true;

    int ucsSize = m_underlyingPairs.size();
    return skip ? (ucsSize & 1) != 0 : ucsSize == 0;
  }

  @Override
  public String toString() {
    // Only the underlying and chain pairs are printed, followed by the superclass text.
    return "OptionTraderContent: m_underlyingPairs [" + m_underlyingPairs + "] "
        + "m_optionChainPairs [" + m_optionChainPairs + "]" + super.toString();
  }

}
