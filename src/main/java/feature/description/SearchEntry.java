/*
 * A description node for one ActionGroup tag that holds a value and a tree level. Dispatching
 * contracts and finding children are both passed to an AngularDirectionMap handler set after
 * construction. Two entries are equal when their tags and values match.
 */
package feature.description;

import jclient.Contract2;

import jutils.ArrayUtils;

import trader.common.tag.ActionGroup;

public class SearchEntry extends Description {

	
	private final ActionGroup tag;
	private AngularDirectionMap handler;
	private Object value;
	private boolean loaded;
	/**
	 * Starts at 1 until setLevel changes it.
	 */
	private int level = 1;

	@Override
	public ActionGroup getTag() {
		return this.tag;
	}

	public Object getValue() {
		return this.value;
	}

	protected boolean isLoaded() {
		return this.loaded;
	}

	public int getLevel() {
		return this.level;
	}

	public boolean isLeaf() {
		return false;
	}

	public void setHandler(AngularDirectionMap map) {
		this.handler = map;
	}

	public void setLevel(int i) {
		this.level = i;
	}

	public SearchEntry(ActionGroup tag2) {
		this.tag = tag2;
	}

	@Override
	public void dispatch(Contract2 contract) {
		AngularDirectionMap handler = this.handler;
		if(BuildFlags.enabled)  {
			handler.handle(this, contract);
			return;
		}

		if(this.handler != null) {
			this.handler.handle(this, contract);
		}
	}

	/**
	 * Sets the loaded mark even when the value is null, so isLoaded reports that a value was
	 * assigned, not that it is non-null.
	 */
	public void setValue(Object object) {
		this.value = object;
		this.loaded = true;
	}

	/**
	 * Asks the handler for the node that matches the current value and returns that node's
	 * children. With the flag off, it returns Description.EMPTY when there is no handler or the
	 * lookup gives null.
	 */
	public Description[] getChildren() {

		boolean b = BuildFlags.enabled;
		Description[] result = Description.EMPTY;
		AngularDirectionMap handler = this.handler;
		if(b) {
			DescriptionNode target = handler.lookup(this.value);
			result = target.getChildren();

			return result;
		}

		if(handler != null) {
			DescriptionNode target = this.handler.lookup(this.value);

			if(target != null) {
				result = target.getChildren();

				return result;
			}
		}

		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if(!BuildFlags.enabled && obj == this) {
			return true;
		}

		if(!BuildFlags.enabled && !(obj instanceof SearchEntry)) {
			return false;
		}

		// Compares the tags first, then the values using ArrayUtils.equal.
		SearchEntry casted = (SearchEntry) obj;
		boolean equals = this.tag.equals(casted.tag);
		if(BuildFlags.enabled) {
			return equals;
		}

		if(!equals) {
			return false;
		}
		equals = ArrayUtils.equal(this.value, casted.value);

		return equals;
	}

}
