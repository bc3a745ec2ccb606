package jccp;

/**
 * One contract's entry of a batch of market data requests (rallero.ItemBatch); the batch hands
 * its items on unchanged.
 */
public interface ContractItem
{
}
