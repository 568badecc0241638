// Stand-in for AndEngine's Line: a segment from (mX, mY) to (mX2, mY2); moving it moves both ends.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Line extends Shape {
  protected float mX2, mY2;

  public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
    super(pX1, pY1, 0, 0);
    this.mX2 = pX2;
    this.mY2 = pY2;
  }

  public float getX1() { return this.mX; }
  public float getY1() { return this.mY; }
  public float getX2() { return this.mX2; }
  public float getY2() { return this.mY2; }
  public void setLineWidth(final float pLineWidth) { }

  @Override
  public void setPosition(final float pX, final float pY) {
    this.mX2 += pX - this.mX;
    this.mY2 += pY - this.mY;
    super.setPosition(pX, pY);
  }
}
