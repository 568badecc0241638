// Stand-in for AndEngine's IEntityModifier: changes an entity over time, on each of its updates.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public interface IEntityModifier {
  /** Returns the part of pSecondsElapsed that was used before the modifier finished. */
  float onUpdate(float pSecondsElapsed, Entity pEntity);

  boolean isFinished();

  void reset();
}
