/*
 * Shows the welcome list of group types and, when one is tapped, replaces itself with a
 * SelectTypeFragment for that group. The list is built in onViewCreated through initUI, because
 * initUI looks up the list through the fragment's view, which exists only after onCreateView has
 * returned. This fragment inflates the same layout as SelectTypeFragment, so both find their list
 * by the same id.
 */
package a3m.com.dsrl.ui.equipment.select_type

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.welcome.GroupTypeAdapter
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaranix.csce.core.architecture.model.GroupType
import com.quaranix.csce.core.ui.utils.FragmentTransactions
import com.quaranix.csce.core.ui.view.CustomDivider

class SelectGroupFragment : Fragment(), GroupTypeAdapter.ClickListener {
    companion object {
        @JvmStatic
        fun newInstance() = SelectGroupFragment()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_equipment_type_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        // The adapter reports taps back to this fragment through the ClickListener onClick below.
        val adapter = GroupTypeAdapter(this)
        // view!! holds here only because initUI runs from onViewCreated; calling it before the
        // view exists would throw.
        with (view!!.findViewById<RecyclerView>(R.id.equipmentTypeSelectList)) {
            layoutManager = LinearLayoutManager(this@SelectGroupFragment.context)
        }
        view!!.findViewById<RecyclerView>(R.id.equipmentTypeSelectList).addItemDecoration(CustomDivider(requireActivity(), 16))
        view!!.findViewById<RecyclerView>(R.id.equipmentTypeSelectList).adapter = adapter
        // Data is set after the adapter is attached, so the list is filled from
        // GroupType.welcomeList on the first layout.
        adapter.setData(GroupType.welcomeList)
    }

    override fun onClick(groupType: GroupType) {
        // Tapping group G swaps in SelectTypeFragment.newInstance(G), tagged with this fragment's
        // class name.
        FragmentTransactions.replaceFragment(requireActivity(), SelectTypeFragment.newInstance(groupType),
                SelectGroupFragment::class.java.simpleName, FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT)
    }
}
