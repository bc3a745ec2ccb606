/*
 * Single-method callback that takes a bulk answer's definitions in one ChoiceList.
 */
package elrelin.batch;

import elrelin.ChoiceList;

/**
 * Receives the contract definitions a bulk security-definition request returned, all at once.
 */
public interface BulkSecDefListener
{
	void onBulkSecDefs( ChoiceList definitions);
}
