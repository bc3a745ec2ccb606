package feature.calendars.content;

import feature.calendars.CalendarContext;

import java.util.Iterator;

import jclient.SecDefProcessor;

import elrelin.SecDefItem;
import elrelin.SecDefResponse;

/**
 * Collects session items into the owner's session map, then signals completion once per response.
 */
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
			final Iterator<SecDefItem> ii = sessionData.getItems().iterator();
			{
				for (final Iterator<SecDefItem> iter = ii; iter.hasNext();) {
					final SecDefItem session = iter.next();
					final String id = session.getId();
					{
						// Items without this id prefix are ignored. A repeated id overwrites the
						// earlier value.
						if (id.startsWith("RSE:SESYS")) {
							LegendOffsets.getSessionMap(owner).put(session.getId(), session.getValue());
						}
					}
				}
			}
		}
		// Called even when no items matched.
		LegendOffsets.onSessionsLoaded(owner, context, callback);
	}
}
