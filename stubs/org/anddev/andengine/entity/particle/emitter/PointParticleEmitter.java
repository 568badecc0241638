// Stand-in for AndEngine's PointParticleEmitter: particles would come from one point.
package org.anddev.andengine.entity.particle.emitter;

public class PointParticleEmitter extends BaseParticleEmitter {
  public PointParticleEmitter(final float pCenterX, final float pCenterY) {
    super(pCenterX, pCenterY);
  }
}
