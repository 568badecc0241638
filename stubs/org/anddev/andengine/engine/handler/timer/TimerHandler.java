// Stand-in for AndEngine's TimerHandler: an update handler that calls its callback once, after its
// time has passed; reset() starts the count again, so it fires again.
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
  private final float mTimerSeconds;
  private final ITimerCallback mTimerCallback;
  private float mSecondsPassed;
  private boolean mTimerCallbackTriggered;

  public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
    this.mTimerSeconds = pTimerSeconds;
    this.mTimerCallback = pTimerCallback;
  }

  @Override
  public void onUpdate(final float pSecondsElapsed) {
    if (this.mTimerCallbackTriggered) return;
    this.mSecondsPassed += pSecondsElapsed;
    if (this.mSecondsPassed >= this.mTimerSeconds) {
      // Marked before the call, so a reset() inside the callback arms the timer again.
      this.mTimerCallbackTriggered = true;
      this.mTimerCallback.onTimePassed(this);
    }
  }

  @Override
  public void reset() {
    this.mTimerCallbackTriggered = false;
    this.mSecondsPassed = 0;
  }
}
