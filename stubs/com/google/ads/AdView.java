// Stand-in for AdMob's old SDK AdView (an ad service, not rebuilt): an empty layout; loading an ad
// shows nothing.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
  public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
    super(pActivity);
  }

  public void loadAd(final AdRequest pAdRequest) {
  }

  /** Nothing was loaded, so there is nothing to release. */
  public void destroy() {
  }
}
