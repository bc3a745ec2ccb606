/*
 * Pairs a contract with a copy of the given tag list, so later changes to the caller's list leave
 * it unchanged. getTags returns the internal copy itself.
 */
package torlerel.validity;

import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;

import torlerel.AbstractTorleRelTag;

/**
 * The generic tick tags a tab asks for its selected contract (the tags of its columns).
 */
public class TickTags {
	private final Contract2 contract;
	private final List<AbstractTorleRelTag> tags;

	public TickTags(Contract2 contract, List<AbstractTorleRelTag> tags) {
		this.contract = contract;
		// A null list throws NullPointerException from the ArrayList constructor.
		this.tags = new ArrayList<AbstractTorleRelTag>(tags);
	}

	public Contract2 getContract() {
		return contract;
	}

	public List<AbstractTorleRelTag> getTags() {
		return tags;
	}
}
