// Stand-in for AndEngine's Box2D extension PhysicsConnector: after each step, puts the shape's
// centre on its body's position (32 pixels to the metre) and turns the shape as the body is turned.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.util.MathUtils;

public class PhysicsConnector implements IUpdateHandler {
  private final Shape mShape;
  private final Body mBody;
  private final boolean mUpdatePosition, mUpdateRotation;

  public PhysicsConnector(final Shape pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
    this.mShape = pShape;
    this.mBody = pBody;
    this.mUpdatePosition = pUpdatePosition;
    this.mUpdateRotation = pUpdateRotation;
  }

  @Override
  public void onUpdate(final float pSecondsElapsed) {
    if (this.mUpdatePosition) {
      final Vector2 position = this.mBody.getPosition();
      this.mShape.setPosition(position.x * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT - this.mShape.getWidth() / 2,
          position.y * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT - this.mShape.getHeight() / 2);
    }
    if (this.mUpdateRotation) this.mShape.setRotation(MathUtils.radToDeg(this.mBody.getAngle()));
  }

  @Override
  public void reset() {
  }
}
