// Stand-in for the OpenFeint SDK's Leaderboard: a leaderboard's id.
package com.openfeint.api.resource;

public class Leaderboard {
  final String mResourceID;

  public Leaderboard(final String pResourceID) {
    this.mResourceID = pResourceID;
  }
}
