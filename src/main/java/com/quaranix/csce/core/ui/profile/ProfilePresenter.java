/*
 * Loads the current user from the profile use case, keeps name, email and the improve flag as
 * working copies, and writes them back through the login repository. An active user takes
 * precedence over a guest, and for a guest the name maps to the company name. Name and email edits
 * save at once, while the switch only updates the flag. destroyView saves whatever is current
 * before releasing the view.
 */
package com.quaranix.csce.core.ui.profile;

import android.util.Log;

import com.quaranix.csce.core.architecture.model.login.GuestUser;
import com.quaranix.csce.core.architecture.model.login.LoginResponse;
import com.quaranix.csce.core.architecture.repository.LoginRepository;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ProfilePresenter implements ProfileContract.Presenter {

    private static final String TAG = ProfilePresenter.class.getSimpleName();

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    protected LoginRepository loginRepository;

    @Inject
    protected IUserProfileUC userProfileUC;

    private ProfileContract.View view;

    private LoginResponse activeUser;
    private GuestUser guest;
    private String name;
    private String email;
    private boolean improve;

    @Inject
    public ProfilePresenter() {
    }

    @Override
    public void takeView(ProfileContract.View view) {
        this.view = view;
        initModel();
    }

    private void initModel() {
        disposables.add(userProfileUC.getUserData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            if (data.getActiveUser() != null) {
                activeUser = data.getActiveUser();
                name = activeUser.getFirstName();
                email = activeUser.getEmail();
                // getSendData may be null, and only exactly 1 counts as true; for example, 2 reads
                // as false and is written back as 0 on the next save.
                improve = activeUser.getSendData() != null && activeUser.getSendData() == 1;
            } else if (data.getGuest() != null) {
                guest = data.getGuest();
                name = guest.getCompanyName();
                email = guest.getEmail();
                improve = guest.isShareAnonymousData();
                // Only the guest branch unlocks the fields here; for an active user,
                // setFieldsEditable is not called.
                view.setFieldsEditable(true);
            }
            // Runs even when neither user exists, binding the current working values, which are
            // null, null and false on a first load.
            view.bindProfileData(name, email, improve);
        }, throwable -> Log.i(TAG, "get data error:" + throwable.getMessage())));
    }

    private void saveModel() {
        fillModel();
        // The write runs on the io scheduler without being awaited; nothing observes its result.
        // The repository's update Observables are cold, so they are run here to write the row.
        Observable.fromCallable(() -> {
            if (activeUser != null) {
                loginRepository.updateActiveUser(activeUser).blockingFirst();
            } else if (guest != null) {
                Log.i(TAG, "email:" + guest.getEmail());
                loginRepository.updateGuestUser(guest).blockingFirst();
            }
            // fromCallable may not emit null, so it returns a constant true.
            return true;
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void destroyView() {
        // The save runs before the clear and is not held in disposables, so the write still goes
        // ahead after the clear.
        saveModel();
        disposables.clear();
        this.view = null;
    }


    @Override
    public void onNameChanged(String s) {
        name = s;
        saveModel();
    }

    @Override
    public void onEmailChanged(String s) {
        email = s;
        saveModel();
    }

    @Override
    public void onImproveSwitched(boolean b) {
        // No save happens here; the flag is written on the next name or email change or in
        // destroyView.
        improve = b;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getEmail() {
        return email;
    }

    private void fillModel() {
        // Follows initModel's precedence, so edits go back to the object they were loaded from;
        // with neither set, nothing is filled or saved.
        if (activeUser != null) {
            fillActiveUserModel();
        } else if (guest != null) {
            fillGuestModel();
        }
    }

    private void fillActiveUserModel() {
        if (activeUser != null) {
            activeUser.setFirstName(name);
            activeUser.setEmail(email);
            activeUser.setSendData(improve ? 1 : 0);
        }
    }

    private void fillGuestModel() {
        if (guest != null) {
            guest.setCompanyName(name);
            guest.setEmail(email);
            guest.setShareAnonymousData(improve);
        }
    }

}
