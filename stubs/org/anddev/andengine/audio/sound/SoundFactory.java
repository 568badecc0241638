// Stand-in for AndEngine's SoundFactory: makes a Sound from an asset under the base path, throwing
// an IOException when the asset can't be opened.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
  private static String sAssetBasePath = "";

  public static void setAssetBasePath(final String pAssetBasePath) {
    sAssetBasePath = pAssetBasePath;
  }

  public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext,
      final String pAssetPath) throws IOException {
    pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
    return new Sound();
  }
}
