// Stand-in for AndEngine's ScaleModifier: a particle's scale, from one value to another between two moments of a particle's life.
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {
  public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) {
  }
}
