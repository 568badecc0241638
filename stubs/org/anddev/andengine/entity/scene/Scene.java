// Stand-in for AndEngine's Scene: the root entity the engine updates, with a background colour,
// touch areas and a scene touch listener. A touch goes to the first registered area that contains
// it and whose onAreaTouched returns true; if none takes it, to the listener.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
  private ColorBackground mBackground;
  private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
  private IOnSceneTouchListener mOnSceneTouchListener;

  public ColorBackground getBackground() { return this.mBackground; }
  public void setBackground(final ColorBackground pBackground) { this.mBackground = pBackground; }

  public void registerTouchArea(final ITouchArea pTouchArea) { this.mTouchAreas.add(pTouchArea); }

  public IOnSceneTouchListener getOnSceneTouchListener() { return this.mOnSceneTouchListener; }
  public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { this.mOnSceneTouchListener = pListener; }

  /** pSceneTouchEvent is in this scene's coordinates. */
  public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
    final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
    for (final ITouchArea area : new ArrayList<ITouchArea>(this.mTouchAreas)) {
      if (area.contains(x, y)) {
        final float[] local = area.convertSceneToLocalCoordinates(x, y);
        if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) return true;
      }
    }
    return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
  }

  public interface ITouchArea {
    boolean contains(float pX, float pY);

    float[] convertSceneToLocalCoordinates(float pX, float pY);

    boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
  }

  public interface IOnSceneTouchListener {
    boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
  }
}
