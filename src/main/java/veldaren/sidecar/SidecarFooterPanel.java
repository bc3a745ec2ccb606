package veldaren.sidecar;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Footer at the bottom of the sidecar with a close button
 *
 */
public class SidecarFooterPanel extends JPanel{

	/**
	 * Footer height in px
	 */
	public static int FOOTER_HEIGHT 	= 30;

	private Component component;

	public SidecarFooterPanel() {
		super();
		buildLayout();
	}

	protected void buildLayout() {
		setLayout(new BorderLayout());
		// Insets of 9 on the left, 6 at the bottom and 12 on the right.
		setBorder(new EmptyBorder(0,9,6,12));
		
		setOpaque(false);
		
		JButton closeButton = new SidecarCloseButton();
		closeButton.addActionListener(new CloseWindowListener(this, closeButton));
		add(closeButton, BorderLayout.EAST);
	}

	/**
	 * Holds a single content component on the west side; the close button added in buildLayout
	 * stays on the east.
	 */
	public void setContent(Component component) {
		if(!SidecarWindow.skipChecks) {

			// Remove last used footer component
			if(this.component != null) {
				this.remove(this.component);
			}

			this.component = component;
			
		}
		// Add new component
	add(this.component, BorderLayout.WEST);
		
	}
}
