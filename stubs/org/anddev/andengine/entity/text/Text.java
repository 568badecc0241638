// Stand-in for AndEngine's Text: a shape showing a string, as wide as the font measures it and one
// line of the font high.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Shape {
  private final Font mFont;
  protected String mText;

  public Text(final float pX, final float pY, final Font pFont, final String pText) {
    super(pX, pY, pFont.getStringWidth(pText), pFont.getLineHeight());
    this.mFont = pFont;
    this.mText = pText;
  }

  public String getText() {
    return this.mText;
  }

  protected void updateText(final String pText) {
    this.mText = pText;
    this.mBaseWidth = this.mFont.getStringWidth(pText);
    this.mScaleCenterX = this.mRotationCenterX = this.mBaseWidth / 2;
  }
}
