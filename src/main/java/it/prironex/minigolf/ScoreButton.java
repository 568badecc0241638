/*
 * Toggles between the game HUD and the scoreboard. When the button is released while the game HUD
 * is visible, it marks itself pressed and clears the other buttons. It then takes over scene
 * touches and shows the scoreboard. The next release anywhere on the scene restores the game HUD
 * and re-enables panning.
 */
package it.prironex.minigolf;

import static it.prironex.minigolf.HoleActivity.Instance;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import android.view.MotionEvent;

public class ScoreButton extends Button implements Scene.IOnSceneTouchListener {
  
  public ScoreButton(float pX, float pY, TextureRegion pTextureRegion) {
    super(pX, pY, pTextureRegion);
    this.setState(0);
  }

  @Override
  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    if (Instance.hud.isVisible()) {
      if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
        this.setState(1);
        Instance.zoom.setState(0); Instance.pan.setState(0); Instance.shoot.setState(0);
        // Registering this button as the scene touch listener makes any tap dismiss the
        // scoreboard.
        Instance.mScene.setOnSceneTouchListener(this);
        Instance.mCamera.setHUD(Instance.scoreBoard);
      }
    }
    return true;
  }

  @Override
  public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
    if (pTouchEvent.getAction()==MotionEvent.ACTION_UP) {
      this.setState(0);
      Instance.mCamera.setHUD(Instance.hud);
      Instance.pan.setState(1);
    }
    return true;
  }
}
