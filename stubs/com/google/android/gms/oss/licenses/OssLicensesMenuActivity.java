// Stand-in for play-services-oss-licenses (not served): the open-source licences screen. It opens
// and shows its title (the one set with setActivityTitle, else the activity's label); it lists no
// licences. Its view is built in code.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {

    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        TextView titleView = new TextView(this);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setText(getTitle());
        setContentView(titleView);
    }
}
