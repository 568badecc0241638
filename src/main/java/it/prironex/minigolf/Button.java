/*
 * A touchable HUD sprite whose colour shows its state: setState 0 greys it, 1 restores full
 * colour, and 2 starts a blink. States 0 and 1 both cancel a running blink timer first. Attaching
 * raises its z-index and registers it as a HUD touch area.
 */
package it.prironex.minigolf;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Button extends Sprite implements Scene.IOnSceneTouchListener{

  /**
   * Non-null only while a blink is running.
   */
  public TimerHandler mTimerHandler;
  public boolean state = true;

  public Button(float pX, float pY, TextureRegion pTextureRegion) {
    super(pX, pY, pTextureRegion);
  }

  @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
        float pTouchAreaLocalX, float pTouchAreaLocalY){
      return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }

  @Override
    public void onAttached() {
      super.onAttached();
      // The z-index goes up by one and the HUD is re-sorted, so the button draws above siblings
      // that shared its old index.
      int z = this.getZIndex();
      this.setZIndex(z + 1);
      HoleActivity.Instance.hud.registerTouchArea(this);
      HoleActivity.Instance.hud.sortChildren();
    }

  public void setState(int s) {
    if (s == 0) {
      if (mTimerHandler != null) {
        HoleActivity.Instance.mScene.unregisterUpdateHandler(mTimerHandler);
        mTimerHandler = null;
      }
      this.setColor(0.6f, 0.6f, 0.6f);
    }
    if (s == 1) {
      if (mTimerHandler != null) {
        HoleActivity.Instance.mScene.unregisterUpdateHandler(mTimerHandler);
        mTimerHandler = null;
      }
      this.setColor(1.f, 1.f, 1.f);
    }
    if (s == 2) {
      // The callback resets its own timer, so it fires every 0.2 s and flips between bright and
      // grey. A full cycle takes 0.4 s, until state 0 or 1 unregisters the timer.
      mTimerHandler = new TimerHandler(0.2f, new ITimerCallback() {
        @Override
        public void onTimePassed(TimerHandler pTimerHandler) {
          Button.this.mTimerHandler.reset();
          Button.this.state = !Button.this.state;
          if (Button.this.state)
            Button.this.setColor(1.0f, 1.0f, 1.0f);
          else
            Button.this.setColor(0.6f, 0.6f, 0.6f);
        }
      });
      HoleActivity.Instance.mScene.registerUpdateHandler(mTimerHandler);
    }
  }

  @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
      // Returns false so scene touches are never consumed here.
      return false;
    }
}
