/*
 * Works out, from live market data, one option's inputs and its delta: the underlying's price, the
 * years to expiry, the rate of the currency's model for that term, and the delta at the volatility
 * implied by the option's price. The method of keeps one instance per option on the contract. The
 * first listener starts following both contracts' market data, and the last one to leave stops it.
 * Each market event, new underlying or calculate call tells the listeners. Nothing is cached: each
 * getter reads the data again.
 */
package optionmodel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jccp.MarketDataType;

import jclient.Contract2;
import jclient.Logger;
import jclient.MarketData;
import jclient.MarketEvent;
import jclient.record.MarketEventListener;

/**
 * The running option model of one option contract (Black-Scholes): its underlying's price from
 * the underlying's market data, the years left to its expiry, the rate of its currency's curve,
 * and the volatility its own price implies. It follows the market data of the underlying and of
 * the option while a listener listens, and tells the listeners of each change of either.
 */
public class ContractCalculation implements OptionCalculation, MarketEventListener, Logger
{
  /**
   * A year of 365 days in milliseconds, to turn the time left into years.
   */
  private static final double MILLIS_PER_YEAR = 365.0 * 24 * 60 * 60 * 1000;

  private final Contract2 option;
  /**
   * Copy-on-write, so fire can walk the list while listeners are added or removed.
   */
  private final List<OptionCalcListener> listeners = new CopyOnWriteArrayList<OptionCalcListener>();
  private volatile Contract2 underlying;

  public ContractCalculation(Contract2 option)
  {
    this.option = option;
    this.underlying = option.getUnderlying();
  }

  /** The model of the option: the one it has, else a new one it keeps from now on. */
  public static synchronized OptionCalculation of(Contract2 option)
  {
    // Synchronized on the class, so two calls of of cannot each install a model on the same
    // option.
    if (option.optionModel() == null) {
      option.setOptionModel(new ContractCalculation(option));
    }
    return option.optionModel();
  }

  /** The underlying the option was resolved to (its contract may name none); followed from now on. */
  public synchronized void setUnderlying(Contract2 underlying)
  {
    if (underlying == null || underlying == this.underlying) return;
    // While the data is followed, the old underlying's market data is dropped and the new one's
    // taken up, so listeners get only the new underlying's events.
    boolean following = !listeners.isEmpty();
    if (following) unfollow(this.underlying);
    this.underlying = underlying;
    if (following) follow(underlying);
    fire();
  }

  public Contract2 getUnderlying()
  {
    return underlying;
  }

  // ---------------------------------------------------------------- OptionCalcResult

  /** The underlying's last price, else its bid/ask midpoint; Double.MAX_VALUE while neither is known. */
  @Override
  public double underlyingPrice()
  {
    return price(underlying);
  }

  @Override
  public double interestRate()
  {
    double years = yearsToExpiry();
    // Without a term there is no rate to look up.
    if (years == Double.MAX_VALUE) return Double.MAX_VALUE;
    return ModelRegistry.getInstance().getModel(option.getCurrency()).rate(years);
  }

  /** To the day of expiry: the definition's full expiry (yyyyMMdd; the contract may keep only the month). */
  @Override
  public double yearsToExpiry()
  {
    String expiry = option.getDefinition() != null ? option.getDefinition().getFullExpiry() : option.getExpiry();
    // Fewer than eight characters, such as only a year and month, give no day, so the expiry
    // counts as unknown.
    if (expiry == null || expiry.length() < 8) return Double.MAX_VALUE;
    try {
      long time = new java.text.SimpleDateFormat("yyyyMMdd").parse(expiry.substring(0, 8)).getTime();
      // The result is negative once the expiry has passed; delta treats zero or less as unknown.
      return (time - System.currentTimeMillis()) / MILLIS_PER_YEAR;
    } catch (java.text.ParseException e) {
      return Double.MAX_VALUE;
    }
  }

  /**
   * N(d1) for a call, N(d1) - 1 for a put, at the volatility the option's own price implies;
   * Double.MAX_VALUE while an input is missing.
   */
  @Override
  public double delta()
  {
    double spot = underlyingPrice();
    double years = yearsToExpiry();
    double strike = option.getStrike();
    if (spot == Double.MAX_VALUE || years == Double.MAX_VALUE || years <= 0 || !(strike > 0)) return Double.MAX_VALUE;
    // A missing rate counts as zero instead of blocking the delta.
    double rate = interestRate() == Double.MAX_VALUE ? 0 : interestRate();
    boolean call = isCall();
    double volatility = new VolatilityCalculator().calcImpliedVolatility(price(option),
        new UnderlyingState(spot, new PricingParams(strike, years, call, rate)));
    if (Double.isNaN(volatility)) return Double.MAX_VALUE;
    // Worked example: spot 100, strike 100, rate 0, volatility 0.2 and one year give d1 = (0 +
    // 0.02) / 0.2 = 0.1, so a call's delta is N(0.1), about 0.54.
    double d1 = (Math.log(spot / strike) + (rate + volatility * volatility / 2) * years) / (volatility * Math.sqrt(years));
    return call ? normal(d1) : normal(d1) - 1;
  }

  private boolean isCall()
  {
    // Only the first character of the right counts, compared with both call codes.
    char right = String.valueOf(option.getRight()).charAt(0);
    return right == jfix.PutCallCodes.CALL || right == jfix.PutCallCodes.FIX_CALL;
  }

  /** The standard normal distribution function (as the order model's Black-Scholes uses). */
  private static double normal(double x)
  {
    // A polynomial in t approximates the tail beyond |x|; the symmetry N(-x) = 1 - N(x) gives the
    // other side.
    double t = 1 / (1 + 0.2316419 * Math.abs(x));
    double density = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI);
    double tail = density * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937
        + t * (-1.821255978 + t * 1.330274429))));
    return x >= 0 ? 1 - tail : tail;
  }

  private static double price(Contract2 contract)
  {
    if (contract == null || !contract.hasMarketData()) return Double.MAX_VALUE;
    MarketData data = contract.getMarketData();
    // The last price comes first; the midpoint needs both sides, e.g. bid 1.20 and ask 1.30 give
    // 1.25.
    if (valid(data.getLast())) return data.getLast();
    if (valid(data.getBid()) && valid(data.getAsk())) return (data.getBid() + data.getAsk()) / 2;
    return Double.MAX_VALUE;
  }

  private static boolean valid(double price)
  {
    // NO_PRICE and prices of zero or less count as missing.
    return price != MarketData.NO_PRICE && price > 0;
  }

  // ---------------------------------------------------------------- OptionCalculation

  /** The first listener starts the following of the underlying's and the option's market data. */
  @Override
  public synchronized void addListener(OptionCalcListener listener, EquityOptionModel.CalculationMode mode)
  {
    // A listener already present is not added twice, so it is told once per change.
    if (listeners.contains(listener)) return;
    if (listeners.isEmpty()) {
      follow(underlying);
      follow(option);
    }
    listeners.add(listener);
  }

  /** The last listener gone, the market data is no longer followed. */
  @Override
  public synchronized void removeListener(OptionCalcListener listener)
  {
    // Following stops only when a listener really left and none remain.
    if (listeners.remove(listener) && listeners.isEmpty()) {
      unfollow(underlying);
      unfollow(option);
    }
  }

  @Override
  public void calculate(OptionCalcListener base, EquityOptionModel.CalculationMode mode)
  {
    fire();
  }

  /** The model as it stands (its values are read from the market data each time). */
  @Override
  public OptionCalcResult compute(MarketDataType marketDataType, EquityOptionModel.CalculationMode mode)
  {
    // The data type and mode are ignored.
    return this;
  }

  @Override
  public void onChange(MarketEvent event)
  {
    fire();
  }

  @Override
  public void log(String message)
  {
    jutils.ArrayUtils.log("option model of " + option.getConid() + ": " + message);
  }

  private void fire()
  {
    for (OptionCalcListener listener : listeners) {
      // Listeners that do not accept TOP data are skipped.
      if (listener.accepts(MarketDataType.TOP)) listener.onCalculated(this);
    }
  }

  private void follow(Contract2 contract)
  {
    if (contract == null) return;
    // The subscription comes before the market-data listener, and unfollow removes them in the
    // reverse order.
    contract.subscribe((Logger) this);
    contract.getMarketData().addListener(this);
  }

  private void unfollow(Contract2 contract)
  {
    if (contract == null) return;
    contract.getMarketData().removeListener(this);
    contract.unsubscribe((Logger) this);
  }
}
