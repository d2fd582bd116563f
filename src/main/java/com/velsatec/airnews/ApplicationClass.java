/*
 * Application subclass holding a notification app ID constant; its onCreate only runs the base
 * startup.
 */
package com.velsatec.airnews;

import android.app.Application;

public class ApplicationClass extends Application {
  /**
   * OneSignal app ID for notifications.
   */
  private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

  @Override
  public void onCreate() {
    super.onCreate();
  }
}
