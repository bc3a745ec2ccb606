package torlerel;

import java.awt.event.MouseEvent;

import jclient.Contract2;

/**
 * The tick model the chart services offer (ClientApp.getChartServices().getTickModel()): the chart
 * asks it to show the details of a contract whose marker the user pointed at.
 */
public interface TickModel
{
	/** Shows a dialog with the contract's details, placed by the mouse event that asked for it. */
	void showDetails( Contract2 contract, MouseEvent event);
}
