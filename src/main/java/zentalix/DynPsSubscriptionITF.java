/*
 * The sid and contract set are all that the batching and sending code reads from a queued
 * subscription.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Set;

/**
 * One queued price scan subscription: the kind of request it is (its sid: "_V" closing
 * volatilities, "_C" watched contracts, else a request label) and the contracts it covers.
 */
public interface DynPsSubscriptionITF
{
	String getSid();

	Set<ContractID> getConids();
}
