// Stand-in for AndEngine's Debug: error logging to Android's log.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
  private static final String TAG = "AndEngine";

  public static void e(final Throwable pThrowable) {
    e("", pThrowable);
  }

  public static void e(final String pMessage, final Throwable pThrowable) {
    Log.e(TAG, pMessage, pThrowable);
  }
}
