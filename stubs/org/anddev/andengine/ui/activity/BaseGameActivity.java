// Stand-in for AndEngine's BaseGameActivity: onCreate makes the engine (onLoadEngine) and the view
// (onSetContentView); the first onResume loads resources and the scene, calls onLoadComplete and
// starts the engine; later pauses and resumes stop and start it; onDestroy stops it.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity {
  protected Engine mEngine;
  protected RenderSurfaceView mRenderSurfaceView;
  private boolean mGameLoaded;

  public abstract Engine onLoadEngine();

  public abstract void onLoadResources();

  public abstract Scene onLoadScene();

  public abstract void onLoadComplete();

  @Override
  protected void onCreate(final Bundle pSavedInstanceState) {
    super.onCreate(pSavedInstanceState);
    this.mEngine = this.onLoadEngine();
    this.onSetContentView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (!this.mGameLoaded) {
      this.onLoadResources();
      this.mEngine.setScene(this.onLoadScene());
      this.onLoadComplete();
      this.mGameLoaded = true;
    }
    this.onResumeGame();
  }

  @Override
  protected void onPause() {
    super.onPause();
    this.onPauseGame();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    this.mEngine.stop();
  }

  /**
   * Here this hook is what starts the engine, and onPauseGame is what stops it, so an override
   * that skips super leaves the engine unchanged; in AndEngine the activity starts and stops the
   * engine itself and these two are empty callbacks.
   */
  public void onResumeGame() {
    this.mEngine.start();
  }

  public void onPauseGame() {
    this.mEngine.stop();
  }

  protected void onSetContentView() {
    this.mRenderSurfaceView = new RenderSurfaceView(this);
    this.mRenderSurfaceView.setRenderer(this.mEngine);
    this.setContentView(this.mRenderSurfaceView, this.createSurfaceViewLayoutParams());
  }

  protected FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
    return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
  }

  public Engine getEngine() {
    return this.mEngine;
  }

  public void runOnUpdateThread(final Runnable pRunnable) {
    this.mEngine.runOnUpdateThread(pRunnable);
  }
}
