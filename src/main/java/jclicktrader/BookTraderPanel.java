/*
 * An abstract JPanel that declares nothing beyond its serial version id, so it cannot be created
 * directly.
 */
package jclicktrader;

import javax.swing.JPanel;

/**
 * The panel of the book trader page: the page locator (PageLocator.BOOK_PAGE) finds an open book
 * trader page by this class and brings it forward instead of opening another.
 */
public abstract class BookTraderPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
}
