package feature.company.fundamentals.logic;

/**
 * Told when a fundamentals model changes (FundamentalsModel.addListener takes it as a Runnable).
 */
public interface UpdateListener extends Runnable {
}
