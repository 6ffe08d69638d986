/*
 * Shows the dropping points of one journey leg in a list, lets the user filter them by name or
 * reorder them by distance from a chosen place, and acts on the point picked. Stage data and the
 * leg's source and destination come from the fragment arguments. Search, the distance sort and the
 * click handler share filteredNames, and clicked positions index into it, so it has to hold the
 * same list the adapter shows. A pick is reported to the host through FragmentListener and saved
 * to ModelPreferencesManager and AppData. It then opens the coach layout screen, a route search
 * for the return leg, or the travellers screen, with the "pref is return type" preference carrying
 * the outward-or-return state between visits.
 */
package com.pelvemex.mba.tsoperator.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.activity.AvailableRoutesActivity
import com.pelvemex.mba.tsoperator.activity.NewCoachLayoutActivity
import com.pelvemex.mba.tsoperator.activity.SearchNearPlaces
import com.pelvemex.mba.tsoperator.activity.TravellersActivity
import com.pelvemex.mba.tsoperator.adapter.DroppingPointsAdapter
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.databinding.FragmentBoardingDroppingPointBinding
import com.pelvemex.mba.tsoperator.listener.FragmentListener
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.angular_meta.AppColorCodes
import com.pelvemex.mba.tsoperator.pojo.stage.Stage
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.changeColorCode
import com.pelvemex.mba.tsoperator.util.common.getNextDate
import com.pelvemex.mba.tsoperator.util.common.setDroppingPoint
import com.pelvemex.mba.tsoperator.util.common.setDroppingPointReturn
import java.util.Locale
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

/**
 * Acts as the click listener twice over: as OnItemClickListener for rows of the adapter and as
 * View.OnClickListener for the select-drop-point layout.
 */
class DroppingPointFragment : Fragment(), OnItemClickListener, View.OnClickListener {

    private lateinit var fragmentListener: FragmentListener
    private lateinit var binding: FragmentBoardingDroppingPointBinding
    private lateinit var rvDroppingPoint: RecyclerView
    private lateinit var droppingPointsAdapter: DroppingPointsAdapter
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var layoutSelectDropPoint: LinearLayout
    /**
     * Holds one "lat#lng" string per stage, in the order of the list given to the first adapter;
     * onActivityResult sorts these entries by distance.
     */
    private val latLngList = ArrayList<String>()
    /**
     * Stays empty unless the "pref return date" preference is set, and an empty value turns off
     * every round-trip branch in onClick.
     */
    private var returnDate = ""
    private var isReturnType = ""
    /**
     * Starts at -1 and is only changed by a row click; it is handed to each adapter built,
     * including the ones rebuilt after a distance sort.
     */
    private var lastSelectedPosition = -1

    // Each instance reads its own leg from the arguments newInstance gave it, which also come back
    // when the system recreates the fragment. "source" and "destination" must be there, or the !!
    // throws on first use.
    private val source by lazy { requireArguments().getString("source")!! }
    private val destination by lazy { requireArguments().getString("destination")!! }
    private val isRound by lazy { requireArguments().getBoolean("isRound") }
    /**
     * The cast is unchecked, so a bundle holding some other Serializable under this key fails with
     * ClassCastException only where the list is first read.
     */
    private val droppingPointsList by lazy { requireArguments().getSerializable("droppingPointsList") as ArrayList<Stage> }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement FragmentListener; otherwise the cast fails and
            // attaching throws a ClassCastException carrying this message.
            fragmentListener = activity as FragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Error in retrieving data. Please try again")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBoardingDroppingPointBinding.inflate(inflater, container, false)
        // Runs before the view is returned, so the adapter and listeners are in place before the
        // list is first drawn.
        init()
        return binding.root
    }

    //initialization of variables and other operations
    private fun init() {
        // Preferences are read first because colorCodes, used at the end of init, comes from them.
        getPrefData()
        rvDroppingPoint = binding.rvBoardingDroppingPoints
        layoutSelectDropPoint = binding.layoutSelectDropPoint
        layoutSelectDropPoint.setOnClickListener(this)
        //edit text listener
        binding.etSearch.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Filtering runs after every edit; clearing the field matches every stage that has
                // a name.
                search(s.toString())
            }

        })
        //here set the required stages adapter
        filteredNames = droppingPointsList
        setStageAdapter()
        binding.textBpdp.text = getString(R.string.selectDropping)
        if (colorCodes != null) {
            changeColorCode(colorCodes?.sectionHeaderTextColor, binding.textBpdp, 0, colorCodes?.sectionHeaderTextColor)
        }
    }

    private var filteredNames: List<Stage> = ArrayList()
    /**
     * Matches case-insensitively as a substring and always starts from droppingPointsList, so a
     * distance sort is dropped once the user types. Stages with a null name never match. Example:
     * text "Cen" matches "Central Plaza" but not "Market".
     */
    private fun search(text: String) {
        filteredNames = ArrayList()
        for (item in droppingPointsList) {
            Log.d("$TAG text ",item.name+"   "+text)
            item.name?.let {
                if (it.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))) {
                    (filteredNames as ArrayList<Stage>).add(item)
                }
            }
        }
        // filteredNames is replaced before the adapter gets it, so later click positions point
        // into the list now on screen.
        droppingPointsAdapter.filterList(filteredNames)
    }

    private fun getPrefData() {
        if (ModelPreferencesManager.getString("pref return date") != null) {
            returnDate = ModelPreferencesManager.getString("pref return date")!!
        }
        // Keeps the shared default AppColorCodes when the preference holds none.
        ModelPreferencesManager.getAppColorResponse()?.let {
            colorCodes = it
        }
    }

    //set required stages adapter
    private fun setStageAdapter() {
        // Any exception here is only logged, which leaves the RecyclerView without an adapter.
        try {
            layoutManager = LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false)
            rvDroppingPoint.layoutManager = layoutManager
            droppingPointsAdapter =
                DroppingPointsAdapter(
                    requireActivity().applicationContext,
                    this,
                    filteredNames,
                    TAG,lastSelectedPosition
                )
            //joining lat long of each point into array list
            latLngList.clear()
            if (filteredNames.size > 0) {
                for (item in filteredNames) {
                    latLngList.add("${item.latitude}#${item.longitude}")
                }
            }
            rvDroppingPoint.adapter = droppingPointsAdapter
        } catch (e: Exception) {
            Log.d(TAG, "exceptionMsg ${e.message}")
        }
    }

    /**
     * colorCodes lives in the companion, so every instance shares and overwrites the same value.
     */
    companion object {
        /**
         * Also passed to the adapter and to FragmentListener.selectedPoint as an identifier.
         */
        val TAG = DroppingPointFragment::class.java.simpleName

        @JvmStatic
        private var colorCodes : AppColorCodes? = AppColorCodes()
        @JvmStatic
        fun newInstance(bundle: Bundle): DroppingPointFragment {
            val frag = DroppingPointFragment()
            frag.arguments = bundle
            return frag
        }
    }

    override fun onClick(view: View, position: Int) {
        // A row view tagged with the viewonmap string asks for navigation to that stage; any other
        // view counts as choosing the stage.
        if (view.tag != null && view.tag == getString(R.string.viewonmap)) {
            val gmmIntentUri =
                Uri.parse("google.navigation:q=" + (filteredNames[position].latitude).toString() + "," + (filteredNames[position].longitude).toString())
            startActivity(Intent.createChooser(
                    Intent(
                        Intent.ACTION_VIEW,
                        gmmIntentUri
                    ), "Select App"
                )
            )
        } else {
            lastSelectedPosition = position
            // The !! throws for a stage whose name is null.
            fragmentListener.selectedPoint(filteredNames[position].name!!, TAG)
            val stage = filteredNames[position]
            // The preference must already exist, or the !! throws before anything is saved.
            isReturnType = ModelPreferencesManager.getString("pref is return type")!!
            Log.d(TAG, "isReturnType $isReturnType")
            ModelPreferencesManager.putString("pref dropping", "${stage.name}")
            // With BP/DP fares on, a pick goes straight to seat selection; otherwise it only
            // records the point and moves on in the booking flow.
            if (AppData.isAllowBpDpFare()) {
                val newDate = ModelPreferencesManager.getString("pref journey date")
                val stringSourceId = ModelPreferencesManager.getString("pref source id") ?: ""
                val stringDestId = ModelPreferencesManager.getString("pref dest id") ?: ""
                // A boarding id must already be stored, or the !! throws here, before the try
                // block.
                val stringBoardingId = ModelPreferencesManager.getString("pref boarding id")!!
                val stringDroppingId = filteredNames[position].id.toString()
                ModelPreferencesManager.putString("pref dropping id", stringDroppingId)
                try {
                    // A date that getNextDate cannot handle is only printed, so AppData.nextDate
                    // keeps its previous value and the screen still opens.
                    try {
                        val dateTimestamp = newDate?.let { getNextDate(it) }
                        AppData.nextDate = dateTimestamp.toString()
                    }
                    catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    val intent = Intent(requireContext(), NewCoachLayoutActivity::class.java)
                    // Example: a round trip with a stored return date and isRound true takes the
                    // first branch. It sends the return date and swaps the ids, so SOURCE_ID gets
                    // the stored destination id and DESTINATION_ID the source id. It also uses the
                    // "return" reservation and departure time keys.
                    if(AppData.isRoundTrip() && returnDate.isNotEmpty()) {
                        if(isRound){
                            intent.putExtra(getString(R.string.JOURNEY_DATE), returnDate)
                            intent.putExtra(getString(R.string.SOURCE), source)
                            intent.putExtra(getString(R.string.DESTINATION), destination)
                            intent.putExtra(getString(R.string.SOURCE_ID), stringDestId)
                            intent.putExtra(getString(R.string.DESTINATION_ID), stringSourceId)
                            intent.putExtra(getString(R.string.RESERVATION_ID),
                                ModelPreferencesManager.getString("pref reservation id return"))
                            intent.putExtra(getString(R.string.DEPARTURE_TIME),
                                ModelPreferencesManager.getString("pref departure time return"))
                        }
                        else{
                            intent.putExtra(getString(R.string.JOURNEY_DATE), newDate)
                            intent.putExtra(getString(R.string.SOURCE), source)
                            intent.putExtra(getString(R.string.DESTINATION), destination)
                            intent.putExtra(getString(R.string.SOURCE_ID), stringSourceId)
                            intent.putExtra(getString(R.string.DESTINATION_ID), stringDestId)
                            intent.putExtra(getString(R.string.RESERVATION_ID),
                                ModelPreferencesManager.getString("pref reservation id"))
                            intent.putExtra(getString(R.string.DEPARTURE_TIME),
                                ModelPreferencesManager.getString("pref departure time"))
                        }
                    }
                    else{
                        intent.putExtra(getString(R.string.JOURNEY_DATE), newDate)
                        intent.putExtra(getString(R.string.SOURCE), source)
                        intent.putExtra(getString(R.string.DESTINATION), destination)
                        intent.putExtra(getString(R.string.SOURCE_ID), stringSourceId)
                        intent.putExtra(getString(R.string.DESTINATION_ID), stringDestId)
                        intent.putExtra(getString(R.string.RESERVATION_ID),
                            ModelPreferencesManager.getString("pref reservation id"))
                        intent.putExtra(getString(R.string.DEPARTURE_TIME),
                            ModelPreferencesManager.getString("pref departure time"))
                    }
                    intent.putExtra(getString(R.string.SCREEN_IS_ROUND), isRound)
                    intent.putExtra(getString(R.string.BUS_TYPE),
                        ModelPreferencesManager.getString("pref bus type"))
                    intent.putExtra(getString(R.string.DROPPING_DETAILS),
                        filteredNames[position].name+","+destination+" - " +filteredNames[position].time
                    )
                    intent.putExtra(getString(R.string.BOARDING_DETAILS),
                        ModelPreferencesManager.getString("pref boarding")+","+source+" - " +
                                ModelPreferencesManager.getString("pref departure time"))
                    intent.putExtra(getString(R.string.BUS_NAME),
                        ModelPreferencesManager.getString("pref bus name") ?: "")
                    ModelPreferencesManager.putString("pref dropping",
                        "${filteredNames[position].name}"
                    )
                    ModelPreferencesManager.putString("pref dropping id",
                        "${filteredNames[position].id}"
                    )
                    intent.putExtra(getString(R.string.BOARDING_AT),
                        stringBoardingId
                    )
                    intent.putExtra(getString(R.string.DROP_OFF), stringDroppingId)
                    startActivity(intent)
                    // Finishing the host removes it from the back stack, so going back from the
                    // coach layout does not return to this list.
                    requireActivity().finish()
                }
                catch (exception: Exception) {
                    Log.d(TAG, "exceptionMsg ${exception.message}")
                }
            }
            else{
                // TRUE means the outward leg is already chosen and this pick is for the return.
                if(isReturnType == requireActivity().getString(R.string.TRUE)) {
                    // The !! throws when travelDate is null, unlike the outward branches, which
                    // fall back to "".
                    AppData.arrivalDateR = stage.travelDate!!
                    AppData.dpDateR = stage.travelDate ?: ""
                    setDroppingPointReturn(stage)
                    ModelPreferencesManager.putString("pref arrival time return", stage.time)
                    // Resetting the flag to FALSE closes the round trip, so a later booking starts
                    // again at the outward leg.
                    ModelPreferencesManager.putString("pref is return type", getString(R.string.FALSE))
                    val intent = Intent(getActivity(), TravellersActivity::class.java)
                    intent.putExtra(getString(R.string.SOURCE), source)
                    intent.putExtra(getString(R.string.DESTINATION), destination)
                    startActivity(intent)
                } else {
                    Log.d(TAG, "isRoundTrip ${AppData.isRoundTrip()} returnDate $returnDate")
                    // Example: a round trip with a return date set stores this pick as the outward
                    // point, flips the flag to TRUE and opens AvailableRoutesActivity for the
                    // return leg. The next pick on this screen then takes the branch above.
                    if(AppData.isRoundTrip() && returnDate.isNotEmpty()) {
                        setDroppingPoint(stage)
                        AppData.arrivalDate = stage.travelDate!!
                        AppData.dpDate = stage.travelDate ?: ""
                        ModelPreferencesManager.putString("pref arrival time", stage.time)
                        ModelPreferencesManager.putString("pref is return type", getString(R.string.TRUE))
                        val intent = Intent(getActivity(), AvailableRoutesActivity::class.java)
                        intent.putExtra(getString(R.string.SCREEN_IS_ROUND), true)
                        startActivity(intent)
                    } else {
                        AppData.arrivalDate = stage.travelDate ?: ""
                        AppData.dpDate = stage.travelDate ?: ""
                        ModelPreferencesManager.putString("pref arrival time", stage.time)
                        setDroppingPoint(stage)
                        ModelPreferencesManager.putString("pref is return type", getString(R.string.FALSE))
                        val intent = Intent(getActivity(), TravellersActivity::class.java)
                        intent.putExtra(getString(R.string.SOURCE), source)
                        intent.putExtra(getString(R.string.DESTINATION), destination)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layout_select_drop_point -> {
                val intent = Intent(activity, SearchNearPlaces::class.java)
                // Request code 1 is used here; onActivityResult tests the result code, not this
                // request code.
                startActivityForResult(intent, 1)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a result code of 1 is acted on, and a null data Intent with that code throws at the
        // !! below.
        if (resultCode == 1) {
            //sort list according to the current location
            if (data!!.getStringExtra("DATA") != "" && data.getStringExtra("DATA") != "00") {
                if (data.getStringExtra("DATA")!!.isNotEmpty()) {
                    val distanceList = ArrayList<String>()
                    for (item in latLngList) {
                        // The location comes back as "lat#lng", the same layout as the latLngList
                        // entries, so both split the same way; index 0 is latitude and 1 is
                        // longitude.
                        val currentLatLng = data.getStringExtra("DATA")!!.split("#")
                        val latLngSplit = item.split("#")
                        // Each entry becomes "distance#lat#lng", so the sort below orders by the
                        // distance at the front of each string.
                        distanceList.add("${calculateDistance(
                                currentLatLng[0].toDouble(),
                                currentLatLng[1].toDouble(),
                                latLngSplit[0].toDouble(),
                                latLngSplit[1].toDouble()
                            )}"+"#$item")
                    }
                    // Sorts by the number before the first "#", so nearest first. Example: "2.5#…"
                    // comes before "10.1#…", which a plain string sort would reverse.
                    distanceList.sortBy { it.substringBefore("#").toDouble() }
                    Log.d(TAG, "$distanceList")
                    val dataList = ArrayList<Stage>()
                    for (item in distanceList) {
                        // Every stage whose coordinates equal the entry is taken, and the contains
                        // check keeps a stage from being added twice when several entries share
                        // its coordinates.
                        for (itemLocation in droppingPointsList) {
                            //if found same latitude longitude
                            if (item.substringAfter("#") == "${itemLocation.latitude}#${itemLocation.longitude}" && !dataList.contains(itemLocation)) {
                                dataList.add(itemLocation)
                            }
                        }
                    }
                    // With no match, the full argument list is shown in its original order.
                    if (dataList.size > 0) {
                        // keep the clicked positions in step with the sorted list shown
                        filteredNames = dataList
                        droppingPointsAdapter = DroppingPointsAdapter(
                            requireActivity().applicationContext,
                            this,
                            dataList,
                            TAG,lastSelectedPosition
                        )
                        rvDroppingPoint.adapter = droppingPointsAdapter
                    } else {
                        droppingPointsAdapter =
                            DroppingPointsAdapter(
                                requireActivity().applicationContext,
                                this,
                                droppingPointsList,
                                TAG,lastSelectedPosition
                            )
                        rvDroppingPoint.adapter = droppingPointsAdapter
                    }
                }
            }
        }
    }

    //calculate distance between latitude , longitude
    fun calculateDistance(
        myLatitude: Double,
        myLongitude: Double,
        partnerLatitude: Double,
        partnerLongitude: Double
    ): Double {
        // Inputs are in degrees, so each angle is scaled by PI/180 before sin and cos.
        val theta: Double = myLongitude - partnerLongitude
        var dist =
            sin(myLatitude * Math.PI / 180) * sin(partnerLatitude * Math.PI / 180) + cos(
                myLatitude * Math.PI / 180
            ) * cos(
                partnerLatitude * Math.PI / 180
            ) * cos(theta * Math.PI / 180)
        // Spherical law of cosines: acos gives the central angle in radians. Rounding can push its
        // argument just past 1 for nearly identical points, and acos then returns NaN.
        dist = acos(dist)
        dist = dist * 180 / Math.PI
        // One degree is 60 nautical miles, and 1.1515 turns those into statute miles. Example:
        // points 1 degree of latitude apart on one meridian give acos(cos 1°) = 1 degree, so 60 ×
        // 1.1515 = 69.09.
        dist = dist * 60 * 1.1515
        return dist
    }

}
