package com.pelvemex.mba.tsoperator.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.adapter.BoardingDroppingAdapter
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.databinding.ActivityCityBinding
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.service_details.StageDetail
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.boarding
import com.pelvemex.mba.tsoperator.util.common.changeColorCode
import com.pelvemex.mba.tsoperator.util.common.dropping
import java.util.Locale

/**
 * Shows the boarding or dropping stages of a service in a searchable list; a row tap saves the
 * chosen stage to preferences, stores its travel date in AppData and returns the stage to the
 * calling activity through setResult before finishing.
 */
class BoardingDroppingPointActivity: AppCompatActivity(), OnItemClickListener, View.OnClickListener {
    private val TAG = "CityActivity"
    /**
     * The stages the adapter was built with: sourceList in boarding mode, destinationList in
     * dropping mode, and empty in any other mode.
     */
    private var cityList: List<StageDetail> = listOf()
    private var cityAdapter: BoardingDroppingAdapter? = null
    private lateinit var layoutManagerCity: RecyclerView.LayoutManager
    private lateinit var binding: ActivityCityBinding
    private var sourceList: List<StageDetail> = listOf()
    private var destinationList: List<StageDetail> = listOf()


    /**
     * Rows matched by the latest search, rebuilt on every edit; it is empty before any search and
     * also when a search matches nothing, and onClick then treats positions as cityList rows.
     */
    private var filteredNames: MutableList<StageDetail> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, because init writes the toolbar title and builds the
        // RecyclerView.
        binding = ActivityCityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Filtering runs after every edit; clearing the field searches for an empty string,
            // which matches every stage whose name is non-null.
            override fun afterTextChanged(s: Editable) {
                search(s.toString());
            }

        })
    }


    /**
     * Nothing changes when no color response is saved; Color.parseColor throws
     * IllegalArgumentException if the placeholder color string cannot be parsed.
     */
    fun setColorTheme() {
        val colorResponse = ModelPreferencesManager.getAppColorResponse()
        if (colorResponse != null) {
            changeColorCode(
                colorResponse.navBgColor,
                binding.toolbar.toolbar,
                3,
                colorResponse.textTitleColor
            )
            changeColorCode(
                colorResponse.textFieldPlaceholderColor,
                binding.toolbar.tvBack,
                0,
                colorResponse.textFieldPlaceholderColor
            )
            val mSelectedColor: Int = Color.parseColor(colorResponse.textFieldPlaceholderColor)
            binding.toolbar.toolbarImageBack.setColorFilter(mSelectedColor, PorterDuff.Mode.SRC_IN)
        }

    }
    /**
     * The match is a case-insensitive substring test on the stage name in the default locale, and
     * stages with a null name never match; for example, typing "cen" keeps a stage named "Central
     * Stand", and the new list replaces the adapter's rows through filterList.
     */
    private fun search(text: String) {
        filteredNames = ArrayList()

        //looping through existing elements
        for (s in cityList) {
            Log.d(TAG + " text ", s.name + "   " + text)
            //if the existing elements contains the search input
            if (s.name?.lowercase(Locale.getDefault())?.contains(text.lowercase(Locale.getDefault())) == true) {
                //adding the element to filtered list
                filteredNames.add(s)
            }
        }
        //calling a method of the adapter class and passing the filtered list
        cityAdapter?.filterList(filteredNames)
    }

    private fun init() {
        // The shared boarding and dropping lists are read once here, with an empty list used when
        // either is null.
        destinationList = if (dropping != null) dropping else listOf()
        sourceList = if (boarding != null) boarding else listOf()
        intent = intent
        // The extra is compared with the SOURCE_SELECTION and DESTINATION_SELECTION strings to
        // choose the mode.
        val selectionType = intent.getStringExtra(getString(R.string.CITY_SELECTION_TYPE)).toString()

        // cityList and the adapter are set only in the two known modes. In any other mode, search
        // finds no stages and has no adapter to update.
        if (selectionType != null && sourceList != null) {
            if (selectionType == getString(R.string.SOURCE_SELECTION)) {
                binding.toolbar.tvBack.setText(getString(R.string.selectBoarding))
                cityList = sourceList
                setBoardingDroppingAdapter()
            } else if (selectionType == getString(R.string.DESTINATION_SELECTION)) {
                binding.toolbar.tvBack.setText(getString(R.string.selectDropping))
                cityList = destinationList
                setBoardingDroppingAdapter()
            } else {
                binding.toolbar.tvBack.setText(getString(R.string.empty))
            }
        }
        // The back button and the color theme are set up in every mode, including the unknown one.
        clickListener()
        setColorTheme()

    }

    private fun clickListener() {
        binding.toolbar.btnBack.setOnClickListener(this)
    }

    private fun setBoardingDroppingAdapter() {
        // Each call builds a new layout manager and adapter over the full cityList, replacing any
        // earlier ones.
        layoutManagerCity = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvCity.layoutManager = layoutManagerCity
        Log.d(TAG, "position" + " " + cityList)
        cityAdapter = BoardingDroppingAdapter(this, this, cityList)
        binding.rvCity.adapter = cityAdapter
    }

    override fun onClick(view: View, position: Int) {
        // position is a row of the list shown, which after a search is filteredNames
        val position = if (filteredNames.isEmpty()) position else cityList.indexOf(filteredNames[position])
        var cityName: String = ""
        var cityId: String = ""

        var isRound = intent.getBooleanExtra(getString(R.string.is_round), false)

        Log.d(TAG, "position $position")

        // The mode is read back from the toolbar title set in init, so the title and the chosen
        // list must stay in step; any other title falls through to the dropping branch.
        if (binding.toolbar.tvBack.text == getString(R.string.selectBoarding)) {
            cityId = sourceList!![position].id.toString()

            // The !! on name and city throws NullPointerException when either is null, while a
            // null time becomes the text "null".
            cityName =
                sourceList!![position].name!! + "," + sourceList!![position].city!! + " - " + sourceList!![position].time.toString()
            ModelPreferencesManager.putString("pref boarding id", sourceList!![position].id.toString())
            ModelPreferencesManager.putString("pref boarding", sourceList!![position].name.toString())
            // a set return date means the return leg has its own boarding date
            if (AppData.isRoundTrip() && !ModelPreferencesManager.getString("pref return date")
                    .isNullOrEmpty()
            ) {
                // The caller's is_round extra decides whether the date goes into the return-leg
                // field bpDateR or into bpDate, and a null travelDate is stored as an empty
                // string.
                if (isRound) {
                    AppData.bpDateR = cityList!!.get(position).travelDate ?: ""
                } else {
                    AppData.bpDate = cityList!!.get(position).travelDate ?: ""
                }

            } else {
                AppData.bpDate = cityList!!.get(position).travelDate ?: ""

            }

        } else {
            // This branch mirrors the boarding branch, using destinationList, the dropping
            // preference keys and the dpDate fields.
            cityId = destinationList!![position].id.toString()
            cityName =
                destinationList!![position].name!! + "," + destinationList!![position].city!! + " - " + destinationList!![position].time.toString()
            ModelPreferencesManager.putString("pref dropping id", destinationList!![position].id.toString())
            ModelPreferencesManager.putString("pref dropping", destinationList!![position].name.toString())
            if (AppData.isRoundTrip() && !ModelPreferencesManager.getString("pref return date")
                    .isNullOrEmpty()
            ) {
                if (isRound) {
                    AppData.dpDateR = cityList!!.get(position).travelDate ?: ""
                } else {
                    AppData.dpDate = cityList!!.get(position).travelDate ?: ""
                }

            } else {
                AppData.dpDate = cityList!!.get(position).travelDate ?: ""

            }

        }
        // The toolbar title is returned as the selection type, so the caller receives the
        // selectBoarding or selectDropping string, and isRound is passed back unchanged.
        val returnIntent = Intent()
        returnIntent.putExtra(getString(R.string.SELECTED_CITY_TYPE), binding.toolbar.tvBack.text)
        returnIntent.putExtra(getString(R.string.SELECTED_CITY_DETAILS), cityName)
        returnIntent.putExtra(getString(R.string.SELECTED_CITY_ID), cityId)
        returnIntent.putExtra(getString(R.string.is_round), isRound)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Only the toolbar back button is handled, and other ids are ignored; leaving this way sets no
     * result, so the caller receives RESULT_CANCELED.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                onBackPressed()
            }
        }

    }
}
