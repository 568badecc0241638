// Stand-in for AndEngine's EngineOptions: the camera and the settings the game asks for; only the
// camera is used, since nothing is rendered or played.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
  private final Camera mCamera;
  private final RenderOptions mRenderOptions = new RenderOptions();

  public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
      final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
    this.mCamera = pCamera;
  }

  public Camera getCamera() { return this.mCamera; }
  public RenderOptions getRenderOptions() { return this.mRenderOptions; }
  public void setNeedsSound(final boolean pNeedsSound) { }
  public void setWakeLockOptions(final WakeLockOptions pWakeLockOptions) { }

  public enum ScreenOrientation {
    LANDSCAPE
  }

  public static class RenderOptions {
    public void disableExtensionVertexBufferObjects() {
    }
  }
}
