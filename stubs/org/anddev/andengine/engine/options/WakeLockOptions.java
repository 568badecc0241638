// Stand-in for AndEngine's WakeLockOptions: the wake lock a game asks for (none is taken here).
package org.anddev.andengine.engine.options;

public enum WakeLockOptions {
  SCREEN_ON
}
