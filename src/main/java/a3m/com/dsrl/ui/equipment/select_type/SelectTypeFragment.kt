/*
 * Shows one level of the equipment picker, either the sub-groups of a group or its equipment
 * types, in one list backed by TypeAdapter. The group comes from the "Group_type" argument set by
 * newInstance. onViewCreated attaches the injected presenter and calls loadData. The presenter
 * answers through setGroups or setEquipments, each of which restyles the screen and replaces the
 * adapter items. Tapping a group replaces this fragment with a new one for that group, tapping
 * DSRL opens AuthFragment as a dialog, and any other equipment opens WakeEquipmentFragment.
 */
package a3m.com.dsrl.ui.equipment.select_type

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.equipment.connect.WakeEquipmentFragment
import a3m.com.dsrl.ui.login.AuthFragment
import a3m.com.dsrl.utils.EquipmentTypeHelper
import a3m.com.dsrl.utils.TextUtil
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.GroupType
import com.quaranix.csce.core.ui.utils.DialogUtil
import com.quaranix.csce.core.ui.utils.FragmentTransactions
import com.quaranix.csce.core.ui.view.CustomDivider
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SelectTypeFragment : Fragment(), SelectTypeContract.View {

    @Inject
    lateinit var preferences: PreferenceDataSource

    @Inject
    lateinit var presenter: SelectTypePresenter

    companion object {
        fun newInstance(rootGroup: GroupType) = SelectTypeFragment().apply {
            arguments = Bundle().apply {
                putSerializable("Group_type", rootGroup)
            }
        }
    }

    /**
     * Set from the arguments in onCreateView, and it must be set before onViewCreated reads it.
     */
    private lateinit var rootGroupType: GroupType

    /**
     * These are kept so that the colour schemes and the error snackbar can reach the views later.
     * They stay null until onViewCreated runs.
     */
    private var rootView: View? = null
    private var titleSelectTextView: TextView? = null
    private var titleSeparatorView: View? = null
    private var supportPeltorTextView: TextView? = null

    /**
     * Created once with the fragment and kept across view recreation; every setItems call replaces
     * both its items and its click listener.
     */
    private val typeAdapter = TypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills presenter and preferences, which must be set before onViewCreated calls
        // attachView.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_equipment_type_selection, container, false)
        val args = arguments
        if (args != null) {
            rootGroupType = args.getSerializable("Group_type") as GroupType
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so each time the view is recreated the presenter
        // is attached once and detached once.
        presenter.detachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.rootView = view
        titleSelectTextView = view.findViewById(R.id.equipmentTypeSelectTitleView)
        titleSeparatorView = view.findViewById(R.id.equipmentTypeSelectDivider)
        supportPeltorTextView = view.findViewById(R.id.supportTitleView)

        // This list id comes from the core library's R, unlike the other ids in this fragment.
        val recyclerView: RecyclerView = view.findViewById(com.quaranix.csce.R.id.equipmentTypeSelectList)

        setActivityTitle()
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Only levels below ROOT get dividers. HEARING_CONSERVATION also shows the support text,
        // with its link span coloured blue_70.
        if (rootGroupType != GroupType.ROOT) {
            recyclerView.addItemDecoration(CustomDivider(requireActivity(), 16))
            if (rootGroupType == GroupType.HEARING_CONSERVATION) {
                supportPeltorTextView?.apply {
                    visibility = View.VISIBLE
                    TextUtil.setSpannableForPeltorSupportHere(requireActivity(), this, ContextCompat.getColor(requireContext(), R.color.blue_70))
                }
            }
        }

        recyclerView.adapter = typeAdapter
        presenter.attachView(this)
        presenter.loadData(rootGroupType)
    }

    /**
     * Called from setGroups, so the look follows the kind of items the presenter sent rather than
     * rootGroupType.
     */
    private fun groupColorScheme(){
        val resources = resources
        rootView?.background = resources.getDrawable(R.drawable.empty_list_gradient)
        titleSelectTextView?.setBackgroundColor(Color.TRANSPARENT)
        titleSelectTextView?.setTextColor(resources.getColor(R.color.white))
        titleSeparatorView?.visibility = View.GONE
    }

    /**
     * Called from setEquipments; it restores the background, title colours and separator that
     * groupColorScheme changes.
     */
    private fun equipmentColorScheme() {
        val resources = resources
        rootView?.setBackgroundColor(Color.WHITE)
        titleSelectTextView?.setBackgroundColor(resources.getColor(R.color.blue_10))
        titleSelectTextView?.setTextColor(resources.getColor(R.color.gray_80))
        titleSeparatorView?.visibility = View.VISIBLE
    }

    override fun setGroups(groups: List<GroupType>, isInGuestMode: Boolean) {
        groupColorScheme()

        val list = arrayListOf<TypeAdapter.Item>()
        for (group in groups) {
            list.add(
                TypeAdapter.Item(
                    name = getString(group.displayNameRes),
                    imageRes = group.displayImageRes,
                    group = group,
                    clickable = if (isInGuestMode) {
                        // In guest mode, a group that does not allow guest mode is still listed
                        // but marked not clickable, so tapping it shows the denial dialog instead
                        // of navigating.
                        group.isGuestModeAllowed
                    } else {
                        true
                    },
                    equipmentType = null
                )
            )
        }
        setItems(list)
    }

    override fun setEquipments(eqItems: List<EquipmentType>) {
        equipmentColorScheme()
        val list = arrayListOf<TypeAdapter.Item>()
        for (equipment in eqItems) {
            // Equipment items are always clickable and have no group, so a tap on one reaches the
            // equipment branch of the click handler.
            list.add(TypeAdapter.Item(
                    name = getString(equipment.displayNameResId),
                    imageRes = EquipmentTypeHelper.getEquipmentIconAsset(equipment),
                    group = null,
                    equipmentType = equipment,
                    clickable = true))
        }
        setItems(list)
    }

    private fun setItems(items: List<TypeAdapter.Item>) {
        typeAdapter.setData(items, object : TypeAdapter.OnActionListener {
            override fun onItemClick(item: TypeAdapter.Item) {
                val group = item.group
                val eqType = item.equipmentType
                // Only setGroups in guest mode produces non-clickable items.
                if (!item.clickable) {
                    DialogUtil.showDialog(
                            requireContext(),
                            R.string.equipment_denied_in_guest_mode_title,
                            R.string.equipment_denied_in_guest_mode_description,
                            R.string.dialog_ok,
                            0,
                            null,
                            null
                    )
                } else {
                    // The group is checked first, and an item with neither a group nor an
                    // equipment type falls through to an error snackbar.
                    when {
                        // Tapping group G replaces this fragment with newInstance(G), tagged with
                        // G's name, and that new fragment then loads G's own contents.
                        group != null // open group selection
                        -> FragmentTransactions.replaceFragment(requireActivity(),
                                newInstance(group),
                                group.name,
                                FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT)
                        eqType != null // select equipment
                        -> {
                            // DSRL goes through AuthFragment first, while every other type goes
                            // straight to the wake screen.
                            if (eqType == EquipmentType.DSRL) {
                                showAuthFragment(eqType)
                            } else {
                                startWakeFragment(eqType)
                            }
                        }
                        else -> DialogUtil.showErrorSnack(rootView!!, R.string.oops_something_went_wrong)
                    }
                }
            }
        })
    }

    private fun startWakeFragment(equipmentType: EquipmentType){
        FragmentTransactions.replaceFragment(requireActivity(), WakeEquipmentFragment.newInstance(equipmentType, true),
                WakeEquipmentFragment::class.java.simpleName, FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT)
    }

    private fun showAuthFragment(equipmentType: EquipmentType) {
        // Shown with show() instead of a replace transaction, so this list stays underneath the
        // dialog.
        val authBottomSheetDialogFragment = AuthFragment.newInstance(equipmentType, true)
        authBottomSheetDialogFragment.show(requireActivity().supportFragmentManager, AuthFragment::class.java.simpleName)
    }

    private fun setActivityTitle(){
        val activity = requireActivity()
        // The title can only be set on an AppCompatActivity's support action bar; any other host
        // keeps its current title.
        if (activity is AppCompatActivity) {
            activity.supportActionBar?.setTitle(R.string.addequip_title)
        }
    }
}
