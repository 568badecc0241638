// Stand-in for AndEngine's ParticleSystem: keeps only its state - the emitter, the particle
// modifiers and whether spawning is on; no particles are made or drawn.
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Entity {
  private final BaseParticleEmitter mParticleEmitter;
  private final ArrayList<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();
  private boolean mParticlesSpawnEnabled = true;

  public ParticleSystem(final BaseParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum,
      final int pParticlesMaximum, final TextureRegion pTextureRegion) {
    // The rates, maximum and texture region are ignored and no particle is ever spawned here,
    // unlike AndEngine, whose system emits particles on its updates.
    this.mParticleEmitter = pParticleEmitter;
  }

  public BaseParticleEmitter getParticleEmitter() { return this.mParticleEmitter; }

  public boolean isParticlesSpawnEnabled() { return this.mParticlesSpawnEnabled; }
  public void setParticlesSpawnEnabled(final boolean pEnabled) { this.mParticlesSpawnEnabled = pEnabled; }

  public void addParticleModifier(final IParticleModifier pModifier) { this.mParticleModifiers.add(pModifier); }
  public void removeParticleModifier(final IParticleModifier pModifier) { this.mParticleModifiers.remove(pModifier); }

  public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
  }
}
