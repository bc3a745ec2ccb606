package feature.rss;

class DelegatingCallbackSwapped implements LinkCallback
{
   final TitleHolder holder;
   final LinkCallback delegate;

   DelegatingCallbackSwapped(TitleHolder holder, LinkCallback delegate)
   {
      this.holder = holder;
      this.delegate = delegate;
   }

   @Override
   public void onLink(String url, String content)
   {
      // Records the url as both title and label, and forwards the content.
      TitleHolder.setTitle(this.holder, url);
      this.holder.label = url;
      this.delegate.onLink(TitleHolder.getTitle(this.holder), content);
   }
}
