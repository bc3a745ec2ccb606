/*
 * Groups the options of one strike under an expiry curve, keyed by its BigDecimal strike so the
 * parent can look it up. It adds RightModel children, finds one by right, refreshes them all, and
 * writes them inside a Strike XML element.
 */
package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.OptionContract;

import java.math.BigDecimal;

public class StrikeNode extends CurveNode {

	private final BigDecimal strike;

	public StrikeNode( ModelOrganizer parent, BigDecimal strike) {
		super( parent);

		this.strike = strike;
	}

	@Override
	public Object key()							{ return strike; }

	public BigDecimal getStrike()				{ return strike; }

	public void addOption( RightModel optionModel) {
		super.addChild( optionModel);
	}

	/**
	 * Returns the first RightModel child whose right equals the argument, or null if none; other
	 * child types and null rights are skipped.
	 */
	public RightModel findOption( OptionContract.Right right) {
		RightModel opt = null;
		for ( CurveNode node : getChildren())
			if (node instanceof RightModel) {
				RightModel iter = (RightModel)node;
				OptionContract.Right rt = iter.getRight();
				if (rt != null && rt.equals( right)) {
					opt = iter;
					break;
				}
			}
		return opt;
	}

	@Override
	public String toString() {
		return strike.toString();
	}

	@Override
	protected void appendXml( XmlValidation.XmlType type, XmlWriter xml) {
		xml.write("<Strike strike=\"" + strike + "\">\n");
		writeChildren( type, xml);
		xml.write("</Strike>\n");
	}

	public void refreshOptions() {
		// Casts every child to RightModel, unlike findOption, which checks the type first.
		for ( CurveNode node : getChildren())
			((RightModel)node).refresh();
	}
}
