/*
 * Shows a multiple-choice list of the saved travellers the server returns for the stored sign-in
 * token, and returns the ticked ones to the caller. onCreate reads the cap, wires the list and the
 * Done button, then starts the fetch through ApiRepo. On success the list is filled and earlier
 * choices are ticked again. returnSelection maps the ticked rows back to TravellersList objects.
 * The travellers field holds the rows in adapter order, so a row's position indexes it directly.
 */
package com.pelvemex.mba.tsoperator.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.api.APIClient
import com.pelvemex.mba.tsoperator.api.ApiInterface
import com.pelvemex.mba.tsoperator.api.ApiRepo
import com.pelvemex.mba.tsoperator.listener.ApiListener
import com.pelvemex.mba.tsoperator.pojo.existing_travellers.ExistingTravellersModel
import com.pelvemex.mba.tsoperator.pojo.existing_travellers.TravellersList
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.extentions.toast

/**
 * Lists the signed-in customer's saved travellers from the booking server and lets the user tick
 * up to MAX_SELECTION of them (those in SELECTED_TRAVELLERS start ticked). Done answers RESULT_OK
 * with SCREEN_TAG = TAG and SELECTED_TRAVELLERS.
 */
class ExistingCustomerActivity : AppCompatActivity(), ApiListener {
    companion object {
        const val TAG = "ExistingCustomerActivity"
    }

    private lateinit var listView: ListView
    private var travellers: List<TravellersList> = listOf()
    private var travellersUrl = ""
    private var maxSelection = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_existing_customer)
        // Missing from the intent, the cap defaults to 0, and at 0 the click handler undoes every
        // tick.
        maxSelection = intent.getIntExtra(getString(R.string.MAX_SELECTION), 0)
        listView = findViewById(R.id.lvTravellers)
        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        listView.setOnItemClickListener { _, _, position, _ ->
            if (listView.checkedItemCount > maxSelection) {
                // The list has already ticked the row when this runs, so a count above the cap
                // means this tap went one over. With a cap of 2, a third tap brings the count to 3
                // and is taken back.
                listView.setItemChecked(position, false)
                toast("You can select up to $maxSelection travellers")
            }
        }
        findViewById<Button>(R.id.btnDone).setOnClickListener { returnSelection() }
        // Without a stored sign-in the token is empty, and the request still goes out with it.
        val authToken = ModelPreferencesManager.getLoginResponse()?.body?.customer?.authenticationToken ?: ""
        val call = APIClient.getClient()!!.create(ApiInterface::class.java).getExistingTravellers(authToken)
        travellersUrl = call.request().toString()
        ApiRepo.callRetrofit(call, this, travellersUrl, this, findViewById<View>(R.id.progressBar), this)
    }

    override fun success(url: String, response: Any) {
        val model = response as ExistingTravellersModel
        if (model.code != 200) {
            toast(model.message ?: getString(R.string.server_error))
            return
        }
        travellers = model.travellers ?: listOf()
        // Each row reads "title name, age", with missing parts empty and only the ends trimmed, so
        // a traveller with none of the three shows ",".
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice,
            travellers.map { "${it.title ?: ""} ${it.name ?: ""}, ${it.age ?: ""}".trim() })
        @Suppress("UNCHECKED_CAST")
        val selected = intent.getSerializableExtra(getString(R.string.SELECTED_TRAVELLERS)) as? ArrayList<TravellersList>
        // Matching is by name, so every traveller sharing a selected name is ticked, in list
        // order, until the cap is reached.
        travellers.forEachIndexed { index, traveller ->
            if (selected?.any { it.name == traveller.name } == true && listView.checkedItemCount < maxSelection) {
                listView.setItemChecked(index, true)
            }
        }
    }

    override fun failure(message: String, url: String) = toast(message)

    override fun error(error: String) = toast(error)

    private fun returnSelection() {
        val checked = listView.checkedItemPositions
        // checkedItemPositions answers false for rows never touched, so only ticked rows pass,
        // kept in list order.
        val selected = ArrayList(travellers.filterIndexed { index, _ -> checked[index] })
        setResult(RESULT_OK, Intent().apply {
            putExtra(getString(R.string.SCREEN_TAG), TAG)
            putExtra(getString(R.string.SELECTED_TRAVELLERS), selected)
        })
        finish()
    }
}
