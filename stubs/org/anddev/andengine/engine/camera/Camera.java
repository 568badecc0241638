// Stand-in for AndEngine's Camera, ZoomCamera and BoundCamera together: the view's centre and zoom,
// optional bounds that keep the zoomed view inside them, an entity to chase and the HUD shown on
// top. Screen points map to scene points through the centre and zoom.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;

public class Camera implements IUpdateHandler {
  private final float mWidth, mHeight;
  private float mCenterX, mCenterY;
  private float mZoomFactor = 1;
  private float mBoundsMinX, mBoundsMaxX, mBoundsMinY, mBoundsMaxY;
  private boolean mBoundsEnabled;
  private Entity mChaseEntity;
  private HUD mHUD;

  public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
    this.mWidth = pWidth;
    this.mHeight = pHeight;
    this.mCenterX = pX + pWidth / 2;
    this.mCenterY = pY + pHeight / 2;
  }

  public float getWidth() { return this.mWidth; }
  public float getHeight() { return this.mHeight; }
  public float getCenterX() { return this.mCenterX; }
  public float getCenterY() { return this.mCenterY; }

  public void setCenter(final float pCenterX, final float pCenterY) {
    this.mCenterX = pCenterX;
    this.mCenterY = pCenterY;
    this.ensureInBounds();
  }

  public float getZoomFactor() { return this.mZoomFactor; }

  public void setZoomFactor(final float pZoomFactor) {
    this.mZoomFactor = pZoomFactor;
    this.ensureInBounds();
  }

  public void setBounds(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
    this.mBoundsMinX = pMinX;
    this.mBoundsMaxX = pMaxX;
    this.mBoundsMinY = pMinY;
    this.mBoundsMaxY = pMaxY;
    this.ensureInBounds();
  }

  public void setBoundsEnabled(final boolean pBoundsEnabled) {
    this.mBoundsEnabled = pBoundsEnabled;
    this.ensureInBounds();
  }

  /** Keeps the view (camera size over zoom) inside the bounds; a view wider than them is centred on them. */
  private void ensureInBounds() {
    if (!this.mBoundsEnabled) return;
    this.mCenterX = clamp(this.mCenterX, this.mBoundsMinX, this.mBoundsMaxX, this.mWidth / this.mZoomFactor / 2);
    this.mCenterY = clamp(this.mCenterY, this.mBoundsMinY, this.mBoundsMaxY, this.mHeight / this.mZoomFactor / 2);
  }

  private static float clamp(final float pCenter, final float pMin, final float pMax, final float pHalfView) {
    if (pMax - pMin < pHalfView * 2) return (pMin + pMax) / 2;
    return Math.max(pMin + pHalfView, Math.min(pMax - pHalfView, pCenter));
  }

  public void setChaseEntity(final Entity pChaseEntity) { this.mChaseEntity = pChaseEntity; }

  public HUD getHUD() { return this.mHUD; }
  public void setHUD(final HUD pHUD) { this.mHUD = pHUD; }

  public float[] convertScreenToSceneCoordinates(final float pX, final float pY) {
    return new float[] { this.mCenterX + (pX - this.mWidth / 2) / this.mZoomFactor,
        this.mCenterY + (pY - this.mHeight / 2) / this.mZoomFactor };
  }

  /** Chase, then the camera's own moves, then the HUD. */
  @Override
  public void onUpdate(final float pSecondsElapsed) {
    if (this.mChaseEntity != null) {
      final float[] center = this.mChaseEntity.getSceneCenterCoordinates();
      this.setCenter(center[0], center[1]);
    }
    this.onApplyMoves(pSecondsElapsed);
    if (this.mHUD != null) this.mHUD.onUpdate(pSecondsElapsed);
  }

  protected void onApplyMoves(final float pSecondsElapsed) {
  }

  /** Leaves the HUD, centre and zoom as they are. */
  @Override
  public void reset() {
  }
}
