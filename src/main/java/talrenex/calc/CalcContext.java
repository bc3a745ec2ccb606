package talrenex.calc;

/**
 * The portfolio an account value is calculated over (feature.activitymonitor.ui.AccountValueCalculator).
 */
public interface CalcContext {
}
