/*
 * Base class for a combo strategy form. The constructor stores the model, and each subclass's
 * constructor calls init once its own fields are set. init builds the titles and the XY layout of
 * side, expiry, strike, right and exchange boxes from the model's contracts, then refreshes. Every
 * box change runs refreshView. refreshView resyncs the side box and tests the choices by running
 * placeOrders against a scratch TemplateLegs, then pushes the result to the model's validity.
 * buildOrder runs placeOrders again on the real legs. Subclasses choose the kind, the box counts,
 * the leg sec type and the legs.
 */
package jalrorio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import elrelin.ContractDefinition;
import ji18n.Language;
import jfix.SecType;
import jutils.ArrayUtils;

/**
 * The form of one combo strategy (straddle, spread, EFP, ...): the panel with its choices, the
 * contracts of the model it picks the legs from, and the legs it places on the combo order. Each
 * subclass says its kind, how many expiries and strikes it asks for, and which legs it places.
 */
public abstract class ComboTemplate {
	/** FIX Side codes of a leg. */
	static final char BUY = '1', SELL = '2';
	static final String[] RIGHTS = { "C", "P" };

	private final ComboModel m_model;
	/**
	 * Receives this template at construction, before any subclass field is set.
	 */
	private final LegContracts m_contracts = new LegContracts(this);
	/**
	 * Reassigned only while isValid runs, and restored afterwards.
	 */
	private TemplateLegs m_order = new TemplateLegs();
	private JPanel m_panel;
	private final JLabel m_title1 = new JLabel(), m_title2 = new JLabel();
	private final JComboBox<String> m_sideBox = new JComboBox<String>(new String[] { "Buy", "Sell" });
	private final JComboBox<String> m_exchangeBox = new JComboBox<String>();
	private final JComboBox<String> m_rightBox = new JComboBox<String>(RIGHTS);
	/**
	 * The box arrays are made in addMiddleControls; until then getExpiry and getStrike would fail
	 * on null arrays.
	 */
	private JComboBox<String>[] m_expiryBoxes;
	private JComboBox<String>[] m_strikeBoxes;
	/** Whether the combo is bought; the legs' sides follow it. */
	boolean buy = true;
	/** The panel shown for a form that has a title or status around it (see getContentPanel). */
	private JPanel m_content;
	private JLabel m_status;
	/** The choice groups of a form that picks its legs by groups: the main one and those after it. */
	private ChoiceGroup m_mainGroup;
	private ChoiceGroup[] m_extraGroups;

	ComboTemplate(ComboModel model) {
		m_model = model;
		m_sideBox.addActionListener(e -> {
			// Index 0 is "Buy". Refreshing only when the side really changes breaks the loop with
			// updateLabels, which sets this box's index and so fires this listener again.
			boolean b = m_sideBox.getSelectedIndex() == 0;
			if (b != buy) {
				buy = b;
				refreshView();
			}
		});
	}

	/** Lays out and fills the form; each subclass's constructor calls it once its own fields are set. */
	void init() {
		// The order matters. The titles need getKind, which may read subclass fields. The boxes
		// must exist before refreshView, because placeOrders reads them.
		setTitles();
		buildLayout();
		addTitle();
		refreshView();
	}

	/** Puts a title above the form; a form laying out rows of its own gives it here (none by default). */
	void addTitle() {
	}

	/** The kind's name as the form's title, in bold. */
	JLabel createTitle(String name) {
		// Capitalizes only the first letter, so "straddle" becomes " Straddle"; the name must not
		// be empty, or substring fails.
		JLabel title = new JLabel(" " + Language.translate(name.substring(0, 1).toUpperCase() + name.substring(1)));
		title.setFont(title.getFont().deriveFont(Font.BOLD));
		return title;
	}

	/** The panel shown for the template from now on: the form in its center, a title or status around it. */
	JPanel getContentPanel() {
		// Made once, the first time it is asked for, around the form panel. From then on getPanel
		// returns this wrapper, so it must be called after buildLayout.
		if (m_content == null) {
			m_content = new JPanel(new BorderLayout());
			m_content.add(m_panel, BorderLayout.CENTER);
		}
		return m_content;
	}

	/** Shows the text below the form, in red when it is an error. */
	void showStatus(String text, boolean error) {
		if (m_status == null) {
			m_status = new JLabel();
			// The label is added to the south of the content panel only once; later calls just
			// change its text and color.
			getContentPanel().add(m_status, BorderLayout.SOUTH);
		}
		m_status.setForeground(error ? Color.RED : Color.BLACK);
		m_status.setText(text);
	}

	/** The error shown when the choices do not name one contract for each leg. */
	String getLegError() {
		return Language.translate("Choose the expiry and strike of one contract for each leg");
	}

	abstract ComboKind getKind();

	/** What the legs are placed from (a definition), or null before the template has its kind. */
	public ComboKind getDefinition() {
		return getKind();
	}

	/** Every leg the choices name is found among the model's contracts. */
	public boolean isComplete() {
		return isValid();
	}

	void setTitles() {
		// Underscores become spaces, so "CALENDAR_SPREAD" becomes " CALENDAR SPREAD" before
		// translation.
		setTitleLines(" " + Language.translate(getKind().getName().replace('_', ' ')), "");
	}

	void setTitleLines(String first, String second) {
		m_title1.setText(first);
		m_title2.setText(second);
	}

	JPanel getPanel() {
		return m_content != null ? m_content : m_panel;
	}

	void setPanel(JPanel panel) {
		m_panel = panel;
	}

	ComboModel getModel() {
		return m_model;
	}

	LegContracts getContracts() {
		return m_contracts;
	}

	TemplateLegs getOrder() {
		return m_order;
	}

	/** The underlying's symbol. */
	String getSymbol() {
		return getModel().isSupported();
	}

	/**
	 * The contract the legs are like (their sec type, exchange, currency and multiplier): the
	 * model's first contract of the leg sec type, else the underlying.
	 */
	ContractDefinition getContract() {
		for (ContractDefinition d : m_model.contracts()) {
			// The first match in the model's list order wins.
			if (d.getSecType() == legSecType()) {
				return d;
			}
		}
		// No contract of the leg sec type: falls back to the underlying on any exchange, or null
		// if there is none.
		return getModel().getContract(null);
	}

	ChoiceGroup getMainGroup() {
		return m_mainGroup;
	}

	void setMainGroup(ChoiceGroup group) {
		m_mainGroup = group;
	}

	ChoiceGroup[] getExtraGroups() {
		return m_extraGroups;
	}

	void setExtraGroups(ChoiceGroup[] groups) {
		m_extraGroups = groups;
	}

	/**
	 * A group's choice changed (its selection, the previous group's, and its field name): true when
	 * the form's contracts are still to be had; a form whose groups narrow its contracts reloads them.
	 */
	public boolean onChoiceChanged(String selection, String previous, String field, ChoiceGroup group) {
		return true;
	}

	/** How many expiries, strikes the form asks for, and whether it asks for call or put. */
	int expiryCount() {
		return 1;
	}

	int strikeCount() {
		return 1;
	}

	boolean usesRight() {
		return false;
	}

	/** The sec type whose expiries the form offers: the model's options (FOP, options on a future, or OPT). */
	SecType legSecType() {
		for (ContractDefinition d : m_model.contracts()) {
			if (d.getSecType() == SecType.FOP) {
				return SecType.FOP;
			}
		}
		return SecType.OPT;
	}

	/** Titles, side and strategy choices in one row, the exchange after them. */
	void buildLayout() {
		setPanel(new JPanel(new XYLayout()));
		// With x starting at 10, the leading controls end at 165. Two expiry boxes and two strike
		// boxes move x to 250 and then 325. The right box, if used, moves it to 375, and the
		// exchange box goes there.
		int h = 10, height = 21;
		addTrailingControls(addMiddleControls(addLeadingControls(10, h, height), h, height), h, height);
	}

	/** The titles and the buy/sell choice at x; returns the x after them. */
	int addLeadingControls(int x, int y, int height) {
		// Two title lines straddle the row's y, 8 pixels above and below it; the side box sits 90
		// pixels to the right.
		getPanel().add(m_title1, new XYConstraints(x, y - 8, 90, height));
		getPanel().add(m_title2, new XYConstraints(x, y + 8, 90, height));
		getPanel().add(m_sideBox, new XYConstraints(x + 90, y, 60, height));
		return x + 155;
	}

	/** The expiry, strike and right choices at x; returns the x after them. */
	@SuppressWarnings("unchecked")
	int addMiddleControls(int x, int y, int height) {
		ActionListener refresh = e -> refreshView();
		m_expiryBoxes = new JComboBox[expiryCount()];
		m_strikeBoxes = new JComboBox[strikeCount()];
		TreeSet<String> expiries = new TreeSet<String>();
		TreeMap<Double, String> strikes = new TreeMap<Double, String>();
		// the contracts already loaded (an EFP's futures) when there are any, else the model's
		boolean loaded = getContracts().size() > 0;
		for (ContractDefinition d : loaded ? getContracts().list() : m_model.contracts()) {
			if ((loaded || d.getSecType() == legSecType()) && d.getExpiry() != null) {
				expiries.add(d.getExpiry());
			}
			// Strikes come from any call or put in the list, even one of another sec type. The
			// TreeMap sorts them numerically and drops duplicates, so 105.0 comes after 95.0, not
			// before it as strings would sort.
			if (d.getRightCode() == jfix.PutCallCodes.FIX_CALL || d.getRightCode() == jfix.PutCallCodes.FIX_PUT) {
				strikes.put(d.getStrike(), ArrayUtils.format(d.getStrike()));
			}
		}
		for (int i = 0; i < m_expiryBoxes.length; i++) {
			m_expiryBoxes[i] = new JComboBox<String>(expiries.toArray(new String[0]));
			// Box i starts on the i-th expiry, capped at the last one. Two boxes over one expiry
			// both pick it. With no expiries the index is -1, which leaves the box with no
			// selection.
			m_expiryBoxes[i].setSelectedIndex(Math.min(i, expiries.size() - 1));
			m_expiryBoxes[i].addActionListener(refresh);
			getPanel().add(m_expiryBoxes[i], new XYConstraints(x, y + 28 * i, 80, height));
		}
		// The column advances only when there are boxes; a form with zero strike boxes leaves no
		// gap.
		x += m_expiryBoxes.length > 0 ? 85 : 0;
		for (int i = 0; i < m_strikeBoxes.length; i++) {
			m_strikeBoxes[i] = new JComboBox<String>(strikes.values().toArray(new String[0]));
			m_strikeBoxes[i].setSelectedIndex(Math.min(i, strikes.size() - 1));
			m_strikeBoxes[i].addActionListener(refresh);
			getPanel().add(m_strikeBoxes[i], new XYConstraints(x, y + 28 * i, 70, height));
		}
		x += m_strikeBoxes.length > 0 ? 75 : 0;
		if (usesRight()) {
			m_rightBox.addActionListener(refresh);
			getPanel().add(m_rightBox, new XYConstraints(x, y, 45, height));
			x += 50;
		}
		return x;
	}

	/** The buy/sell choice heading the side column at x; returns the x of the next column. */
	int addSideHeader(int x, int y, int height) {
		getPanel().add(m_sideBox, new XYConstraints(x, y, 44, height));
		return x + 44;
	}

	int addRatioHeader(int x, int y, int height) {
		return addHeader(Language.translate("Ratio"), x, y, height, 45);
	}

	int addFirstChoiceHeader(int x, int y, int height) {
		return addHeader(Language.translate(FieldNames.LABELS[4]), x, y, height, 92);
	}

	int addSecondChoiceHeader(int x, int y, int height) {
		return addHeader(Language.translate(FieldNames.LABELS[5]), x, y, height, 74);
	}

	int addRightHeader(int x, int y, int height) {
		return addHeader(Language.translate(FieldNames.LABELS[6]), x, y, height, 60);
	}

	private int addHeader(String text, int x, int y, int height, int width) {
		getPanel().add(new JLabel(text), new XYConstraints(x + 4, y, width - 4, height));
		return x + width;
	}

	/** The exchange choice at x; returns the x after it. */
	int addTrailingControls(int x, int y, int height) {
		TreeSet<String> exchanges = new TreeSet<String>();
		for (ContractDefinition d : m_model.contracts()) {
			if (d.getExchange() != null) {
				exchanges.add(d.getExchange());
			}
		}
		// SMART always comes first; the sorted exchanges follow, and a listed SMART is skipped so
		// it does not appear twice.
		m_exchangeBox.addItem("SMART");
		for (String e : exchanges) {
			if (!"SMART".equals(e)) {
				m_exchangeBox.addItem(e);
			}
		}
		m_exchangeBox.addActionListener(e -> refreshView());
		getPanel().add(m_exchangeBox, new XYConstraints(x, y, 80, height));
		return x + 85;
	}

	String getExpiry() {
		return getExpiry(0);
	}

	String getExpiry(int i) {
		// An index beyond the boxes, or an empty selection, gives "" rather than throwing.
		Object o = i < m_expiryBoxes.length ? m_expiryBoxes[i].getSelectedItem() : null;
		return o == null ? "" : o.toString();
	}

	String getStrike(int i) {
		Object o = i < m_strikeBoxes.length ? m_strikeBoxes[i].getSelectedItem() : null;
		return o == null ? "" : o.toString();
	}

	char getRight() {
		// Any index but 1, including -1 for no selection, counts as a call.
		return m_rightBox.getSelectedIndex() == 1 ? 'P' : 'C';
	}

	String getExchange() {
		Object o = m_exchangeBox.getSelectedItem();
		return o == null ? "" : o.toString();
	}

	/** The side code of a leg that goes with (true) or against (false) the combo's side. */
	char side(boolean withCombo) {
		// For example, when the combo is sold (buy false), a leg against it (false) comes out as
		// BUY.
		return withCombo == buy ? BUY : SELL;
	}

	/** Places the option of the given expiry and strike choice (null when the model has none). */
	void addOption(double ratio, boolean withCombo, int expiry, int strike, char right) {
		getOrder().addLeg(ratio, side(withCombo), getContracts().find(legSecType(), getExpiry(expiry), getStrike(strike), jfix.PutCallCodes.toFixCode(right)));
	}

	/** Places the underlying of the model, as many as one option of the combo covers. */
	void addUnderlying(boolean withCombo) {
		// Takes its ratio from the first leg already placed, so it must be placed after the
		// options.
		ContractDefinition option = getOrder().size() > 0 ? getOrder().getLeg(0).getContract() : null;
		// One option's multiplier in shares, for example 100 for a standard equity option. It also
		// falls back to 100 when no leg is placed yet or the multiplier is 0.
		int ratio = option != null && option.getMultiplier() > 0 ? option.getMultiplier() : 100;
		// The underlying is looked up on the chosen exchange, falling back as
		// ComboModel.getContract does.
		getOrder().addLeg(ratio, side(withCombo), getModel().isCombo().getContract(getExchange()));
	}

	abstract void placeOrders();

	/** All legs the choices name exist. */
	boolean isValid() {
		TemplateLegs order = m_order;
		// Placing into a scratch TemplateLegs tests the choices without touching the legs already
		// built. The finally block restores them even if placeOrders throws.
		m_order = new TemplateLegs();
		try {
			placeOrders();
			return m_order.isComplete();
		} finally {
			m_order = order;
		}
	}

	/** Checks the choices before the legs are placed; false keeps the order from going out. */
	boolean submitOrder() {
		return isValid();
	}

	/** The legs of the chosen strategy, or null when the choices do not name them all. */
	TemplateLegs buildOrder() {
		if (!submitOrder()) {
			return null;
		}
		// Cleared first, so calling this twice does not duplicate the legs.
		m_order.clear();
		placeOrders();
		return m_order;
	}

	/** The contracts offered change (a new multiplier or underlying): reloads the model's contracts. */
	boolean onNewMultiplier() {
		// Reloads with the leg sec type and the model's symbol and trading class, leaving the
		// other filters blank.
		return getContracts().load(legSecType(), "", "", "", "", "", getModel().isSupported(), getModel().fullName());
	}

	/** Whether a contract of the model is one this template offers: of the model's trading class. */
	public boolean accept(String fullName, String baseName, String underComp, ContractDetails details) {
		// With no trading class chosen every contract passes; otherwise the name must match
		// exactly.
		return ArrayUtils.isEmpty(getModel().fullName()) || getModel().fullName().equals(fullName);
	}

	public void refreshView() {
		if (m_status != null) {
			m_status.setText("");
		}
		updateLabels();
		// Setting the validity also runs the model's listener, for example to enable a dialog's OK
		// button.
		getModel().isOption().setValid(isValid());
	}

	void updateLabels() {
		if (m_sideBox.getSelectedIndex() != (buy ? 0 : 1)) {
			m_sideBox.setSelectedIndex(buy ? 0 : 1);
		}
	}
}
