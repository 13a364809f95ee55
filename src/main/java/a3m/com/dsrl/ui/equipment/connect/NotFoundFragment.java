/*
 * Shows a deprecated "equipment not found" screen with retry and cancel. It reuses the equipment
 * connection layout: the title is set to the not-found text, the description is hidden, the next
 * button is relabelled as retry, and the progress view shows a question mark icon. Retry from the
 * button or the toolbar action calls the host's ActionListener.onRetry. Cancel finishes the host
 * activity.
 */
package a3m.com.dsrl.ui.equipment.connect;

import a3m.com.dsrl.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaranix.csce.core.ui.view.DropView;

@Deprecated
public class NotFoundFragment extends Fragment {
    /**
     * Set in onAttach from the host context. It stays null until the fragment is attached.
     */
    private NotFoundFragment.ActionListener actionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the retry toolbar action appears.
        setHasOptionsMenu(true);  // will trigger onCreateOptionsMenu for toolbar action items
    }

    public static NotFoundFragment newInstance() {
        return new NotFoundFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equipment_connection, container, false);
        // These view ids come from the shared csce library's R class, not the app's own R.
        TextView titleText = view.findViewById(com.quaranix.csce.R.id.equip_basic_tv);
        TextView descText = view.findViewById(com.quaranix.csce.R.id.equip_basic_desc_tv);
        Button goNextButton = view.findViewById(com.quaranix.csce.R.id.equip_next_btn);
        Button cancel = view.findViewById(com.quaranix.csce.R.id.equip_cancel_btn);
        titleText.setText(R.string.equip_not_found);

        // The icon is set before prepare() is called on the progress view.
        DropView customProgressView = view.findViewById(com.quaranix.csce.R.id.custom_progress_view);
        customProgressView.setEquipmentIconRes(R.drawable.question_mark);
        customProgressView.prepare();

        // The shared layout's description is not used on this screen, so it is removed from the
        // layout.
        descText.setVisibility(View.GONE);
        goNextButton.setText(R.string.equip_retry);
        goNextButton.setOnClickListener(v -> retry());

        // requireActivity() throws IllegalStateException if the fragment is not attached when the
        // button is tapped.
        cancel.setOnClickListener(v -> requireActivity().finish());

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.add_equip_retry, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ActionListener, or attaching throws a RuntimeException.
        if (context instanceof ActionListener) {
            actionListener = (ActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnEquipmentItemClickListener");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Retry is triggered from the menu, but the superclass result is still returned.
        if (item.getItemId() == R.id.action_retry) {
            retry();
        }

        return super.onOptionsItemSelected(item);
    }

    private void retry() {
        // The null check covers calls made before attachment.
        if (actionListener != null) {
            actionListener.onRetry();
        }
    }

    /**
     * Callback for the retry action. NFCNotFoundFragment also requires its host to implement it.
     */
    public interface ActionListener {
        void onRetry();
    }
}
