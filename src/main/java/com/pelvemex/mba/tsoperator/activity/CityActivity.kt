/*
 * Lets the user pick a city from a searchable list and returns the choice to the calling activity
 * as a result. On creation, init reads the city, origin and destination lists from
 * ModelPreferencesManager and sorts each by name. It then uses the selection-type extra to set the
 * toolbar title and fill cityList, which setCityAdapter hands to CityAdapter. Each text change in
 * the search field runs search, which rebuilds filteredNames and passes it to the adapter. A row
 * tap arrives in onClick(view, position), which maps the position back to a name and id, returns
 * them with the toolbar title in a RESULT_OK Intent, and finishes.
 */
package com.pelvemex.mba.tsoperator.activity

import android.app.Activity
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
import com.pelvemex.mba.tsoperator.adapter.CityAdapter
import com.pelvemex.mba.tsoperator.databinding.ActivityCityBinding
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.cities_api.Result
import com.pelvemex.mba.tsoperator.pojo.destination_pair.CityModel
import com.pelvemex.mba.tsoperator.pojo.destination_pair.Destination
import com.pelvemex.mba.tsoperator.pojo.destination_pair.Origin
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.changeColorCode

class CityActivity : AppCompatActivity(), OnItemClickListener, View.OnClickListener{
    private val TAG: String = "CityActivity"
    /**
     * Sorted copies of the stored lists; each stays empty when the store returns null, and onClick
     * indexes them directly by row position.
     */
    private var originList: MutableList<Origin> = arrayListOf()
    private var citiesList: MutableList<Result> = arrayListOf()
    private var destinationList: MutableList<Destination> = arrayListOf()
    private lateinit var layoutManagerCity: RecyclerView.LayoutManager
    private lateinit var binding: ActivityCityBinding
    /**
     * Rows built in init from citiesList or from the origin or destination list; this is the list
     * that search filters.
     */
    private var cityList: MutableList<CityModel> = arrayListOf()
    /**
     * Latest search result; it is empty until the first text change, and onClick treats empty as
     * meaning no filter is applied.
     */
    private var filteredNames: MutableList<CityModel> = arrayListOf()
    /**
     * Null until init reaches setCityAdapter, so search skips the adapter update when no list was
     * built.
     */
    private var cityAdapter: CityAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // init runs before the watcher is attached, so cityList and any adapter exist before the
        // first search.
        init()
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Filtering runs after every edit, including deletions back to an empty field; the
                // other two callbacks do nothing.
                search(s.toString());
            }
        })
    }
    /**
     * Styles the toolbar, back label, back icon and main layout from the stored color response,
     * and changes nothing when none is stored. Color.parseColor throws IllegalArgumentException
     * for an unparseable string, and that is not caught here.
     */
    fun setColorTheme() {
        ModelPreferencesManager.getAppColorResponse()?.let { appColorRes ->
            val navbar = appColorRes.navBgColor
            changeColorCode(navbar, binding.toolbar.toolbar,3,appColorRes.textTitleColor)
            val backButtonColor = appColorRes.textFieldPlaceholderColor
            changeColorCode(appColorRes.textFieldPlaceholderColor, binding.toolbar.tvBack,0,backButtonColor)
            val bgcolor = appColorRes.viewBgColor
            changeColorCode(bgcolor, binding.mainLayout, 4, appColorRes.textFieldPlaceholderColor)
            val color = Color.parseColor(appColorRes.textFieldPlaceholderColor)
            binding.toolbar.toolbarImageBack.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
    /**
     * Builds a fresh list on each keystroke and hands it to the adapter, so later adapter rows
     * index into filteredNames.
     */
    private fun search(text: String) {
        // A new list is made instead of clearing the old one, so the list previously handed to the
        // adapter is not altered.
        filteredNames = ArrayList()

        for (item in cityList!!) {
            Log.d(TAG + " text ", item!!.name + "   " + text)

            // Rows with a null name are skipped and never appear in a filtered result.
            if (item!!.name != null)
                // This is a case-insensitive substring match: with text "un", a row named "Pune"
                // matches. An empty text matches every named row.
                if (item!!.name!!.toLowerCase().contains(text.toLowerCase())) {
                    filteredNames.add(item!!)
                }
        }
        if (cityAdapter != null)
            cityAdapter!!.filterList(filteredNames)
    }

    private fun init() {

        // Each list is replaced only when the store holds one. It is sorted by name so its order
        // matches the rows built from it below.
        if (ModelPreferencesManager.getCities() != null) {
            citiesList = ModelPreferencesManager.getCities()!!.toMutableList()
            citiesList.sortBy { it.name }
        }

        if (ModelPreferencesManager.getOriginCity() != null) {
            originList = ModelPreferencesManager.getOriginCity()!!.toMutableList()
            originList.sortBy { it.name }
        }

        if (ModelPreferencesManager.getDestinationCity() != null) {
            destinationList = ModelPreferencesManager.getDestinationCity()!!.toMutableList()
            destinationList.sortBy { it.name }
        }

        setIntent(intent)
        // A missing extra yields the string "null" from toString(), never a null value, so that
        // case reaches an else branch and the title becomes R.string.empty.
        val citySelectionType =
            intent.getStringExtra(getString(R.string.CITY_SELECTION_TYPE)).toString()
        // citiesList takes precedence. When the store held any cities, both selection types list
        // all cities; origins or destinations are used only when citiesList is empty.
        if (citySelectionType != null && citiesList != null && citiesList!!.isNotEmpty()) {
            when (citySelectionType) {
                getString(R.string.SOURCE_SELECTION) -> {
                    binding.toolbar.tvBack.text = getString(R.string.selectSource)
                    cityList = arrayListOf()
                    // Ids are converted to strings, while names are copied as they are, null
                    // included.
                    for (cityData in 0 until citiesList!!.size) {
                        val cityModel = CityModel()
                        cityModel.id = citiesList!![cityData]!!.id.toString()
                        cityModel.name = citiesList!![cityData]!!.name
                        cityList!!.add(cityModel)
                    }
                    setCityAdapter()
                }
                getString(R.string.DESTINATION_SELECTION) -> {
                    binding.toolbar.tvBack.text = getString(R.string.selectDestination)
                    cityList = arrayListOf()
                    if (citiesList!!.isNotEmpty()) {
                        for (cityData in 0 until citiesList!!.size) {
                            val cityModel = CityModel()
                            cityModel.id = citiesList!![cityData]!!.id.toString()
                            cityModel.name = citiesList!![cityData]!!.name
                            cityList!!.add(cityModel)
                        }
                        setCityAdapter()
                    }
                }
                else -> {
                    binding.toolbar.tvBack.text = getString(R.string.empty)
                }
            }

        } else if (citySelectionType != null && originList != null) {
            when (citySelectionType) {
                getString(R.string.SOURCE_SELECTION) -> {
                    binding.toolbar.tvBack.text = getString(R.string.selectSource)
                    cityList = arrayListOf()
                    for (cityData in 0 until originList!!.size) {
                        val cityModel = CityModel()
                        cityModel.id = originList!![cityData]!!.id.toString()
                        cityModel.name = originList!![cityData]!!.name
                        cityList!!.add(cityModel)
                    }
                    setCityAdapter()
                }
                getString(R.string.DESTINATION_SELECTION) -> {
                    binding.toolbar.tvBack.text = getString(R.string.selectDestination)
                    cityList = arrayListOf()
                    // With no destinations no adapter is set, so cityAdapter stays null and the
                    // list stays blank.
                    if (destinationList!!.isNotEmpty()) {
                        for (cityData in 0 until destinationList!!.size) {
                            val cityModel = CityModel()
                            cityModel.id = destinationList!![cityData]!!.id.toString()
                            cityModel.name = destinationList!![cityData]!!.name
                            cityList!!.add(cityModel)
                        }
                        setCityAdapter()
                    }
                }
                else -> {
                    binding.toolbar.tvBack.text = getString(R.string.empty)
                }
            }
        }
        // The listeners and colors are applied whichever branch ran.
        clickListener()
        setColorTheme()
    }

    private fun clickListener() {
        binding.apply {
            toolbar.btnBack.setOnClickListener(this@CityActivity)
        }
    }

    private fun setCityAdapter() {
        // The selectSource resource string is also used as an extra key; when that extra is
        // absent, the adapter receives null.
        val sourceName = if (intent.hasExtra(getString(R.string.selectSource))) {
            intent.getStringExtra(getString(R.string.selectSource)).toString()
        } else null
        // A new layout manager and a new adapter are created on each call, and the adapter
        // receives the cityList just built.
        layoutManagerCity = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvCity.layoutManager = layoutManagerCity
        cityAdapter =
            CityAdapter(this, this, cityList!!, sourceName)
        binding.rvCity.adapter = cityAdapter
    }

    /**
     * The position is an adapter row. While filteredNames has entries it indexes that list;
     * otherwise it indexes the full list that was shown.
     */
    override fun onClick(view: View, position: Int) {
        try {
            val cityName: String?
            val cityId:String
            // The list is chosen as init chose the rows: while citiesList has entries it is read
            // for both titles; otherwise the toolbar title picks origin or destination.
            if (citiesList.isNotEmpty()) {
                // The title text set in init is what tells a source pick from a destination pick.
                if (binding.toolbar.tvBack.text == getString(R.string.selectSource)) {
                    when {
                        filteredNames.isEmpty() -> {
                            // Rows were built one-to-one from citiesList in the same sorted order,
                            // so position 3 is the fourth row shown.
                            cityName = citiesList[position].name
                            cityId = citiesList[position].id.toString()

                        }
                        else -> {
                            cityName = filteredNames[position].name!!
                            cityId = filteredNames[position].id.toString()
                        }
                    }
                } else {
                    when {
                        filteredNames.isEmpty() -> {
                            cityName = citiesList[position].name
                            cityId = citiesList[position].id.toString()

                        }
                        else -> {
                            cityName = filteredNames[position].name!!
                            cityId = filteredNames[position].id.toString()
                        }
                    }
                }
            } else {
                if (binding.toolbar.tvBack.text == getString(R.string.selectSource)) {
                    when {
                        filteredNames.isEmpty() -> {
                            // The origin rows were likewise built in originList order, so the
                            // position maps straight back to it.
                            cityName = originList[position].name
                            cityId = originList[position].id.toString()
                        }
                        else -> {
                            cityName = filteredNames[position].name
                            cityId = filteredNames[position].id.toString()
                        }
                    }
                } else {
                    when {
                        filteredNames.isEmpty() -> {
                            cityName = destinationList[position].name
                            cityId = destinationList[position].id.toString()
                        }
                        else -> {
                            cityName = filteredNames[position].name!!
                            cityId = filteredNames[position].id.toString()
                        }
                    }
                }
            }

            // The toolbar title is returned as the selection type, so the caller tells source from
            // destination by comparing that string.
            val selectedCityData = Intent().apply {
                putExtra(getString(R.string.SELECTED_CITY_TYPE), binding.toolbar.tvBack.text)
                putExtra(getString(R.string.SELECTED_CITY_NAME), cityName)
                putExtra(getString(R.string.SELECTED_CITY_ID), cityId)
            }
            // The result is set before finish, so the caller receives RESULT_OK together with
            // these extras.
            setResult(Activity.RESULT_OK, selectedCityData)
            finish()
        } catch (e: Exception) {
            Log.d(TAG, "exceptionMsg " + e.message)
        }
    }

    /**
     * Only the toolbar back button is registered, in clickListener, and any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                this.onBackPressed()
            }
        }
    }

}
