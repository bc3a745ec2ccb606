/*
 * Gives false for a missing TickTags or a contract that Contract2.isNull rejects. Otherwise every
 * tag must accept the contract, and the first tag that refuses stops the check. An empty tag list
 * gives true.
 */
package torlerel.validity;

import jclient.Contract2;

import torlerel.AbstractTorleRelTag;

/**
 * Whether a contract's generic tick tags may be asked: there is a contract and each tag is valid
 * for it.
 */
public final class TickValidator {
	private TickValidator() {
	}

	public static boolean isValid(TickTags tags, AbstractTorleRelTag.OverrideValidityCheck override) {
		if (tags == null || Contract2.isNull(tags.getContract())) {
			return false;
		}
		for (AbstractTorleRelTag tag : tags.getTags()) {
			if (!tag.isValid(tags.getContract(), override)) {
				return false;
			}
		}
		return true;
	}
}
