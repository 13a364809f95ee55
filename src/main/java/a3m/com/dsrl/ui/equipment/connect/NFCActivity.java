/*
 * Declares an empty deprecated activity with only AppCompatActivity behaviour.
 */
package a3m.com.dsrl.ui.equipment.connect;

import android.support.v7.app.AppCompatActivity;

@Deprecated
public class NFCActivity extends AppCompatActivity {
}
