package veldaren.plaf.buttons;

import veldaren.plaf.JtsRoundedButtonUI;
import veldaren.plaf.OrientedButton;

public class ForwardNavigationButton extends NavigationButton implements OrientedButton
{
    /**
     * All forward buttons share this UI instance and therefore its animation state.
     */
    private static final JtsRoundedButtonUI sharedUi = new NavigationButtonUpDownUI();
    @Override
    public int getOrientation()
    {
        return 1;
    }
    
    /**
     * Creates a new button with a particular size.
     * @param buttonSize the size of the button
     */
    public ForwardNavigationButton(int buttonSize)
    {
        super(buttonSize);
        setDirection(NavigationDirection.FORWARD);
    }

    @Override
    public void updateUI()
    {
        setUI(sharedUi);
    }
}
