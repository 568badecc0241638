// Stand-in for AndEngine's TouchEvent: a MotionEvent's action and its position in the coordinates
// of the scene it is handed to; the raw event stays reachable.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
  public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
  public static final int ACTION_UP = MotionEvent.ACTION_UP;
  public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;

  private final int mAction;
  private final float mX, mY;
  private final MotionEvent mMotionEvent;

  public TouchEvent(final int pAction, final float pX, final float pY, final MotionEvent pMotionEvent) {
    this.mAction = pAction;
    this.mX = pX;
    this.mY = pY;
    this.mMotionEvent = pMotionEvent;
  }

  public int getAction() { return this.mAction; }
  public float getX() { return this.mX; }
  public float getY() { return this.mY; }
  public MotionEvent getMotionEvent() { return this.mMotionEvent; }
}
