package a3m.com.dsrl.ui.debug

import a3m.com.dsrl.R
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.FileProvider
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaranix.csce.core.architecture.model.SyncAnchor
import dagger.android.support.AndroidSupportInjection
import java.io.File
import javax.inject.Inject

/**
 * Hosts the sync-debug list. It gets its presenter through Dagger injection, builds the adapter
 * once its view exists, and hands itself to the presenter on every onStart. The presenter answers
 * through bindAnchors, which fills the list, and through sendEmailIntent, which shares a file.
 * Email icon taps from rows go through the adapter's listener to presenter.onEmailSendRequested.
 */
class SyncDebugFragment : Fragment(), ISyncDebugContract.View {
    private var adapter: SyncDebugAdapter? = null
    private var syncList: RecyclerView? = null
    /**
     * This field is never changed after it is declared, so every adapter built here gets
     * emailVisible = true.
     */
    private var emailVisible: Boolean = true

    @Inject
    lateinit var presenter: ISyncDebugContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter is set before any other fragment
        // lifecycle code runs.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sync_debug, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        syncList = view.findViewById(R.id.list)
        // activity supplies the inflater's context. The adapter is rebuilt each time the view is
        // created.
        adapter = SyncDebugAdapter(LayoutInflater.from(activity), emailVisible)
        adapter?.setEmailSendRequestedListener(object : SyncDebugAdapter.OnEmailSendRequestedListener{
            override fun onEmailRequested(deviceId: String?) {
                presenter.onEmailSendRequested(deviceId)
            }
        })

        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        syncList?.layoutManager = layoutManager
        syncList?.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the presenter gets the view again after each stop and
        // start, along with the fragment's lifecycle.
        presenter.takeView(this, lifecycle)
    }

    override fun bindAnchors(syncAnchors: List<SyncAnchor>) {
        // Calls made before onViewCreated has built the adapter are dropped by the safe call.
        adapter?.setData(syncAnchors)
    }

    override fun sendEmailIntent(filePath: String) {
        // Needs the fragment to be attached; !! throws if it isn't.
        val context = context!!
        // The authority string must match a FileProvider declared in the app manifest, and the
        // file must be under a path that provider exposes, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, "a3m.com.dsrl.fileprovider", File(filePath))
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the app the user picks read the content URI without any permission of its own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        startActivity(Intent.createChooser(intent, "Send email"))
    }

    companion object {

        @JvmStatic
        fun newInstance(): SyncDebugFragment {
            return SyncDebugFragment()
        }
    }
}
