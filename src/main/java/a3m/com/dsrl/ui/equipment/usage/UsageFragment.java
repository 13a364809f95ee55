/*
 * Shows the usage parameters of one device, identified by the MAC address passed in the arguments.
 * Injection runs in onCreate, views and the progress dialog are built in onCreateView, and
 * onViewCreated builds a UsageModel from the presenter's stored period and attaches the view.
 * Log-retrieval progress is observed from onResume, and the dialog is dismissed and the presenter
 * detached in onDestroyView. The presenter drives the screen through the View callbacks (period
 * spinner, parameter rows, graph screen, dialogs). Period picks, row taps, downloads and the
 * menu's upload and report items go back to the presenter.
 */
package a3m.com.dsrl.ui.equipment.usage;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.utils.LogUtil;
import a3m.com.dsrl.ui.equipment.usage.graph.UsageParamAdapter;
import a3m.com.dsrl.ui.equipment.usage.model.LogRetrievalProgress;
import a3m.com.dsrl.ui.view.CustomDateSelector;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.model.Constants;
import com.quaranix.csce.core.architecture.model.Resource;
import com.quaranix.csce.core.ui.utils.DialogUtil;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;

import javax.inject.Inject;

public class UsageFragment extends Fragment implements UsageContract.View {

  private static final String TAG = UsageFragment.class.getSimpleName();

  public static final String USAGE_TYPE = "usage_type";
  private Handler mainThread = new Handler(Looper.getMainLooper());
  private CustomDateSelector periodSelector;
  private AppCompatSpinner periodSpinner;
  private String[] periodNames;
  private RecyclerView recyclerView;
  private UsageParamAdapter usageAdapter;
  private TextView download;
  private TextView downloadDate;
  @Inject
  protected UsagePresenter presenter;

  private String macAddr;

  private UsageContract.Presenter.UsageModel model;
  private ArrayAdapter periodAdapter;
  private ProgressDialog progressDialog;
  /**
   * Resource id of the message last put on the dialog. 0 means none, which lets the first real
   * message always be applied.
   */
  private int lastProgressMessageResId;

  @Inject
  PreferenceDataSource preferenceDataSource;

  /**
   * Maps each progress resource onto the dialog after updating its message. STARTED resets the bar
   * to 0 of 1 and shows the dialog as non-cancelable. IN_PROGRESS shows it and copies the counts,
   * so overallCount 20 with progress 5 draws 5/20. ERROR resets the bar but leaves the dialog up
   * and cancelable. SUCCESS hides it.
   */
  private Observer<Resource<LogRetrievalProgress>> observer = resource -> {
    if (resource != null) {
      setProgressMessage(resource.getMessageResId());
      // Calling equals on the constant means a null status matches no branch instead of throwing.
      if (Resource.Status.STARTED.equals(resource.getStatus())) {
        progressDialog.setMax(1);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);

        if (!progressDialog.isShowing()) {
          progressDialog.show();
          progressDialog.setCancelable(false);
        }
      } else if (Resource.Status.IN_PROGRESS.equals(resource.getStatus())) {
        if (!progressDialog.isShowing()) {
          progressDialog.show();
          progressDialog.setCancelable(false);
        }
        // A progress update without a response keeps the previous max and progress.
        if (resource.getResponse() != null) {
          LogRetrievalProgress progress = resource.getResponse();
          progressDialog.setMax(progress.getOverallCount());
          progressDialog.setProgress(progress.getProgress());
        }
      } else if (Resource.Status.ERROR.equals(resource.getStatus())) {
        progressDialog.setMax(1);
        progressDialog.setProgress(0);
        // The only branch that makes the dialog cancelable, so the user can dismiss it after an
        // error message.
        progressDialog.setCancelable(true);
      } else if (Resource.Status.SUCCESS.equals(resource.getStatus())) {
        hideProgress();
      }
    }
  };

  /**
   * The address is stored under the same key that onViewCreated reads back.
   */
  public static UsageFragment newInstance(String macAddr) {
    UsageFragment fragment = new UsageFragment();
    Bundle bundle = new Bundle(1);
    bundle.putString("ARG_MAC_ADDR", macAddr);
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection has to come before super.onCreate, so presenter and preferenceDataSource are set
    // before any lifecycle code can touch them.
    AndroidSupportInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_usage, container, false);
    setHasOptionsMenu(true);
    initViews(rootView);
    // The dialog is created here, before the observer is registered in onResume, so the observer
    // always has a dialog to update.
    prepareProgressDialog();
    return rootView;
  }

  private void prepareProgressDialog() {
    progressDialog = new ProgressDialog(getContext());
    // Resetting to 0 lets the please_wait message pass the check in setProgressMessage on a
    // freshly built dialog.
    lastProgressMessageResId = 0;
    setProgressMessage(R.string.please_wait);
    progressDialog.setCancelable(false);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setIndeterminate(false);
    progressDialog.setProgress(0);
    progressDialog.setMax(1);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.usage, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // The snackbar needs a live root view, but the upload request is sent even when there is none.
    if (id == R.id.upload) {
      View parentView = getView();
      if (parentView != null) {
        DialogUtil.showSnack(parentView, R.string.force_upload_to_iot);
      }
      presenter.forceUploadLogs();
    } else if (id == R.id.detailed_report) {
      startActivity(new Intent(getActivity(), DetailedUsageActivity.class)
          .putExtra(DetailedUsageActivity.EXTRA_MAC_ADDRESS, macAddr));
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without arguments macAddr stays null, and that null is copied into the model.
    if (getArguments() != null) {
      macAddr = getArguments().getString("ARG_MAC_ADDR");
    }
    model = new UsageContract.Presenter.UsageModel();
    model.deviceMacAddress = macAddr;

    // Seeds the model with the presenter's saved period selection so the screen resumes where the
    // user left it. The average period fields keep their defaults.
    int selectedPeriod = presenter.getUsagePeriodType();
    int selectedDateFrom = presenter.getUsagePeiodFrom();
    int selectedDateTo = presenter.getUsagePeriodTo();

    model.periodType = selectedPeriod;
    model.periodFrom = selectedDateFrom;
    model.periodTo = selectedDateTo;
    // The model is handed over before attachView, so it is already in place when the presenter
    // gets its view.
    presenter.setModel(model);
    presenter.attachView(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // With the fragment as lifecycle owner, LiveData delivers updates only while the fragment is
    // started and drops the observer when the fragment is destroyed.
    presenter.getLogRetrieval().observe(this, observer);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroyView() {
    // The dialog is dismissed before the view goes away, and only then is the presenter detached.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    presenter.detachView(this);
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    Log.i(TAG, "onDestroy");
    super.onDestroy();
  }

  private void initViews(View rootView) {
    periodSelector = rootView.findViewById(R.id.custom_date_selector);
    recyclerView = rootView.findViewById(R.id.usage_rv);
    downloadDate = rootView.findViewById(R.id.last_download_date);
    download = rootView.findViewById(R.id.download);
    download.setOnClickListener(v -> presenter.onLogDownloadClicked());

    final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);
    recyclerView.setNestedScrollingEnabled(false);

    final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView
        .getContext(), layoutManager
        .getOrientation());

    recyclerView.addItemDecoration(dividerItemDecoration);

    usageAdapter = new UsageParamAdapter();

    recyclerView.setAdapter(usageAdapter);

    // Each row carries its own usageType, so the presenter receives the type together with the
    // tapped item.
    usageAdapter.setActionListener(item -> presenter.onUsageParamClicked(item.usageType, item));

    // Downloading all data always goes through a confirmation dialog first.
    rootView.findViewById(R.id.download_all_data).setOnClickListener(v -> onDownloadAllData());
  }

  @Override
  public void setupPeriodView(String[] periodNames, int lastUsageDataPeriod) {
    periodSelector.setSpinnerMode();
    periodSpinner = periodSelector.getSpinnerView();
    periodSelector.setHint("Time Period");
    this.periodNames = periodNames;
    periodAdapter = new ArrayAdapter<String>(requireActivity(), R.layout.period_spinner_item, this.periodNames) {
      @Override
      public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Passing null instead of convertView inflates a fresh row each time, so a colour set for
        // one position is never carried over to another.
        View view = super.getDropDownView(position, null, parent);
        TextView textView = view.findViewById(android.R.id.text1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The currently selected row is drawn in blue and every other row in gray, all at 18sp.
        if (position == periodSpinner.getSelectedItemPosition()) {
          textView.setTextColor(getSpinnerColor(true));
        } else {
          textView.setTextColor(getSpinnerColor(false));
        }
        return view;
      }
    };
    periodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    periodSpinner.setAdapter(periodAdapter);
    if (lastUsageDataPeriod < periodNames.length)
      periodSpinner.setSelection(lastUsageDataPeriod);
    periodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Any pick, even of the same position, is forwarded to the presenter as a period change.
        periodSelector.setSelected(false);
        presenter.onPeriodSelected(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
        periodSelector.setSelected(false);
      }
    });
  }

  private void onDownloadAllData() {
    // Only the positive button triggers the presenter; the negative button has no action.
    DialogUtil.showDialog(requireContext(),
        R.string.download_all_data_dialog_title,
        R.string.download_all_data_dialog_message,
        R.string.download_all_data_dialog_positive_btn,
        R.string.download_all_data_dialog_negative_btn,
        () -> presenter.onDownloadAllData(), null);
  }

  /**
   * Needs an attached activity, because getActivity() is dereferenced directly.
   */
  private int getSpinnerColor(boolean isSelected) {
    if (isSelected) {
      return getActivity().getResources().getColor(R.color.blue_60);
    }
    return getActivity().getResources().getColor(R.color.gray_75);
  }

  @Override
  public void openGraphScreen(String macAddress, Constants.UsageType usageType, UsageParamAdapter.Item item, int selectedPeriod,
                              int selectedDateFrom, int selectedDateTo, int selectedAveragePeriod, int selectedAverageDateFrom, int selectedAverageDateTo, String title) {
    // Uses add with a back-stack entry instead of replace, so this fragment stays underneath and
    // Back returns to it.
    getActivity().getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.fragment_container, UsageGraphFragment.newInstance(macAddress, usageType, item, selectedPeriod,
            selectedDateFrom, selectedDateTo, selectedAveragePeriod, selectedAverageDateFrom, selectedAverageDateTo, title), null)
        .addToBackStack(null)
        .commit();
  }

  @Override
  public void savePeriod(int type, int from, int to) {
    presenter.setUsagePeriodType(type);
    if (type == LogUtil.UsagePeriod.CUSTOM_RANGE.ordinal()) {
      presenter.setUsagePeriodFrom(from);
      presenter.setUsagePeriodTo(to);
    }
  }

  @Override
  public void setUsageParamData(UsageParamAdapter.Item item, Constants.UsageType usageType) {
    String name = "";
    String unit = "";

    if (usageType == Constants.UsageType.ACTIVE_TIME) {
      name = getActivity().getResources().getString(R.string.usage_active_time_title);
      unit = getActivity().getResources().getString(R.string.active_time_unit_title_2);
    } else if (usageType == Constants.UsageType.EXTEND_RETRACT) {
      name = getActivity().getResources().getString(R.string.usage_extend_retract_title);
      unit = getActivity().getResources().getString(R.string.extend_retract_unit_title_2);
    } else if (usageType == Constants.UsageType.PAWL_LOCK) {
      name = getActivity().getResources().getString(R.string.usage_pawl_lock_title);
    } else if (usageType == Constants.UsageType.MAJOR_BRAKES) {
      name = getActivity().getResources().getString(R.string.usage_major_brake_title);
    }

    item.name = name;
    item.unit = unit;
    item.val2 = "";
    item.val3 = "";

    usageAdapter.addItem(item);

  }

  @Override
  public void clearData() {
    // The null check covers calls that arrive before initViews has created the adapter.
    if (usageAdapter != null) {
      usageAdapter.setItems(new ArrayList<>());
    }
  }

  @Override
  public void setDownLoadString(String string) {
    downloadDate.setText(string);
  }

  @Override
  public void showDeviceNotConnectedDialog() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
    dialog.setTitle(R.string.dialog_equipment_not_found_title);
    dialog.setMessage(R.string.dialog_equipment_not_found_message);
    dialog.setCancelable(true);
    dialog.setPositiveButton(R.string.alert_dialog_ok, (dialog1, which) -> dialog1.dismiss());
    dialog.show();
  }

  @Override
  public void updatePeriods() {
    // periodAdapter exists only after setupPeriodView, so this must not be called before it.
    periodAdapter.notifyDataSetChanged();
  }


  @Override
  public void showProgress() {
    // Showing a dialog for a finishing or destroyed activity is skipped.
    if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
      progressDialog.show();
    }
  }

  @Override
  public void hideProgress() {
    if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
      if (progressDialog != null) {
        // hide keeps the dialog object for the observer to show again; it is dismissed for good
        // only in onDestroyView.
        progressDialog.hide();
      }
    }
  }

  @Override
  public void showToast(String message) {
    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
  }

  private void setProgressMessage(@StringRes int messageResId) {
    // Skips 0 and repeats, so consecutive updates with the same message id call setMessage only
    // once.
    if (messageResId != 0 && messageResId != lastProgressMessageResId) {
      progressDialog.setMessage(getString(messageResId));
      lastProgressMessageResId = messageResId;
    }
  }
}
