// Stand-in for AndEngine's VertexBuffer: vertex data as raw float bits and as a float buffer;
// nothing is sent to a GPU.
package org.anddev.andengine.opengl.vertex;

import org.anddev.andengine.opengl.util.FastFloatBuffer;

public abstract class VertexBuffer {
  protected final int[] mBufferData;
  private final FastFloatBuffer mFloatBuffer;

  public VertexBuffer(final int pCapacity, final int pDrawType, final boolean pManaged) {
    this.mBufferData = new int[pCapacity];
    this.mFloatBuffer = new FastFloatBuffer(pCapacity);
  }

  public FastFloatBuffer getFloatBuffer() {
    return this.mFloatBuffer;
  }

  public void setHardwareBufferNeedsUpdate() {
  }
}
