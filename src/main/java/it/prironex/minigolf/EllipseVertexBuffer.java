/*
 * Fills a vertex buffer with pEllipseCount points on an ellipse centred at the origin, with
 * semi-axes pA and pB and two floats per point. The floats are stored as raw int bits. They are
 * then copied into the float buffer, which is flagged for hardware upload.
 */
package it.prironex.minigolf;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.opengl.util.FastFloatBuffer;
import org.anddev.andengine.opengl.vertex.VertexBuffer;
import org.anddev.andengine.util.MathUtils;

public class EllipseVertexBuffer extends VertexBuffer {

  public EllipseVertexBuffer(int pEllipseCount, int pDrawType) {
    super((pEllipseCount * 2), pDrawType, false);
  }

  void update(int pEllipseCount, float pA, float pB, int pMode) {
    final int[] bd = this.mBufferData;
    int pos = 0;
    switch (pMode) {
      case GL11.GL_LINE_LOOP:
        // The loop stops on the filled count, not on the angle. With 4 points it gives (pA,0),
        // (0,pB), (-pA,0), (0,-pB).
        for (float a = 0; pos < 2 * pEllipseCount; a += 360 / (float) pEllipseCount) {
          bd[pos++] = Float.floatToRawIntBits((float) (Math.cos(MathUtils.degToRad(a)) * (pA)));
          bd[pos++] = Float.floatToRawIntBits((float) (Math.sin(MathUtils.degToRad(a)) * (pB)));
        }
        break;
      case GL11.GL_TRIANGLE_FAN:
        // Angles run as 360 - a, which is the reverse direction. With 4 points it gives (pA,0),
        // (0,-pB), (-pA,0), (0,pB).
        for (float a = 0; pos < 2 * pEllipseCount; a += 360 / (float) pEllipseCount) {
          bd[pos++] = Float.floatToRawIntBits((float) (Math.cos(MathUtils.degToRad(360 - a)) * (pA)));
          bd[pos++] = Float.floatToRawIntBits((float) (Math.sin(MathUtils.degToRad(360 - a)) * (pB)));
        }
        break;
    }
    final FastFloatBuffer buffer = this.getFloatBuffer();
    buffer.position(0);
    buffer.put(bd);
    buffer.position(0);
    super.setHardwareBufferNeedsUpdate();
  }
}
