/*
 * Optional hooks a menu gets around its open animation; every default is empty, so implementers
 * override only the steps they need.
 */
package feature.selector.menu;

/**
 * A menu that takes part in the selector's menu animation: it is told before the animation
 * starts, when its size changed while animating and when the animation is over. Menus that need
 * none of this leave the methods as they are.
 */
public interface MenuProvider {

  default void prepareAnimation() {
  }

  default void sizeChanged() {
  }

  default void animationFinished() {
  }
}
