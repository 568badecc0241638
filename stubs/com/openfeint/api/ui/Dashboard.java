// Stand-in for the OpenFeint SDK's Dashboard: there is no dashboard to show, so opening it is logged.
package com.openfeint.api.ui;

import android.util.Log;

import com.openfeint.api.OpenFeint;

public class Dashboard {
  public static void open() {
    Log.i(OpenFeint.TAG, "Dashboard.open");
  }
}
