/*
 * An enabled state that can be read and changed.
 */
package veldaren.wintab;

public interface WintabToggle {
	
	public boolean isEnabled();

	public void setEnabled(boolean is);
}
