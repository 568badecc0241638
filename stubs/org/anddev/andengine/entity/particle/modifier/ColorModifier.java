// Stand-in for AndEngine's ColorModifier: a particle's colour, from one RGB to another between two moments of a particle's life.
package org.anddev.andengine.entity.particle.modifier;

public class ColorModifier implements IParticleModifier {
  public ColorModifier(final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue, final float pFromTime, final float pToTime) {
  }
}
