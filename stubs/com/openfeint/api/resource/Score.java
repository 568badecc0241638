// Stand-in for the OpenFeint SDK's Score: submitting one is logged and answered as not a new high
// score (there is no service).
package com.openfeint.api.resource;

import android.util.Log;

import com.openfeint.api.OpenFeint;

public class Score {
  private final long mScore;
  private final String mDisplayText;

  public Score(final long pScore, final String pDisplayText) {
    this.mScore = pScore;
    this.mDisplayText = pDisplayText;
  }

  public void submitTo(final Leaderboard pLeaderboard, final SubmitToCB pCallback) {
    Log.i(OpenFeint.TAG, "Score.submitTo " + pLeaderboard.mResourceID + " " + this.mScore);
    pCallback.onSuccess(false);
  }

  public abstract static class SubmitToCB {
    public abstract void onSuccess(boolean pNewHighScore);
  }
}
