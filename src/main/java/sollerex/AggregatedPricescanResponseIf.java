/*
 * A callback pair for one aggregated scan. The task calls onPricescanReady when its summing
 * finishes, and calls onPricescanFailed with the exception's message when a runtime exception is
 * caught.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;

import calvarel.ia.PriceScan;

/**
 * Receives the outcome of one aggregated price scan (AggregatedPricescanTask): the portfolio's
 * scans summed per underlying and the contracts no scan came for, or why the scan failed.
 */
public interface AggregatedPricescanResponseIf {

	/**
	 * @param scansByUnderlying per underlying conid: (underlying price, value of the positions on it
	 *     in the base currency)
	 * @param rejections per contract left out: the reason
	 */
	void onPricescanReady(Map<ContractID, PriceScan> scansByUnderlying, Map<ContractID, String> rejections);

	/**
	 * The reason is the text "null" when the exception carried no message.
	 */
	void onPricescanFailed(String reason);
}
