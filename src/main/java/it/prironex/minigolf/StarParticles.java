package it.prironex.minigolf;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Stars over the cup when the ball is holed: each grows, fades out and expires within a second.
 * Spawning stays off until the hole is won.
 */
public class StarParticles extends ParticleSystem {

  public StarParticles(PointParticleEmitter pEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum, TextureRegion pTextureRegion) {
    super(pEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum, pTextureRegion);
    this.addParticleModifier(new ScaleModifier(0.5f, 1.5f, 0f, 1f));
    this.addParticleModifier(new AlphaModifier(1f, 0f, 0f, 1f));
    this.addParticleModifier(new ExpireModifier(1f));
    super.setParticlesSpawnEnabled(false);
  }
}
