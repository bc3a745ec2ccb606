/*
 * Processes a security-definition response for LegendOffsets. Each item whose symbol starts with
 * the fixed session prefix is stored in the owner's session map as symbol to conid string, and
 * then the owner is told that loading has finished.
 */
package feature.calendars.content;

import feature.calendars.CalendarContext;

import java.util.Iterator;

import jclient.SecDefProcessor;

import elrelin.ContractDefinition;
import elrelin.SecDefResponse;

class SessionDataHandler implements SecDefProcessor {
	
	final LegendOffsets owner;
	final CalendarContext context;
	final ResultCallback callback;
	
	SessionDataHandler(final LegendOffsets feature, final CalendarContext context, final ResultCallback callback) {
		this.owner = feature;
		this.context = context;
		this.callback = callback;
	}
	
	public @Override void process(final SecDefResponse sessionData) {
		{
			final Iterator<ContractDefinition> ii = sessionData.getItems().iterator();
			{
				for (final Iterator<ContractDefinition> iter = ii; iter.hasNext();) {
					final ContractDefinition session = iter.next();
					// guess: a session item comes as a definition: its symbol is the item id, its conid the value
					final String id = session.getSymbol();
					{
						if (id.startsWith("RSE:SESYS")) {
							// A repeated symbol replaces the earlier conid.
							LegendOffsets.getSessionMap(owner).put(id, String.valueOf(session.getConid()));
						}
					}
				}
			}
		}
		// Called once after the loop, even when no item matched.
		LegendOffsets.onSessionsLoaded(owner, context, callback);
	}
}
