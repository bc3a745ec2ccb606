/*
 * Applies the scale accumulated by FontManager.addScale through rescaleFonts, then resets the
 * pending scale to zero.
 */
package feature.font;

class RefreshTask implements Runnable {

  final FontManager manager;

  RefreshTask(FontManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.rescaleFonts(FontManager.getScale(manager));
    FontManager.setScale(manager, 0.0F);
  }
}
