/*
 * Forwards every action event of the Swing timer to TimerPacer.tick with the owning pacer,
 * ignoring the event itself.
 */
package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Swing timer listener of a TimerPacer: each tick runs its task while it runs.
 */
class TimerPacerListener implements ActionListener
{
	final TimerPacer owner;

	TimerPacerListener( TimerPacer owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed( ActionEvent e) {
		TimerPacer.tick( owner);
	}
}
