package it.prironex.minigolf;

import org.anddev.andengine.entity.shape.Shape;

/**
 * A triangle given by three points { x1, y1, x2, y2, x3, y3 } relative to its position.
 */
public class Triangle extends Shape {
  private final float[] vertices;

  public Triangle(float pX, float pY, float[] pVertices) {
    super(pX, pY, 0, 0);
    vertices = pVertices;
  }

  /**
   * The other shape is taken as the disc in its middle, as wide as its smaller scaled side (the
   * ball). It collides when its centre is inside the triangle or closer than its radius to an edge.
   */
  @Override
  public boolean collidesWith(Shape pOther) {
    float[] c = pOther.getSceneCenterCoordinates();
    float r = Math.min(pOther.getWidthScaled(), pOther.getHeightScaled()) / 2;
    float[][] p = new float[3][];
    for (int i = 0; i < 3; i++) p[i] = convertLocalToSceneCoordinates(vertices[2 * i], vertices[2 * i + 1]);
    boolean left = false, right = false;
    for (int i = 0; i < 3; i++) {
      float[] a = p[i], b = p[(i + 1) % 3];
      float ex = b[0] - a[0], ey = b[1] - a[1];
      float cross = ex * (c[1] - a[1]) - ey * (c[0] - a[0]);
      if (cross > 0) left = true;
      if (cross < 0) right = true;
      // Nearest point of the edge to the centre.
      float t = Math.max(0, Math.min(1, ((c[0] - a[0]) * ex + (c[1] - a[1]) * ey) / (ex * ex + ey * ey)));
      if (Math.hypot(a[0] + t * ex - c[0], a[1] + t * ey - c[1]) < r) return true;
    }
    return !(left && right);
  }
}
