package it.prironex.minigolf;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The zoom tool, twin of PanButton: a vertical drag on the scene zooms the camera in (up) or out
 * (down), between the whole-map zoom the hole starts with and MAX_ZOOM.
 */
public class ZoomButton extends Button implements Scene.IOnSceneTouchListener {
  private static final float MAX_ZOOM = 2f;
  private float mTouchY;

  public ZoomButton(float pX, float pY, TextureRegion pTextureRegion) {
    super(pX, pY, pTextureRegion);
    this.setState(0);
  }

  @Override
  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    // Taps are ignored while the HUD is hidden.
    if(HoleActivity.Instance.hud.isVisible()) {
      if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
        // Choosing zoom clears the other tool buttons and sends scene touches here.
        setState(1);
        HoleActivity.Instance.pan.setState(0);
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
      mTouchY = pTouchEvent.getMotionEvent().getY();
    } else if(pTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
      final float newTouchY = pTouchEvent.getMotionEvent().getY();
      // The zoom follows the finger: a drag over the whole screen height changes it by 1, upwards
      // in.
      float zoom = HoleActivity.Instance.mCamera.getZoomFactor() + (mTouchY - newTouchY) / HoleActivity.CAMERA_HEIGHT;
      // The same whole-map zoom that onLoadComplete sets.
      float minZoom = (float) HoleActivity.CAMERA_WIDTH / HoleActivity.Instance.tmxMap.getTMXLayers().get(1).getBaseWidth();
      HoleActivity.Instance.mCamera.setZoomFactorDirect(Math.max(minZoom, Math.min(MAX_ZOOM, zoom)));
      mTouchY = newTouchY;
    }
    return true;
  }
}
