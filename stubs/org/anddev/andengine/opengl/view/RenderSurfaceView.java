// Stand-in for AndEngine's RenderSurfaceView: a plain View (nothing is rendered) that hands each
// MotionEvent to the engine it was given as renderer.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;

public class RenderSurfaceView extends View {
  private Engine mEngine;

  public RenderSurfaceView(final Context pContext) {
    super(pContext);
  }

  public void setEGLConfigChooser(final boolean pNeedDepth) {
  }

  public void setRenderer(final Engine pEngine) {
    this.mEngine = pEngine;
  }

  @Override
  public boolean onTouchEvent(final MotionEvent pEvent) {
    return this.mEngine != null && this.mEngine.onTouch(pEvent);
  }
}
