// Stand-in for the OpenFeint SDK's OpenFeint (a sign-in and social service, not rebuilt): it logs
// what it was given and signs nobody in.
package com.openfeint.api;

import android.content.Context;
import android.util.Log;

public class OpenFeint {
  public static final String TAG = "OpenFeint";

  public static void initialize(final Context pContext, final OpenFeintSettings pSettings, final Object pDelegate) {
    Log.i(TAG, "initialize " + pSettings);
  }

  public static void initializeWithoutLoggingIn(final Context pContext, final OpenFeintSettings pSettings, final Object pDelegate) {
    Log.i(TAG, "initializeWithoutLoggingIn " + pSettings);
  }
}
