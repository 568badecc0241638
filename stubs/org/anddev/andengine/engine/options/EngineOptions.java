// Stand-in for AndEngine's EngineOptions: the camera and the settings the game asks for; only the
// camera is used, since nothing is rendered or played.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
  private final boolean mFullscreen;
  private final ScreenOrientation mScreenOrientation;
  private final RatioResolutionPolicy mResolutionPolicy;
  private final Camera mCamera;
  private final RenderOptions mRenderOptions = new RenderOptions();
  private boolean mNeedsSound;
  private WakeLockOptions mWakeLockOptions;

  public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
      final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
    this.mFullscreen = pFullscreen;
    this.mScreenOrientation = pScreenOrientation;
    this.mResolutionPolicy = pResolutionPolicy;
    this.mCamera = pCamera;
  }

  public Camera getCamera() { return this.mCamera; }
  public RenderOptions getRenderOptions() { return this.mRenderOptions; }
  public void setNeedsSound(final boolean pNeedsSound) { this.mNeedsSound = pNeedsSound; }
  public void setWakeLockOptions(final WakeLockOptions pWakeLockOptions) { this.mWakeLockOptions = pWakeLockOptions; }

  public enum ScreenOrientation {
    LANDSCAPE
  }

  public static class RenderOptions {
    private boolean mExtensionVertexBufferObjectsDisabled;

    public void disableExtensionVertexBufferObjects() {
      this.mExtensionVertexBufferObjectsDisabled = true;
    }
  }
}
