// Stand-in for AndEngine's SmoothCamera: setCenter and setZoomFactor only set targets, which the
// camera reaches at its maximum velocity and zoom change per second, landing exactly on them; the
// *Direct setters jump there at once.
package org.anddev.andengine.engine.camera;

public class SmoothCamera extends Camera {
  private float mMaxVelocityX, mMaxVelocityY, mMaxZoomFactorChange;
  private float mTargetCenterX, mTargetCenterY, mTargetZoomFactor;

  public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight,
      final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
    super(pX, pY, pWidth, pHeight);
    this.mMaxVelocityX = pMaxVelocityX;
    this.mMaxVelocityY = pMaxVelocityY;
    this.mMaxZoomFactorChange = pMaxZoomFactorChange;
    this.mTargetCenterX = this.getCenterX();
    this.mTargetCenterY = this.getCenterY();
    this.mTargetZoomFactor = this.getZoomFactor();
  }

  public void setMaxVelocity(final float pMaxVelocityX, final float pMaxVelocityY) {
    this.mMaxVelocityX = pMaxVelocityX;
    this.mMaxVelocityY = pMaxVelocityY;
  }

  public void setMaxZoomFactorChange(final float pMaxZoomFactorChange) {
    this.mMaxZoomFactorChange = pMaxZoomFactorChange;
  }

  @Override
  public void setCenter(final float pCenterX, final float pCenterY) {
    this.mTargetCenterX = pCenterX;
    this.mTargetCenterY = pCenterY;
  }

  public void setCenterDirect(final float pCenterX, final float pCenterY) {
    super.setCenter(pCenterX, pCenterY);
    this.mTargetCenterX = this.getCenterX();
    this.mTargetCenterY = this.getCenterY();
  }

  @Override
  public void setZoomFactor(final float pZoomFactor) {
    this.mTargetZoomFactor = pZoomFactor;
  }

  public void setZoomFactorDirect(final float pZoomFactor) {
    super.setZoomFactor(pZoomFactor);
    this.mTargetZoomFactor = pZoomFactor;
  }

  @Override
  protected void onApplyMoves(final float pSecondsElapsed) {
    super.setZoomFactor(approach(this.getZoomFactor(), this.mTargetZoomFactor, this.mMaxZoomFactorChange * pSecondsElapsed));
    super.setCenter(approach(this.getCenterX(), this.mTargetCenterX, this.mMaxVelocityX * pSecondsElapsed),
        approach(this.getCenterY(), this.mTargetCenterY, this.mMaxVelocityY * pSecondsElapsed));
  }

  private static float approach(final float pCurrent, final float pTarget, final float pMaxStep) {
    if (Math.abs(pTarget - pCurrent) <= pMaxStep) return pTarget;
    return pCurrent + Math.signum(pTarget - pCurrent) * pMaxStep;
  }
}
