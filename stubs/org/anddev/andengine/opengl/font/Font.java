// Stand-in for AndEngine's Font: a typeface at a size and colour; text is measured with an Android
// Paint set to them (no glyphs are drawn into its atlas).
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {
  private final Paint mPaint = new Paint();

  public Font(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize,
      final boolean pAntiAlias, final int pColor) {
    this.mPaint.setTypeface(pTypeface);
    this.mPaint.setTextSize(pSize);
    this.mPaint.setAntiAlias(pAntiAlias);
    this.mPaint.setColor(pColor);
  }

  public float getStringWidth(final String pText) {
    return this.mPaint.measureText(pText);
  }

  public float getLineHeight() {
    return this.mPaint.getFontSpacing();
  }
}
