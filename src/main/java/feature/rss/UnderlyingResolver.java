/*
 * Returns a fresh list on every call: one element holding the contract, or empty when Contract2
 * reports the contract empty.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;

/**
 * The contracts whose news concerns a contract: the contract itself.
 */
public class UnderlyingResolver {

	public List<Contract2> getUnderlyings(Contract2 contract) {
		List<Contract2> list = new ArrayList<>();
		if (!Contract2.isEmpty(contract)) {
			list.add(contract);
		}
		return list;
	}
}
