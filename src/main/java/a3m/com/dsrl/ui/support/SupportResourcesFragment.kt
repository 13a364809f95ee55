/*
 * Shows a fixed list of support resources. The two title and description pairs are built once per
 * fragment instance in init. Each onCreateView sets up a vertical list with dividers and a new
 * SupportDocAdapter fed with those pairs.
 */
package a3m.com.dsrl.ui.support

import a3m.com.dsrl.R
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.util.Pair
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Support resources fragment contains a list of links and doc
 */

class SupportResourcesFragment : Fragment() {

    private val docs: MutableList<Pair<String, String>> = mutableListOf()

    init {
        // Order matters: SupportDocAdapter treats the first entry as the document row and every
        // later entry as the website link.
        docs.add(Pair("User Instruction", "Acme™ SafeLine® Smart Lock Connected SRL"))
        docs.add(
            Pair(
                "Acme Fall Protection",
                "For more product information, go to www.acme.example/fallprotection"
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_support_documents, container, false)
        val rvSupportResource = root.findViewById<RecyclerView>(R.id.support_doc_list)
        val llm = LinearLayoutManager(context)
        val divider =
            DividerItemDecoration(rvSupportResource.context, llm.orientation)
        rvSupportResource.layoutManager = llm
        rvSupportResource.addItemDecoration(divider)

        val adapter = SupportDocAdapter().apply {
            updateData(docs)
        }
        rvSupportResource.adapter = adapter
        return root
    }

    companion object {
        fun newInstance(): SupportResourcesFragment {
            return SupportResourcesFragment()
        }
    }
}
