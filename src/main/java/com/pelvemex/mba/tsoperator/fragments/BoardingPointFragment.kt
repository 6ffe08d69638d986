/*
 * Shows the stages of one trip leg as a list the user can pick from, filter by typed text, or
 * reorder by distance from a location chosen in SearchNearPlaces. newInstance stores the arguments
 * and preselects the first stage, onAttach binds the host listener, and onCreateView runs init,
 * which loads preferences, wires the search box, builds the adapter and reports position 0.
 * filteredNames is the shared state: it is the list the adapter shows, and every clicked position
 * indexes it. A click records the chosen stage in preferences and AppData, for the outbound or
 * return leg, and then moves the pager to tab 1.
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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.activity.SearchNearPlaces
import com.pelvemex.mba.tsoperator.adapter.BoardingPointsAdapter
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.databinding.FragmentBoardingDroppingPointBinding
import com.pelvemex.mba.tsoperator.listener.FragmentListener
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.angular_meta.AppColorCodes
import com.pelvemex.mba.tsoperator.pojo.stage.Stage
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.changeColorCode
import com.pelvemex.mba.tsoperator.util.common.setBoardingPoint
import com.pelvemex.mba.tsoperator.util.common.setBoardingPointReturn
import java.util.Locale
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

/**
 * A simple [Fragment] subclass.
 * Use the [BoardingPointFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class BoardingPointFragment : Fragment(), OnItemClickListener, View.OnClickListener {

    /**
     * Assigned in onAttach from the host activity. The Fragment lifecycle runs onAttach before
     * onCreateView, so init can call it safely.
     */
    private lateinit var fragmentListener: FragmentListener
    private lateinit var binding: FragmentBoardingDroppingPointBinding

    private lateinit var boardingPointsAdapter: BoardingPointsAdapter
    private lateinit var layoutManager: RecyclerView.LayoutManager
    /**
     * -1 means nothing has been picked yet. It is handed to every new adapter so the highlight
     * survives adapter rebuilds, and it counts positions in filteredNames as they were at click
     * time.
     */
    private var lastSelectedPosition: Int = -1

    /**
     * Holds one "lat#lon" string per stage, built in setStageAdapter from the full list that init
     * assigns. onActivityResult measures distances from these entries.
     */
    private val latLngList = arrayListOf<String>()

    // Each instance reads its own leg from the arguments newInstance gave it, which also come back
    // when the system recreates the fragment.
    private val isRound by lazy { requireArguments().getBoolean("isRound") }
    /**
     * Falls back to an empty list when the key is missing or holds another type, so search and the
     * adapter then show no stages.
     */
    private val boardingPointsList by lazy {
        requireArguments().getSerializable("boardingPointsList") as? ArrayList<Stage> ?: arrayListOf()
    }
    /**
     * Set by newInstance, or by onCreateView after recreation. onClick uses a safe call, so
     * without a pager only the tab switch is skipped.
     */
    private var viewpagerBoardingDestination: ViewPager? = null

    private lateinit var rvBoardingPoint: RecyclerView
    /**
     * Holds defaults until getPrefData finds a stored colour response.
     */
    private var colorCodes: AppColorCodes = AppColorCodes()

    companion object {


        fun getTAG(): String {
            return TAG
        }

        private const val TAG = "BoardingPointFragment"

        // Lives in the companion object, so every instance in the process shares it. Each
        // getPrefData overwrites it, and it stays "" until a non-null return date is read; onClick
        // treats "" as a one-way trip.
        private var returnDate = ""

        // Preselects the first stage so a boarding point exists before any click. The return-leg
        // setter is used only when the trip is round, a return date is stored and isRound is true;
        // every other case sets the outbound point.
        fun newInstance(bundle: Bundle, viewPager:ViewPager): BoardingPointFragment {
            val fragment = BoardingPointFragment()
            fragment.arguments = bundle
            try {
                val isRound = bundle.getBoolean("isRound")
                // The cast throws if the key is missing or holds another type. The catch below
                // then returns the fragment without a pager.
                val boardingPointsList = bundle.getSerializable("boardingPointsList") as ArrayList<Stage>
                if (boardingPointsList.isNotEmpty()) {
                    val selectedBoardingObj = boardingPointsList[0]
                    Log.d(TAG, "stageId ${selectedBoardingObj.id}")
                    // The return date is read from preferences here, as no instance may have run
                    // getPrefData yet.
                    if (AppData.isRoundTrip() && !ModelPreferencesManager.getString("pref return date").isNullOrEmpty()) {
                        if (isRound) {
                            setBoardingPointReturn(selectedBoardingObj)
                        } else {
                            setBoardingPoint(selectedBoardingObj)
                        }
                    } else {
                        setBoardingPoint(selectedBoardingObj)
                    }
                }
                // Reached only if the list was read without an exception; otherwise the pager
                // comes from the container in onCreateView.
                fragment.viewpagerBoardingDestination = viewPager
            } catch (e: Exception) {
                Log.d(TAG, "exceptionMessage ${e.message}")
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentBoardingDroppingPointBinding.inflate(inflater,container,false)
        // A fragment the system recreated gets its pager here; the pager is its container.
        (container as? ViewPager)?.let { viewpagerBoardingDestination = it }
        // Must follow the binding assignment, because init reads its views.
        init()
        // Routes taps on this layout to onClick(View?), which opens SearchNearPlaces.
        binding.layoutSelectDropPoint.setOnClickListener(this)
        return binding.root
    }

    /**
     * handle communication between fragment and activity
     * */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails when the host activity does not implement FragmentListener. It is
        // rethrown with a generic message, so attaching fails.
        try {
            //Save the activity's reference in the variable
            fragmentListener = activity as FragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Error in retrieving data. Please try again")
        }
    }

    /**
     * The list the adapter currently shows. onClick and onActivityResult index it by adapter
     * position, so it must always match the adapter's list.
     */
    private var filteredNames = mutableListOf<Stage>()
    /**
     * Rebuilds from the full boardingPointsList each time, so any distance order is lost once the
     * user types. The match is a case-insensitive substring test in the default locale, and stages
     * with a null name never match. For example, "cen" matches "Central", and empty text matches
     * every named stage.
     */
    private fun search(text: String) {
        filteredNames = mutableListOf<Stage>()
        for (item in boardingPointsList) {
            Log.d("${DroppingPointFragment.TAG} text ", "${item.name}   $text")
            item.name?.let {
                if ((it.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())))) filteredNames.add(
                    item
                )
            }
        }
        // After this call filteredNames and the adapter hold the same new list, which keeps click
        // positions aligned.
        boardingPointsAdapter.filterList(filteredNames)
    }

    private fun init() {
        try {

            rvBoardingPoint = binding.rvBoardingDroppingPoints

            //fetch data from sharedPreferences
            getPrefData()

            // afterTextChanged fires after every edit, so each keystroke filters the full list
            // again.
            binding.etSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    search(s.toString())
                };
                override fun beforeTextChanged(
                    s: CharSequence, start: Int,
                    count: Int, after: Int
                ) {
                };
                override fun onTextChanged(
                    s: CharSequence, start: Int,
                    before: Int, count: Int
                ) {
                };
            })
            // This shares the argument list instead of copying it. search replaces it with a new
            // list and does not change it.
            filteredNames = boardingPointsList
            // Must follow the assignment above, since both the adapter and latLngList read
            // filteredNames.
            setStageAdapter()

            //set selected position(default the selected position is zero)
            fragmentListener.sendData(0)

            // Uses colorCodes, which is why getPrefData runs before this call.
            changeColorCode(
                colorCodes.sectionHeaderTextColor,
                binding.textBpdp,
                0,
                colorCodes.sectionHeaderTextColor
            )

            changeColorCode(
                colorCodes.viewBgColor,
                binding.mainLayout,
                4,
                colorCodes.textFieldPlaceholderColor

            )

        } catch (e: Exception) {
            Log.d(TAG, "exceptionMsg ${e.message}")
        }
    }

    /**
     * A null preference leaves the previous returnDate and colorCodes in place instead of clearing
     * them.
     */
    private fun getPrefData() {
        //fetch return date from preferences
        if (ModelPreferencesManager.getString("pref return date") != null) {
            returnDate = ModelPreferencesManager.getString("pref return date")!!
        }

        //fetch color codes from preferences
        if (ModelPreferencesManager.getAppColorResponse() != null) {
            colorCodes = ModelPreferencesManager.getAppColorResponse()!!
        }
    }

    /*
      * set adapter for boarding points
      * */
    private fun setStageAdapter() {
        // A new layout manager and adapter are created on every call, replacing the old ones.
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rvBoardingPoint.layoutManager = layoutManager
        boardingPointsAdapter = BoardingPointsAdapter(
            requireActivity().applicationContext,
            this,
            filteredNames,
            TAG,
            lastSelectedPosition
        )

        // Clearing first prevents duplicates on repeated calls. Entries keep filteredNames order;
        // a stage at latitude 19.4 and longitude -99.1 gives "19.4#-99.1".
        latLngList.clear()
        if (filteredNames.size > 0) {
            for (stage in filteredNames) {
                latLngList.add("${stage.latitude}#${stage.longitude}")
            }
        }
        rvBoardingPoint.adapter = boardingPointsAdapter
    }


    /**
     * get boarding point and set selected point
     **/
    override fun onClick(view: View, position: Int) {
        //show map application with stage details on it
        if (view.tag != null && view.tag == getString(R.string.viewonmap)) {
            // Create a Uri from an intent string. Use the result to create an Intent.
            val gmmIntentUri = Uri.parse("google.navigation:q=${filteredNames[position].latitude},${filteredNames[position].longitude}")

            // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)

            // Attempt to start an activity that can handle the Intent
            startActivity(Intent.createChooser(mapIntent, "Select App"));
        } else {

            // set selected boarding point to highlight in the list when navigate back to screen

            lastSelectedPosition = position

            // Reports the position before the name, both taken from filteredNames, so the position
            // must belong to the list currently shown.
            fragmentListener.sendData(position)

            //set data to selected boarding point
            fragmentListener.selectedPoint(filteredNames[position].name!!, TAG)
            val selectedBoardingObj = filteredNames[position]
            Log.d(TAG, "stageId ${selectedBoardingObj.id}")

            // Outbound and return selections both overwrite these two keys, so they always hold
            // the most recent pick.
            ModelPreferencesManager.putString(
                "pref boarding",
                selectedBoardingObj.name.toString()
            )
            ModelPreferencesManager.putString(
                "pref boarding id",
                selectedBoardingObj.id.toString()
            )

            // Same round-trip test as newInstance, but it uses the cached returnDate. Return-leg
            // picks write the "return" time key and the R fields of AppData; every other pick
            // writes the outbound ones.
            if (AppData.isRoundTrip() && returnDate.isNotEmpty()) {
                if (isRound) {
                    setBoardingPointReturn(selectedBoardingObj)
                    ModelPreferencesManager.putString(
                        "pref departure time return",
                        selectedBoardingObj.time
                    )
                    AppData.departureDateR = selectedBoardingObj.travelDate.toString()
                    AppData.bpDateR = selectedBoardingObj.travelDate.toString()
                } else {
                    setBoardingPoint(selectedBoardingObj)
                    ModelPreferencesManager.putString(
                        "pref departure time",
                        selectedBoardingObj.time
                    )
                    AppData.departureDate = selectedBoardingObj.travelDate.toString()
                    AppData.bpDate = selectedBoardingObj.travelDate.toString()

                }
            } else {
                setBoardingPoint(selectedBoardingObj)
                ModelPreferencesManager.putString(
                    "pref departure time",
                    selectedBoardingObj.time
                )
                AppData.departureDate = selectedBoardingObj.travelDate.toString()
                AppData.bpDate = selectedBoardingObj.travelDate.toString()
            }
            //switch to the next tab
            viewpagerBoardingDestination?.currentItem = 1

        }
    }

    /**
     * Only layout_select_drop_point is handled, and it starts the search with request code 1.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_select_drop_point -> {
                val intent = Intent(activity, SearchNearPlaces::class.java)
                startActivityForResult(intent, 1)
            }
        }
    }


    /**
     * get data from SearchNearPlaces
     * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Continues only when resultCode is 1 and DATA is neither "" nor "00".
        if (resultCode == 1) {
            if (data!!.getStringExtra("DATA") != "" && data.getStringExtra("DATA") != "00") {
                val currentLocation = data.getStringExtra("DATA")
                if (currentLocation!!.isNotEmpty()) {

                    val distanceList  = arrayListOf<String>()

                    for (s in latLngList){
                        // DATA is expected as "lat#lon", the same shape as the latLngList
                        // entries.
                        val currentLatLng = currentLocation.split("#")
                        val stageLatLng = s.split("#")
                        // Each entry becomes "distance#lat#lon"; a stage "19.4#-99.1" at distance
                        // 2.5 gives "2.5#19.4#-99.1".
                        val distance = "${calculateDistance(currentLatLng[0].toDouble(), currentLatLng[1].toDouble(),stageLatLng[0].toDouble(),stageLatLng[1].toDouble())}#$s"
                        distanceList.add(distance)
                    }


                    // Sorts ascending by the number before the first '#', so the nearest stage
                    // comes first. substringAfter("#") then recovers "lat#lon" for matching.
                    distanceList.sortBy { it.substringBefore("#").toDouble() }
                    Log.d(TAG,distanceList.toString())
                    val sortedBpList = arrayListOf<Stage>()

                    // For each distance entry in order, this adds every stage in filteredNames
                    // with matching coordinates, and contains skips stages already added. Stages
                    // that share coordinates stay together, and stages whose coordinates are not
                    // in latLngList are left out of the sorted list.
                    for (s in distanceList){
                        for (list in filteredNames){
                            if (s.substringAfter("#") == "${list.latitude}#${list.longitude}" && !sortedBpList.contains(list)){
                                sortedBpList.add(list)
                            }
                        }
                    }

                    if (sortedBpList.size>0)
                    {
                        // keep the clicked positions in step with the sorted list shown
                        filteredNames = sortedBpList
                        boardingPointsAdapter = BoardingPointsAdapter(
                            requireActivity().applicationContext,
                            this,
                            sortedBpList,
                            TAG,
                            lastSelectedPosition
                        )
                        rvBoardingPoint.adapter = boardingPointsAdapter
                    }
                    else{
                        // Reached when no stage matched; the adapter is rebuilt over filteredNames
                        // in its existing order.
                        boardingPointsAdapter = BoardingPointsAdapter(
                            requireActivity().applicationContext,
                            this,
                            filteredNames,
                            TAG,
                            lastSelectedPosition
                        )
                        rvBoardingPoint.adapter = boardingPointsAdapter
                    }
                }
            }
        }
    }

    /**
     * Applies the spherical law of cosines to get the central angle in degrees, then multiplies by
     * 60 and 1.1515, about 69.09 per degree. For example, (0,0) to (1,0) gives delta 0,
     * acos(cos(0.01745)) = 0.01745 rad = 1°, and a result of 69.09. Here it is used only to order
     * stages.
     */
    fun calculateDistance(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double
    ): Double {
        val lat1Rad = lat1 * Math.PI / 180
        val lat2Rad = lat2 * Math.PI / 180
        val delta = lon1 - lon2
        val deltaRad = delta * Math.PI / 180
        val dist = acos(sin(lat1Rad) * sin(lat2Rad) + cos(lat1Rad) * cos(lat2Rad) * cos(deltaRad))
        var distance = dist * 180 / Math.PI
        distance *= 60
        distance *= 1.1515

        return distance
    }
}
