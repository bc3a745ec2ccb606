package veldaren.plaf.buttons;

import veldaren.plaf.JtsRoundedButtonUI;
import veldaren.plaf.OrientedButton;

public class BackwardNavigationButton extends NavigationButton implements
    OrientedButton
{
    /**
     * A separate instance from the forward buttons' UI, so their animation state is not shared
     * with this one.
     */
    private static final JtsRoundedButtonUI sharedUi = new NavigationButtonUpDownUI();

    @Override
    public int getOrientation()
    {
        return 3;
    }

    /**
     * Creates a new button of the indicated size.
     * @param buttonSize the size of the button
     */
    public BackwardNavigationButton(int buttonSize)
    {
        super(buttonSize);
        setDirection(NavigationDirection.BACKWARD);
    }

    @Override
    public void updateUI()
    {
        setUI(sharedUi);
    }

}
