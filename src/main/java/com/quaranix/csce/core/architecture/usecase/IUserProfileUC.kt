package com.quaranix.csce.core.architecture.usecase

import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.UserPermission
import io.reactivex.Observable

/**
 * Implemented by UserProfileUC, whose nested UserData type is the return type of getUserData, so
 * this interface depends on that class. All user and session state is reported through Boolean or
 * UserData emissions rather than returned directly. Whether an active session or a guest wins when
 * both are stored is decided by the implementation.
 */
interface IUserProfileUC {
    /**
     * Check if there is one user, inc. active session or guest.
     * @return an [Observable] notifying of a flag when user exists
     */
    fun anyUserLogged(): Observable<Boolean>

    /**
     * Check if there is no user logged, neither active session or guest.
     * @return an [Observable] notifying of a flag when no user exists
     */
    fun noUserLogged(): Observable<Boolean>

    /**
     * Registers this equipment for the guest user when no device has been registered yet
     * and the network is connected.
     * @param equipment The equipment in use
     * @return an [Observable] notifying of a flag when the registration returned a response
     */
    fun checkGuestUserRegistration(equipment: Equipment): Observable<Boolean>

    /**
     * Stores a guest user and registers this device for it.
     * @param equipment       The equipment this device belongs to
     * @param friendlyName    The name of this device set by the user
     * @param email           The email of the user
     * @param company         The user's company
     * @param region          The user's region
     * @param userPermission  datacollection flag set by user
     * @return an [Observable] emitting true once done, even if the device registration fails
     */
    fun registerGuestUser(equipment: Equipment, friendlyName: String, email: String, company: String,
                          region: String, userPermission: UserPermission): Observable<Boolean>

    /**
     * Checks if our current user is a guest one. The state of the answer is notified to its caller
     * through an [Observable] flag.
     * @return an [Observable] notifying of a flag when the current user is a guest one
     */
    fun isGuestUserMode(): Observable<Boolean>

    /**
     * Checks if our current user is an active one. The state of the answer is notified to its caller
     * through an [Observable] flag.
     * @return an [Observable] notifying of a flag when the current user is an active one
     */
    fun isActiveUserMode(): Observable<Boolean>

    /**
     * When logged in with active user, renew (update) the access token associated.
     * @return an [Observable] notifying of the renewal result, or false when there is no active user
     */
    fun updateActiveUserToken(): Observable<Boolean>

    /**
     * If current user is an active one, perform logout.
     * @return an [Observable] notifying of the logout result, or false when there is no active user
     */
    fun logoutActiveUser(): Observable<Boolean>

    /**
     * Retrieves guest or active user data if present
     * @return a [Observable] that emits the current logged in user
     */
    fun getUserData(): Observable<UserProfileUC.UserData>
}
