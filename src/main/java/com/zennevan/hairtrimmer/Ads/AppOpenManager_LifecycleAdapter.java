/*
 * Routes process lifecycle events to AppOpenManager. callMethods ignores everything when skip is
 * true and forwards only ON_STOP, calling onAppBackgrounded. When a MethodCallsLogger is supplied,
 * approveCall with call type 1 must approve the call first; without a logger the call always
 * happens.
 */
package com.zennevan.hairtrimmer.Ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

  public final AppOpenManager appOpenManager;

  public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
    this.appOpenManager = appOpenManager;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean skip, MethodCallsLogger mockLogger) {
    boolean hasLogger = mockLogger != null;
    if (skip) {
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (hasLogger) {
        // Record the call so the method runs only once per event
        boolean alreadyCalled = !mockLogger.approveCall("onAppBackgrounded", 1);
        if (alreadyCalled) {
          return;
        }
      }
      appOpenManager.onAppBackgrounded();
    }
  }
}
