// Stand-in for AndEngine's Shape and RectangularShape (GLES1 API): an entity with a base size whose
// scale and rotation centres sit at its middle. It can be a touch area (hit-tested in its own local
// space, so parents' position, scale and rotation all count, and invisible shapes too), and tells
// whether it overlaps another shape in scene space. Nothing is drawn.
package org.anddev.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements Scene.ITouchArea {
  protected float mBaseWidth, mBaseHeight;

  public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
    super(pX, pY);
    this.mBaseWidth = pWidth;
    this.mBaseHeight = pHeight;
    this.mScaleCenterX = this.mRotationCenterX = pWidth / 2;
    this.mScaleCenterY = this.mRotationCenterY = pHeight / 2;
  }

  public float getWidth() { return this.mBaseWidth; }
  public float getHeight() { return this.mBaseHeight; }
  public float getBaseWidth() { return this.mBaseWidth; }
  public float getWidthScaled() { return this.getWidth() * this.mScaleX; }
  public float getHeightScaled() { return this.getHeight() * this.mScaleY; }

  @Override
  public float[] getSceneCenterCoordinates() {
    return this.convertLocalToSceneCoordinates(this.getWidth() / 2, this.getHeight() / 2);
  }

  /** The scene-space box around the shape's four corners: { minX, minY, maxX, maxY }. */
  public float[] getSceneBounds() {
    final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
    for (int corner = 0; corner < 4; corner++) {
      final float[] p = this.convertLocalToSceneCoordinates((corner & 1) * this.getWidth(), (corner >> 1) * this.getHeight());
      bounds[0] = Math.min(bounds[0], p[0]);
      bounds[1] = Math.min(bounds[1], p[1]);
      bounds[2] = Math.max(bounds[2], p[0]);
      bounds[3] = Math.max(bounds[3], p[1]);
    }
    return bounds;
  }

  public boolean collidesWith(final Shape pOther) {
    final float[] a = this.getSceneBounds(), b = pOther.getSceneBounds();
    return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
  }

  @Override
  public boolean contains(final float pX, final float pY) {
    final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
    return local[0] >= 0 && local[1] >= 0 && local[0] < this.getWidth() && local[1] < this.getHeight();
  }

  @Override
  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    return false;
  }

  protected void onInitDraw(final GL10 pGL) {
  }

  protected void updateVertexBuffer() {
  }
}
