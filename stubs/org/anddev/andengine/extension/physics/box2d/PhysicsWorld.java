// Stand-in for AndEngine's Box2D extension PhysicsWorld, over the real gdx-box2d World: an update
// handler that steps the world by the seconds elapsed, then lets each registered connector copy its
// body onto its shape.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
  private static final int VELOCITY_ITERATIONS = 8;
  private static final int POSITION_ITERATIONS = 8;

  private final World mWorld;
  private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

  public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
    this.mWorld = new World(pGravity, pAllowSleep);
  }

  public World getWorld() {
    return this.mWorld;
  }

  public Body createBody(final BodyDef pBodyDef) {
    return this.mWorld.createBody(pBodyDef);
  }

  public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
    this.mPhysicsConnectors.add(pPhysicsConnector);
  }

  @Override
  public void onUpdate(final float pSecondsElapsed) {
    this.mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
    for (final PhysicsConnector connector : new ArrayList<PhysicsConnector>(this.mPhysicsConnectors)) {
      connector.onUpdate(pSecondsElapsed);
    }
  }

  @Override
  public void reset() {
  }
}
