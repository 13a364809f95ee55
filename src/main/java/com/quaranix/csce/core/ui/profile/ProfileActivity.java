/*
 * Profile screen with editable name and email fields and a toggle switch, driven by
 * ProfileContract.Presenter. The presenter gets the view in onStart and releases it in onStop, so
 * the screen reloads each time it returns and saves each time it stops. Each field's action button
 * toggles edit mode, and leaving edit mode hands the new text to the presenter.
 */
package com.quaranix.csce.core.ui.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.MenuItem;

import com.quaranix.csce.core.R;
import com.quaranix.csce.core.ui.view.SettingsItemEditableView;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class ProfileActivity extends AppCompatActivity implements ProfileContract.View {

    public static String TAG = ProfileActivity.class.getSimpleName();

    public SettingsItemEditableView userName;
    public SettingsItemEditableView userEmail;
    private SwitchCompat improveSwitch;

    @Inject
    ProfileContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate, as dagger-android expects for activities.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setContentView(R.layout.activity_profile);
        userName = findViewById(R.id.profile_user_name);
        userEmail = findViewById(R.id.profile_user_email);
        improveSwitch = findViewById(R.id.improve_switch);
    }

    @Override
    public void bindProfileData(String name, String email, boolean improve) {
        userName.setText(name);
        userName.setAction(() -> {
            // One button both starts and ends editing. For example, clearing the name and pressing
            // the button restores the presenter's stored name, shows the required error and stays
            // in edit mode.
            if(userName.isEdit()) {
                String text = userName.getText();
                if(TextUtils.isEmpty(text)) {
                    userName.setText(presenter.getName());
                    userName.setError(R.string.required);
                } else {
                    presenter.onNameChanged(text);
                    userName.stopEdit();
                }
            } else {
                userName.startEdit();
            }
        });
        userEmail.setText(email);
        userEmail.setAction(() -> {
            if(userEmail.isEdit()) {
                String text = userEmail.getText();
                if(TextUtils.isEmpty(text)) {
                    userEmail.setText(presenter.getEmail());
                    userEmail.setError(R.string.required);
                } else {
                    presenter.onEmailChanged(text);
                    userEmail.stopEdit();
                }
            } else {
                userEmail.startEdit();
            }
        });
        improveSwitch.setChecked(improve);
        // Attached after setChecked, so on the first binding the preset value is not reported back
        // as a user change.
        improveSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.onImproveSwitched(isChecked);
        });
    }

    @Override
    public void setFieldsEditable(boolean isEditable) {
        if(isEditable) {
            userName.showActionButton();
            userEmail.showActionButton();
        } else {
            userName.hideActionButton();
            userEmail.hideActionButton();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // takeView in onStart pairs with destroyView in onStop, so each visible period reloads the
        // data and each stop saves it.
        presenter.takeView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.destroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no other handler sees any menu selection.
        return true;
    }

}
