/*
 * Holds one mutable boolean, false unless given, and reports it as the BooleanSource state.
 */
package jutils;

public class ToggleFlag implements BooleanSource
{
	private boolean flag;

	public ToggleFlag() {
	}
	
	public ToggleFlag( final boolean flag) {
		this.flag = flag;
	}
	
	public void setFlag( final boolean flag) {
		this.flag = flag;
	}

	public boolean isFlag() {
		return flag;
	}

	@Override
	public boolean isSet() {
		return isFlag();
	}
	
}
