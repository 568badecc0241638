// Stand-in for AndEngine's Box2D extension PhysicsFactory: fixture definitions, and box or circle
// bodies made from a shape's scene centre and scaled size at 32 pixels to the metre.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.util.MathUtils;

public class PhysicsFactory {
  public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;

  public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
    final FixtureDef fixtureDef = new FixtureDef();
    fixtureDef.density = pDensity;
    fixtureDef.restitution = pElasticity;
    fixtureDef.friction = pFriction;
    return fixtureDef;
  }

  /**
   * Unlike AndEngine's, this stub has no overloads taking a pixel-to-metre ratio, so 32 is always
   * used.
   */
  public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyDef.BodyType pBodyType,
      final FixtureDef pFixtureDef) {
    final PolygonShape box = new PolygonShape();
    box.setAsBox(pShape.getWidthScaled() / 2 / PIXEL_TO_METER_RATIO_DEFAULT, pShape.getHeightScaled() / 2 / PIXEL_TO_METER_RATIO_DEFAULT);
    return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, box);
  }

  public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyDef.BodyType pBodyType,
      final FixtureDef pFixtureDef) {
    final CircleShape circle = new CircleShape();
    circle.setRadius(pShape.getWidthScaled() / 2 / PIXEL_TO_METER_RATIO_DEFAULT);
    return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, circle);
  }

  private static Body createBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyDef.BodyType pBodyType,
      final FixtureDef pFixtureDef, final com.badlogic.gdx.physics.box2d.Shape pBox2DShape) {
    final float[] center = pShape.getSceneCenterCoordinates();
    final BodyDef bodyDef = new BodyDef();
    bodyDef.type = pBodyType;
    bodyDef.position.set(center[0] / PIXEL_TO_METER_RATIO_DEFAULT, center[1] / PIXEL_TO_METER_RATIO_DEFAULT);
    bodyDef.angle = MathUtils.degToRad(pShape.getRotation());
    final Body body = pPhysicsWorld.createBody(bodyDef);
    pFixtureDef.shape = pBox2DShape;
    body.createFixture(pFixtureDef);
    pBox2DShape.dispose();
    return body;
  }
}
