/*
 * Declares what the algo's conditions panel needs from each condition. The panel asks whether the
 * condition applies to the contract shown, whether it is set and whether its threshold is usable.
 * It switches the condition's visibility, contract, activity and permission, passes it status
 * changes and tears it down. It moves the condition's setting into and out of the algo through
 * AccDistFields.
 */
package feature.algotrader.conditions;

import feature.algotrader.AccDistFields;
import feature.algotrader.AlgoStatus;

import jclient.Contract2;

/**
 * A condition of an algo in the conditions panel (a component of it): on while its check box is,
 * applicable to some contracts only; its setting is loaded from and saved to the algo's fields.
 */
public interface AlgoCondition {
	/** Whether the condition can be set for the contract shown. */
	boolean isApplicable();

	/** Whether the user set the condition (its check box is on). */
	boolean isRelevant();

	/** Whether the condition's threshold is a number (or the condition is off). */
	boolean hasValidThreshold();

	void setVisible(boolean visible);

	void setContract(Contract2 contract);

	/** Conditions are switched off as a whole while the algo takes none. */
	void setActive(boolean active);

	/** Whether the algo can run, so its conditions can be edited. */
	void setAllowed(boolean allowed);

	void onStatusChanged(AlgoStatus status);

	void destroy();

	void loadFields(AccDistFields input);

	void saveFields(AccDistFields output);
}
