/*
 * Implied volatility for an option order: request subscribes a listener to the instrument's option
 * model and arms a timeout, and the listener or the timeout answers the callback.
 * impliedVolatility reads spot, time to expiry and rate from the model. It then bisects the
 * Black-Scholes price, built on normalCdf, over volatility until that price matches the order's
 * price.
 */
package optionmodel.order;

import jclient.Contract2;
import jclient.SelectionModel;

import jfix.PutCallCodes;

import jutils.thread.ToggleFlag;

import obtator.jutils.thread.TaskQueue;

import optionmodel.EquityOptionModel;
import optionmodel.OptionCalcListener;
import optionmodel.OptionCalcResult;
import optionmodel.OptionCalculation;
import optionmodel.VolatilityCallback;
import optionmodel.VolatilityResult;

/**
 * Finds the volatility at which an option order's price is fair (Black-Scholes implied
 * volatility), from the option model of the order's instrument.
 */
public class VolatilityCalculator
{
  /**
   * How long the option model may take to deliver a usable calculation.
   */
  private static final int TIMEOUT_MS = 2000;

  private static final double MIN_VOLATILITY = 0.0001;
  private static final double MAX_VOLATILITY = 10.0;
  /**
   * Width of the bracket at which bisection stops; starting about 10 wide, 30 halvings bring it to
   * about 9.3e-9, so MAX_ITERATIONS only bounds the loop.
   */
  private static final double TOLERANCE = 1e-8;
  private static final int MAX_ITERATIONS = 200;

  /**
   * Calculates the volatility for the order at the given option price. The callback gets the
   * first usable result, or VolatilityResult.EMPTY once the timeout passes without one.
   */
  public void request(SelectionModel order, double price, VolatilityCallback callback)
  {
    // Both the listener and the timeout task get this flag, so each can tell whether the callback
    // was already answered.
    ToggleFlag done = new ToggleFlag();
    OptionCalcListener listener = new VolatilityCalcListener(this, order, price, done, callback);
    OptionCalculation model = order.instrument().optionModel();
    model.addListener(listener, EquityOptionModel.CalculationMode.DIRECT);
    // Feeds the model's current state at once, so a model that already has its inputs answers
    // without waiting for a change.
    listener.onCalculated(model);
    TaskQueue.schedule(TIMEOUT_MS, new CalcTimeoutTask(this, done, callback, order, listener));
  }

  /**
   * The volatility for the order's option at the given price, with the underlying price of the
   * model as reference. EMPTY while the model lacks an input or no volatility gives the price.
   */
  VolatilityResult impliedVolatility(SelectionModel order, double price, OptionCalcResult model)
  {
    // Double.MAX_VALUE marks a value the model does not have yet; a missing rate is taken as 0,
    // but a missing spot or expiry gives EMPTY.
    if (model == null || price == Double.MAX_VALUE || price <= 0) return VolatilityResult.EMPTY;
    double spot = model.underlyingPrice();
    double years = model.yearsToExpiry();
    double rate = model.interestRate();
    if (spot == Double.MAX_VALUE || spot <= 0 || years == Double.MAX_VALUE || years <= 0) {
      return VolatilityResult.EMPTY;
    }
    if (rate == Double.MAX_VALUE) rate = 0;

    Contract2 option = order.instrument();
    double strike = option.getStrike();
    // The right comes as 'C'/'P' or as the FIX code ('1' call, '0' put).
    char right = String.valueOf(option.getRight()).charAt(0);
    boolean call = right == PutCallCodes.CALL || right == PutCallCodes.FIX_CALL;

    // The price rises with volatility, so the volatility is found by bisection.
    double low = MIN_VOLATILITY;
    double high = MAX_VOLATILITY;
    // A price below the model price at MIN_VOLATILITY or above it at MAX_VOLATILITY has no
    // solution in range.
    if (price < blackScholes(call, spot, strike, years, rate, low)
        || price > blackScholes(call, spot, strike, years, rate, high)) {
      return VolatilityResult.EMPTY;
    }
    for (int i = 0; i < MAX_ITERATIONS && high - low > TOLERANCE; i++) {
      double mid = (low + high) / 2;
      // A model price below the target means the volatility is too low, so the lower bound moves
      // up; otherwise the upper bound moves down.
      if (blackScholes(call, spot, strike, years, rate, mid) < price) low = mid; else high = mid;
    }
    double annual = (low + high) / 2;
    // guess: in the order's unit, since VolatilityResultHandler stores the result as a
    // daily value for a DAILY vol type; 252 trading days as Volatility.annualValue scales it back.
    boolean daily = "DAILY".equals(String.valueOf(order.attributes().volType()));
    // Example: an annual 0.30 with a DAILY vol type becomes 0.30 / 15.87, about 0.0189; the
    // model's spot is returned with it.
    return new VolatilityResult(daily ? annual / Math.sqrt(252.0) : annual, spot);
  }

  /**
   * Black-Scholes price of a European option.
   */
  public static double blackScholes(boolean call, double spot, double strike, double years, double rate, double volatility)
  {
    // Needs positive spot, strike, years and volatility, or the log or the division gives NaN or
    // infinity. Example: spot 100, strike 100, one year, rate 0 and volatility 0.2 give d1 0.1, d2
    // -0.1 and a call of 100 * (0.5398 - 0.4602), about 7.97.
    double sqrtT = Math.sqrt(years);
    double d1 = (Math.log(spot / strike) + (rate + volatility * volatility / 2) * years) / (volatility * sqrtT);
    double d2 = d1 - volatility * sqrtT;
    double discount = Math.exp(-rate * years);
    if (call) {
      return spot * normalCdf(d1) - strike * discount * normalCdf(d2);
    }
    return strike * discount * normalCdf(-d2) - spot * normalCdf(-d1);
  }

  /**
   * Standard normal distribution function (Abramowitz and Stegun 26.2.17, error below 7.5e-8).
   */
  static double normalCdf(double x)
  {
    // The tail is computed for |x| and then mirrored. At x 0, t is 1, the polynomial sums to
    // 1.2533 and the density is 0.3989, so the tail is 0.5 and the result is 0.5.
    double t = 1 / (1 + 0.2316419 * Math.abs(x));
    double density = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI);
    double tail = density * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937
        + t * (-1.821255978 + t * 1.330274429))));
    return x >= 0 ? 1 - tail : tail;
  }

  static VolatilityResult calculate(VolatilityCalculator calculator, SelectionModel order, double price, OptionCalcResult model)
  {
    return calculator.impliedVolatility(order, price, model);
  }

  static OptionCalcResult modelFor(VolatilityCalculator calculator, SelectionModel order)
  {
    return order.instrument().optionModel();
  }
}
