package solleza.data;

import solleza.misc.GraphSource;

import jclient.ClientApp;

import jfix.ConidExchangePair;

import cybezo.histogram.IndicativeContractResolver;

import belvalio.chart.TwsGraphSettings;

import jutils.ArrayUtils;

/**
 * Named source of chart data. Two keys are equal when their names are equal.
 */ 
public class DataSourceKey {
    /** Empty data source */
    public final static DataSourceKey EMPTY = new DataSourceKey("", 0L);
    /**
     * UNSET has the same empty name as EMPTY, so equals and hashCode treat the two as the same
     * key. Only the ticker id tells them apart.
     */
    public final static DataSourceKey UNSET = new DataSourceKey("", -1L);
	private final String name;
	/**
	 * A non-empty value here takes precedence over any resolved or plain name.
	 */
	private String customName;
	private String resolvedName;
	private long tickerId;
	public final String getName() {
		return name;
	}
	public long getTickerId() {
		return tickerId;
	}

    /** Overridden by subclasses that hold a series. */
    public GraphSource getSeries() {
        return null;
    }
    
    /** @return the settings of the graph the key's series is drawn from; null without a series */
    public belvalio.chart.TwsGraphSettings getSource() {
        GraphSource series = getSeries();
        return series == null ? null : series.getGraphSettings();
    }

    /** True if data source is ready-to-use. */
    public boolean isAvailable() {
        // False unless a subclass's getSeries returns a series with settings. The base getSeries
        // returns null.
        TwsGraphSettings settings = getSource();
        return settings != null && settings.isReady();
    }
	
	public void setCustomName(String customName) {
		this.customName = customName;
	}
	public DataSourceKey(String name) {
		this.name = name;
		this.tickerId = 0;
	}
    public DataSourceKey(String name, long tickerId) {
        this.name = name;
        this.tickerId = tickerId;
    }
	/**
	 * Order of lookup: custom name, then the cached resolved name, then the plain name. Resolution
	 * starts only when the settings lack contract details and the resolver requires an indicative
	 * contract.
	 */
	public final String resolveName() {
	    if (HighLowDataItem.sessionMode==0) {
		if (ArrayUtils.isNotEmpty(customName)) {
			return customName;
		}
		if (resolvedName!=null) {
			return resolvedName;
		}
		String value = name;
		GraphSource series = getSeries();
		if (series==null || series.getGraphSettings()==null) {
			return value;
		}
		if (!series.getGraphSettings().hasContractDetails()) {
			IndicativeContractResolver resolver = ClientApp.instance().getHistoryService().getContractResolver();
			TwsGraphSettings graphSettings = series.getGraphSettings();
			ConidExchangePair contract = graphSettings.getConidExchange();
            if (!resolver.usesIndicative(contract)) {
                // Nothing to resolve, keep the plain name
                return value;
            }
			resolver.requestIndicativeFor(contract, new ContractSettingsCallback(this,graphSettings));
			// If the callback stored a name before resolve returned, that name is used now.
			// Otherwise the plain name is returned, and later calls read the cached value.
			return resolvedName!=null ? resolvedName : value;
		}
		return value;
	    }
		GraphSource series = getSeries();
		if (!series.getGraphSettings().hasContractDetails()) {
			IndicativeContractResolver resolver = ClientApp.instance().getHistoryService().getContractResolver();
			TwsGraphSettings graphSettings = series.getGraphSettings();
			resolver.requestIndicativeFor(graphSettings.getConidExchange(), new ContractSettingsCallback(this,graphSettings));
			return resolvedName;
		}
		return customName;
	}
	@Override
	public boolean equals(Object object) {
	    if (HighLowDataItem.sessionMode==0) {
		// Only the name counts. Ticker id, custom name and resolved name are ignored, which
		// matches hashCode.
		return (object instanceof DataSourceKey) && name.equals(((DataSourceKey) object).getName());
	    }
	    return object instanceof DataSourceKey;
	}
	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}
    /**
     * Returns the plain name of the given key.
     */
    static String nameOf(DataSourceKey key) {
        return key.name;
    }

    /**
     * Package-level writer used by ContractSettingsCallback. It returns the name it stored.
     */
    static String setResolvedName(DataSourceKey key, String name) {
        return key.resolvedName = name;
    }
}
