/*
 * Captures book, contract and focus at construction, so run later passes refreshWith the values
 * from when the task was made.
 */
package lannovio;

import jclient.Contract2;

/** Switches a book window to a contract on the event thread (posted by showSubject). */
final class ShowSubjectTask implements Runnable
{
	final BaseBookWindow book;
	final Contract2 contract;
	final boolean focus;

	ShowSubjectTask( final BaseBookWindow book, final Contract2 contract, final boolean focus)
	{
		this.book = book;
		this.contract = contract;
		this.focus = focus;
	}

	@Override
	public void run()
	{
		book.refreshWith( contract, focus);
	}
}
