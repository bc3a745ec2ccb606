/*
 * Holds one risk portfolio's positions, per-currency cash balances and exchange rates against a
 * base currency, and records which descriptor attributes were set so that createSnapshot can emit
 * only those. Positions enter through addPosition, which walks each contract's parent risks and
 * primary underlying and registers every settlement and foreign currency it finds. Registering a
 * currency makes ensureExchangeRate load a rate from the FxRates table and send one market data
 * request for it. Rates flow down through updateExchangeRate to child portfolios and set
 * conversion rates on positions settled in that currency. Changing the base currency rebases all
 * rates, closes fx positions and repeats the change on children and linked portfolios.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.Volatility.VolUnit;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import ia.AnalyticsContext;
import ia.var.ContractLinkCache;
import ia.var.ContractLinkListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClassLogger;
import jclient.ClientApp;
import jclient.DataException;
import jclient.Subscription;
import jclient.record.RecordListener;

import jfix.FxRates;

import jutils.ArrayUtils;

import jalvatra.api.AccountITF;
import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.ContractParameterITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.ProductPortfolioDescriptors;
import jalvatra.api.ProductPortfolioITF;
import jalvatra.api.ProductPortfolioITF.ProductCategory;
import jalvatra.api.RiskPortfolioDescriptors;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionDescriptors;
import jalvatra.api.RiskPositionITF;
import jalvatra.api.RiskPositionKeyITF;
import jalvatra.api.ValueWithCurrencyITF;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

/**
 * A risk portfolio with its positions, cash balances and exchange rates.
 */

public class RiskPortfolio
	extends ExtAttrSeqMapImplBase
	implements RiskPortfolioITF
    {
    /**
     * Descriptor sets built once in the static block: riskPfEad is used for snapshots,
     * productPfEad for new product portfolios.
     */
    public static final EADSeqSet riskPfEad;
    public static final EADSeqSet productPfEad;

    /**
     * Conversion rate 1, given to fx positions and to positions settled in the base currency.
     */
    public static final Double unitRate = new Double(1);
    /**
     * Pseudo-currency key: setCashBalances stores the total of all other balances in the base
     * currency under it, and isBaseCurrency treats it like the base currency.
     */
    public static final Currency baseCurrency = new Currency("BASE");
    /**
     * Initial base currency of a portfolio created without a parent.
     */
    private static final Currency defaultCurrency = Currency.DEFAULT;

    private String portfolioName;
    private final AccountITF parentAccount;
    
    /**
     * Positions keyed by position key and also looked up by contract id; createSnapshot hands this
     * same table object to the snapshot.
     */
    private PositionTable<RiskPosition> positions = new PositionTable<RiskPosition>();

    /**
     * Descriptors set since the last snapshot; createSnapshot copies only these and then empties
     * the set, and toString prints only these.
     */
    private Set<ExtendedAttributeDescriptor<?>> extAttrDescriptors = new HashSet<ExtendedAttributeDescriptor<?>>();
	
	/**
	 * Cash per currency. exchangeRates holds the multiplier that turns one unit of a currency into
	 * the base currency, with the base currency itself at 1.0.
	 */
	private ConcurrentHashMap<Currency, Double> cashByCurrency = new ConcurrentHashMap<Currency, Double>();
	private ConcurrentHashMap<Currency, Double> exchangeRates = new ConcurrentHashMap<Currency, Double>();
    
	/**
	 * Only read and written through isLimited and setLimited.
	 */
	private boolean limited = false;
    /**
     * Base currency in use; a child starts with its parent's, and every rate in exchangeRates is
     * relative to it.
     */
    private Currency currentCurrency = defaultCurrency;
	/**
	 * Raised by setBaseCurrency for any non-null argument and cleared only through setResettingOf.
	 */
	private boolean resetting = false;
    /**
     * Currency announced by setPendingCurrency; while it is set and differs from currentCurrency,
     * onExchangeRateChanged posts pending events instead of normal ones.
     */
    private Currency pendingCurrency = null;
    
	/**
	 * Subscriptions per currency that feed positionListener; attachListeners, detachListeners,
	 * setBaseCurrency and close act on all of them.
	 */
	private final ConcurrentHashMap<Currency, Subscription> subscriptions = new ConcurrentHashMap<Currency, Subscription>();
	/**
	 * Non-fx positions registered under each settlement or foreign currency of their contract
	 * chain, read whenever a rate changes to update conversion rates. Sets stay once created, even
	 * when empty.
	 */
	private final ConcurrentHashMap<Currency, Set<RiskPosition>> positionsByCurrency = new ConcurrentHashMap<Currency, Set<RiskPosition>>();
    
	/**
	 * This map stores one fxPosition per currency
	 */
	private final ConcurrentHashMap<Currency, RiskPosition> fxPositions = new ConcurrentHashMap<Currency, RiskPosition>();
	/**
	 * Currencies whose market data rate request has already been sent; it stops ensureExchangeRate
	 * from asking twice and is emptied on a base currency change so the rates are asked for again.
	 */
	private final Set<Currency> pendingCurrencies = Collections.synchronizedSet(new HashSet<Currency>());
    /**
     * Null for a root portfolio. A portfolio with a parent reads every rate from it and never
     * loads or requests rates itself.
     */
    private final RiskPortfolio parent;
    
	/**
	 * Positions whose conversion rate changed since the last snapshot; createSnapshot drains it.
	 */
	private final Set<RiskPosition> changedPositions = new HashSet<RiskPosition>();
	/**
	 * One product portfolio per product category, created on first use.
	 */
	private final Map<ProductCategory, ProductPortfolio> categoryPortfolios = new HashMap<ProductCategory, ProductPortfolio>();
	/**
	 * Category of each contract id seen in addPosition, including parent contracts and the primary
	 * underlying.
	 */
	private final Map<ContractID, ProductCategory> categoryByContract = new HashMap<ContractID, ProductCategory>();
    /**
     * Filled by each child's constructor; children receive updateExchangeRate calls and base
     * currency changes.
     */
    private final List<RiskPortfolio> children = new ArrayList<RiskPortfolio>();
    
	/**
	 * Other portfolios to which we have to send events
	 */
	private final List<RiskPortfolio> linkedPortfolios = new ArrayList<RiskPortfolio>();
	
	private final ClassLogger logger = new ClassLogger(RiskPortfolio.class);
	/**
	 * Set only by close and reported by isClosed.
	 */
	private boolean closed = false;
	

    /**
     * Listener attached to each subscription; detached on a base currency change and on close.
     */
    private final RecordListener positionListener = new PortfolioRecordListener(this);
	
    /**
     * Callback for the linked-contract request sent by applyReferenceContract.
     */
    private final ContractLinkListener contractListener = new ReferenceContractListener(this);
    
	static
    	{
        riskPfEad = new EADSeqSet(RiskPortfolioDescriptors.DEFAULT_RISK_PF_EAD);
        productPfEad = new EADSeqSet(ProductPortfolioDescriptors.DEFAULT_RISK_PF_EAD);
    	}


    /**
     * @return the base currency of this portfolio
     */
    
    public Currency getBaseCurrency()
        {
        // Returns currentCurrency, which setBaseCurrency changes, never the BASE pseudo-currency.
        return currentCurrency;
        }
    
    

    /**
     * 
     * @return the conid of the reference contract, or null if none is set
     */
    
    public ContractID getReferenceConid()
        {
        // Read from the attribute that applyReferenceContract sets.
        ContractParameterITF contract = getExtendedAttribute( RiskPortfolioDescriptors.REFERENCE_CONTRACT );
        
        return contract == null ? null : contract.getConid();
        }

    
    /**
     * 
     * @return the name of the portfolio
     */
    
    @Override
    public String getPortfolioName()
        {
        return portfolioName;
        }

    
    /**
     * 
     * @return the account to which this portfolio belongs
     */
    
    @Override public AccountITF getParentAccount()
    	{
		return parentAccount;
    	}
	

    /**
     * 
     * @param eadSS
     * @param portfolioName 
     * @param parentAccount
     */
    
    public RiskPortfolio( EADSeqSet eadSS, String portfolioName, AccountITF parentAccount )
    	{
		this( null, eadSS, portfolioName, parentAccount );
    	}
	
	
    /**
     * 
     * @param parent the parent portfolio whose base currency is taken over, may be null
     * @param eadSS
     * @param portfolioName 
     * @param parentAccount
     */
    
    public RiskPortfolio( RiskPortfolio parent, EADSeqSet eadSS, String portfolioName, AccountITF parentAccount )
        {
		super( eadSS );
		
        // Registers the cashByCurrency and exchangeRates maps as the values of their descriptors
        // before the other attributes are set.
        setExtAttrByEAD( RiskPortfolioDescriptors.PORTFOLIO_CASH_BY_CASHCODE, cashByCurrency );
        setExtAttrByEAD( RiskPortfolioDescriptors.EXCHRATE_BY_CASHCODE, exchangeRates );
        
        this.portfolioName = portfolioName;
        this.parentAccount = parentAccount;
        this.parent = parent == null ? null : parent;
        
        // A child joins its parent's children list, which routes rate updates and base currency
        // changes to it, and takes over the parent's base currency.
        if (parent != null)
        	{
        	parent.children.add( this );
        	currentCurrency = parent.getBaseCurrency();
        	}
        
        setExtAttrByEAD( RiskPortfolioDescriptors.BASE_CURRENCY, currentCurrency );
        extAttrDescriptors.add( RiskPortfolioDescriptors.BASE_CURRENCY );
        
        // The base currency converts to itself at rate 1.0.
        exchangeRates.put( currentCurrency, 1.0 );
        extAttrDescriptors.add( RiskPortfolioDescriptors.EXCHRATE_BY_CASHCODE );
        
        ClientApp clientApp = ClientApp.getInstance();
        // The displayed volatility unit follows the application setting: per trading day or per
        // year.
        setExtAttrByEAD( RiskPortfolioDescriptors.DISPLAYED_VOLATILITY_UNIT, 
        		clientApp.getSettings().isVolPerTradingDay() ? VolUnit.PerTradingDay : VolUnit.PerYear );
        extAttrDescriptors.add( RiskPortfolioDescriptors.DISPLAYED_VOLATILITY_UNIT );
        }
    
    
    
    /**
     * 
     * @return true if this risk portfolio has a parent portfolio, else false
     */
    
    public boolean hasParent()
    	{
    	return parent != null;
    	}
    
    
    /**
     * Adds a position and tracks the currencies of its contract, its parent contracts and the primary underlying.
     * 	
     * @param pos
     * @return the position, or null if an open position for the same contract already exists
     */
    
    public RiskPosition addPosition( RiskPosition pos )
        {
        // An fx position is only taken in when it settles in the base currency and has no fixed
        // size; otherwise it is returned untouched, neither stored nor tracked. Its size becomes
        // the cash balance of its foreign currency, e.g. a 2500 EUR balance gives size 2500, and a
        // currency with no balance gives 0.
        if (pos.isFxPosition())
        	{
        	Currency settlCcy = pos.getRisk().getContractParameter().getExtendedAttribute( ContractParameterDescriptors.SETTLEMENT_CURRENCY );
        	
        	if (!settlCcy.equals( currentCurrency ))
        		return pos;
        	
        	if (pos.hasFixedSize())
        		return pos;
        	
			Currency foreignCcy = pos.getRisk().getContractParameter().getExtendedAttribute( ContractParameterDescriptors.FOREIGN_CURRENCY );
			
			pos.setSize( new BigDecimal( getCashBalance( foreignCcy ) ) );
        	}
        
        // Same test as the add below, so a position only reaches its product portfolio when it
        // will also be stored in the table.
        if (pos.isClosed() || !positions.containsConid( pos.getContractId() ))
        	addToCategoryPortfolio( pos );
        
        ContractRisk contractRisk = (ContractRisk)pos.getContractRisk();
        ContractParameter contract = contractRisk.getContract();
        
        boolean isClosed = pos.isClosed();
        
        // A closed position first removes any entry stored under a key made of its position id and
        // null, so the closing record takes that entry's place.
        if (isClosed)
        	{
        	PositionKey key = new PositionKey( pos.getPositionId(), null );
        	
        	if (positions.containsKey( key ))
        		positions.remove( key );
        	}
        
        // An open position whose contract id is already in the table is rejected with null, and
        // none of its currencies or categories are tracked.
        if (isClosed || !positions.containsConid( pos.getContractId() ))
        	positions.add( pos );
        else
        	return null;
        
        categoryByContract.put( pos.getContractId(), pos.getCategory() );
        
        // Registers the position under the currencies of its own contract.
        trackContractCurrencies( pos, contract );
        
        ContractRisk topRisk = contractRisk;
        
        // Walks up the parent risks, registering the currencies and category of each; topRisk ends
        // at the last risk with no parent, or stays the position's own risk when there is none.
        for (ContractRisk parentRisk = contractRisk; (parentRisk = parentRisk.getParentRisk()) != null; )
            {
            topRisk = parentRisk;
            
            trackContractCurrencies( pos, contract = parentRisk.getContract() );        	
        	
        	categoryByContract.put( parentRisk.getContractId(), parentRisk.getCategory() );
            }
        
        // only the primary underlying of the topmost risk is tracked
        ContractRisk underlying = topRisk.getPrimaryUnderlying();
        
        // Without a primary underlying only the contract chain is tracked; otherwise the
        // underlying's currencies and category are added too.
        if (underlying != null)
        	{
            trackContractCurrencies( pos, underlying.getContract() );        	
        	
        	categoryByContract.put( underlying.getContractId(), underlying.getCategory() );
        	}
        
    	// The passed instance comes back whether it was stored or skipped as an fx position; only
    	// null marks a rejected duplicate.
    	return pos;
        }
    
    
    /**
     * Registers a portfolio which also receives exchange rate and base currency events.
     * 
     * @param child
     */
    
    public void addChild( RiskPortfolio child )
        {
        // Adds to linkedPortfolios, not children: the portfolio then gets forwarded exchange rate
        // events and base currency changes, but not updateExchangeRate calls.
        linkedPortfolios.add( child );
        }
    
    
    /**
     * 
     * @param child
     */
    public void removeChild( RiskPortfolio child )
        {
        linkedPortfolios.remove( child );
        }
    
    
    public int getPositionCount()
        {
        return positions.size();
        }
    
    
    public List<RiskPositionITF> getAllPositions()
        {
        return positions.getAllPositions();
        }
    

    public RiskPosition getPosition( RiskPositionKeyITF key )
        {
        return positions.get( key );
        }

    
	@Override
	public List<ProductPortfolioITF> getAllProductPortfolios()
		{
		// A new list on each call, so callers can change it without touching categoryPortfolios.
		return new ArrayList<ProductPortfolioITF>( categoryPortfolios.values() );
		}
    
	
	@Override
	public ProductPortfolio getProductPortfolio( ProductCategory category )
		{
		return categoryPortfolios.get( category );
		}


	public List<RiskPosition> getPositionsByConid( ContractID conid )
		{
		return positions.getPositions( conid );
		}
	

    public void setPortfolioName( String portfolioName )
        {
        this.portfolioName = portfolioName;
        }
    
    
    /**
     * Set the value for the total size of the portfolio.
     * 
     * @param portfolioSize the value for the total size of the portfolio
     */
    
    public void setPortfolioSize( Integer portfolioSize )
        {
        setExtAttrByEAD( RiskPortfolioDescriptors.PORTFOLIO_SIZE, portfolioSize );
        // Recording the descriptor makes the value part of the next snapshot and of toString.
        extAttrDescriptors.add( RiskPortfolioDescriptors.PORTFOLIO_SIZE );
        }

    
    /**
     * 
     * @param cashCode the currency for the cash balance
     * @return the cash balance for the corresponding currency, 0 if none is set 
     */
    
    public double getCashBalance( Currency cashCode )
        {
		Double cashBalance = cashByCurrency.get( cashCode );
		
		// A missing currency reads as 0.0, the same as a zero balance; hasCashBalance tells the
		// two apart.
		return cashBalance == null ? 0.0 : cashBalance;
        }
    
    

    /**
     * 
     * @return a map of cash balances
     */
    
    public Map<Currency, Double> getCashBalances()
        {
		// A copy, so callers cannot change the stored balances through it.
		return new HashMap<Currency, Double>( cashByCurrency );
        }

    
    /** 
     * Returns the exchange rate of the given currency; a child portfolio uses the rates of its parent.
     *   
     * @param code the currency to convert from
     * @return the exchange rate, Double.NaN if not known
     */
    
    public double getExchangeRate( Currency code )
		{
        // A child asks its parent, which recurses up to the root, so only the root's exchangeRates
        // decide; a missing entry and a stored NaN both give NaN.
        Double exchRate = hasParent() ? parent.getExchangeRate( code ) : exchangeRates.get( code );
        
        return exchRate == null ? Double.NaN : exchRate;
		}
    
    
    /**
     * Replaces the cash balances and stores their total in the base currency under the BASE key. 
     * 
     * @param cashBalances map of cash balances whereby the key is a currency
     */
    
    public void setCashBalances( Map<Currency, Double> cashBalances )
        {
        // Works on a copy of the argument and sets it as the attribute value; cashByCurrency
        // itself is not written here.
        Map<Currency, Double> copyCashBalances = new HashMap<Currency, Double>( cashBalances );
        
        setExtAttrByEAD( RiskPortfolioDescriptors.PORTFOLIO_CASH_BY_CASHCODE, copyCashBalances );
        extAttrDescriptors.add( RiskPortfolioDescriptors.PORTFOLIO_CASH_BY_CASHCODE );

        double cashBalanceInBaseCCY = 0.0;
        
        // Each non-BASE balance is multiplied by its rate and summed; e.g. {EUR: 100, USD: 50}
        // with base USD at 1.0 and EUR at 1.1 gives 160. One unknown rate makes the total NaN.
        for (Entry<Currency, Double> entry : copyCashBalances.entrySet())
        	{
        	Currency fromCSH = entry.getKey();
        	
        	if (!baseCurrency.equals( fromCSH ))
        		{
        		Double cashToConvert = entry.getValue();
        		double baseCashBalance = getExchangeRate( fromCSH ) * cashToConvert.doubleValue();
        		
        		cashBalanceInBaseCCY += baseCashBalance;
        		}
			}
        
        // The total is put under the BASE key after the loop, so any BASE entry in the argument is
        // replaced rather than counted.
        copyCashBalances.put( baseCurrency, cashBalanceInBaseCCY );
        }


    public void onExchangeRateChanged( Currency fromFx, double exchRate, double volatility )
		{
    	// While a different base currency is pending, rate changes are posted as pending events
    	// without volatility; otherwise as normal rate events.
    	if (pendingCurrency != null && !pendingCurrency.equals( currentCurrency ))
    		JalvaTraController.getInstance().postEvent( new PendingExchangeRateEvent( this, fromFx, exchRate ) );
    	else
    		JalvaTraController.getInstance().postEvent( new ExchangeRateEvent( this, fromFx, exchRate, volatility ) );
    	
    	// Each linked portfolio makes the same choice against its own pendingCurrency and forwards
    	// to its own links.
    	if (linkedPortfolios.size() > 0) for (RiskPortfolio p : linkedPortfolios)
    		p.onExchangeRateChanged( fromFx, exchRate, volatility );
		}
     
  
    /**
     * Sets a zero cash balance for the currency if none exists yet.
     * 
     * @param cashCode
     */
    
	public void ensureCashBalance( Currency cashCode )
        {
        // An existing balance, even zero, is left alone; only a new currency gets 0 and, through
        // setCashBalance, a rate load.
        if (cashByCurrency.containsKey( cashCode ))
            return;

        setCashBalance( cashCode, 0 );
        }
    
    
    /**
     * Set the cash balance for the given currency. The amount overrides whatever was set before. 
     * 
     * @param cashCode
     * @param totalCashBalance the total cash amount for the corresponding cashCode
     */
    
    public void setCashBalance( Currency cashCode, double totalCashBalance )
        {
		double current = getCashBalance( cashCode );
		boolean containsKey = cashByCurrency.containsKey( cashCode );

		if (containsKey)
			{
			// An unchanged existing balance returns here, skipping the fx position and exchange
			// rate steps below.
			if (totalCashBalance == current)
				return;

			cashByCurrency.put( cashCode, totalCashBalance );
			extAttrDescriptors.add( RiskPortfolioDescriptors.PORTFOLIO_CASH_BY_CASHCODE );
			}
		else
			{
			cashByCurrency.put( cashCode, totalCashBalance );
			extAttrDescriptors.add( RiskPortfolioDescriptors.PORTFOLIO_CASH_BY_CASHCODE );
			}
		
		// The currency's fx position is resized to the new balance and published, but only in a
		// root portfolio; a child leaves it as it is.
		RiskPosition fxPos = fxPositions.get( cashCode );
		
		if (fxPos != null && fxPos.getPositionSize().doubleValue() != totalCashBalance)
			{
			if (!hasParent())
				{
				fxPos.setSize( new BigDecimal( totalCashBalance ) );
	            JalvaTraController.getInstance().publishPosition( fxPos );
				}
			}
		
		// Makes sure a rate for the currency is loaded or requested.
		ensureExchangeRate( cashCode );
        }
    
    
    public boolean hasCashBalance( Currency cashCode )
        {
        return cashByCurrency.containsKey( cashCode );
        }
    
    
	public void setDynamicPscanQueryNo( int queryNo )
		{
        setExtAttrByEAD( RiskPortfolioDescriptors.DYNAMICPSCAN_QUERY_NO, new Integer( queryNo ) );
        extAttrDescriptors.add( RiskPortfolioDescriptors.DYNAMICPSCAN_QUERY_NO );
		}
	
	
	public void setLoadingSteps( int loadingSteps )
		{
        setExtAttrByEAD( RiskPortfolioDescriptors.LOADING_STEPS_IN_PROGRESS, loadingSteps );
        extAttrDescriptors.add( RiskPortfolioDescriptors.LOADING_STEPS_IN_PROGRESS );
		}
	
	
	/**
	 * @return the dynamic pscan query number, 0 if none is set
	 */
	
	public int getDynamicPscanQueryNo()
		{
		Integer queryNo = getExtendedAttribute( RiskPortfolioDescriptors.DYNAMICPSCAN_QUERY_NO );
		
		// A missing attribute reads as 0.
		return queryNo == null ? 0 : queryNo;
		}
    
        
    @Override
    public String toString()
        {
        StringBuilder sb = new StringBuilder();
        
        sb.append( getPortfolioName() ).append( ":\n" );
        
        // Prints only descriptors recorded since the last snapshot whose value is non-null, each
        // name followed directly by its value.
        for (Iterator<ExtendedAttributeDescriptor<?>> iterator = extAttrDescriptors.iterator(); iterator.hasNext();)
            {
            ExtendedAttributeDescriptor<?> descr = iterator.next();
            Object value = getExtendedAttribute( descr );
            
            if (value != null)
                sb.append( descr.getName() ).append( value ).append( "\n" );
            }
        
        return sb.toString();
        }

    
	@Override
	public boolean isLimited()
		{
		return limited;
		}
	
	
	/**
	 * Return whether this portfolio is closed or not
	 */
	
	public boolean isClosed()
		{
		return closed;
		}
	
	
    public void setLimited( boolean limited )
		{
		this.limited = limited;
		}

    
    /**
     * @return the descriptors set on this portfolio, the base currency first
     */
    
    public EADSeqSet getDescriptorSet()
        {
        EADSeqSet eads = new EADSeqSet();
        
        // The base currency is added first so it leads the set; the loop then adds every recorded
        // descriptor.
        if (extAttrDescriptors.contains( RiskPortfolioDescriptors.BASE_CURRENCY ))
        	eads.addEAD( RiskPortfolioDescriptors.BASE_CURRENCY );
        
        for (ExtendedAttributeDescriptor<?> ead: extAttrDescriptors)
        	eads.addEAD( ead );
        
        return eads;
        }

    
    /**
     * Creates a snapshot of this portfolio and resets the changed positions and descriptors.
     * 
     * @param snapshotPositions receives the positions changed since the last snapshot
     * @param categoryPortfolios receives the snapshots of the product portfolios
     * @return the snapshot
     */
    
    public RiskPortfolio createSnapshot( List<RiskPositionITF> snapshotPositions, List<ProductPortfolio> categoryPortfolios )
        {
        // Built without a parent so it keeps its own rate map; its constructor seeds the default
        // currency at rate 1.0 before the copied rates are added.
        RiskPortfolio snapshot = new RiskPortfolio( riskPfEad, portfolioName, parentAccount );      
        
        snapshot.exchangeRates.putAll( exchangeRates );
        snapshot.setLimited( limited );
        // The snapshot shares this portfolio's position table object rather than a copy.
        snapshot.positions = this.positions;
        snapshot.extAttrDescriptors = new HashSet<ExtendedAttributeDescriptor<?>>( extAttrDescriptors );
        
        for (ExtendedAttributeDescriptor<?> descr: extAttrDescriptors)
        	{
    		Object value = getExtendedAttribute( descr );
    		
    		// Either map descriptor copies both maps: the cash balances go through
    		// setCashBalances, which adds the BASE total, and the rates are copied once more.
    		if (RiskPortfolioDescriptors.PORTFOLIO_CASH_BY_CASHCODE.equals( descr ) ||
    				RiskPortfolioDescriptors.EXCHRATE_BY_CASHCODE.equals( descr ))
    			{
    			Map<Currency, Double> map = new HashMap<Currency, Double>( cashByCurrency );
                
    			snapshot.setCashBalances( map );
				snapshot.setExtAttrByEAD( RiskPortfolioDescriptors.EXCHRATE_BY_CASHCODE, 
						new HashMap<Currency, Double>( exchangeRates ) );
    			}
    		else
    			snapshot.setExtAttrByName( descr.getName(), value );
            }

        // Hands over the positions changed since the last snapshot, then empties both the changed
        // set and the descriptor set, so the next snapshot only carries what is set after this
        // call.
        snapshotPositions.addAll( changedPositions );
        changedPositions.clear();
        extAttrDescriptors.clear();
        
        for (Entry<ProductCategory, ProductPortfolio> entry: this.categoryPortfolios.entrySet())
        	{
        	ProductPortfolio productPf = entry.getValue();
        	// Each product portfolio is copied; a null copy is left out of both the list and the
        	// snapshot.
        	ProductPortfolio snapshotPf = productPf.copy();
        	
        	if (snapshotPf != null)
        		{
        		categoryPortfolios.add( snapshotPf );
        		
        		snapshot.categoryPortfolios.put( snapshotPf.getProductCategory(), snapshotPf );
        		}
        	}
        
        return snapshot;
        }
    

    /**
     * Posts an event to change the base currency if it differs from the current one.
     * 
     * @param baseCurrency
     */
    
	public void notifyBaseCurrency( Currency baseCurrency )
		{
		// A null or unchanged currency posts nothing; this method only posts an event and changes
		// no state.
		if (baseCurrency == null || (currentCurrency != null && currentCurrency.equals( baseCurrency )))
			return;
		
		BaseCurrencyEvent evt = new BaseCurrencyEvent( this, baseCurrency );
	    JalvaTraController.getInstance().postEvent( evt );
		}
    

    /**
     * Posts an event to change the reference contract if it differs from the current one.
     * 
     * @param referenceContract
     */
    
	public void setReferenceContract( ContractParameterITF referenceContract )
		{
		ContractID referenceConid = getReferenceConid();
		
		// A null contract or one with the current conid posts nothing; otherwise only an event is
		// posted and no state changes here.
		if (referenceContract == null || (referenceConid != null && referenceConid.equals( referenceContract.getConid() )))
			return;
		
		ReferenceContractEvent evt = new ReferenceContractEvent( this, referenceContract );
	    JalvaTraController.getInstance().postEvent( evt );
		}
    

    /**
     * Set the pending currency and post an event for it
     * 
     * @param pendingCurrency
     */
    
	public void setPendingCurrency( Currency pendingCurrency )
		{
		// Repeating the same non-null currency is ignored; a null argument is always stored and
		// posted, which clears the pending state read by onExchangeRateChanged.
		if (this.pendingCurrency != null && this.pendingCurrency.equals( pendingCurrency ))
			return;
		
	    this.pendingCurrency = pendingCurrency;
	    PendingCurrencyEvent evt = new PendingCurrencyEvent( this, pendingCurrency );
		
	    JalvaTraController.getInstance().postEvent( evt );
		}
    
    
    /**
     * Set the base currency
     * 
     * @param baseCurrency
     */

	
	public void setBaseCurrency( Currency baseCurrency )
		{
		// resetting is raised for any non-null argument before the equality check, so it is set
		// even when the currency stays the same.
		if (baseCurrency != null)
			resetting = true;
		
		if (baseCurrency == null || (currentCurrency != null && currentCurrency.equals( baseCurrency )))
			return;
		
		Currency fromCurrency = currentCurrency;
		
		// Switched before the rates are rebased so that updateExchangeRate and isBaseCurrency
		// already see the new base.
		currentCurrency = baseCurrency;

        // Rebases every known rate by dividing by the new base's old rate; e.g. base USD with
        // {USD: 1.0, EUR: 1.1} and new base EUR: divisor 1.1 gives USD 0.909 and EUR 1.0. The copy
        // is taken before clearing because updateExchangeRate writes back into exchangeRates. With
        // no rate for the new base, all rates are dropped.
        if (exchangeRates.containsKey( baseCurrency ))
            {
            double newConv = exchangeRates.get( baseCurrency );
            Map<Currency, Double> fxRates = new HashMap<Currency, Double>( exchangeRates );
            
            exchangeRates.clear();
            
            for (Entry<Currency, Double> fxRate: fxRates.entrySet())
            	{
                Currency fxCurrency = fxRate.getKey();
				double convEt = fxRate.getValue();
				
				convEt/= newConv;
				
				updateExchangeRate( fxCurrency, convEt );
            	}
            }
        else
        	exchangeRates.clear();
        
        setExtAttrByEAD( RiskPortfolioDescriptors.BASE_CURRENCY, baseCurrency );
        extAttrDescriptors.add( RiskPortfolioDescriptors.BASE_CURRENCY );
        
        extAttrDescriptors.add( RiskPortfolioDescriptors.EXCHRATE_BY_CASHCODE );
        
	    // Position listeners come off every subscription; they are not attached again within this
	    // method.
	    for (Subscription sub: subscriptions.values())
	        sub.removeListener( positionListener );

	    // Close all fxPositions too
        Collection<RiskPosition> fxPositions = this.fxPositions.values();
        
        // Each fx position is zeroed, marked CLOSED, removed from the controller and published,
        // the same steps as in close.
        for (RiskPosition fxPos: fxPositions)
            {
            if (fxPos != null)
                {
                fxPos.setSize( new BigDecimal( 0.0 ) );
            
                fxPos.setExtAttrByEAD( RiskPositionDescriptors.POSITION_STATUS, "CLOSED" );

                JalvaTraController.getInstance().removePosition( fxPos.getContractId(), fxPos.getAccountId() );
                JalvaTraController.getInstance().publishPosition( fxPos );
            
                ArrayUtils.log( "IA: " + fxPos.getAccountId() + " Close fx position " + fxPos.getDisplayName() );
                }
            }
		
		// Pending currencies are saved before the set is emptied; emptying it lets
		// ensureExchangeRate request them again against the new base.
		Collection<Currency> currencies = new ArrayList<Currency>( pendingCurrencies );
		
		this.fxPositions.clear();
		pendingCurrencies.clear();
    	
		// The new base converts to itself at 1.0, which also reaches the children.
		updateExchangeRate( baseCurrency, unitRate.doubleValue() );
		
        Set<RiskPosition> newBaseCurrencyPos = positionsByCurrency.get( baseCurrency );
        
        // Positions settled in the new base get unit conversion and are marked changed, since
        // updateExchangeRate skips base currency positions.
        if (newBaseCurrencyPos != null) for (RiskPosition newBasePos: newBaseCurrencyPos)
	        {
	        Currency settlementCurrency = newBasePos.getContract().getExtendedAttribute( ContractParameterDescriptors.SETTLEMENT_CURRENCY );
	        boolean currencyFound = baseCurrency.equals( settlementCurrency );
	        
	        // positions settled in the new base currency need no conversion
	        if (currencyFound)
	        	{
	        	newBasePos.setExtAttrByEAD( RiskPositionDescriptors.CURRENCY_CONVERSION_RATE, unitRate );
				changedPositions.add( newBasePos );
	        	}
	        }
		
    	// The old base currency joins the list, as its rate against the new base is now needed.
    	if (fromCurrency != null)
			currencies.add( fromCurrency );
		
	    for (Currency cashCurrency: currencies)
	        {
            Set<RiskPosition> currencyPositions = positionsByCurrency.get( cashCurrency );
            
	    	// A rate is only requested for currencies with registered positions or a non-zero cash
	    	// balance.
	    	if ((currencyPositions != null && !currencyPositions.isEmpty()) || getCashBalance( cashCurrency ) != 0.) 
	    		ensureExchangeRate( cashCurrency );
	        }

	    // Children and linked portfolios are switched to the same currency; each stops early if it
	    // already uses it.
	    for (RiskPortfolio child: children)
	    	child.setBaseCurrency( baseCurrency );
	    
	    for (RiskPortfolio p: linkedPortfolios)
	    	p.setBaseCurrency(  baseCurrency );
	    
	    ArrayUtils.log( "IA: " + getPortfolioName() + " base currency is reset to " + currentCurrency );
		}
    
    
    /**
     * Sets the reference contract and requests its linked contracts if they are not cached yet.
     * 
     * @param referenceContract
     */
    
    private void applyReferenceContract( ContractParameterITF referenceContract )
    	{
		ContractID referenceConid = getReferenceConid();
    	
    	// A null contract or one with the current conid does nothing.
    	if (referenceContract == null || referenceConid != null && referenceConid.equals( referenceContract.getConid() ))
    		return;
    	
    	
		ContractLinkCache linkCache = AnalyticsContext.getInstance().getContractLinkCache();
		
		// When a link cache exists and has no link for the contract, one request for that single
		// contract id is sent with contractListener as callback; the attribute is set in every
		// case.
		if (linkCache != null)
			{
	        int cntrId = referenceContract.getConid().getConid();
			
			if (linkCache.getLinkedContract( cntrId ) == null)
				{
				Set<Integer> cntrIds = new HashSet<Integer>( 1, 1 );
				
				cntrIds.add( cntrId );
				linkCache.requestLinks( cntrIds, contractListener );
				}
			}
			
	    setExtAttrByEAD( RiskPortfolioDescriptors.REFERENCE_CONTRACT, referenceContract );
	    extAttrDescriptors.add( RiskPortfolioDescriptors.REFERENCE_CONTRACT );
    	}
    

    /**
     * Detaches from all subscriptions, closes the fx positions and marks this portfolio as closed.
     */
    
    public void close()
    	{
        // Each subscription loses the listener and is released with this portfolio's logger.
        for (Subscription sub: subscriptions.values())
        	{
            sub.removeListener( positionListener );
            sub.release( logger );
        	}
            
        // Leaving the parent's children list stops updateExchangeRate and base currency changes
        // from reaching this portfolio through the parent.
        if (hasParent())
    		parent.children.remove( this );
        
        Collection<RiskPosition> fxPositions = this.fxPositions.values();
        
        for (RiskPosition fxPos: fxPositions)
            {
            if (fxPos != null)
                {
                fxPos.setSize( new BigDecimal( 0.0 ) );
            
                fxPos.setExtAttrByEAD( RiskPositionDescriptors.POSITION_STATUS, "CLOSED" );

                JalvaTraController.getInstance().removePosition( fxPos.getContractId(), fxPos.getAccountId() );
                JalvaTraController.getInstance().publishPosition( fxPos );
            
                ArrayUtils.log( "IA: " + fxPos.getAccountId() + " Close fx position " + fxPos.getDisplayName() );
                }
            }
        
        closed = true;
    	}
    

    public void detachListeners()
    	{
        for (Subscription sub: subscriptions.values())
        	{
            sub.removeListener( positionListener );
        	}
    	}
    

    public void attachListeners()
    	{
        for (Subscription sub: subscriptions.values())
        	{
            // Adds positionListener to each subscription's listeners with the argument 100.
            sub.getListeners().add( positionListener, 100 );
        	}
    	}
    

	public void setVolatilityUnit( VolUnit volUnit )
		{
        setExtAttrByEAD( RiskPortfolioDescriptors.DISPLAYED_VOLATILITY_UNIT, volUnit );
        extAttrDescriptors.add( RiskPortfolioDescriptors.DISPLAYED_VOLATILITY_UNIT );
		}
    

    protected void setNetLiquidationValue( Double ReqNetLiquidationValue )
		{
    	extAttrDescriptors.add( RiskPortfolioDescriptors.NET_LIQUDITATION_VALUE );
        setExtAttrByEAD( RiskPortfolioDescriptors.NET_LIQUDITATION_VALUE, ReqNetLiquidationValue );
		}
    
    
    /**
	 * Sets the given values; null values are skipped.
	 */
	
	protected void setMarginValues( ValueWithCurrencyITF ReqNetLiquidationValue, 
			ValueWithCurrencyITF initMarginReq, ValueWithCurrencyITF maintMarginReq )
		{
		// Each value is set and recorded on its own; a null argument leaves that attribute
		// unchanged.
		if (ReqNetLiquidationValue != null)
			{
	    	extAttrDescriptors.add( RiskPortfolioDescriptors.NET_LIQUDITATION_VALUE_WITH_CURRENCY );
	        setExtAttrByEAD( RiskPortfolioDescriptors.NET_LIQUDITATION_VALUE_WITH_CURRENCY, ReqNetLiquidationValue );
			}
	
		if (initMarginReq != null)
			{
	    	extAttrDescriptors.add( RiskPortfolioDescriptors.INITIAL_MARGIN );
			setExtAttrByEAD( RiskPortfolioDescriptors.INITIAL_MARGIN, initMarginReq );
			}
	
		if (maintMarginReq != null)
			{
	    	extAttrDescriptors.add( RiskPortfolioDescriptors.MAINTENANCE_MARGIN );
			setExtAttrByEAD( RiskPortfolioDescriptors.MAINTENANCE_MARGIN, maintMarginReq );
			}
		}
	

	/**
	 * Stores the rate, updates the conversion rate of positions settled in that currency
	 * and passes the rate on to the child portfolios.
	 * 
	 * @param baseCurrency
	 * @param convR
	 */

	private void updateExchangeRate( Currency baseCurrency, double convR )
		{
		// The rate is stored even when it is NaN, so loadExchangeRate treats the currency as
		// already filled and won't load it again.
		exchangeRates.put( baseCurrency, convR );
		
		extAttrDescriptors.add( RiskPortfolioDescriptors.EXCHRATE_BY_CASHCODE );
		
		// Base currencies get no position update here; setBaseCurrency gives positions settled in
		// the new base their unit rate itself.
		if (!isBaseCurrency( baseCurrency ))
			{
            Set<RiskPosition> currencyPositions = positionsByCurrency.get( baseCurrency );
            
            if (currencyPositions != null) for (RiskPosition currencyPos: currencyPositions)
                {
                // Only positions settled in this currency take the rate; positions registered
                // through a foreign currency keep theirs.
                boolean currencyFound = baseCurrency.equals( currencyPos.getContract().getExtendedAttribute( ContractParameterDescriptors.SETTLEMENT_CURRENCY ) );
                
                if (currencyFound)
                    {
                    currencyPos.setExtAttrByEAD( RiskPositionDescriptors.CURRENCY_CONVERSION_RATE, convR );
                    changedPositions.add( currencyPos );
                    }
                }
			}
		
		// Children store the same rate in their own map and update their own positions,
		// recursively.
		for (RiskPortfolio child: children)
			child.updateExchangeRate( baseCurrency, convR );
		}
    
    
    /**
     *
	 * @param position
     */
    
    private void addToCategoryPortfolio( RiskPosition position )
    	{
        // The category comes from the contract parameter of the position's risk; its product
        // portfolio is created on first use.
        ProductCategory prodCat = position.getContractRisk().getContractParameter().getProductCategory();
        ProductPortfolio productPf = categoryPortfolios.get( prodCat );
        
        if (productPf == null)
        	{
        	productPf = getOrCreateCategoryPortfolio( prodCat );
        	}
        
        productPf.addPosition( position );
    	}
    
    
    /**
     * @param prodCat
     * @return the product portfolio of the category, created if missing
     */
    
    public ProductPortfolio getOrCreateCategoryPortfolio( ProductCategory prodCat )
    	{
    	ProductPortfolio productPf = categoryPortfolios.get( prodCat );
    	
    	if (productPf == null)
    		{
    		// A new product portfolio gets this portfolio as owner and the productPfEad descriptor
    		// set.
    		productPf = new ProductPortfolio( this, productPfEad, prodCat );
    		
    		categoryPortfolios.put( prodCat, productPf );
    		}
    	
		return productPf;
    	}
    
    
    /**
	 * Tracks the currencies of the contract of the given risk.
	 * 
     * @param position
     * @param contractRisk
     */
    
    protected void trackContractRisk( RiskPosition position, ContractRisk contractRisk )
    	{    	
        ContractParameter subContract = contractRisk.getContract();
        
        trackContractCurrencies( position, subContract );
    	}
    
    
    /**
     * Tracks the settlement currency and, if supported, the foreign currency of the contract.
     *
     * @param position
     * @param subContract
     */
    
    private void trackContractCurrencies( RiskPosition position, ContractParameter subContract )
    	{
        Currency settlementFX = subContract.getExtendedAttribute( ContractParameterDescriptors.SETTLEMENT_CURRENCY );
        
        trackPositionCurrency( position, settlementFX );
        
        // The foreign currency is only read when the contract supports that attribute.
        if (!subContract.isExtendedAttributeSupported( ContractParameterDescriptors.FOREIGN_CURRENCY ))
        	return;
        
        Currency foreignFX = subContract.getExtendedAttribute( ContractParameterDescriptors.FOREIGN_CURRENCY );

        trackPositionCurrency( position, foreignFX );
    	}
    
    
    /**
     * Registers the position for the currency and sets its conversion rate if known.
     *
     * @param position
     * @param foreignFX
     */
    
    private void trackPositionCurrency( RiskPosition position, Currency foreignFX )
    	{
        if (foreignFX == null)
        	return;
    	
        // Any currency other than the base gets a rate load or request before the position is
        // registered.
        if (!foreignFX.equals( currentCurrency ))
    		ensureExchangeRate( foreignFX );
    	
        Set<RiskPosition> currencyPositions = positionsByCurrency.get( foreignFX );
        
        // The currency's set is created even for an fx position, which is then not added to it.
        if (currencyPositions == null)
        	{
        	currencyPositions = new HashSet<RiskPosition>();
        	
        	positionsByCurrency.put( foreignFX, currencyPositions );
        	}
        
        // fx positions always convert at unit rate and are kept out of positionsByCurrency, so
        // later rate changes never touch them.
        if (position.isFxPosition())
            {
            position.setExtAttrByEAD( RiskPositionDescriptors.CURRENCY_CONVERSION_RATE,  unitRate );
            
            return;
            }
	        
    	currencyPositions.add( position );

        // A NaN rate, unknown so far, leaves the conversion rate unset; updateExchangeRate sets it
        // once the rate arrives.
        Double exchRate = getExchangeRate( foreignFX );
        
        if (exchRate == null || Double.isNaN( exchRate.doubleValue() ))
            return;
        
        // Only the position's settlement currency sets its conversion rate; a foreign currency
        // just registers the position.
        boolean currencyFound = foreignFX.equals( position.getContract().getExtendedAttribute( ContractParameterDescriptors.SETTLEMENT_CURRENCY ) );
            
        if (currencyFound)
            {
            position.setExtAttrByEAD( RiskPositionDescriptors.CURRENCY_CONVERSION_RATE, exchRate );
            }
    	}
    
    
	/**
	 * Loads a missing rate and requests the exchange rate of the currency against the base currency once.
	 *
	 * @param baseCurrency
	 */
	
	private void ensureExchangeRate( Currency baseCurrency )
		{
		// A child never loads or requests rates; getExchangeRate reads its parent's instead.
		if (hasParent())
			return;
		
		// Fills a missing entry from the parent or the FxRates table first, so some rate is stored
		// before any market data answer.
		if (exchangeRates.get( baseCurrency ) == null)
			loadExchangeRate( baseCurrency );
		
		if (baseCurrency == null)
			return;

		if (isBaseCurrency( baseCurrency ))
			return;
		
		// Each currency is requested at most once until setBaseCurrency empties pendingCurrencies.
		if (pendingCurrencies.contains( baseCurrency ))
			return;
		else
			pendingCurrencies.add( baseCurrency );
		
		if (currentCurrency == null)
			return;
		
		ClientApp app = ClientApp.getInstance();
		
		// Asks market data for the rate of the currency against the current base, with an
		// ExchangeRateCallback bound to this portfolio and that currency.
		app.getMarketData().requestExchangeRate( baseCurrency.toString(), currentCurrency.toString(), "IDEAL", 
				null, new ExchangeRateCallback( this, baseCurrency ), false );
		}
	

	/**
	 * Takes the rate from the parent portfolio if valid, else computes it from the fx rate table.
	 *
	 * @param baseCurrency
	 */
	
	private void loadExchangeRate( Currency baseCurrency )
		{
		// Does nothing without a base currency or when an entry, even NaN, already exists.
		if (currentCurrency == null || exchangeRates.get( baseCurrency ) != null)
			return;
			
    	boolean gotDefaultRate = false;

    	// A parent's rate is taken when ArrayUtils.isValid accepts it.
    	if (!gotDefaultRate && parent != null)
    		{
    		double defaultRate = parent.getExchangeRate( baseCurrency );
    		
    		if (gotDefaultRate = ArrayUtils.isValid( defaultRate ))
    			updateExchangeRate( baseCurrency, defaultRate );
			}
		
    	if (!gotDefaultRate)
    		{
			try
				{
	            // Otherwise the rate is the ratio of two FxRates table entries, currency over
	            // base: e.g. 3.0 for the currency and 2.0 for the base give 1.5.
	            Double baseExch = FxRates.getInstance().getRate( currentCurrency.toString() );
				Double baseToFrom = FxRates.getInstance().getRate( baseCurrency.toString() );
				
				updateExchangeRate( baseCurrency, baseToFrom.doubleValue() / baseExch.doubleValue() );
				}
			catch (DataException e)
				{
				// When the table lacks a rate, NaN is stored, so getExchangeRate reports the rate
				// as unknown until a later update replaces it.
				updateExchangeRate( baseCurrency, Double.NaN );
				}
    		}
		}
    

    /**
     * @param currency
     * @return true if the currency is BASE or the current base currency
     */
    
    private boolean isBaseCurrency( Currency currency )
    	{ 
    	// Without a base currency nothing counts as base, not even BASE.
    	if (currentCurrency == null)
    		return false;
    	
		boolean baseCurrencyFound = RiskPortfolio.baseCurrency.equals( currency )
    			|| currentCurrency.equals( currency );
		
		return baseCurrencyFound;
    	}
	
	
	/**
	 * These static helpers give other classes of the package access to private state and methods.
	 * This one passes its third argument to updateExchangeRate as the rate.
	 */
	static void updateExchangeRateOf( RiskPortfolio portfolio, Currency fxCode, double volatility )
		{
		portfolio.updateExchangeRate( fxCode, volatility );
		}
	
	
	static void setReferenceContractOf( RiskPortfolio portfolio, ContractParameterITF referenceContract )
		{
		portfolio.applyReferenceContract( referenceContract );
		}
	

	static PositionTable getPositionsOf( RiskPortfolio portfolio )
		{
		return portfolio.positions;
		}
	

	static boolean isResettingOf( RiskPortfolio portfolio )
		{
		return portfolio.resetting;
		}
	

	static boolean setResettingOf( RiskPortfolio portfolio, boolean resetting )
		{
		// Returns the value just stored.
		return portfolio.resetting = resetting;
		}
	

	static Currency getPendingCurrencyOf( RiskPortfolio portfolio )
		{
		return portfolio.pendingCurrency;
		}
	

	static Set getExtAttrDescriptorsOf( RiskPortfolio portfolio )
		{
		// Returns the live descriptor set, so changes through it affect the next snapshot and
		// toString.
		return portfolio.extAttrDescriptors;
		}


	static ClassLogger getLoggerOf( RiskPortfolio portfolio )
		{
		return portfolio.logger;
		}


	static boolean isClosedOf( RiskPortfolio portfolio )
		{
		return portfolio.closed;
		}
	

	static Currency getCurrentCurrencyOf( RiskPortfolio portfolio )
		{
		return portfolio.currentCurrency;
		}
	

	static ConcurrentHashMap getSubscriptionsOf( RiskPortfolio portfolio )
		{
		// Returns the live map, not a copy.
		return portfolio.subscriptions;
		}
	

	static RecordListener getPositionListenerOf( RiskPortfolio portfolio )
		{
		return portfolio.positionListener;
		}
	

	static ConcurrentHashMap getExchangeRatesOf( RiskPortfolio portfolio )
		{
		return portfolio.exchangeRates;
		}
	

	static ConcurrentHashMap getFxPositionsOf( RiskPortfolio portfolio )
		{
		return portfolio.fxPositions;
		}
	
    

	/**
	 * Contracts per currency; in this class it is only reached through fxContractsOf.
	 */
	private final ConcurrentHashMap<Currency, jclient.Contract2> fxContracts = new ConcurrentHashMap<Currency, jclient.Contract2>();

	static ConcurrentHashMap fxContractsOf( RiskPortfolio portfolio )
		{
		return portfolio.fxContracts;
		}

	static ReferenceContractListener contractListenerOf( RiskPortfolio portfolio )
		{
		return (ReferenceContractListener) portfolio.contractListener;
		}

	static void setFxRate( RiskPortfolio portfolio, Currency currency, double rate )
		{
		// Writes the rate directly, without recording the descriptor, updating positions or
		// reaching children as updateExchangeRate does.
		portfolio.exchangeRates.put( currency, rate );
		}
    }
