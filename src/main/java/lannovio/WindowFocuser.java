/*
 * Queued by BookWindowBase.focusWindow, this task makes the book's frame visible and brings it to
 * the front.
 */
package lannovio;

class WindowFocuser implements  Runnable
{
	WindowFocuser(final BookWindowBase owner)
	{
		this.owner = owner;
	}

	@Override public void run()
	{
		BookWindow wnd = owner.getWindow();
		if (!BookWindowBase.bypassChecks) {
			// With bypassChecks off, returns if the window was cleared, e.g. by close, before the
			// task ran.
			if (wnd == null)
				return;
			wnd.getFrame().setVisible(true);
		}
		wnd.getFrame().toFront(); 
	}

	private final BookWindowBase owner;
}
