package com.quaranix.csce.core.architecture.usecase

import android.content.Context
import android.util.Log
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.model.RegisterAnonymousDeviceResponse
import com.quaranix.csce.core.architecture.model.UserPermission
import com.quaranix.csce.core.architecture.model.login.GuestUser
import com.quaranix.csce.core.architecture.model.login.LoginResponse
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository
import com.quaranix.csce.core.architecture.repository.ILoginRepository
import com.quaranix.csce.core.architecture.utils.NetworkUtils
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import javax.inject.Inject

/**
 * Dependencies are field-injected after construction. Calling any method before injection throws
 * UninitializedPropertyAccessException.
 */
class UserProfileUC @Inject constructor(): IUserProfileUC {
    companion object {
        private const val TAG = "UserProfileUC"
    }

    @Inject lateinit var context: Context
    @Inject lateinit var equipmentRepository: IEquipmentRepository
    @Inject lateinit var loginRepository: ILoginRepository
    @Inject lateinit var preferenceDataSource: PreferenceDataSource

    /**
     * Retrieves guest or active user data if present
     * @return a [Observable] that emits the current logged in user
     */
    override fun getUserData(): Observable<UserData> {
        // zip pairs the nth emission of each source. If either source completes without emitting,
        // no UserData is emitted.
        return Observable.zip(loginRepository.getActiveSession(), loginRepository.getGuestUser(),
            BiFunction {loginResponseOptional, guestUserOptional ->
                val data = UserData()
                // An active session takes precedence: when both are present, guest stays null. So
                // the two fields are never both set.
                if (loginResponseOptional is Optional.Value<LoginResponse>) {
                    data.activeUser = loginResponseOptional.value
                }
                else if (guestUserOptional is Optional.Value<GuestUser>) {
                    data.guest = guestUserOptional.value
                }
                data
            }
        )
    }

    /**
     * Currently logged in active user or guest
     */
    class UserData {
        var activeUser: LoginResponse? = null
        var guest: GuestUser? = null
    }

    override fun noUserLogged(): Observable<Boolean> {
        return getUserData().map{
            it.activeUser == null && it.guest == null
        }
    }

    override fun anyUserLogged(): Observable<Boolean> {
        return getUserData().map{
            !(it.activeUser == null && it.guest == null)
        }
    }

    override fun checkGuestUserRegistration(equipment: Equipment): Observable<Boolean> {
        return Observable.fromCallable {
            // When devices are already registered or there is no network, the chain completes
            // without emitting, so callers get no false.
            return@fromCallable !preferenceDataSource.contains(PreferenceDataSource.Key.HAS_REGISTERED_DEVICES)
                    && NetworkUtils.isConnected(context)
        }.flatMap {
            if(it) {
                getUserData()
            }
            else {
                Observable.empty()
            }
        }.flatMap {
            // A missing guest, including when an active session hides it, also ends the chain
            // empty.
            if (it.guest != null) {
                Observable.just<GuestUser>(it.guest)
            }
            else {
                Observable.empty()
            }
        }.flatMap {
            val userEmail: String
            val equipmentId: String

            // Only OPT_IN_GENERAL sends the real equipment id and email. Other permissions send
            // fixed placeholder values, while equipment.id is still passed as a separate argument.
            if (it.userPermission == UserPermission.OPT_IN_GENERAL.value) {
                equipmentId = equipment.id
                userEmail = it.email
            }
            else {
                equipmentId = "12345"
                userEmail = "anonymous@mail.com"
            }
            loginRepository.registerAnonymousDevice(
                equipmentId, equipment.model, equipment.id, equipment.nameUserDefined,
                userEmail, it.companyName, it.region, it.userPermission)
        }.map {
            // An empty response maps to false. Errors are only logged by doOnError and still reach
            // the subscriber.
            it is Optional.Value<RegisterAnonymousDeviceResponse>
        }.doOnNext {
            Log.i(TAG, "guest user registration completed")
        }.doOnError { e ->
            Log.e(TAG, "guest user registration failed " + e.message)
        }
    }

    /**
     * Stores a guest user and registers this device for it.
     * @param equipment       The equipment this device belongs to
     * @param friendlyName    The name of this device set by the user
     * @param email           The email of the user
     * @param company         The user's company
     * @param region          The user's region
     * @param userPermission  The data collection permission set by the user
     * @return an [Observable] emitting true once done, even if the device registration fails
     */
    override fun registerGuestUser(equipment: Equipment, friendlyName: String, email: String, company: String,
                                   region: String, userPermission: UserPermission): Observable<Boolean> {
        // friendlyName is not stored on the guest; it is only sent with the registration.
        val user = GuestUser()
        user.email = email
        user.companyName = company
        user.region = region
        user.userPermission = userPermission.value

        // The guest is persisted before registration is attempted, so a failed registration leaves
        // the guest stored.
        return Observable.just(user)
            .flatMap {
                loginRepository.setGuestUser(user)
            }.flatMap {
                val emailToRegister: String
                val equipmentId: String
                // This compares the enum itself, whereas checkGuestUserRegistration compares the
                // stored value field.
                if (userPermission == UserPermission.OPT_IN_GENERAL) {
                    equipmentId = equipment.id
                    emailToRegister = email
                }
                else {
                    equipmentId = "12345"
                    emailToRegister = "anonymous@mail.com"
                }
                loginRepository.registerAnonymousDevice(
                    equipmentId, equipment.model, equipment.id, friendlyName,
                    emailToRegister, company, region, userPermission.value)
            }
            .onErrorResumeNext(Function<Throwable, Observable<Optional<RegisterAnonymousDeviceResponse>>> { e ->
                // Registration errors are logged and ignored.
                Log.e(TAG, "register anonymous device error: " + e.message + " but we proceed", e)
                // Because it sits after both steps, this also swallows errors from setGuestUser.
                Observable.just(Optional.Empty)
            })
            .flatMap {
                // Every emission becomes true, whatever the registration response.
                Observable.just(true)
            }
    }


    /**
     * Checks if our current user is a guest one. The state of the answer is notified to its caller
     * through an [Observable] flag.
     * @return an [Observable] notifying of a flag when the current user is a guest one
     */
    override fun isGuestUserMode(): Observable<Boolean> {
        return getUserData().map {
            // Activate guest mode is only possible when there is no active user.
            it.activeUser == null && it.guest != null
        }
    }

    /**
     * Checks if our current user is an active one. The state of the answer is notified to its caller
     * through an [Observable] flag.
     * @return an [Observable] notifying of a flag when the current user is an active one
     */
    override fun isActiveUserMode(): Observable<Boolean> {
        return getUserData().map{
            // Because getUserData never sets both fields, this is equivalent to activeUser !=
            // null.
            it.activeUser != null && it.guest == null
        }
    }

    /**
     * When logged in with active user, renew (update) the access token associated.
     * @return an [Observable] notifying of the renewal result, or false when there is no active user
     */
    override fun updateActiveUserToken(): Observable<Boolean> {
        return getUserData()
            .flatMap {
                val activeUser = it.activeUser
                if (activeUser != null) {
                    // The repository's renewal result is passed through unchanged.
                    loginRepository.renewToken(activeUser)
                }
                else {
                    Observable.just(false)
                }
            }
    }

    /**
     * If current user is an active one, perform logout.
     * @return an [Observable] notifying of the logout result, or false when there is no active user
     */
    override fun logoutActiveUser(): Observable<Boolean> {
        return isActiveUserMode().flatMap {
            if (it) {
                // Guest-only sessions never reach logout; they emit false.
                loginRepository.logout()
            }
            else {
                Observable.just(false)
            }
        }
    }
}
