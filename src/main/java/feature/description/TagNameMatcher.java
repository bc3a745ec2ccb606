/*
 * Matches a description when the name of its tag equals the name given at construction, compared
 * with ArrayUtils.equal.
 */
package feature.description;

import jutils.ArrayUtils;

class TagNameMatcher implements DescriptionMatcher {
	
	final String name;
	final DescriptionRoot owner;

	TagNameMatcher(DescriptionRoot root, String string) {
		this.owner = root;
		this.name = string;
	}

	@Override
	public boolean matches(Description data) {
		return ArrayUtils.equal( data.getTag().getName(), this.name);
	}

}
