// Stand-in for AndEngine's SoundManager: the manager sounds are made for (nothing is played).
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
