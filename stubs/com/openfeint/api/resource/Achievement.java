// Stand-in for the OpenFeint SDK's Achievement: unlocking one is logged (there is no service).
package com.openfeint.api.resource;

import android.util.Log;

import com.openfeint.api.OpenFeint;

public class Achievement {
  private final String mResourceID;

  public Achievement(final String pResourceID) {
    this.mResourceID = pResourceID;
  }

  public void unlock(final Object pCallback) {
    Log.i(OpenFeint.TAG, "Achievement.unlock " + this.mResourceID);
  }
}
