/*
 * A HUD button that switches the hole view into panning mode. Releasing it while the HUD is
 * visible selects it, sets the zoom, shoot and score buttons to state 0, and makes it the scene's
 * touch listener. Drags on the scene then move the camera.
 */
package it.prironex.minigolf;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PanButton extends Button implements Scene.IOnSceneTouchListener {
  private float mTouchX, mTouchY;
  private float mTouchOffsetX, mTouchOffsetY;
  
  public PanButton(float pX, float pY, TextureRegion pTextureRegion) {
    super(pX, pY, pTextureRegion);
    this.setState(0);
  }
  
  @Override
  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    // Touches are ignored while the HUD is hidden, but they are still consumed.
    if(HoleActivity.Instance.hud.isVisible()) {
      if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
        setState(1);
        HoleActivity.Instance.zoom.setState(0);
        HoleActivity.Instance.shoot.setState(0);
        HoleActivity.Instance.score.setState(0);
        HoleActivity.Instance.mScene.setOnSceneTouchListener(this);
      }
    }
    return true;
  }
  
  @Override
  public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
    if(pTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
      mTouchX = pTouchEvent.getMotionEvent().getX();
      mTouchY = pTouchEvent.getMotionEvent().getY();
    } else if(pTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
      final float newTouchX = pTouchEvent.getMotionEvent().getX();
      final float newTouchY = pTouchEvent.getMotionEvent().getY();
      // Offsets are taken from the previous event, not the drag start, so each move applies only
      // the new motion. A finger going from x=100 to x=130 moves the camera centre x from 400 to
      // 370, so the view follows the finger.
      mTouchOffsetX = newTouchX - mTouchX;
      mTouchOffsetY = newTouchY - mTouchY;
      float newScrollX = (HoleActivity.Instance.mCamera.getCenterX() - mTouchOffsetX);
      float newScrollY = (HoleActivity.Instance.mCamera.getCenterY() - mTouchOffsetY);
      HoleActivity.Instance.mCamera.setCenter(newScrollX, newScrollY);
      mTouchX = newTouchX;
      mTouchY = newTouchY;
    }
    return true;
  }
  
  @Override
  public void setState(int state) {
    super.setState(state);
    if(state==1) HoleActivity.Instance.mScene.setOnSceneTouchListener(this);
  }
  
}
