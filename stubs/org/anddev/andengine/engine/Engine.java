// Stand-in for AndEngine's Engine: instead of a GL render thread it ticks on the main Looper, a
// Handler re-posting itself about 60 times a second with the seconds elapsed, so the host's clock
// drives the game. A tick runs the queued update-thread runnables, then the scene, then the camera
// (and its HUD). Touches from the RenderSurfaceView go to the camera's HUD in screen coordinates,
// then to the scene in camera coordinates.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
  private static final long TICK_MILLISECONDS = 16;

  private final EngineOptions mEngineOptions;
  private final TextureManager mTextureManager = new TextureManager();
  private final FontManager mFontManager = new FontManager();
  private final SoundManager mSoundManager = new SoundManager();
  private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private Scene mScene;
  private boolean mRunning;
  private long mLastTick;

  private final Runnable mTick = new Runnable() {
    @Override
    public void run() {
      final long now = SystemClock.uptimeMillis();
      Engine.this.onUpdate((now - Engine.this.mLastTick) / 1000f);
      Engine.this.mLastTick = now;
      if (Engine.this.mRunning) Engine.this.mHandler.postDelayed(this, TICK_MILLISECONDS);
    }
  };

  public Engine(final EngineOptions pEngineOptions) {
    this.mEngineOptions = pEngineOptions;
  }

  public Camera getCamera() { return this.mEngineOptions.getCamera(); }
  public Scene getScene() { return this.mScene; }
  public void setScene(final Scene pScene) { this.mScene = pScene; }
  public TextureManager getTextureManager() { return this.mTextureManager; }
  public FontManager getFontManager() { return this.mFontManager; }
  public SoundManager getSoundManager() { return this.mSoundManager; }

  public void runOnUpdateThread(final Runnable pRunnable) {
    this.mUpdateThreadRunnables.add(pRunnable);
  }

  public void start() {
    if (this.mRunning) return;
    this.mRunning = true;
    this.mLastTick = SystemClock.uptimeMillis();
    this.mHandler.postDelayed(this.mTick, TICK_MILLISECONDS);
  }

  public void stop() {
    this.mRunning = false;
    this.mHandler.removeCallbacks(this.mTick);
  }

  public void onUpdate(final float pSecondsElapsed) {
    final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
    this.mUpdateThreadRunnables.clear();
    for (final Runnable runnable : runnables) runnable.run();
    if (this.mScene != null) this.mScene.onUpdate(pSecondsElapsed);
    this.getCamera().onUpdate(pSecondsElapsed);
  }

  public boolean onTouch(final MotionEvent pMotionEvent) {
    final int action = pMotionEvent.getActionMasked();
    final Camera camera = this.getCamera();
    if (camera.getHUD() != null
        && camera.getHUD().onSceneTouchEvent(new TouchEvent(action, pMotionEvent.getX(), pMotionEvent.getY(), pMotionEvent))) {
      return true;
    }
    if (this.mScene == null) return false;
    final float[] scenePoint = camera.convertScreenToSceneCoordinates(pMotionEvent.getX(), pMotionEvent.getY());
    return this.mScene.onSceneTouchEvent(new TouchEvent(action, scenePoint[0], scenePoint[1], pMotionEvent));
  }
}
