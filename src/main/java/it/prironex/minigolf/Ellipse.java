package it.prironex.minigolf;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.entity.shape.Shape;

/**
 * An ellipse centred on its position, so getX/getY give its centre. It is an outline, or filled when
 * asked; its points come from EllipseVertexBuffer.
 */
public class Ellipse extends Shape {
  private static final int POINTS = 32;
  private final EllipseVertexBuffer vertexBuffer;

  /** A circle outline of radius pRadius. */
  public Ellipse(float pX, float pY, float pRadius) {
    this(pX, pY, pRadius, pRadius, false);
  }

  public Ellipse(float pX, float pY, float pRadiusX, float pRadiusY, boolean pFilled) {
    super(pX, pY, 0, 0);
    vertexBuffer = new EllipseVertexBuffer(POINTS, GL11.GL_STATIC_DRAW);
    vertexBuffer.update(POINTS, pRadiusX, pRadiusY, pFilled ? GL11.GL_TRIANGLE_FAN : GL11.GL_LINE_LOOP);
  }
}
