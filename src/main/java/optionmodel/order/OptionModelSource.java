package optionmodel.order;

/**
 * Source of option modeling and dividends data.
 *
 */
public interface OptionModelSource extends optionmodel.VolatilitySource, feature.dividends.DividendsSource
{
}
