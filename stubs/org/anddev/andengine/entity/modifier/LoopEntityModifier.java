// Stand-in for AndEngine's LoopEntityModifier: runs its modifier again each time it finishes,
// forever, carrying the time left over into the next round.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class LoopEntityModifier implements IEntityModifier {
  private final IEntityModifier mModifier;

  public LoopEntityModifier(final IEntityModifier pModifier) {
    this.mModifier = pModifier;
  }

  @Override
  public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
    float left = pSecondsElapsed;
    while (left > 0) {
      final float used = this.mModifier.onUpdate(left, pEntity);
      left -= used;
      if (this.mModifier.isFinished()) this.mModifier.reset();
      if (used == 0) break;
    }
    return pSecondsElapsed;
  }

  @Override
  public boolean isFinished() {
    return false;
  }

  @Override
  public void reset() {
    this.mModifier.reset();
  }
}
