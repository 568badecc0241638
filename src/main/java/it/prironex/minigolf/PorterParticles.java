/*
 * Plays a short burst of particles at a shape's position and moves the ball there. The system is
 * built with spawning turned off and its emitter far off-screen. play() moves the emitter to the
 * target, spawns for 0.6 seconds, and keeps the ball's body inactive for that time.
 */
package it.prironex.minigolf;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PorterParticles extends ParticleSystem{

  public PorterParticles(TextureRegion pTextureRegion) {
    // Emits 1 to 5 particles per second with at most 5 alive. Each particle grows from 0.25 to 1.5
    // and fades from 0.8 to 0 over 0.3 seconds, then expires.
    super(new PointParticleEmitter(-1500f, -1500f), 1.0f, 5f, 5, pTextureRegion);
    this.addParticleModifier(new ScaleModifier(0.25f, 1.5f, 0f, 0.3f));
    this.addParticleModifier(new AlphaModifier(0.8f, 0.0f, 0f, 0.3f));
    this.addParticleModifier(new ExpireModifier(0.3f));
    super.setParticlesSpawnEnabled(false);
  }

  public void play(final int hashcode) {
    HoleActivity.Instance.runOnUpdateThread(new Runnable() {
      @Override
      public void run() {
        Vector2 v = (Vector2) HoleActivity.Instance.shapes.get(hashcode).getUserData();
        // The shape's user data is a pixel position, divided by 32 to get physics units. The body
        // is then made inactive so the simulation leaves it alone during the effect.
        HoleActivity.Instance.ball.getBody().setTransform(v.x/32f, v.y/32f, 0f);
        HoleActivity.Instance.ball.getBody().setActive(false);
        BaseParticleEmitter e = ((BaseParticleEmitter)HoleActivity.Instance.porterParticles.getParticleEmitter());
        e.setCenter(v.x - 16f, v.y - 16f);
        HoleActivity.Instance.porterParticles.setParticlesSpawnEnabled(true);		
        // The timer removes itself on its first firing, so it runs once, stops the spawning and
        // reactivates the ball.
        HoleActivity.Instance.mScene.registerUpdateHandler(new TimerHandler(0.6f, new ITimerCallback()
        {                      
          public void onTimePassed(final TimerHandler pTimerHandler)
          {
            HoleActivity.Instance.porterParticles.setParticlesSpawnEnabled(false);
            HoleActivity.Instance.mScene.unregisterUpdateHandler(pTimerHandler);
            HoleActivity.Instance.ball.getBody().setActive(true);
          }
        }));
      }
    });
  }

}
