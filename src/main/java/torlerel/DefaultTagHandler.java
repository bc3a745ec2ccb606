package torlerel;

/**
 * The handler of a tag whose ticks need nothing per tab: it only ties the tag to the tab.
 */
public class DefaultTagHandler implements TagHandler
{
	private final ScannerTab tab;
	private final AbstractTorleRelTag tag;

	public DefaultTagHandler( ScannerTab tab, AbstractTorleRelTag tag) {
		this.tab = tab;
		this.tag = tag;
	}

	@Override public AbstractTorleRelTag getTag() {
		return tag;
	}

	@Override public ScannerTab getTab() {
		return tab;
	}
}
