/*
 * Shows a "not found" screen after an NFC read and offers retry and cancel. An optional tag value
 * travels in the fragment arguments as a Parceler-wrapped FoundDeviceItem and is unwrapped when
 * the view is built. Retry, from either the button or the toolbar action, goes to the host
 * activity through NotFoundFragment.ActionListener. onAttach requires the host to implement that
 * listener. Cancel finishes the host activity.
 */
package a3m.com.dsrl.ui.equipment.connect;

import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.equipment.model.FoundDeviceItem;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.parceler.Parcels;

public class NFCNotFoundFragment extends Fragment {
  /**
   * Argument key used to both store and read the wrapped device item.
   */
  private static final String BLE_DEVICE_MANUFACTURER_DATA = "BLEDeviceManufacturerData";

  private NotFoundFragment.ActionListener actionListener;
  private FoundDeviceItem foundDevice;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, the retry toolbar action would never be inflated.
    setHasOptionsMenu(true);  // will trigger onCreateOptionsMenu for toolbar action items
  }

  /**
   * Arguments are only attached when the tag has at least one byte. A null or zero-length array
   * gives a fragment with no arguments, so foundDevice stays null.
   */
  public static NFCNotFoundFragment newInstance(byte[] activeTagValue) {
    final NFCNotFoundFragment fragment = new NFCNotFoundFragment();
    final Bundle args = new Bundle();

    if (activeTagValue != null && activeTagValue.length > 0) {
      FoundDeviceItem deviceItem = new FoundDeviceItem("", "", 0);
      deviceItem.setActiveTagValue(activeTagValue);

      // Parcels.wrap turns the item into a Parcelable so it survives fragment recreation inside
      // the arguments bundle.
      args.putParcelable(BLE_DEVICE_MANUFACTURER_DATA, Parcels.wrap(deviceItem));
      fragment.setArguments(args);
    }
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_nfc_not_found, container, false);

    TextView buttonRetry = view.findViewById(R.id.retry);
    buttonRetry.setOnClickListener(v -> retry());
    TextView buttonCancel = view.findViewById(R.id.cancel);
    // getActivity() is used here, so this click assumes the fragment is still attached.
    buttonCancel.setOnClickListener(v -> getActivity().finish());

    // get foundDevice from fragment arguments
    if (getArguments() != null && getArguments().containsKey(BLE_DEVICE_MANUFACTURER_DATA)) {
      // Both checks are needed: the arguments may be missing entirely, or present without the key.
      this.foundDevice = Parcels.unwrap(getArguments().getParcelable(BLE_DEVICE_MANUFACTURER_DATA));
    }

    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement NotFoundFragment.ActionListener; any other context fails fast with a
    // RuntimeException as soon as it attaches.
    if (context instanceof NotFoundFragment.ActionListener) {
      actionListener = (NotFoundFragment.ActionListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnActionListener");
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.add_equip_retry, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handles the retry action but still returns the superclass result rather than true.
    if (item.getItemId() == R.id.action_retry) {
      retry();
    }

    return super.onOptionsItemSelected(item);
  }

  private void retry() {
    // Guards against a call before onAttach has set the listener.
    if (actionListener != null) {
      actionListener.onRetry();
    }
  }
}
