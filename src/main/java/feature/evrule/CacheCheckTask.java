/*
 * Runnable run by the cache's debounced timer; it calls the cache's random-entry check on its
 * owner.
 */
package feature.evrule;

class CacheCheckTask implements Runnable {
  final BondMultiplierCache owner;

  CacheCheckTask(BondMultiplierCache owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    BondMultiplierCache.runCheck(this.owner);
  }
}
