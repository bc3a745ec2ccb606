package feature.font;

/**
 * Applies the accumulated scale delta, then resets it to zero so the next batch starts fresh.
 */
class RefreshTask implements Runnable {

  final FontManager this$0;

  RefreshTask(FontManager manager) {
    this$0 = manager;
  }

  @Override
  public void run() {
    this$0.rescaleFonts(FontManager.getScale(this$0));
    FontManager.setScale(this$0, 0.0F);
  }
}
