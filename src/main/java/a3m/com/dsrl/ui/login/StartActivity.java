/*
 * Acts as a routing screen that decides where the app opens and then removes itself. After
 * injection it asks the user profile use case whether no user is logged in. It opens the welcome
 * choice screen if none is logged in, or the main screen otherwise, and finishes in every case,
 * including on error. startActivityClearTask restarts the app flow from this screen with an empty
 * task.
 */
package a3m.com.dsrl.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;
import com.quaranix.csce.core.architecture.utils.RxUtil;
import com.quaranix.csce.core.ui.INavigationHelper;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class StartActivity extends AppCompatActivity {

    /**
     * Holds the single routing subscription so onDestroy can drop it if the activity goes away
     * before the answer arrives.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    ILoginRepository loginRepository;
    @Inject
    INavigationHelper navigationHelper;
    @Inject
    IUserProfileUC userProfileUC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are set before anything in
        // this activity reads them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        RxUtil.subscribeIoMain(
                disposables,
                userProfileUC.noUserLogged(),
                hasNoUserLogged -> {
                    if (hasNoUserLogged) {
                        navigationHelper.openWelcomeChoiceActivity(this);
                    } else {
                        navigationHelper.openMainActivity(this);
                    }
                    // Finishing after navigation keeps this screen off the back stack. The error
                    // branch below also finishes, so the user never stays on a blank screen.
                    finish();
                },
                throwable -> finish()
        );
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the pending subscription, so the callback cannot navigate or finish an
        // activity that is already destroyed.
        disposables.clear();
        super.onDestroy();
    }

    public static void startActivityClearTask(Context context) {
        Intent starter = new Intent(context, StartActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the existing task and makes
        // this one its root. NEW_TASK also allows starting from a non-activity context.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }
}
