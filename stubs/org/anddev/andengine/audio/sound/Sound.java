// Stand-in for AndEngine's Sound: a sound asset that was found; play() makes no noise.
package org.anddev.andengine.audio.sound;

public class Sound {
  public void play() {
  }
}
