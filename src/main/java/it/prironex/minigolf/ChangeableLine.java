/*
 * A line whose endpoints can be moved after creation. Every setter writes the coordinates and
 * rebuilds the vertex buffer, and show and hide switch a zero-length line on and off.
 */
package it.prironex.minigolf;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Line;

public class ChangeableLine extends Line {

  public ChangeableLine(float pX1, float pY1, float pX2, float pY2) {
    super(pX1, pY1, pX2, pY2);
  }

  @Override
    protected void onInitDraw(GL10 pGL) {
      super.onInitDraw(pGL);
      pGL.glEnable(GL10.GL_LINE_SMOOTH);
    }

  public void setP1(float x1, float y1) {
    mX = x1;
    mY = y1;
    this.updateVertexBuffer();
  }

  public void setP2(float x1, float y1) {
    mX2 = x1;
    mY2 = y1;
    this.updateVertexBuffer();
  }

  public void setPoints(float x1, float y1, float x2, float y2) {
    mX = x1;
    mY = y1;
    mX2 = x2;
    mY2 = y2;
    this.updateVertexBuffer();
  }

  public void show(Entity ref) {
    // Both ends start at the entity's position offset by 32, 32, so the line has zero length until
    // an end is moved.
    this.setPoints(
        ref.getX()+32, ref.getY()+32,
        ref.getX()+32, ref.getY()+32);
    this.setVisible(true);
  }

  public void hide() {
    // Besides being hidden, the line is parked far off screen.
    this.setPoints(-1000, -1000, -1000, -1000);
    this.setVisible(false);
  }

}
