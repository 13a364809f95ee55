/*
 * Shows a sign-in dialog whose form can switch to sign-up options: phone the sales number or send
 * it an email. onCreateDialog inflates the custom view and wires the button and text listeners.
 * onStart attaches the view to the presenter that subclasses supply and reapplies authMode; failed
 * requests come back through errorOccurred. The dialog and customView fields are set in
 * onCreateDialog, and most helpers read them, so those helpers must not run before it. The same
 * three buttons change meaning with authMode: positive signs in or dials, neutral switches to sign
 * up or sends the email.
 */
package a3m.com.dsrl.ui.login

import a3m.com.dsrl.R
import a3m.com.dsrl.utils.TextUtil
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatButton
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.quaranix.csce.core.architecture.model.EnvironmentsUrl
import com.quaranix.csce.core.ui.utils.DialogUtil
import com.quaranix.csce.core.ui.utils.IntentUtils
import com.quaranix.csce.core.ui.view.CustomEditTextView
import dagger.android.support.AndroidSupportInjection

abstract class BaseAuthFragment : DialogFragment(), AuthContract.View {

  // Member variables
  private lateinit var dialog: AlertDialog
  /**
   * Inflated in onCreateDialog; reading it earlier throws UninitializedPropertyAccessException,
   * since it is lateinit.
   */
  private lateinit var customView: View
  /**
   * Public so it can be set before the dialog is shown; onStart passes it to changeAuthMode, which
   * replaces the sign-in labels that onCreateDialog always sets.
   */
  var authMode: AuthMode = AuthMode.SIGN_IN

  /*
   * LIFE CYCLE
   */

  /**
   * Make sure to inject Dagger ASAP (required)
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidSupportInjection.inject(this)
    super.onCreate(savedInstanceState)
  }

  /**
   * Builds the sign in dialog with the AppCompat Builder(context, theme) so it uses the app dialog theme.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val builder = AlertDialog.Builder(requireContext(), R.style.AppDialogTheme)
    // The null parent with attachToRoot false leaves the view unattached so builder.setView can
    // host it.
    customView = LayoutInflater.from(context).inflate(R.layout.view_sign_in, null, false)
    customView.findViewById<AppCompatButton>(R.id.authPositiveButton).text = getString(R.string.login_sign_in)
    customView.findViewById<AppCompatButton>(R.id.authNeutralButton).text = getString(R.string.sign_up)
    customView.findViewById<AppCompatButton>(R.id.authNegativeButton).text = getString(R.string.dialog_cancel)
    // The class and variation flags are OR-ed into one input type so the field masks its
    // characters; the visibility toggle can then unmask them.
    customView.findViewById<CustomEditTextView>(R.id.authPasswordView)
        .setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
    customView.findViewById<CustomEditTextView>(R.id.authPasswordView).enablePasswordVisibilityToggle()
    TextUtil.setSpannableForSupport(requireContext(), customView.findViewById<TextView>(R.id.authForgetSupportView))
    // authMode is read at click time, so the same button follows the current mode.
    customView.findViewById<AppCompatButton>(R.id.authPositiveButton).setOnClickListener {
      if (authMode == AuthMode.SIGN_IN) {
        // Submit login request
        if (checkFieldsValid()) {
          // Locks both fields and buttons while the request runs; errorOccurred unlocks them.
          toggleUI(false)
          showProgress()
          presenter.signIn(customView.findViewById<CustomEditTextView>(R.id.authUsernameView).getText(),
              customView.findViewById<CustomEditTextView>(R.id.authPasswordView).getText())
        }
      } else {
        // Submit sign up request by phone
        doSignUpCall()
      }
    }
    customView.findViewById<AppCompatButton>(R.id.authNeutralButton).setOnClickListener {
      if (authMode == AuthMode.SIGN_IN) {
        // Change auth mode from sign in to sign up
        changeAuthMode(AuthMode.SIGN_UP)
      } else {
        // Submit sign up request by email
        doSignUpEmail()
      }
    }
    customView.findViewById<AppCompatButton>(R.id.authNegativeButton).setOnClickListener {
      dismiss()
    }
    // Each keystroke rechecks whether submit may be enabled, drops any earlier error, and shows
    // the affirmation only while the field has text.
    customView.findViewById<CustomEditTextView>(R.id.authUsernameView).observeTextChange(object: CustomEditTextView.ActionListener {
      override fun onTextChanged(text: String) {
        checkFieldsContentPresence()
        val validField = text.isNotEmpty()
        customView.findViewById<CustomEditTextView>(R.id.authUsernameView).clearError()
        customView.findViewById<CustomEditTextView>(R.id.authUsernameView).showAffirmation(validField)
      }
    })
    customView.findViewById<CustomEditTextView>(R.id.authPasswordView).observeTextChange(object: CustomEditTextView.ActionListener {
      override fun onTextChanged(text: String) {
        checkFieldsContentPresence()
        val validField = text.isNotEmpty()
        customView.findViewById<CustomEditTextView>(R.id.authPasswordView).clearError()
        customView.findViewById<CustomEditTextView>(R.id.authPasswordView).showAffirmation(validField)
      }
    })
    customView.findViewById<TextView>(R.id.authForgetAccountView).setOnClickListener {
      showForgetAccountLink()
    }

    builder.setTitle(R.string.sign_in_title)
    builder.setMessage(R.string.sign_in_message)
    builder.setView(customView)
    // Kept in a field so changeAuthMode can later replace the title and message.
    dialog = builder.create()
    return dialog
  }

  override fun onStart() {
    super.onStart()
    // Attached on each start; detachView runs only in onDestroy.
    presenter.attachView(this)
    changeAuthMode(authMode)
    // Sets the first button state: with both fields empty in SIGN_IN, the button starts disabled
    // at alpha 0.5.
    checkFieldsContentPresence()
  }

  override fun onDestroy() {
    // Detaches before super.onDestroy, then hideProgress stops the rotation animation.
    presenter.detachView(this)
    hideProgress()
    super.onDestroy()
  }

  /**
   * Subclasses must override to provide the presenter.
   */
  abstract val presenter: AuthContract.Presenter

  /*
   * IMPLEMENTS
   */

  override fun errorOccurred(errorCode: Int) {
    toggleUI(true)
    hideProgress()
    // Code 1 marks the password field inline. Codes 2, 3, 4 and any other value show a snackbar
    // with their own message and clear the inline error. For example, code 4 shows the connection
    // message.
    when (errorCode) {
      1 -> {
        customView.findViewById<CustomEditTextView>(R.id.authPasswordView).setError(R.string.username_or_pass_incorrect)
      }
      2 -> {
        DialogUtil.showErrorSnack(customView, R.string.login_incorrect_roles_error_message)
        customView.findViewById<CustomEditTextView>(R.id.authPasswordView).clearError()
      }
      3 -> {
        DialogUtil.showErrorSnack(customView, R.string.login_unexpected_error_message)
        customView.findViewById<CustomEditTextView>(R.id.authPasswordView).clearError()
      }
      4 -> {
        DialogUtil.showErrorSnack(customView, R.string.internet_connection_issue)
        customView.findViewById<CustomEditTextView>(R.id.authPasswordView).clearError()
      }
      else -> {
        DialogUtil.showErrorSnack(customView, R.string.oops_something_went_wrong)
        customView.findViewById<CustomEditTextView>(R.id.authPasswordView).clearError()
      }
    }
  }

  /*
   * PRIVATE
   */

  /**
   * Mutate Sign In layout switching between Sign In or Sign Up request {@link AuthMode}.
   * Has the effect to update dialog components accordingly.
   *
   * @param mode
   */
  private fun changeAuthMode(mode: AuthMode) {
    // The mode is stored first, so later clicks and checkFieldsContentPresence read the new value.
    authMode = mode
    if (authMode == AuthMode.SIGN_UP) {
      // GONE hides the whole sign-in group, so the text fields drop out of the sign-up layout.
      customView.findViewById<Group>(R.id.authSignInGroup).visibility = View.GONE
      dialog.setTitle(R.string.sign_up_title)
      dialog.setMessage(getString(R.string.sign_up_message))
      customView.findViewById<AppCompatButton>(R.id.authPositiveButton).text = getString(R.string.support_call)
      customView.findViewById<AppCompatButton>(R.id.authNeutralButton).text = getString(R.string.login_email)
    } else {
      customView.findViewById<Group>(R.id.authSignInGroup).visibility = View.VISIBLE
      dialog.setTitle(R.string.sign_in_title)
      dialog.setMessage(getString(R.string.sign_in_message))
      customView.findViewById<AppCompatButton>(R.id.authPositiveButton).text = getString(R.string.login_sign_in)
      customView.findViewById<AppCompatButton>(R.id.authNeutralButton).text = getString(R.string.sign_up)
    }
  }

  /**
   * Set the fields and submit button to enabled/disabled.
   *
   * @param enabled
   */
  private fun toggleUI(enabled: Boolean) {
    customView.findViewById<CustomEditTextView>(R.id.authUsernameView).setEnabled(enabled)
    customView.findViewById<CustomEditTextView>(R.id.authPasswordView).setEnabled(enabled)
    customView.findViewById<AppCompatButton>(R.id.authPositiveButton).setEnabled(enabled)
    customView.findViewById<AppCompatButton>(R.id.authNeutralButton).setEnabled(enabled)
  }

  /**
   * Disables and dims the submit button while both fields are empty in Sign In mode.
   * The empty fields check is skipped in Sign Up mode.
   */
  private fun checkFieldsContentPresence() {
    // True only in SIGN_IN with both fields empty. Username "a" with an empty password gives
    // false, so the button is enabled at alpha 1; checkFieldsValid then catches the empty password
    // on click. In SIGN_UP this is always false.
    val fieldsEmpty = authMode == AuthMode.SIGN_IN &&
        customView.findViewById<CustomEditTextView>(R.id.authUsernameView).getText().isEmpty() &&
        customView.findViewById<CustomEditTextView>(R.id.authPasswordView).getText().isEmpty()
    customView.findViewById<AppCompatButton>(R.id.authPositiveButton).setEnabled(!fieldsEmpty)
    customView.findViewById<AppCompatButton>(R.id.authPositiveButton).alpha = if (fieldsEmpty) 0.5f else 1f
  }

  /**
   * Opens an email chooser to send a Sign Up request to the sales address.
   */
  private fun doSignUpEmail() {
    val email = Intent(Intent.ACTION_SEND)
    // The rfc822 type asks the chooser for apps that handle email messages.
    email.type = "message/rfc822"
    // EXTRA_EMAIL takes an array of recipients, hence arrayOf around the single address.
    email.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.sales_email)))
    email.putExtra(Intent.EXTRA_TEXT, getString(R.string.support_email_body))
    startActivity(Intent.createChooser(email, getString(R.string.email)))
  }

  /**
   * Opens the dialer with the sales phone number to request a Sign Up.
   */
  private fun doSignUpCall() {
    val call = Intent(Intent.ACTION_DIAL)
    // Removes each dash: "555-0100" becomes "5550100", giving the URI "tel:5550100".
    val phone = getString(R.string.sales_phone_number).replace("-".toRegex(), "")
    call.data = Uri.parse(String.format("tel:%s", phone))
    // ACTION_DIAL only fills in the dialer; the user still places the call.
    startActivity(call)
  }

  /**
   * The username is checked first and the method returns at the first empty field, so only one
   * error shows at a time.
   */
  private fun checkFieldsValid(): Boolean {
    // An empty username gets the error and stops the check, so the password is not examined on
    // this click.
    if (customView.findViewById<CustomEditTextView>(R.id.authUsernameView).getText().isEmpty()) {
      customView.findViewById<CustomEditTextView>(R.id.authUsernameView).setError(R.string.error_incorrect_value)
      return false
    } else if (customView.findViewById<CustomEditTextView>(R.id.authPasswordView).getText().isEmpty()) {
      customView.findViewById<CustomEditTextView>(R.id.authPasswordView).setError(R.string.error_incorrect_value)
      return false
    }
    return true
  }

  /**
   * Shows the rotating progress view in place of the submit button.
   */
  private fun showProgress() {
    // The rotation plays on the progress view, which takes the place of the submit button.
    val rotation = AnimationUtils.loadAnimation(activity, R.anim.rotate_indefinitely)
    customView.findViewById<ImageView>(R.id.authProgressView).startAnimation(rotation)
    customView.findViewById<ImageView>(R.id.authProgressView).visibility = View.VISIBLE
    // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
    // progress shows.
    customView.findViewById<AppCompatButton>(R.id.authPositiveButton).visibility = View.INVISIBLE
  }

  private fun hideProgress() {
    customView.findViewById<ImageView>(R.id.authProgressView).clearAnimation()
    // The progress view is hidden with GONE and the submit button comes back.
    customView.findViewById<ImageView>(R.id.authProgressView).visibility = View.GONE
    customView.findViewById<AppCompatButton>(R.id.authPositiveButton).visibility = View.VISIBLE
  }

  private fun showForgetAccountLink() {
    // Opens a fixed web address through IntentUtils.openViewIntent.
    IntentUtils.openViewIntent(requireContext(), "https://equipment.example/")
  }

  /**
   * Shows a spinner to switch the environment URL used by the presenter.
   */
  private fun showEnvironmentPicker() {
    // Labels are built in enum order, and envPositions holds the same order, so a spinner position
    // maps straight to its enum value.
    val currentUrl = presenter.getEnvironmentUrl()
    val envUrls = EnvironmentsUrl.values()
    val urls = arrayOfNulls<String>(envUrls.size)
    val envPositions = ArrayList<EnvironmentsUrl>(envUrls.size)
    var defaultPosition = 0
    presenter.getEnvironmentUrl()
    for (i in envUrls.indices) {
      urls[i] = resources.getString(envUrls[i].nameRes)
      envPositions.add(envUrls[i])
      // With three values and the second one current, defaultPosition becomes 1; when nothing
      // matches, it stays 0.
      if (currentUrl == envUrls[i]) {
        defaultPosition = i
      }
    }

    // The adapter shows each value's label resource, not the URL.
    val baseUrlAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, urls)
    customView.findViewById<Spinner>(R.id.authEnvSpinnerView).adapter = baseUrlAdapter
    customView.findViewById<Spinner>(R.id.authEnvSpinnerView).visibility = View.VISIBLE
    // The current environment is preselected before the listener is attached.
    customView.findViewById<Spinner>(R.id.authEnvSpinnerView).setSelection(defaultPosition)
    customView.findViewById<Spinner>(R.id.authEnvSpinnerView).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>, itemSelected: View, selectedItemPosition: Int, selectedId: Long) {
        // The position indexes envPositions, so the presenter receives the enum value, not its
        // label.
        presenter.setEnvironmentUrl(envPositions[selectedItemPosition])
      }

      // Required by the interface; clearing the selection changes nothing.
      override fun onNothingSelected(adapterView: AdapterView<*>) {}
    }
  }

  /*
   * INNER AND NESTED
   */

  /**
   * Tell which action button the view have to display and checked for: Sign In, Sign Up.
   */
  enum class AuthMode {
    /**
     * Sign-in form: the positive button submits credentials and the neutral button switches to
     * SIGN_UP.
     */
    SIGN_IN,
    /**
     * Sign-up mode: the fields are hidden and the buttons dial or email sales.
     */
    SIGN_UP;
  }
}
