/*
 * A TO_THE_TOP navigation button with an IndexedButton index starting at 1 and one TopButtonUI
 * shared by all instances. Its maximum size equals its minimum, so layouts keep it a fixed
 * buttonSize square.
 */
package veldaren.plaf.buttons;

import java.awt.Dimension;

public class TopNavigationButton extends NavigationButton implements
    IndexedButton
{
    private static final TopButtonUI sharedUi = new TopButtonUI();
    private int index = 1;

    @Override
    public int getIndex()
    {
        return this.index;
    }

    public void setIndex(int new_pos)
    {
        this.index = new_pos;
    }    

    public TopNavigationButton(int buttonSize)
    {
        super(buttonSize);
        setDirection(NavigationDirection.TO_THE_TOP);       
    }

    @Override
    public void updateUI()
    {
        setUI(sharedUi);
    }

    /**
     * Height must match {@link #getMinimumSize()}.
     */
    @Override
    public Dimension getMaximumSize()
    {
        return getMinimumSize();
    }
}
