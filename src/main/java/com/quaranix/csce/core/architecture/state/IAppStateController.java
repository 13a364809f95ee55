/*
 * Contract for reacting to lost authorization and to its outcome, carried as a boolean flag.
 */
package com.quaranix.csce.core.architecture.state;

public interface IAppStateController {
    void onUserNotAuthorized();

    void onAuthorizationResult(UserAuthorizationEvent event);

    class UserAuthorizationEvent {
        public boolean val;
    }
}
