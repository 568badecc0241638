// Stand-in for AndEngine's ExpireModifier: a particle's life span, after which a particle goes.
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
  public ExpireModifier(final float pLifeTime) {
  }
}
