// Stand-in for AndEngine's SoundManager: keeps the sounds the game made (nothing is played).
package org.anddev.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {
  private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

  void add(final Sound pSound) {
    this.mSounds.add(pSound);
  }
}
