// Stand-in for AndEngine's BaseParticleEmitter: the centre particles would come from.
package org.anddev.andengine.entity.particle.emitter;

/**
 * Unlike AndEngine's, this stub gives particles no spawn positions.
 */
public abstract class BaseParticleEmitter {
  private float mCenterX, mCenterY;

  public BaseParticleEmitter(final float pCenterX, final float pCenterY) {
    this.setCenter(pCenterX, pCenterY);
  }

  public float getCenterX() { return this.mCenterX; }
  public float getCenterY() { return this.mCenterY; }

  public void setCenter(final float pCenterX, final float pCenterY) {
    this.mCenterX = pCenterX;
    this.mCenterY = pCenterY;
  }
}
