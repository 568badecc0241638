// Stand-in for the OpenFeint SDK's OpenFeintSettings: the game's name, keys and options.
package com.openfeint.api;

import java.util.Map;

public class OpenFeintSettings {
  private final String mName, mId;
  private final Map<String, Object> mSettings;

  public OpenFeintSettings(final String pName, final String pKey, final String pSecret, final String pId,
      final Map<String, Object> pSettings) {
    this.mName = pName;
    this.mId = pId;
    this.mSettings = pSettings;
  }

  @Override
  public String toString() {
    return this.mName + " (app " + this.mId + ") " + this.mSettings;
  }
}
