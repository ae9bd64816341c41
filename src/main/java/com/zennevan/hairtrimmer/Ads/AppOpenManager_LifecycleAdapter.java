package com.zennevan.hairtrimmer.Ads;

import u0.d_2;
import u0.e_2;
import u0.i_2;
import u0.n_2;

public class AppOpenManager_LifecycleAdapter implements d_2 {

  public final AppOpenManager appOpenManager;

  public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
    this.appOpenManager = appOpenManager;
  }

  @Override
  public void a(i_2 owner, e_2.a event, boolean skip, n_2 mockLogger) {
    boolean hasLogger = mockLogger != null;
    // Events are ignored when skip is set, and only ON_STOP is handled.
    if (skip) {
      return;
    }
    if (event == e_2.a.ON_STOP) {
      if (hasLogger) {
        // Record the call so the method runs only once per event
        Integer previousMask = mockLogger.a.get("onAppBackgrounded");
        int mask = previousMask != null ? previousMask : 0;
        boolean alreadyCalled = (mask & 1) != 0;
        // Example: mask 0 is stored as 1 and the method runs; a later call sees bit 1 and returns.
        mockLogger.a.put("onAppBackgrounded", mask | 1);
        if (alreadyCalled) {
          return;
        }
      }
      appOpenManager.onAppBackgrounded();
    }
  }
}
