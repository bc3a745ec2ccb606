/*
 * Collects one contract's fundamentals as they are delivered: texts by report type, parsed data
 * under the same type key, and a free map of view section settings. The four FundamentalsListener
 * callbacks all come down to setText or setData, which store non-null values and then run every
 * listener on the calling thread. Listeners are plain Runnables, so they learn only that something
 * changed and must read back through getText or getData.
 */
package feature.company.fundamentals.logic;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.FundamentalsListener;
import feature.company.fundamentals.types.FundamentalsType;

import jfix.ConidExchangePair;

import ia.ContractKey;

/**
 * The fundamentals of one contract a window shows: the report texts by type and the data read
 * from them by key. Listeners hear of every change.
 */
public class FundamentalsModel implements FundamentalsListener {

	private final ConidExchangePair conidExchange;
	private final FundamentalsType type;
	private final Map<FundamentalsType, String> texts = new ConcurrentHashMap<>();
	private final Map<Object, Object> data = new ConcurrentHashMap<>();
	private final Map<Object, Object> sections = new ConcurrentHashMap<>();
	/**
	 * Copy-on-write, so a listener added or removed while fire() runs does not disturb the loop,
	 * which sees the list as it was when it began.
	 */
	private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

	public FundamentalsModel(ConidExchangePair conidExchange) {
		this(conidExchange, FundamentalsType.SUMMARY);
	}

	/** The model of the contract's report of the type (the one its window shows). */
	public FundamentalsModel(ConidExchangePair conidExchange, FundamentalsType type) {
		this.conidExchange = conidExchange;
		this.type = type;
	}

	public FundamentalsType getType() {
		return type;
	}

	public ConidExchangePair getConidExchange() {
		return conidExchange;
	}

	/** The data read from the reports, by section or data key. */
	public Map<Object, Object> getData() {
		return data;
	}

	/** The section settings of the views (e.g. which detail section a section shows). */
	public Map<Object, Object> getSections() {
		return sections;
	}

	/**
	 * Reads the text of whatever report type is passed, not only getType(); returns null until
	 * that type's text has come.
	 */
	public String getText(FundamentalsType type) {
		return texts.get(type);
	}

	public void addListener(Runnable l) {
		listeners.add(l);
	}

	public void removeListener(Runnable l) {
		listeners.remove(l);
	}

	/**
	 * The source key is not used, and a first text and a later update are stored in the same way.
	 */
	@Override
	public void textReceived(ContractKey source, FundamentalsType field, String newValue) {
		setText(field, newValue);
	}

	@Override
	public void textUpdated(ContractKey source, FundamentalsType field, String value) {
		setText(field, value);
	}

	@Override
	public void dataReceived(ContractKey source, FundamentalsType field, FundamentalsData value) {
		setData(field, value);
	}

	@Override
	public void dataUpdated(ContractKey source, FundamentalsType field, FundamentalsData value) {
		setData(field, value);
	}

	private void setText(FundamentalsType field, String text) {
		// ConcurrentHashMap refuses null values, so a null text keeps the previous one, and
		// listeners are still run.
		if (text != null) {
			texts.put(field, text);
		}
		fire();
	}

	private void setData(FundamentalsType field, FundamentalsData value) {
		if (value != null) {
			data.put(field, value);
		}
		fire();
	}

	private void fire() {
		for (Runnable l : listeners) {
			l.run();
		}
	}
}
