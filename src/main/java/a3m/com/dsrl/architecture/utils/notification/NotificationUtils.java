/*
 * Registers a NotificationChannel built from a NotificationChannelType, and returns that type's
 * channel id for building notifications. Registration runs only on API 26 and above, where
 * channels exist.
 */
package a3m.com.dsrl.architecture.utils.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationUtils {

  public static String createNotificationChannel(Context context,
      NotificationChannelType channelType) {
    // Create the NotificationChannel, but only on API 26+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String name = context.getString(channelType.getChannelNameRes());
      NotificationChannel channel = new NotificationChannel(channelType.getChannelId(), name,
          channelType.getImportance());
      // Register the channel with the system
      NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
      // getSystemService can return null; in that case nothing is registered.
      if (notificationManager != null) {
        notificationManager.createNotificationChannel(channel);
      }
    }
    // The id is returned even when nothing was registered (below API 26 or with no manager), so
    // callers always get a usable id.
    return channelType.getChannelId();
  }
}
