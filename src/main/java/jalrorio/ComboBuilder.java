/*
 * Collects the legs of a combo over one underlying, along with the combo's kind, type, hedge info
 * and simplify setting. build copies these into a ComboData snapshot. toLegDefinition turns the
 * legs into a CalendarEntry, which submit and requestDelta use to ask the resolver for the combo
 * contract. The target set here is read back through the static getListener.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.List;

import belvalio.DNUnderlyingInfo;

import jclient.Contract2;

import trader.common.data.ContractListener;

/**
 * Builds a combo of an underlying's legs: the legs, the combo's kind and type, the hedge of a
 * delta-neutral combo, and whether the server may simplify the legs. submit asks the server
 * for the combo contract.
 */
public class ComboBuilder {
	private final Contract2 m_underlying;
	/**
	 * Package-visible so that build can copy the legs straight into the snapshot's own list.
	 */
	final List<LegData> m_legs = new ArrayList<LegData>();
	/**
	 * A new builder starts as COMBO_DEFAULT with type 0, no hedge info (so it is not hedged) and
	 * REDUCE.
	 */
	private ComboKind m_kind = ComboDefinitions.COMBO_DEFAULT;
	private int m_type;
	private DNUnderlyingInfo m_underlyingInfo;
	private ComboLegDefinitionData.LegSimplifyAction m_simplify = ComboLegDefinitionData.LegSimplifyAction.REDUCE;

	private jalrorio.proxy.ComboTarget m_target;

	public ComboBuilder(Contract2 underlying) {
		m_underlying = underlying;
	}

	/** Where the combo goes when it is applied (ApplyAction). */
	public void setTarget(jalrorio.proxy.ComboTarget target) {
		m_target = target;
	}

	static jalrorio.proxy.ComboTarget getListener(ComboBuilder builder) {
		return builder.m_target;
	}

	/** The builder's combo as it is at this moment. */
	static ComboData getCombo(ComboBuilder builder) {
		// Each call builds a new snapshot, so two calls give separate objects.
		return builder.build();
	}

	public Contract2 getUnderlying() {
		return m_underlying;
	}

	public void addLeg(LegData leg) {
		m_legs.add(leg);
	}

	public int getLegCount() {
		return m_legs.size();
	}

	public LegData getLeg(int i) {
		return m_legs.get(i);
	}

	public ComboKind getKind() {
		return m_kind;
	}

	public void setKind(ComboKind kind) {
		m_kind = kind;
	}

	public int getType() {
		return m_type;
	}

	public void setType(int type) {
		m_type = type;
	}

	public DNUnderlyingInfo getUnderlyingInfo() {
		return m_underlyingInfo;
	}

	public void setUnderlyingInfo(DNUnderlyingInfo info) {
		m_underlyingInfo = info;
	}

	/** A combo is hedged once it carries the hedge of its underlying (delta neutral). */
	public boolean isHedged() {
		return m_underlyingInfo != null;
	}

	public void setSimplifyAction(ComboLegDefinitionData.LegSimplifyAction action) {
		m_simplify = action;
	}

	/** The combo as it is now; later changes to the builder do not change it. */
	public ComboData build() {
		ComboData data = new ComboData(m_underlying);
		// The list is copied, but the LegData objects are shared, so changing a leg after build is
		// seen by the snapshot too.
		data.m_legs.addAll(m_legs);
		data.setKind(m_kind);
		data.setType(m_type);
		data.setUnderlyingInfo(m_underlyingInfo);
		data.setSimplifyAction(m_simplify);
		return data;
	}

	/** The legs as the combo request names them. */
	public CalendarEntry toLegDefinition() {
		// Only the legs and the simplify action go into the entry; kind, type, hedge info and
		// target stay behind.
		CalendarEntry entry = new CalendarEntry();
		for (LegData leg : m_legs) {
			entry.add(leg.toComboLeg());
		}
		entry.setSimplifyAction(m_simplify);
		return entry;
	}

	/**
	 * Asks the server for the combo contract of the legs; the contract goes to the listener.
	 *
	 * @param refresh ask again even when the combo is known
	 */
	public void submit(boolean refresh, boolean quiet, ContractListener listener) {
		// refresh becomes the resolver's flag; quiet does not reach the request.
		toLegDefinition().buildContract(listener, refresh);
	}

	/** Asks for the combo contract whose delta the listener then follows. */
	public void requestDelta(boolean refresh, boolean quiet, ContractListener listener) {
		// This takes exactly the same path as submit.
		submit(refresh, quiet, listener);
	}
}
