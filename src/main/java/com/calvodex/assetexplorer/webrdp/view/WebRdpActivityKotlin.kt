/*
 * Shows a searchable list of workstations and opens a web remote-desktop session for the one the
 * user picks. A lazily built presenter fetches the list on create and again on each swipe refresh.
 * It reports back through onWorkstationListFetched, apiErrorOccurred and hideRefreshProgress,
 * which switch between the list and an empty-state message. A click on a workstation reaches
 * askCommentDialog, which requires a non-blank comment. redirectToWebView then builds the session
 * URL and hands it to WebViewActivityKotlin.
 */
package com.calvodex.assetexplorer.webrdp.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.assetdetails.model.HardwareInformationKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.databinding.ActivityWebRdpBinding
import com.calvodex.assetexplorer.utils.AssetUtilsKotlin
import com.calvodex.assetexplorer.webrdp.presenter.WebRdpPresenterKotlin
import com.calvodex.assetexplorer.webrdp.presenter.WorkStationAdapterKotlin

class WebRdpActivityKotlin : BaseActivityKotlin(),WorkStationAdapterKotlin.OnItemClicked,IWebRdpViewKotlin{
    private lateinit var viewBinding: ActivityWebRdpBinding
    /**
     * Stays null until a non-empty list arrives, and is replaced by a new adapter on every
     * successful fetch; search filtering is skipped while it is null.
     */
    private var workstationAdapter: WorkStationAdapterKotlin?=null
    /**
     * Built on first access, which is the initial fetch in onCreate, so destroyService in
     * onDestroy acts on that same instance.
     */
    private val presenter : WebRdpPresenterKotlin by lazy { WebRdpPresenterKotlin(this,this@WebRdpActivityKotlin) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWebRdpBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this,R.drawable.toolbar_backarrow))
        supportActionBar?.title = getString(com.calvodex.assetexplorer.R.string.web_rpd)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // The first load passes isRefreshing false and swipe refresh passes true; the refresh
        // spinner is cleared only when the presenter calls hideRefreshProgress.
        presenter.getWebRdpList(isRefreshing = false)
        viewBinding.webRdbRefreshLayout.setOnRefreshListener {
            presenter.getWebRdpList(isRefreshing = true)
        }




    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.web_rdp_menu,menu)

        val myActionMenuItem: MenuItem = menu.findItem(R.id.action_search)
        val searchView: SearchView = myActionMenuItem.actionView as SearchView
        // Without this the expanded search field keeps SearchView's default width cap instead of
        // spanning the toolbar.
        searchView.maxWidth = Integer.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
              return false
            }

            // Runs on every keystroke, so the list narrows as the user types; returning false
            // leaves SearchView's own handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                if (workstationAdapter != null) {
                    workstationAdapter?.filter?.filter(newText)
                }
                return false
            }

        })


        return super.onCreateOptionsMenu(menu)
    }




    /**
     * Reports every menu item as handled without acting on it; back navigation goes through the
     * toolbar navigation listener set in onCreate instead.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return true
    }

    override fun onResume() {
        super.onResume()
    }

    // Set up the RecyclerView for the workstation list
    fun setupRecyclerView(workStationAdapter: WorkStationAdapterKotlin?) {
        val layoutManager = LinearLayoutManager(applicationContext)
        viewBinding.rvSearchAsset.layoutManager = layoutManager
        viewBinding.rvSearchAsset.adapter = workStationAdapter
    }

    /**
     * Checks the network before building anything, so an offline user gets only a snackbar and no
     * dialog.
     */
    override fun askCommentDialog(asset: HardwareInformationKotlin) {
        if (isNetworkAvailable()) {
            //Show Comment Dialog box
            val view = LayoutInflater.from(this@WebRdpActivityKotlin).inflate(R.layout.dialog_web_rdp, null)
            val builder = AlertDialog.Builder(this@WebRdpActivityKotlin)
            val editText = view.findViewById<EditText>(R.id.et_comments)
            //setting view to alert dialog
            builder.apply {
                setView(view)
                // Not cancelable, so back presses and outside taps do not close the dialog; only
                // Cancel or a successful Connect do.
                setCancelable(false)
                setPositiveButton(getString(com.calvodex.assetexplorer.R.string.web_rdb_dialog_connect_button)) { dialog, which ->
                    if (!TextUtils.isEmpty(editText.text.trim().toString())) {
                        dialog.dismiss()
                        redirectToWebView(asset, editText)
                    } else {
                        editText.error =  getString(com.calvodex.assetexplorer.R.string.web_rdp_dialog_comments)
                    }
                }
                setNegativeButton(getString(com.calvodex.assetexplorer.R.string.web_rdp_dialog_cancel_button)) { dialog, which ->
                    dialog.cancel()
                }
            }

            // The button toggling below is done in the show listener because the dialog's buttons
            // are only available once it is shown.
            val alertDialog = builder.create()
            // Connect stays disabled until a non-blank comment is entered
            alertDialog.setOnShowListener { dialogInterface ->
                (dialogInterface as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                // Focuses the comment field and raises the keyboard on show; the watcher
                // re-evaluates after each edit, so typing three spaces keeps Connect disabled
                // while typing "a" enables it.
                editText.let {
                    it.requestFocus()
                    showKeyboard(it)
                    it.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable) {
                            (dialogInterface as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                                !TextUtils.isEmpty(s.toString().trim())
                        }

                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                    })
                }
            }
            alertDialog.show()
        } else {
            showSnackBar(getString(com.calvodex.assetexplorer.R.string.network_unavailable))
        }
    }

    private fun redirectToWebView(assetItem: HardwareInformationKotlin?, editText: EditText) {
        // Checked again because the connection may drop while the dialog is open.
        if(isNetworkAvailable())
        {
            // Server URL followed by the web RDP path with the encoded auth token, encoded asset name and encoded comments
            val webRdpUrl = AssetApplication.instance.getServerUrl()+String.format(getString(R.string.web_rdp_url),
                AssetUtilsKotlin.enCodeString(AssetApplication.instance.getAuthToken()),assetItem?.name?.let { AssetUtilsKotlin.enCodeString(it) }, AssetUtilsKotlin.enCodeString(editText.text.trim().toString()))

            // The target screen receives the asset name as its title and the built URL under these
            // two extra keys; the title is null when the asset name is.
            val intent = Intent(this@WebRdpActivityKotlin, WebViewActivityKotlin::class.java)
            intent.putExtra("webview_title", assetItem?.name)
            intent.putExtra("webview_url", webRdpUrl)
            startActivity(intent)
        }
        else
        {
            showSnackBar(getString(com.calvodex.assetexplorer.R.string.network_unavailable))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1003 with RESULT_OK triggers recreate(), which runs onCreate again and
        // so refetches the list; every other result is ignored.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            recreate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy() so the presenter can release its service when the screen
        // goes away.
        presenter.destroyService()
    }

    override fun showSnackBar(message: String?) {
        // Anchors the message to the root layout through the base activity's two-argument
        // overload.
        val parentLay = viewBinding.parentLay
        showSnackBar(parentLay, message)

    }

    override fun onWorkstationListFetched(workstations: List<HardwareInformationKotlin>?) {
        // A null list is treated the same as an empty one: the no-workstation message replaces the
        // list.
        if (workstations.isNullOrEmpty()) {

              viewBinding.txtMessage.setText(
                        getString(com.calvodex.assetexplorer.R.string.web_rdb_no_workstation_available)
                    )

            viewBinding.layEmptyView.visibility = View.VISIBLE
            viewBinding   .rvSearchAsset.visibility = View.GONE
        } else {
            viewBinding.layEmptyView.visibility = View.GONE
            viewBinding   .rvSearchAsset.visibility = View.VISIBLE
            // A fresh adapter is built from the new list; any text already in the search field is
            // not reapplied to it until the query changes.
            workstationAdapter = WorkStationAdapterKotlin(workstations, this@WebRdpActivityKotlin)
            setupRecyclerView(workstationAdapter!!)
        }
    }

    /**
     * The error text appears twice, once as a snackbar and once in the empty-state view, and the
     * list is hidden until a later fetch succeeds.
     */
    override fun apiErrorOccurred(message: String?) {
        showSnackBar(message)
        viewBinding.txtMessage.setText(message)

            viewBinding.layEmptyView.visibility = View.VISIBLE
            viewBinding   .rvSearchAsset.visibility = View.GONE
    }

    override fun hideRefreshProgress() {
        // Only stops the swipe-refresh spinner; the list and empty view are left as they are.
        viewBinding.webRdbRefreshLayout.isRefreshing = false
    }

}
