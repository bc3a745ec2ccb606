package jindexmeter;

/**
 * Makes the index meter feature; ApplicationFactory registers it with its feature tabs.
 */
public class IndexMeterFactory implements IndexMeter
{
}
