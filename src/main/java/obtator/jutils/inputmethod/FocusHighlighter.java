package obtator.jutils.inputmethod;

import java.awt.Color;

import javax.swing.JTextField;

/**
 * Highlights the background of a text field while the input method is active.
 * The highlighted field may differ from the observed one (see
 * {@link HighlightFactory}).
 */
class FocusHighlighter extends InputMethodController {
	/**
	 * Null until the first activation with mode zero, then kept as the colour to restore.
	 */
	private Color originalBackground;
	final JTextField target;
	final HighlightFactory owner;
	
	FocusHighlighter(HighlightFactory pHighlightFactory,
			JTextField pField, JTextField pTarget) {
		super(pField);
		this.owner = pHighlightFactory;
		this.target = pTarget;
	}

	@Override
    public void setActive(boolean pActive) {
        Color color;
        
        int flag = mode;
        
        JTextField field = target;
        if ( pActive ) {
        	// keep original background for later restore.
			if (flag == 0 && originalBackground == null) 
				originalBackground = target.getBackground();

			field = target;
			color = ACTIVE_COLOR;
        } else {
            // With mode zero and no saved background, white is used instead.
            if (flag != 0) {
            	field = target;
            	color = originalBackground;
            } else if (originalBackground == null)
                color = WHITE_COLOR;
            else {
                field = target;
                color = originalBackground;
            }
        }
        field.setBackground(color);
    }    
}
