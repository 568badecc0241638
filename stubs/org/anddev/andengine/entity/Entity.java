// Stand-in for AndEngine's Entity (GLES1 API): a node of the scene graph with position, scale and
// rotation about their centres, colour, visibility, z-order, children, update handlers and entity
// modifiers. Nothing is drawn; updates run from the engine's tick.
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IUpdateHandler {
  protected float mX, mY;
  protected float mRotation;
  protected float mScaleX = 1, mScaleY = 1;
  protected float mRotationCenterX, mRotationCenterY, mScaleCenterX, mScaleCenterY;
  private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
  private boolean mVisible = true;
  private int mZIndex;
  private Object mUserData;
  private Entity mParent;
  private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
  private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
  private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

  public Entity() {
  }

  public Entity(final float pX, final float pY) {
    this.mX = pX;
    this.mY = pY;
  }

  public float getX() { return this.mX; }
  public float getY() { return this.mY; }

  public void setPosition(final float pX, final float pY) {
    this.mX = pX;
    this.mY = pY;
  }

  public float getRotation() { return this.mRotation; }
  public void setRotation(final float pRotation) { this.mRotation = pRotation; }

  public void setScale(final float pScale) { this.mScaleX = this.mScaleY = pScale; }
  public float getScaleCenterX() { return this.mScaleCenterX; }
  public float getScaleCenterY() { return this.mScaleCenterY; }

  public float getRed() { return this.mRed; }
  public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }

  public void setColor(final float pRed, final float pGreen, final float pBlue) {
    this.mRed = pRed;
    this.mGreen = pGreen;
    this.mBlue = pBlue;
  }

  public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
    this.setColor(pRed, pGreen, pBlue);
    this.mAlpha = pAlpha;
  }

  public boolean isVisible() { return this.mVisible; }
  public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }

  public int getZIndex() { return this.mZIndex; }
  public void setZIndex(final int pZIndex) { this.mZIndex = pZIndex; }

  public Object getUserData() { return this.mUserData; }
  public void setUserData(final Object pUserData) { this.mUserData = pUserData; }

  public int getChildCount() { return this.mChildren.size(); }
  public Entity getChild(final int pIndex) { return this.mChildren.get(pIndex); }

  public void attachChild(final Entity pChild) {
    pChild.mParent = this;
    this.mChildren.add(pChild);
    pChild.onAttached();
  }

  public void onAttached() {
  }

  /** Stable sort by z-index: children of equal z keep their attach order. */
  public void sortChildren() {
    Collections.sort(this.mChildren, new Comparator<Entity>() {
      @Override
      public int compare(final Entity pA, final Entity pB) {
        return Integer.compare(pA.mZIndex, pB.mZIndex);
      }
    });
  }

  public void registerUpdateHandler(final IUpdateHandler pHandler) { this.mUpdateHandlers.add(pHandler); }
  public void unregisterUpdateHandler(final IUpdateHandler pHandler) { this.mUpdateHandlers.remove(pHandler); }
  public void registerEntityModifier(final IEntityModifier pModifier) { this.mEntityModifiers.add(pModifier); }
  public void clearEntityModifiers() { this.mEntityModifiers.clear(); }

  /** Local point -> parent space: scale about the scale centre, rotate about the rotation centre, then translate. */
  private void toParent(final float[] pPoint) {
    float x = this.mScaleCenterX + (pPoint[0] - this.mScaleCenterX) * this.mScaleX;
    float y = this.mScaleCenterY + (pPoint[1] - this.mScaleCenterY) * this.mScaleY;
    if (this.mRotation != 0) {
      final double a = Math.toRadians(this.mRotation);
      final float dx = x - this.mRotationCenterX, dy = y - this.mRotationCenterY;
      x = this.mRotationCenterX + (float) (dx * Math.cos(a) - dy * Math.sin(a));
      y = this.mRotationCenterY + (float) (dx * Math.sin(a) + dy * Math.cos(a));
    }
    pPoint[0] = x + this.mX;
    pPoint[1] = y + this.mY;
  }

  private void fromParent(final float[] pPoint) {
    float x = pPoint[0] - this.mX, y = pPoint[1] - this.mY;
    if (this.mRotation != 0) {
      final double a = -Math.toRadians(this.mRotation);
      final float dx = x - this.mRotationCenterX, dy = y - this.mRotationCenterY;
      x = this.mRotationCenterX + (float) (dx * Math.cos(a) - dy * Math.sin(a));
      y = this.mRotationCenterY + (float) (dx * Math.sin(a) + dy * Math.cos(a));
    }
    pPoint[0] = this.mScaleCenterX + (x - this.mScaleCenterX) / this.mScaleX;
    pPoint[1] = this.mScaleCenterY + (y - this.mScaleCenterY) / this.mScaleY;
  }

  public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
    final float[] point = { pX, pY };
    for (Entity e = this; e != null; e = e.mParent) e.toParent(point);
    return point;
  }

  public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
    final ArrayList<Entity> chain = new ArrayList<Entity>();
    for (Entity e = this; e != null; e = e.mParent) chain.add(0, e);
    final float[] point = { pX, pY };
    for (final Entity e : chain) e.fromParent(point);
    return point;
  }

  public float[] getSceneCenterCoordinates() {
    return this.convertLocalToSceneCoordinates(0, 0);
  }

  @Override
  public void onUpdate(final float pSecondsElapsed) {
    this.onManagedUpdate(pSecondsElapsed);
  }

  /** Update handlers, then entity modifiers, then children; each list is copied so a callee may change it. */
  protected void onManagedUpdate(final float pSecondsElapsed) {
    for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
      handler.onUpdate(pSecondsElapsed);
    }
    for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
      modifier.onUpdate(pSecondsElapsed, this);
      if (modifier.isFinished()) this.mEntityModifiers.remove(modifier);
    }
    for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
      child.onUpdate(pSecondsElapsed);
    }
  }

  /**
   * This stub's reset() does nothing, whereas AndEngine's Entity restores its initial position,
   * rotation, scale, colour and visibility and resets its modifiers and children.
   */
  @Override
  public void reset() {
  }
}
