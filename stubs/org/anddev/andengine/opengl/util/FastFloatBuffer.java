// Stand-in for AndEngine's FastFloatBuffer: a float buffer filled from the raw bits of floats.
package org.anddev.andengine.opengl.util;

import java.nio.FloatBuffer;

public class FastFloatBuffer {
  private final FloatBuffer mFloatBuffer;

  public FastFloatBuffer(final int pCapacity) {
    this.mFloatBuffer = FloatBuffer.allocate(pCapacity);
  }

  public void position(final int pPosition) {
    this.mFloatBuffer.position(pPosition);
  }

  public void put(final int[] pRawFloatBits) {
    for (final int bits : pRawFloatBits) this.mFloatBuffer.put(Float.intBitsToFloat(bits));
  }
}
