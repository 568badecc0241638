// Stand-in for AndEngine's Box2D extension Vector2Pool: reuses Vector2 objects handed back.
package org.anddev.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

/**
 * This deque takes no lock, unlike AndEngine's GenericPool behind Vector2Pool, whose methods are
 * synchronized.
 */
public class Vector2Pool {
  private static final ArrayDeque<Vector2> sFree = new ArrayDeque<Vector2>();

  public static Vector2 obtain() {
    final Vector2 vector = sFree.poll();
    return vector == null ? new Vector2() : vector;
  }

  public static Vector2 obtain(final float pX, final float pY) {
    return obtain().set(pX, pY);
  }

  public static void recycle(final Vector2 pVector2) {
    sFree.push(pVector2);
  }
}
