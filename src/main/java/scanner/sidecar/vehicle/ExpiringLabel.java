package scanner.sidecar.vehicle;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import veldaren.sidecar.SidecarWindow2;

import jutils.ArrayUtils;

import scanner.sidecar.Expirable;

/** Custom labels that remember their creation time */
class ExpiringLabel extends JLabel implements Expirable {

    private boolean enabled = true;
	private ActionListener action = null;
	/**
	 * Set once at construction and never reset, so isRecent always measures from creation.
	 */
	private long startTime = System.currentTimeMillis();

    /**@return <code>true</code> if the label is currently active */
    public boolean isActive() { return enabled; }
	/** @return action of the label */
	public ActionListener getAction() { return action; }
	
	/** @param b sets the active status */
	public void setActive(boolean b) { enabled = b;}
	/** @param l to set action to */
	public void setAction(ActionListener l) { action = l; }
	
	/** Constructs the label with the given text
	 * @param text to show as text
	 */
	public ExpiringLabel(String text) {
		setText(text);
		setOpaque(false);
		setFont(SidecarWindow2.SMALL_FONT);
		setForeground(Color.white);
		setFont(SidecarWindow2.SMALL_FONT);
		int pad = 2;
		// With pad 2 the border is 2 top, 10 left, 2 bottom and 20 right.
		setBorder(BorderFactory.createEmptyBorder(pad, pad * 5, pad, pad * 10));		
	}
	
	/** @return <code>true</code> while the delay since creation has not yet passed */
	public boolean isRecent(long delay) {
		// At exactly startTime plus delay the label no longer counts as recent.
		if(startTime + delay > System.currentTimeMillis()) return true;
		return false;
	}
	
	/** @see javax.swing.JLabel#setText(java.lang.String) */
    public void setText(String text) {
        // All text, including the constructor's, passes through ArrayUtils.clean.
        super.setText(ArrayUtils.clean(text));
    }
}
