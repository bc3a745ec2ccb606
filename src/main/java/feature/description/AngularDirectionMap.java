/*
 * The two calls a search entry makes: handle hands it a contract, and lookup maps a value to the
 * node that holds its children.
 */
package feature.description;

import jclient.Contract2;

/**
 * What a search entry hands its work to: the contract it is given, and the node holding the
 * children for the entry's value.
 */
public interface AngularDirectionMap {

	void handle(SearchEntry entry, Contract2 contract);

	DescriptionNode lookup(Object value);
}
