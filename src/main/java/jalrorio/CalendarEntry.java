/*
 * Holds the ordered legs of a combo, with the ratio it trades in and whether the legs may be
 * simplified, and turns them into three forms: a text key, a ComboSpec with signed ratios, and a
 * pipe-separated tag=value request. buildContract passes the entry, wrapped in a
 * ConidExchangeComboKey, to the client's combo resolver. clone gives a copy whose leg list can
 * change on its own.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.ClientApp;

import jfix.ComboSpec;

import trader.common.data.ContractListener;

/**
 * The leg definition of a combo: its legs, the ratio the combo is traded in and whether the
 * server may simplify the legs. In a combo request the legs go as the FIX repeating group
 * NoLegs (555): LegSecurityID (602, the conid), LegRatioQty (623), LegSide (624) and
 * LegSecurityExchange (616) of each.
 */
public class CalendarEntry implements Iterable<ComboLeg>, Cloneable {
	/**
	 * The combo classes take their normal path while this is zero.
	 */
	public static int flag;

	/**
	 * Order matters: getComboKey, toSpec and encode all walk the legs in the order they were
	 * added, so the same legs added in another order give another key.
	 */
	private List<ComboLeg> m_legs = new ArrayList<ComboLeg>();
	/**
	 * The default of 1 means an unscaled combo; toSpec passes it as the spec's factor.
	 */
	private double m_ratio = 1;
	/**
	 * Defaults to REDUCE; encode writes its extra tag only when this is NONE.
	 */
	private ComboLegDefinitionData.LegSimplifyAction m_simplify = ComboLegDefinitionData.LegSimplifyAction.REDUCE;

	public void add(ComboLeg leg) {
		m_legs.add(leg);
	}

	public int legCount() {
		return m_legs.size();
	}

	public ComboLeg getLeg(int i) {
		return m_legs.get(i);
	}

	@Override
	public Iterator<ComboLeg> iterator() {
		return m_legs.iterator();
	}

	/** Legs of more than one sec type (options with their underlying), or a leg ratio other than one. */
	// guess: what makes a combo complex is read off the order types it allows (COMBO_LIMIT, COMBO_MARKET)
	public boolean isComplex() {
		for (ComboLeg leg : m_legs) {
			// Each leg is checked against the first one. An empty list returns false, and a single
			// leg with ratio 2 returns true.
			if (leg.ratio() != 1 || leg.getSecType() != m_legs.get(0).getSecType()) {
				return true;
			}
		}
		return false;
	}

	public double getRatio() {
		return m_ratio;
	}

	public void setRatio(double ratio) {
		m_ratio = ratio;
	}

	/** Whether the combo is traded in a ratio other than one (its legs' ratios are scaled by it). */
	public boolean isScaled() {
		return m_ratio != 1;
	}

	public ComboLegDefinitionData.LegSimplifyAction getSimplifyAction() {
		return m_simplify;
	}

	public void setSimplifyAction(ComboLegDefinitionData.LegSimplifyAction action) {
		m_simplify = action;
	}

	/** The key the combo is known by: its legs' conid, ratio, side and exchange, in order. */
	public String getComboKey() {
		StringBuilder sb = new StringBuilder();
		for (ComboLeg leg : m_legs) {
			// The leg keys are joined with ";", so legs A and B give "A;B", and no legs give an
			// empty string.
			sb.append(sb.length() > 0 ? ";" : "").append(leg.getKey());
		}
		return sb.toString();
	}

	/** The combo as a spec: each leg's key with its signed ratio (negative when sold). */
	public ComboSpec toSpec() {
		ComboSpec spec = new ComboSpec();
		for (ComboLeg leg : m_legs) {
			// Each leg's key is conid@exchange, and a sold leg's ratio is negated: a sell of ratio
			// 2 is entered as -2.
			spec.addLeg(leg.getConid() + "@" + leg.getExchange(), jfix.OrderSide.isSell(leg.action()) ? -leg.ratio() : leg.ratio());
		}
		spec.setFactor(m_ratio);
		return spec;
	}

	/** Writes the legs as the NoLegs group of a combo request. */
	public void encode(StringBuffer buffer) {
		// The count of legs comes first, followed by four tags per leg, so two legs write 1 + 2 ×
		// 4 = 9 fields.
		append(buffer, 555, String.valueOf(m_legs.size()));
		for (ComboLeg leg : m_legs) {
			append(buffer, 602, String.valueOf(leg.getConid()));
			append(buffer, 623, String.valueOf(leg.ratio()));
			append(buffer, 624, String.valueOf(leg.action()));
			append(buffer, 616, leg.getExchange());
		}
		if (m_simplify == ComboLegDefinitionData.LegSimplifyAction.NONE) {
			// 6135: keep the ratios as given (picked here; the server stand-in reads it)
			append(buffer, 6135, "1");
		}
	}

	private static void append(StringBuffer buffer, int tag, String value) {
		// A null value writes nothing at all, tag included. Fields are separated by "|", and the
		// first field has no separator in front.
		if (value != null) {
			buffer.append(buffer.length() > 0 ? "|" : "").append(tag).append('=').append(value);
		}
	}

	/** Asks the server for the combo contract of these legs; the contract goes to the listener. */
	public void buildContract(ContractListener listener, boolean flag) {
		// The flag is passed on unchanged to the resolver's requestComboWithFlag;
		// ComboBuilder.submit passes its refresh argument here.
		ClientApp.getInstance().getComboResolver().requestComboWithFlag(new ConidExchangeComboKey(this), flag, listener);
	}

	@Override
	public CalendarEntry clone() {
		try {
			CalendarEntry copy = (CalendarEntry) super.clone();
			// The list is new, so adding to or removing from the copy leaves this entry alone, but
			// the ComboLeg objects are shared by both.
			copy.m_legs = new ArrayList<ComboLeg>(m_legs);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
