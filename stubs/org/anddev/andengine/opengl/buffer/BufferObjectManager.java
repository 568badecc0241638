// Stand-in for AndEngine's BufferObjectManager: the one active manager of GL buffer objects; with
// nothing uploaded, clear() has nothing to release.
package org.anddev.andengine.opengl.buffer;

public class BufferObjectManager {
  private static final BufferObjectManager sActiveInstance = new BufferObjectManager();

  public static BufferObjectManager getActiveInstance() {
    return sActiveInstance;
  }

  public void clear() {
  }
}
