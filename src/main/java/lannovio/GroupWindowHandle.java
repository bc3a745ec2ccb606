package lannovio;

import belvalio.WindowGroup;

import feature.group.GroupWindow;
import feature.group.WindowGroupManager;

import jclient.Contract2;

/**
 * Keeps a book window in its window group: when the window joins a group, the book shows the
 * contract that group holds. Destroyed when the book is closed.
 */
final class GroupWindowHandle implements WindowHandle
{
	final BaseBookWindow book;
	final GroupWindow window;

	GroupWindowHandle( final BaseBookWindow book, final GroupWindow window)
	{
		this.book = book;
		this.window = window;
		window.addGroupListener( this);
	}

	@Override
	public void groupChanged( final GroupWindow w, final WindowGroup oldGroup, final WindowGroup newGroup)
	{
		if( !WindowGroup.isValid( newGroup))
			return;
		Contract2 held = WindowGroupManager.getInstance().getHolderOf( newGroup);
		if( !Contract2.isEmpty( held) && !held.equals( book.getContract()))
			book.show( held);
	}

	@Override
	public void destroy()
	{
		window.removeGroupListener( this);
	}
}
