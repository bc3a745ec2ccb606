/*
 * Ties a book window to the window groups in two ways: it listens to its GroupWindow for group
 * changes and observes the group manager for contract events. Both registrations happen in the
 * constructor and are undone only by destroy. Until destroy runs, either path can switch the book
 * to another contract.
 */
package lannovio;

import belvalio.WindowGroup;

import feature.group.GroupWindow;
import feature.group.WindowGroupManager;

import jclient.Contract2;

/**
 * Keeps a book window in its window group: when the window joins a group, the book shows the
 * contract that group holds, and later contracts announced in its group (it is one of the group's
 * observers). Destroyed when the book is closed.
 */
final class GroupWindowHandle implements WindowHandle, feature.group.GroupEventHandler
{
	final BaseBookWindow book;
	final GroupWindow window;

	GroupWindowHandle( final BaseBookWindow book, final GroupWindow window)
	{
		this.book = book;
		this.window = window;
		window.addGroupListener( this);
		WindowGroupManager.getInstance().registerObserver( this);
	}

	@Override
	public WindowGroup getWindowGroup()
	{
		return window.getWindowGroup();
	}

	@Override
	public boolean accepts( final Contract2 contract)
	{
		return !Contract2.isEmpty( contract);
	}

	@Override
	public void handleEvent( final feature.group.GroupEvent event, final feature.group.CompletionCallback callback)
	{
		Contract2 announced = event.getContract();
		// Empty contracts are ignored, and the equality check stops a repeated announcement of the
		// book's own contract from reloading it.
		if( !Contract2.isEmpty( announced) && !announced.equals( book.getContract()))
			book.show( announced);
		// onOK is reached on every path, including ignored and unchanged contracts.
		callback.onOK();
	}

	@Override
	public void groupChanged( final GroupWindow w, final WindowGroup oldGroup, final WindowGroup newGroup)
	{
		// Leaving a group, or moving to an invalid one, keeps the book on its current contract.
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
		WindowGroupManager.getInstance().unregisterObserver( this);
	}
}
