package solleza.calculators;

import java.util.Collections;
import java.util.HashSet;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import solleza.ChartContext;
import solleza.data.QuoteFields;
import jclient.Contract2;
import jclient.OrderDetails;

import belvalio.chart.TwsGraphSettings;

import jutils.ArrayUtils;
import jutils.collection.CollectionUtils;

/**
 * Represents a component or data series within an overall {@link ChartContext} involving some form of calculation.
 *
 * @see solleza.ChartContext
 */
public abstract class BaseCalculator {
	
	//the owner
	protected final ChartContext host;
	
	//the subscribed listeners for updates.
	protected final Vector<Updatable> listeners = new Vector<Updatable>();
	
	//the calculated data
	protected final CopyOnWriteArrayList<TimedEntry> entries = new CopyOnWriteArrayList<TimedEntry>();
	
	//user settings
	protected final TwsGraphSettings settings;
	
	//The data scaling factor
	private double scale = 1.0;
	
	//the working model
	private OrderDetails chartModel;
	
	//shared control state, advanced by snapshot calculations in debug mode
	public static int flowState;
	
	/**
	 * Gets the data scaling factor
	 * @return the data scaling factor
	 */
	public double getScale() {
		return this.scale;
	}
	
	/**
	 * Gets the working model
	 * @return the working model
	 */
	public OrderDetails getChartModel() {
		return this.chartModel;
	}
	
	/**
	 * Check to see if the plot is in inverted mode.
	 * @return true if is inverted, otherwise false
	 */
	public boolean isInverted() {
		if (settings.getCompositeData().isNormalized() == true) {
			return ((settings.getCompositeData().isInvertedMode() == true) ? true : false);
		} else {
			return false;
		}
	}
	
	/**
	 * Indicates whether the indicator is ready
	 * @return true if the indicator is ready, otherwise false;
	 */
	public boolean isReady() {
		// Ready when there is no composite data or it is inactive. Only an active composite defers
		// to its own readiness.
		boolean isPreseed;
		
		isPreseed = (settings.getCompositeData() == null ? true : 
				(settings.getCompositeData().isActive() 
						? (settings.getCompositeData().isReady() ? true : false)
						: true));
		
		return isPreseed;
	}
	
    /**
	 * Indicates whether the indicator is visible
	 * 
     * @return visible state of the indicator.
     */
	public boolean isVisible() {
		return settings.isVisible();
	}
	
	/**
	 * Indicates whether the indicator is enabled.
	 * @return enable state of the indicator.
	 */
	public boolean isEnabled() {
		return settings.isEnabled();
	}
	
	/**
	 * Constructor
	 */
	public BaseCalculator(ChartContext host, TwsGraphSettings settings) {
		//initialize
		this.host = host;
		this.settings = settings;
	}
	
	/**
	 * Gets the multiplier settings.
	 */
	protected double getMultiplier() {
		// 1.0 when there is no model, or when the contract is empty or unscaled.
		if (getChartModel() == null) {return 1.0;}
		
		return ((Contract2.isEmpty(
				getChartModel().getContract()) || getChartModel().getContract().isUnscaled()) ? 1.0 : 
					getChartModel().getContract().getDetails().getMultiplier()
				);
	}
	
	/**
	 * Sets the factor at an index on both the settings item and the listener.
	 * @param value the factor
	 * @param index the index
	 */
	protected void setValueAt(double value, int index) {
		// The same index addresses both the settings items and listeners, so it must be in range
		// for both.
		settings.getCompositeData().getItems().get(index).setFactor(value);
		listeners.get(index).setFactor(value);
	}
	
	/**
	 * Gets the margin setting value
	 */
	public double getMargin() {
		// A hidden indicator has no margin.
		return (!isVisible() ? 0.0 : settings.getCompositeData().getMargin());
	}
	
	/**
	 * Normalize: resets the base and the factors; only the first item
	 * may be inverted.
	 */
	protected void normalize() {
		// Only item 0 can take -1.0, and only in inverted mode: three items give -1.0, 1.0, 1.0.
		// The base is reset to 0.0 and scale to 1.0.
		boolean isNormalized, invertedMode;
		
		//normalized??
		isNormalized = (settings.getCompositeData().isNormalized());
		if (!isNormalized) {return;}
		
		//finish
        settings.getCompositeData().setBase(0.0);
		for (int i = 0; i < settings.getCompositeData().getItems().size(); i++) {
			invertedMode = (i == 0) && settings.getCompositeData().isInvertedMode();
			setValueAt(
					((invertedMode == true) ? 
							-1.0 : 1.0), 
					i);
		}
		scale = 1.0;
	}//end: normalize.
	
	/**
	 * Refresh
	 */
	public void refresh(Contract2 pInfo) {
		boolean canRefresh, isComposite;
		
		if (pInfo != null && isVisible() && isEnabled()) {
			if (pInfo.isUnscaled() || pInfo.isFixedScale()) {
				scale = 1.0;
			} else if (pInfo.isScaled()) {
				scale = pInfo.getDetails().getScale();
			}
			chartModel = pInfo.getOrderDetails();
		}
		canRefresh = (pInfo != null && pInfo.isLinked() && !pInfo.isScaled());

		isComposite = (settings.getCompositeData().isActive()
				&& !settings.getCompositeData().isNormalized()
				&& settings.getCompositeData().isReady());
		
		if ((canRefresh || isComposite) && (pInfo == null || !pInfo.isFixedScale())) {
			// The set drops repeated contract ids so each is passed to commonScale once. Ids equal
			// to 1 are left out, and an empty set leaves scale unchanged.
			HashSet<Integer> uniqueCIds = new HashSet<Integer>();
			int counter = 0, cId;
			
			//gather the conids
			while (counter < listeners.size()) {
				cId = listeners.get(counter).getChartModel().getContract().getConid();
				if (cId != 1) {
					uniqueCIds.add(cId);
				}
				counter++;
			}
			
			if (uniqueCIds.size() > 0) {
				int[] aIds = new int[uniqueCIds.size()];
				counter = 0;
				for (Integer contractId : uniqueCIds) {
					aIds[counter++] = contractId;
				}
				
				//calculate
				scale = ArrayUtils.commonScale(aIds);
			}
		}
	}//end: refresh.
	
	/**
	 * Trivial, override.
	 */
	protected void onUpdate() {
		//can be overridden by children.
	}//end: onUpdate.
	
	/**
	 * Keeps entries sorted by key so binarySearch stays valid. A new key goes in at the insertion
	 * point: a result of -3 puts it at index 2. A repeated key adds nothing and can only turn
	 * hasEvent on, never off.
	 */
	public void addEntry(long key, boolean hasEvent) {
		TimedEntry entryObj = new TimedEntry(key, hasEvent);
		int p = Collections.binarySearch(entries, entryObj);
		if (p < 0) {
			// Each add copies the backing array, so loops over entries see the list as it stood
			// when they began.
			entries.add(-p-1, entryObj);
		} else {
			if (hasEvent) {
				entries.get(p).setHasEvent(true);
			}
		}
	}//end: addEntry.
	
	/**
	 * Process entries
	 */
	public void processEntries() {
		// State set in onUpdate is in place before any entry is looked up.
		onUpdate();
		
		for (TimedEntry entryObj : entries) {
			getIndexOf(entryObj);
		}
	}//end: processEntries.
	
	/**
	 * Subscribe All.
	 */
	public void subscribeAll() {
		for (Updatable uObj : listeners) {
			uObj.subscribe();
		}
	}//end: subscribeAll.
	
	/**
	 * Unsubscribe All
	 */
	public void unsubscribeAll() {
		for (Updatable uObj : listeners) {
			uObj.unsubscribe();
		}
	}//end: unsubscribeAll.
	
	public void addListener(Updatable uObj) {
		listeners.add(uObj);
	}//end: addListener.
	
	public boolean containsItem(QuoteFields field, int index) {
		// True only when index is within listeners and that listener's index matches the field's.
		return ((CollectionUtils.sizeOf(listeners) > index ? 
				(listeners.get(index).getIndex() == field.getIndex()  ? 
						true : false) 
						: false) 
				? true : false);
	}//end: containsItem
	
	/**
	 * Returns value times the multiplier minus the contract's price base. For example, 101.5 with
	 * multiplier 100 and base 50 gives 10100. With no model, the multiplier is 1.0 and the base
	 * 0.0, so value comes back unchanged.
	 */
	protected double scaleValue(double value) {
		double multiplier = getMultiplier(),
				difference;
		final OrderDetails model = getChartModel();
		
		if (model == null) {
			difference = 0.0;
		} else {
			difference = 
					(Contract2.isEmpty(getChartModel().getContract()) ? 0.0 : getChartModel().getContract().getDetails().getPriceBase().getValue())
					;
		}
		
		return ((value * multiplier) - difference);
	}//end: scaleValue
	
	/**
	 * Gets the data index at a defined timestamp.
	 *
	 * @param key the timestamp key.
	 * @return the index
	 */	
	public abstract int getIndexAt(long key);
	
	/**
	 * Gets the data index of a defined timestamped entry.
	 *
	 * @param entry a timestamped entry.
	 * @return the index
	 */	
	public abstract int getIndexOf(TimedEntry entry);
	
}//end: BaseCalculator.
