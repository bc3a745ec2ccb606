/*
 * Holds one contract's company ratios as a map from key to RatioValue, which handleText fills from
 * a delimited text. A FrozenAwareListener built with the controller carries the contract
 * subscription, and destroy ends it. When values or the top view change, registered views are
 * handed the controller as their model. Only views that are enabled and show the controller's
 * current top view receive it.
 */
package feature.company.ratios;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.OrderDetails;
import jclient.TopView;
import jclient.record.ResultListener;

/**
 * The company ratios of one contract. The ratios text the server sends ("KEY=VALUE;KEY=VALUE")
 * is read into values by key; the views are told when it changes.
 */
public class RatioController implements ResultListener {

	/** Separates the ratios of the text, and a ratio's key from its value. */
	public static final String RATIO_SEPARATOR = ";";
	public static final String VALUE_SEPARATOR = "=";
	/** The key the controller registers with the contract's records under. */
	static final int RECORD_KEY = 100;

	/**
	 * A concurrent map, which accepts no null keys or values.
	 */
	private final Map<String, RatioValue> values = new ConcurrentHashMap<>();
	/**
	 * Copy-on-write, so a view can add or remove itself while notifyViews is looping.
	 */
	private final List<RatioView> views = new CopyOnWriteArrayList<>();
	private final FrozenAwareListener listener;
	private Contract2 contract;
	private OrderDetails details;
	private TopView view = TopView.REGULAR;

	/** @param contract the contract whose ratios it follows; null for one that only reads texts */
	public RatioController(Contract2 contract, boolean frozen) {
		this.listener = new FrozenAwareListener(this, frozen, null);
		if (contract != null) {
			// Without a contract no source is switched to, and the controller only reads texts
			// handed to handleText.
			FrozenAwareListener.switchSourceOf(listener, contract);
		}
	}

	static ClientApp getServices() {
		return ClientApp.getInstance();
	}

	static Contract2 getContract(RatioController c) {
		return c.contract;
	}

	static void setContract(RatioController c, Contract2 contract) {
		c.contract = contract;
	}

	static int getKey(RatioController c) {
		// Always RECORD_KEY, whichever controller is passed.
		return RECORD_KEY;
	}

	static void setOrderDetails(RatioController c, OrderDetails details, TopView view) {
		c.details = details;
		// Sets the details and the view together but, unlike setView, tells no views.
		c.view = view;
	}

	static void setView(RatioController c, TopView view) {
		c.view = view;
		c.notifyViews();
	}

	/** True for no controller, or one that has no ratios yet. */
	public static boolean isMissing(RatioController c) {
		return c == null || c.values.isEmpty();
	}

	public OrderDetails getDetails() {
		return details;
	}

	public TopView getView() {
		return view;
	}

	/** Reads a ratios text; ratios not in it keep their value. */
	@Override
	public void handleText(String text) {
		if (text != null) {
			// For example, "PE=12.5; EPS = 3" splits into "PE=12.5" and " EPS = 3". The second
			// gives the key "EPS" and the value " 3", which RatioValue reads as 3.0. A later pair
			// with the same key replaces the earlier one.
			for (String pair : text.split(RATIO_SEPARATOR)) {
				int i = pair.indexOf(VALUE_SEPARATOR);
				// i > 0 skips pairs without "=" and pairs with nothing before it, such as "=5". A
				// key made only of spaces passes and is stored as "".
				if (i > 0) {
					values.put(pair.substring(0, i).trim(), new RatioValue(pair.substring(i + 1)));
				}
			}
		}
		// Views are told even for a null text, which changes no value.
		notifyViews();
	}

	/** The ratio of the key; null when none came. */
	public RatioValue getValue(String key) {
		return values.get(key);
	}

	/** The ratio's number for the view; Double.MAX_VALUE when there is none. */
	public double getNumber(String key, TopView topView) {
		RatioValue v = values.get(key);
		// A missing key and a stored text that is not a number both give Double.MAX_VALUE.
		return v == null ? Double.MAX_VALUE : v.getNumber();
	}

	public void addView(RatioView v) {
		views.add(v);
		// A new view gets the controller at once, whether or not it is enabled or shows the
		// current top view.
		v.setModel(this);
	}

	public void removeView(RatioView v) {
		views.remove(v);
	}

	private void notifyViews() {
		for (RatioView v : views) {
			// Top views are compared by reference. A disabled view, or one showing another top
			// view, keeps its old model until a later notify reaches it.
			if (v.isEnabled() && v.getTopView() == view) {
				v.setModel(this);
			}
		}
	}

	/** Stops listening to the contract. */
	public void destroy() {
		FrozenAwareListener.unsubscribeOf(listener);
	}
}
