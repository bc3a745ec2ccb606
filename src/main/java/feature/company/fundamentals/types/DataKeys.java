/*
 * Names data keys as report types, because FundamentalsModel.setData stores each parsed report
 * under its FundamentalsType; CONSENSUS is therefore the ESTIMATES key.
 */
package feature.company.fundamentals.types;

/**
 * The keys a fundamentals model keeps the data read from the reports under
 * (FundamentalsModel.getData()): the data of a report is kept under its type.
 */
public final class DataKeys {

	/** The consensus estimates (a data.consensus.ConsensusData). */
	public static final FundamentalsType CONSENSUS = FundamentalsType.ESTIMATES;

	private DataKeys() {
	}
}
