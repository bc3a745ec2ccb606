/*
 * Feed sink that also has a URL, fetches links through a LinkCallback, and carries the contracts
 * it is tied to.
 */
package feature.rss;

import java.net.URL;
import java.util.Collection;

import jclient.Contract2;

public interface FeedSource extends FeedSink
{

   String getUrl();
   
   void fetch(URL url, LinkCallback callback);
   
   Contract2[] getContracts();
   
   void addContracts(Collection<Contract2> contracts);

   /** A fresh headline, shown highlighted. */
   boolean isHot();
}
