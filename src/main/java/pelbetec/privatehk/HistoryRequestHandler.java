/*
 * Answers news history (gap fill) requests with one generated news item per marker in the request,
 * and keeps the previous request's markers to detect repeats; the other request types are accepted
 * and do nothing. Each item takes a fresh id from the static counter rc, and a request arriving
 * less than one second after the previous one is logged.
 */
package pelbetec.privatehk;

import java.util.Calendar;
import java.util.HashSet;

import feature.mt.HistoryListener;
import feature.mt.NewsRequestHandler;
import feature.mt.client.rss.CodeCallback;
import feature.mt.client.rss.HistoryCallback;
import feature.mt.client.rss.HistoryEndCallback;
import feature.mt.client.rss.HistoryUpdateCallback;
import feature.mt.client.rss.ListCallback;
import feature.mt.client.rss.SourceCallback;
import feature.mt.client.rss.StoryCallback;
import feature.mt.shared.KeyValue;
import feature.mt.shared.history.HistoryQuery;
import feature.mt.shared.reuters.CodeRequest;
import feature.mt.shared.reuters.HistoryRequest;
import feature.mt.shared.reuters.HistoryResponse;
import feature.mt.shared.reuters.ListRequest;
import feature.mt.shared.reuters.Marker;
import feature.mt.shared.reuters.NewsItem;
import feature.mt.shared.reuters.SourceRequest;
import feature.mt.shared.reuters.StoryRequest;

import jutils.ArrayUtils;

public class HistoryRequestHandler extends NewsRequestHandler {

	/**
	 * Shared by every instance and increased once per generated item, so ids run 1111, 1112, 1113
	 * and onward for as long as the class is loaded.
	 */
	public static int rc = 1111;
	/**
	 * Markers of the previous history request, replaced as a whole at the end of each request.
	 */
	private final  HashSet <Marker> markers= new HashSet<Marker>();
	private Calendar lastTime;
	
	@Override 
	public void handle (HistoryRequest req, HistoryUpdateCallback resp) {
		
	}

	@Override 
	public void handle (HistoryRequest req, HistoryCallback resp) {
		
		Calendar now = Calendar.getInstance();

		ArrayUtils.log ( "getHistory request received size: " + req.size () + " at: " + now.getTime() + " for " + req );
		
		// Only a log entry results; a fast request is still answered in full.
		if ( lastTime != null  && ( now.getTimeInMillis() - lastTime.getTimeInMillis() < 1000L ) ) {
			ArrayUtils.log ( "request for News Gap Fill received quicker then 1 sec since last one - this should not happen" );
		}
		lastTime = now;
		
		HistoryResponse historyResponse = new HistoryResponse ();
		HashSet nextMarkers= new HashSet<Marker>();
		
		for ( int i = 0; i < req.size(); i ++ ) {
			Marker m = req.getMarker ( i );
			
			// A marker is logged as a duplicate if it was in the previous request or appeared
			// earlier in this one; either way it still gets an item.
			boolean bMarkerFound = markers.contains( m );
			
			if ( bMarkerFound ) {
				ArrayUtils.log ( "duplicate marker detected - this should not happen" );
			}
			else {
				bMarkerFound = nextMarkers.contains( m );
			
				if ( bMarkerFound ) {
					ArrayUtils.log ( "duplicate marker detected - this should not happen" );
				}
			}
			
			nextMarkers.add ( m );
			
			int ids [] = new int [1];
			ids [0] = m.getId ();
			
			NewsItem hge = new NewsItem (
					"backfill responce for source: " + m.getSource () + " since marker time: " + m.getTime(),
					NewsItem.formatTime(now.getTime()),
					Integer.toString ( rc ++ ),
					2,
					false,
					m.getSource (),
					ids
					);
			historyResponse.add ( hge );

		}
		
		// Only the latest request's markers are kept, so a marker repeated two requests later is
		// not flagged.
		markers.clear();
		markers.addAll( nextMarkers );
		
		req.addProperty(new KeyValue( "foo", "bar" ));
		
		resp.onResponse( historyResponse );
		
	}

	@Override 
	public void handle (HistoryRequest req, HistoryEndCallback resp) {

	}

	public void handleHistory(HistoryQuery hreq, HistoryListener mi) {

	}

	@Override 
	public void handle (ListRequest lreq, ListCallback resp) {

	}

	@Override 
	public void handle (CodeRequest lreq, CodeCallback resp) {

	}

	@Override 
	public void handle(StoryRequest request, StoryCallback response) {

	}

	@Override 
	public void handle(SourceRequest request, SourceCallback response) {
		
	}

}
