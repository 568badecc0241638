// Stand-in for AndEngine's AlphaModifier: a particle's alpha, from one value to another between two moments of a particle's life.
package org.anddev.andengine.entity.particle.modifier;

public class AlphaModifier implements IParticleModifier {
  public AlphaModifier(final float pFromAlpha, final float pToAlpha, final float pFromTime, final float pToTime) {
  }
}
