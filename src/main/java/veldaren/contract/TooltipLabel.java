package veldaren.contract;

import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Specialized {@link JLabel} allowing for tooltip text.
 */
class TooltipLabel extends JLabel {

    final TipProvider tipProvider;
    final IndicativePanel owner;

    TooltipLabel(IndicativePanel panel, Icon icon, TipProvider provider) {
    	super(icon);
    	owner = panel;
    	tipProvider = provider;
    }

    /**
     * Tooltip text comes from the tip provider.
     */
    @Override
    public String getToolTipText(MouseEvent event) {
	  // Without a tip provider, returning null shows no tooltip.
	  if( ContractComboBox.guardFlag == 0 && tipProvider == null ) { 
	    return null;
	  }
	  return tipProvider.getTip();
    }

}
