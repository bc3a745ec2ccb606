/*
 * Stores the received content as the holder's title and the link as its label, then forwards both,
 * read back from the holder, to the delegate.
 */
package feature.rss;

class DelegatingCallback implements LinkCallback
{
   final TitleHolder holder;
   final LinkCallback delegate;

   DelegatingCallback(TitleHolder holder, LinkCallback delegate)
   {
      this.holder = holder;
      this.delegate = delegate;
   }

   @Override
   public void onLink(String content, String link)
   {
      TitleHolder.setTitle(this.holder, content);
      this.holder.label = link;
      delegate.onLink(TitleHolder.getTitle(this.holder), this.holder.label);
   }
}
