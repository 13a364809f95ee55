/*
 * Describes each notification channel the app registers: its channel id, the string resource for
 * its user-visible name and its importance. The private Importance enum is turned into the Android
 * NotificationManager importance constant by getImportance.
 */
package a3m.com.dsrl.architecture.utils.notification;

import android.app.NotificationManager;

import a3m.com.dsrl.R;

public enum NotificationChannelType {

  SMART_HOOK("smart_hook_channel", R.string.smart_hook_notification_channel,
      Importance.MAX);

  private String channelId;
  private int channelNameRes;
  private final Importance importance;

  NotificationChannelType(String channelId, int channelNameRes,
      Importance importance) {
    this.channelId = channelId;
    this.channelNameRes = channelNameRes;
    this.importance = importance;
  }

  public String getChannelId() {
    return channelId;
  }

  public int getChannelNameRes() {
    return channelNameRes;
  }

  /**
   * MAX maps to IMPORTANCE_MAX and MIN maps to IMPORTANCE_MIN. DEFAULT, and a null importance,
   * fall through the switch to IMPORTANCE_DEFAULT.
   */
  public int getImportance() {
    if (importance != null) {
      switch (importance) {
        case MAX:
          return NotificationManager.IMPORTANCE_MAX;
        case MIN:
          return NotificationManager.IMPORTANCE_MIN;
      }
    }

    return NotificationManager.IMPORTANCE_DEFAULT;
  }

  private enum Importance {
    MAX,
    DEFAULT,
    MIN
  }
}
