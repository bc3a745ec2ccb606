/*
 * Implementations get both figures together in one call, never one without the other.
 */
package feature.timesales;

/**
 * Receives the total volume and the volume-weighted average price computed for a contract.
 */
public interface TimeSalesReceiver
{
    void receive(long totalVolume, double averagePrice);
}
