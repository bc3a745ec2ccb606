/*
 * A JButton labelled + that takes its panel's shared mouse handler and sends each click through
 * ForwardingActionListener to the panel's current action; updateUI installs a new PlusButtonUI
 * built from the owner field on every call.
 */
package veldaren.plaf.buttons;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class ExpandButton extends JButton
{
	
	final NavigationPanel owner;
	
	public ExpandButton(NavigationPanel owner)
	{
		super("+");
		this.owner = owner;
		this.setVisible(true);
		this.addMouseListener(NavigationPanel.getMouseHandler(owner));
		this.setAlignmentY(0.5f);
		this.setBackground(Color.BLACK);
						
		ActionListener listener = new ForwardingActionListener(this, owner);
		this.addActionListener(listener);
	}
	
	@Override
	public void updateUI()
    {
        setUI(new PlusButtonUI(this.owner));
    }

}
