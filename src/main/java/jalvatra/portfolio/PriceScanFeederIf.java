package jalvatra.portfolio;

/** What a price scan feeder hands out: the price sets of a portfolio by kind. */
public interface PriceScanFeederIf {
	/** The closing price scan, or the dynamic one the current prices give. */
	enum PortfolioTpsType { CLOSE, DYNAMIC }
}
