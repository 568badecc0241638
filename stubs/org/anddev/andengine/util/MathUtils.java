// Stand-in for AndEngine's MathUtils: degree and radian conversion.
package org.anddev.andengine.util;

public class MathUtils {
  public static float degToRad(final float pDegree) {
    return (float) Math.toRadians(pDegree);
  }

  public static float radToDeg(final float pRadian) {
    return (float) Math.toDegrees(pRadian);
  }
}
