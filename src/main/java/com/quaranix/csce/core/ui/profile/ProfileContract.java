/*
 * Pairs the profile view, which shows fields and locks or unlocks them, with its presenter, which
 * takes and drops the view and receives edits.
 */
package com.quaranix.csce.core.ui.profile;

public interface ProfileContract {

    interface View {
        void bindProfileData(String name, String email, boolean improve);
        void setFieldsEditable(boolean b);
    }

    interface Presenter {
        void takeView(View view);
        void onNameChanged(String name);
        void onEmailChanged(String email);
        void onImproveSwitched(boolean b);
        void destroyView();
        String getName();
        String getEmail();
    }
}
