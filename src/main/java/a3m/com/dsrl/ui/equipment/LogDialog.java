/*
 * Shows a list of LogEntry rows in a full-screen dialog and lets callers append rows while it is
 * open. showDialog must run first, because it builds the dialog, title view, RecyclerView and
 * adapter that addItem, setTitle and close rely on. addItem appends to the caller's own list, so
 * that list must be modifiable.
 */
package a3m.com.dsrl.ui.equipment;

import a3m.com.dsrl.R;
import a3m.com.dsrl.db.model.LogEntry;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.List;

public class LogDialog {
    private final String TAG = LogDialog.class.getSimpleName();
    private List<LogEntry> items;
    private Dialog dialog;
    private TextView title;
    private RecyclerView recyclerView;
    private LogItemAdapter adapter;
    private boolean isShown = false;


    public void showDialog(Activity activity, List<LogEntry> items) {
        this.items = items;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.log_layout);
        // isShown is reset only on cancel, through back or an outside touch. close() dismisses
        // without cancelling, so isShown stays true after it.
        dialog.setOnCancelListener(dialog1 -> isShown = false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        // The title id comes from the core library's R class, not the app's.
        title = dialog.findViewById(com.quaranix.csce.R.id.title);
        recyclerView = dialog.findViewById(R.id.log_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        adapter = new LogItemAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItems(this.items);
        dialog.show();

        isShown = true;
    }

    public void addItem(LogEntry logEntry) {
        items.add(logEntry);
        // Notifies and scrolls to the new last index. For example, with 3 items the new entry is
        // at index 3.
        adapter.notifyItemInserted(items.size() - 1);
        recyclerView.scrollToPosition(items.size() - 1);
    }

    public boolean isShown() {
        return isShown;
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }

    public void close() {
        dialog.dismiss();
    }

}
