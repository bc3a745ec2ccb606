/*
 * Contract for deriving one double value from an account spec, debug flags and a calculation
 * context.
 */
package feature.activitymonitor.ui;

import app.risk.DebugFlags;

import jalrotor.def.AccountSpec;

import talrenex.calc.CalcContext;

public interface AccountValueCalculator {

	public double calculate(AccountSpec spec, DebugFlags flags, CalcContext portfolio);
	
}
