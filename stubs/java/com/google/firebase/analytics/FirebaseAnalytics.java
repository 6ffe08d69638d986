// Stand-in for Firebase Analytics. The real SDK needs a Firebase project and sends each event to
// Google's servers, which can't be had here; this stand-in only writes each event to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";
  private static FirebaseAnalytics instance;

  private FirebaseAnalytics() {
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public void logEvent(String name, Bundle params) {
    Log.i(TAG, "event " + name + " " + params);
  }
}
