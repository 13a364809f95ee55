package a3m.com.dsrl.dfu;

import a3m.com.dsrl.ui.login.StartActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened when the firmware update notification is tapped. It shows nothing itself: it brings the
 * app to the front (starting it at its launcher screen when no screen of it is open) and closes.
 */
public class DfuNotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Being the task's root means the app has no other screen open.
        if (isTaskRoot()) {
            startActivity(new Intent(this, StartActivity.class));
        }
        finish();
    }
}
