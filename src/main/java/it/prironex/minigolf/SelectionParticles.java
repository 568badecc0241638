/*
 * Drives a glow at a single point with three states: 0 stops spawning, 1 spawns dim grey particles
 * and 2 spawns bright white ones. Each particle grows to 1.4× over 0.25 s, shrinks back by 0.5 s,
 * fades in alpha, and expires at 0.5 s.
 */
package it.prironex.minigolf;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SelectionParticles extends ParticleSystem {
  private int state=0;
  private ColorModifier cm_h, cm_l;
  
  public SelectionParticles(float pX, float pY, TextureRegion pTextureRegion) {
    // Spawns at a fixed rate of one per second and keeps at most one particle alive.
    super(new PointParticleEmitter(pX, pY), 1.0f, 1.0f, 1, pTextureRegion);
    this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
    // cm_h holds white for the first second, while cm_l holds grey at 0.5 over the first 0.3 s.
    cm_h = new ColorModifier(1, 1, 1, 1, 1, 1, 1, 1);
    cm_l = new ColorModifier(0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.0f, 0.3f);
    this.setColor(1, 0, 0);
    this.setParticlesSpawnEnabled(false);
    this.addParticleModifier(new ScaleModifier(1.0f, 1.4f, 0.0f, 0.25f));
    this.addParticleModifier(new ScaleModifier(1.4f, 1f, 0.25f, 0.5f));
    this.addParticleModifier(new AlphaModifier(0.1f, 0.5f, 0.0f, 0.5f));
    this.addParticleModifier(new ExpireModifier(0.5f));
    this.addParticleModifier(cm_l);
  }

  /**
   * The colour modifiers are swapped only when moving between state 2 and a lower state, so
   * exactly one of cm_h and cm_l stays attached. Values other than 0–2 are ignored.
   */
  public void setState(int state) {
    switch (state) {
      case 0:
        if (this.state>=2) {this.removeParticleModifier(cm_h); this.addParticleModifier(cm_l);}
        this.setParticlesSpawnEnabled(false);
        this.state=0;
        break;
      case 1:
        if (this.state>=2) {this.removeParticleModifier(cm_h); this.addParticleModifier(cm_l);}
        this.setParticlesSpawnEnabled(true);
        this.state=1;
        break;
      case 2:
        if (this.state<2) {this.removeParticleModifier(cm_l); this.addParticleModifier(cm_h);}
        this.setParticlesSpawnEnabled(true);
        this.state=2;
        break;
      default:
        break;
    }
  }
}
