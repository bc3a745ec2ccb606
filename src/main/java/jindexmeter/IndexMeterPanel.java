package jindexmeter;

import javax.swing.JPanel;

/**
 * The panel of the index meter page: the page locator (PageLocator.INDEX_METER_PAGE) finds an open
 * index meter page by this class and brings it forward instead of opening another.
 */
public abstract class IndexMeterPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
}
