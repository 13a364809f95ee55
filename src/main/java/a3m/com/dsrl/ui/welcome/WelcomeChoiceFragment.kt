/*
 * Welcome screen that lists the group types a user can pick from. Once the view exists, it
 * attaches itself to the injected presenter, starts an image slider, fills a list from
 * GroupType.welcomeList and formats a support text. Tapping a group opens SelectTypeActivity for
 * that type. The presenter is detached in onDestroyView, so attachment follows the view's lifetime
 * rather than the fragment's.
 */
package a3m.com.dsrl.ui.welcome

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.equipment.SliderWelcomeAdapter
import a3m.com.dsrl.ui.equipment.select_type.SelectTypeActivity
import a3m.com.dsrl.ui.welcome.presenter.WelcomeChoiceContract
import a3m.com.dsrl.ui.welcome.presenter.WelcomeChoicePresenter
import a3m.com.dsrl.utils.TextUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaranix.csce.core.architecture.model.GroupType
import com.quaranix.csce.core.ui.view.CustomDivider
import com.quaranix.csce.core.ui.view.SliderRecyclerView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class WelcomeChoiceFragment : Fragment(), GroupTypeAdapter.ClickListener, WelcomeChoiceContract.View {

    companion object {
        @JvmStatic
        fun newInstance(): WelcomeChoiceFragment = WelcomeChoiceFragment()
    }

    @Inject
    lateinit var presenter: WelcomeChoicePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter is set before any later lifecycle
        // step reads it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_welcome_choice, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        // Attached here and detached in onDestroyView, so each recreated view attaches again
        // through onViewCreated.
        presenter.attachView(this)

        // view is non-null here because initUI runs only from onViewCreated.
        val sliderRecyclerView = view!!.findViewById<SliderRecyclerView>(R.id.welcomeSliderRecyclerView)
        sliderRecyclerView.setAdapter(SliderWelcomeAdapter(arrayOf(R.drawable.welder, R.drawable.xpi_1, R.drawable.xpi_2)))
        sliderRecyclerView.scrollSchedulerTimeMills(3000)

        val groupsRecyclerView = view!!.findViewById<RecyclerView>(R.id.groupsRecyclerView)
        // This fragment is the adapter's ClickListener, so row taps arrive in onClick.
        val adapterGroupType = GroupTypeAdapter(this)
        adapterGroupType.setData(GroupType.welcomeList)
        groupsRecyclerView.adapter = adapterGroupType
        groupsRecyclerView.addItemDecoration(CustomDivider(requireActivity(), 16))

        val infoTextView = view!!.findViewById<TextView>(R.id.welcomeSupportTextView)
        TextUtil.setSpannableForSupport(requireContext(), infoTextView);
    }

    /**
     * requireContext throws if the fragment is no longer attached when a tap arrives.
     */
    override fun onClick(groupType: GroupType) {
        SelectTypeActivity.start(requireContext(), groupType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView(this)
    }
}
