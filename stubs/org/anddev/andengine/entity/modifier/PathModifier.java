// Stand-in for AndEngine's PathModifier: moves an entity along the points of a Path at constant
// speed, so that it reaches the last point after the given seconds.
package org.anddev.andengine.entity.modifier;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;

public class PathModifier implements IEntityModifier {
  private final float mDuration;
  private final Path mPath;
  private float mSecondsElapsed;

  public PathModifier(final float pDuration, final Path pPath) {
    this.mDuration = pDuration;
    this.mPath = pPath;
  }

  @Override
  public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
    final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
    this.mSecondsElapsed += used;
    final ArrayList<float[]> points = this.mPath.mPoints;
    float distance = this.mPath.getLength() * (this.mDuration == 0 ? 1 : this.mSecondsElapsed / this.mDuration);
    // With fewer than two points the loop never runs and the entity is not moved here, while
    // AndEngine's PathModifier throws an IllegalArgumentException for such a path.
    for (int i = 1; i < points.size(); i++) {
      final float[] a = points.get(i - 1), b = points.get(i);
      final float segment = (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
      if (distance <= segment || i == points.size() - 1) {
        final float t = segment == 0 ? 1 : Math.min(1, distance / segment);
        pEntity.setPosition(a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t);
        break;
      }
      distance -= segment;
    }
    return used;
  }

  @Override
  public boolean isFinished() {
    return this.mSecondsElapsed >= this.mDuration;
  }

  @Override
  public void reset() {
    this.mSecondsElapsed = 0;
  }

  public static class Path {
    private final ArrayList<float[]> mPoints;

    public Path(final int pLength) {
      this.mPoints = new ArrayList<float[]>(pLength);
    }

    public Path to(final float pX, final float pY) {
      this.mPoints.add(new float[] { pX, pY });
      return this;
    }

    private float getLength() {
      float length = 0;
      for (int i = 1; i < this.mPoints.size(); i++) {
        length += Math.hypot(this.mPoints.get(i)[0] - this.mPoints.get(i - 1)[0], this.mPoints.get(i)[1] - this.mPoints.get(i - 1)[1]);
      }
      return length;
    }
  }
}
