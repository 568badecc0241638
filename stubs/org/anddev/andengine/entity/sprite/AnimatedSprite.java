// Stand-in for AndEngine's AnimatedSprite: a sprite one tile of its tiled region in size. Nothing is
// drawn, so animate() has no frames to change.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
  public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
    super(pX, pY, pTiledTextureRegion);
    this.mBaseWidth = pTiledTextureRegion.getTileWidth();
    this.mBaseHeight = pTiledTextureRegion.getTileHeight();
    this.mScaleCenterX = this.mRotationCenterX = this.mBaseWidth / 2;
    this.mScaleCenterY = this.mRotationCenterY = this.mBaseHeight / 2;
  }

  public void animate(final long pFrameDurationEach) {
  }
}
