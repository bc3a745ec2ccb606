/*
 * A read-only query interface over one scenario's positions, looked up by conid or listed whole,
 * either as conids or as position objects.
 */
package sollerex;

import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The positions of a portfolio in one scenario, by conid.
 */
public interface VarPortfolioIf {

	/** True for a stored position of non-zero size. */
	boolean hasPosition(ContractID contract);

	/** The size of the position, 0 when there is none. */
	double getPositionSize(ContractID contract);

	PositionIf getPosition(ContractID contract);

	String getScenarioId();

	boolean isEmpty();

	Set<ContractID> getPositionConids();

	Set<PositionIf> getPositions();
}
