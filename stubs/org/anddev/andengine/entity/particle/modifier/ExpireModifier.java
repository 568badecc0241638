// Stand-in for AndEngine's ExpireModifier: a particle's life span, after which a particle goes.
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
  private final float mLifeTime;

  public ExpireModifier(final float pLifeTime) {
    this.mLifeTime = pLifeTime;
  }
}
