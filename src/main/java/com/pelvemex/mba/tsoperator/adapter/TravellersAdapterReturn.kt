/*
 * Shows one editable row per Travellers entry in a RecyclerView and writes the row's edits back
 * into that same entry. Each ViewHolder adds its field watchers once, when it is created, and they
 * write to travellersList[adapterPosition], so they follow the row through rebinds.
 * onBindViewHolder fills the row and sets visibility from settings loaded once in init. When a
 * concession list is stored, it also adds watchers on the age and card-number fields that wait
 * 1000 ms and then report to OnConcessionItemClickListener. It also sets up a concession-type
 * spinner that checks the age and shows or hides the card fields. selectedId, firstTime and
 * currentPosition are shared by every row, so the row whose callback ran last decides their
 * values.
 */
package com.pelvemex.mba.tsoperator.adapter

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.listener.OnConcessionItemClickListener
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.angular_meta.AppColorCodes
import com.pelvemex.mba.tsoperator.pojo.angular_meta.FeedbackType
import com.pelvemex.mba.tsoperator.pojo.service_details.ConcessionsCategory
import com.pelvemex.mba.tsoperator.pojo.travellers.Travellers
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.changeColorCode
import com.pelvemex.mba.tsoperator.util.common.getTravelListData
import com.pelvemex.mba.tsoperator.util.extentions.gone
import com.pelvemex.mba.tsoperator.util.extentions.toast
import com.pelvemex.mba.tsoperator.util.extentions.visible
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * travellersList is changed in place by the holders' watchers and by the ladies-seat rule in
 * onBindViewHolder. The caller can read the edited values from its own list. idCardList is indexed
 * by the position chosen in spinnerCardType, so its order must match idCardNames entry for entry.
 */
class TravellersAdapterReturn(
    val context: Context,
    private val onItemClickListener: OnItemClickListener,
    val onConcessionItemClickListener: OnConcessionItemClickListener,
    var travellersList: List<Travellers>,
    var idCardList: List<FeedbackType>,
    private var idCardNames: List<String>,
) : RecyclerView.Adapter<TravellersAdapterReturn.ViewHolder>() {

    /**
     * Used as a scratch slot. Each bind first stores the concession-type adapter here and then the
     * id-card adapter. Each spinner keeps the adapter it was given, so overwriting this field does
     * not affect them.
     */
    private var arrayAdapter: ArrayAdapter<String>? = null
    var TAG = TravellersAdapterReturn::class.java.simpleName
    /**
     * Read from AppData once in init. If the value is empty, the id-card field and spinner
     * visibility set by the layout is left alone in onBindViewHolder.
     */
    var idCardNumber = ""
    var idCardType = ""
    /**
     * Loaded once in init. If it is null or empty, the whole concession section is hidden for
     * every row. Spinner positions are used directly as indexes into this list.
     */
    var concessionList: ArrayList<ConcessionsCategory>? = null
    /**
     * Shared across all rows. It is set by whichever concession spinner selection or age check ran
     * last, and is then sent along with age and card reports.
     */
    var selectedId = 0
    /**
     * Starts true and is cleared only when a concession name layout is tapped with a card number
     * filled in. While it is true, choosing the first concession type sends no reset report.
     */
    var firstTime = false
    private var colorCodes = AppColorCodes()
    var currentPosition: Int = 0
    var currentTypePosition=0


    init {
        arrayAdapter = ArrayAdapter(context, R.layout.spinner_layout, idCardNames)
        idCardNumber = AppData.passengerDetailsConfig?.idNo ?: context.getString(R.string.empty)
        idCardType = AppData.passengerDetailsConfig?.idType ?: context.getString(R.string.empty)
        concessionList = ModelPreferencesManager.getConcessionsCategoryList()
        firstTime = true
        colorCodes = AppColorCodes()
        // The stored color response is read twice: once for the null check and once for the value.
        // If it is null, the defaults from AppColorCodes() stay.
        if (ModelPreferencesManager.getAppColorResponse() != null) {
            colorCodes = ModelPreferencesManager.getAppColorResponse()!!
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.child_travellers, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return travellersList.size
    }

    /**
     * Binds the row for position. Later steps override earlier ones. Stored travel-list data
     * replaces the name and age from travellersList, and a stored gender on the model replaces the
     * sex from that data.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val travellers = travellersList[position]
        // A rebound row drops the concession watchers and pending checks of its last bind, which
        // would report for the position it had then.
        holder.ageWatcher?.let { holder.etAge.removeTextChangedListener(it) }
        holder.cardWatcher?.let { holder.concessionCardIdNumber.removeTextChangedListener(it) }
        // Cancelling here stops a check that is still waiting from reporting with the old position
        // after the row is reused.
        holder.ageJob?.cancel()
        holder.cardJob?.cancel()
        // These setText calls also fire the holder's own watchers, which write the same values
        // back to the model at adapterPosition. The concession age watcher is not attached yet at
        // this point, so no age check starts here.
        holder.etFirstName.setText(travellers.firstName.toString())
        holder.etAge.setText(travellers.age.toString())

        // Builds the text the field would hold after the edit and accepts it only if it is empty
        // or an integer from 1 to 99; otherwise returning an empty string drops the edit. Example:
        // the field holds "9" and the user types "5": "95" is kept. Typing "0" into an empty field
        // gives "0", which is dropped. Pasting "ab" fails toInt and is dropped. It is installed
        // together with a two-character length limit at the end of the bind.
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            val outputString = dest?.subSequence(0, dstart).toString() +
                    source?.subSequence(start, end).toString() +
                    dest?.subSequence(dend, dest.length).toString()

            if (outputString.isEmpty()) {
                return@InputFilter null
            }

            try {
                val age = outputString.toInt()
                if (age in 1..99) {
                    return@InputFilter null
                }
            } catch (nfe: NumberFormatException) {
            }

            return@InputFilter ""
        }

        // Run when a concession type is chosen. It checks the current age against the chosen type.
        // For types whose text contains "journ" or "rtd" (any case), an empty age or an age below
        // the limit clears the field, shows a toast and moves the spinner back to entry 0; the
        // spinner then reports that change through its own listener. Any other case reports the
        // age with selectedId and returns true.
        fun validateAge(
            holder: ViewHolder,
            position: Int,
            pos: Int,
        ): Boolean {
            val selectedType = holder.concessionCardTypeSpinner.selectedItem.toString()
            if (holder.etAge.text == null || holder.etAge.text?.isEmpty() == true) {
                if (selectedType.contains("journ", true)) {
                    holder.etAge.setText("")
                    toast(
                        context,
                        context.getString(
                            R.string.minimum_age_should_be,
                            selectedType,
                            AppData.maxChildAgeLimit.toString()
                        )
                    )
                    holder.concessionCardTypeSpinner.setSelection(0)
                    return false

                } else if (selectedType.contains("rtd", true)) {
                    holder.etAge.setText("")
                    toast(
                        context,
                        context.getString(
                            R.string.minimum_age_should_be,
                            selectedType,
                            AppData.minAgeForRetiredEmp.toString()
                        )
                    )
                    holder.concessionCardTypeSpinner.setSelection(0)

                    return false
                }
            } else {
                // If AppData.maxChildAgeLimit is null, the limit defaults to 12: an age of 11 is
                // cleared and 12 passes. The "rtd" check below defaults to 60 in the same way.
                if (selectedType.contains("journ", true)
                    && Integer.parseInt(holder.etAge.text.toString()) < (AppData.maxChildAgeLimit
                        ?: 12)
                ) {
                    holder.etAge.setText("")
                    toast(
                        context,
                        context.getString(
                            R.string.minimum_age_should_be,
                            selectedType,
                            AppData.maxChildAgeLimit.toString()
                        )
                    )
                    holder.concessionCardTypeSpinner.setSelection(0)

                    return false

                }
                if (selectedType.contains("rtd", true)
                    && Integer.parseInt(holder.etAge.text.toString()) < (AppData.minAgeForRetiredEmp
                        ?: 60)
                ) {
                    holder.etAge.setText("")
                    toast(
                        context,
                        context.getString(
                            R.string.minimum_age_should_be,
                            selectedType,
                            AppData.minAgeForRetiredEmp.toString()
                        )
                    )
                    holder.concessionCardTypeSpinner.setSelection(0)

                    return false

                }
            }
            onConcessionItemClickListener.onAgeClicked(
                position,
                holder.tvSeatNo.text.toString(),
                holder.etAge.text.toString(),
                true,
                selectedId
            )
            return true
        }

        // The concession section is built only when a non-empty concession list is stored.
        // Otherwise it is hidden and none of the watchers or spinner listeners below are attached.
        if (concessionList != null && concessionList!!.isNotEmpty()) {
            // The age and card-number watchers each keep their own pending job in the holder.
            holder.etAge.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Each new keystroke cancels the check still waiting from the one before, so only
                // the last edit within a second is checked. Example: typing "3" and then "5" 300
                // ms later cancels the first job, and a single check runs about one second after
                // the "5", on "35".
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    holder.ageJob?.cancel()
                }

                override fun afterTextChanged(editable: Editable) {
                    // Running on the Main dispatcher lets the job read and change views directly.
                    // The scope is not tied to any lifecycle, so the job ends only when it
                    // finishes, when the next edit comes or when the row is rebound.
                    holder.ageJob = CoroutineScope(Dispatchers.Main).launch {
                        delay(1000)
                        if (!editable.isBlank()) {
                            // Sets selectedId to the id of the concession whose type equals the
                            // spinner's current entry. If several match, the last one wins. If
                            // none matches, selectedId keeps its earlier value.
                            for (concession in concessionList!!) {
                                if (concession.type == holder.concessionCardTypeSpinner.selectedItem) {
                                    selectedId = concession.id?:0
                                }
                            }
                            if (holder.concessionCardTypeSpinner.selectedItem.toString()
                                    .contains("journ", true)
                            ) {
                                // Ages at or above the limit are reported. With the default of
                                // 12, age 12 is accepted and age 11 is cleared.
                                if (editable.toString().toInt() >= (AppData.maxChildAgeLimit
                                        ?: 12)
                                ) {
                                    notifyAgeClicked(position, holder, editable)

                                } else {
                                    holder.etAge.setText("")
                                    toast(
                                        context,
                                        context.getString(
                                            R.string.minimum_age_should_be,
                                            holder.concessionCardTypeSpinner.selectedItem.toString(),
                                            AppData.maxChildAgeLimit.toString()
                                        )
                                    )
                                    holder.concessionCardTypeSpinner.setSelection(0)
                                }
                            } else if (holder.concessionCardTypeSpinner.selectedItem.toString()
                                    .contains("rtd", true)
                            ) {
                                // With the default of 60, age 60 is accepted and age 59 is
                                // cleared.
                                if (editable.toString().toInt() >= (AppData.minAgeForRetiredEmp
                                        ?: 60)
                                ) {
                                    notifyAgeClicked(position, holder, editable)

                                } else {
                                    holder.etAge.setText("")
                                    toast(
                                        context,
                                        context.getString(
                                            R.string.minimum_age_should_be,
                                            holder.concessionCardTypeSpinner.selectedItem.toString(),
                                            AppData.minAgeForRetiredEmp.toString()
                                        )
                                    )
                                    holder.concessionCardTypeSpinner.setSelection(0)
                                }
                            } else {
                                // Types containing neither "journ" nor "rtd" have no age limit, so
                                // any non-blank age is reported.
                                notifyAgeClicked(position, holder, editable)

                            }
                        }
                    }
                }
            }.also { holder.ageWatcher = it })
            holder.concessionCardIdNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    holder.cardJob?.cancel()
                }

                override fun afterTextChanged(editable: Editable) {
                    holder.cardJob = CoroutineScope(Dispatchers.Main).launch {
                        delay(1000)
                        // Reports only while the concession name layout is hidden. When that
                        // layout is shown, the card number is reported by tapping it instead,
                        // through the click listener further down.
                        if (!editable.isBlank() && holder.concessionNameLayout.visibility != View.VISIBLE) {
                            // The row and type are this row's and its spinner's.
                            val typePosition = holder.concessionCardTypeSpinner.selectedItemPosition
                            // The last argument is true only when the chosen concession has both
                            // requiresCardValidation and captureCardDetails set to true; a null
                            // value counts as false. Elvis binds tighter than &&, so each flag is
                            // defaulted before the two are combined.
                            onConcessionItemClickListener.onClick(
                                context.getString(R.string.returnJourney),
                                position,
                                holder.concessionCardIdNumber.text.toString(),
                                concessionList?.get(typePosition)?.id ?: 0,
                                holder.tvSeatNo.text.toString(),
                                holder.etAge.text.toString(),
                                holder.concessionFare.text.toString(),
                                true,
                                concessionList?.get(typePosition)?.requiresCardValidation?:false && concessionList?.get(typePosition)?.captureCardDetails ?: false
                            )
                        }
                    }
                }
            }.also { holder.cardWatcher = it })

            // The spinner entries are built in the same order as concessionList, and a null type
            // becomes an empty string. This keeps spinner positions valid as list indexes.
            visible(holder.concessionLayout)
            val concessionNames = ArrayList<String>()
            for (concessionsCategory in concessionList!!) {
                concessionNames.add(concessionsCategory.type ?: "")
            }
            holder.concessionFare.text = travellers.fare
            // The drop-down override returns the default view unchanged.
            arrayAdapter =
                object : ArrayAdapter<String>(context, R.layout.spinner_layout, concessionNames) {
                    override fun getDropDownView(
                        position: Int,
                        convertView: View?,
                        parent: ViewGroup,
                    ): View {
                        val view: TextView =
                            super.getDropDownView(position, convertView, parent) as TextView
                        return view
                    }

                }

// Setting Adapter
            holder.concessionCardTypeSpinner.adapter = arrayAdapter
            // Runs on each concession-type selection. It checks the age, records the row and type
            // index, and sets which card fields are visible.
            holder.concessionCardTypeSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        v: View?,
                        pos: Int,
                        id: Long,

                        ) {
                        // The spinner position is used below as an index into concessionList,
                        // which matches because the spinner entries were built from that list in
                        // order. selectedId is set first, as validateAge reports it with the age.
                        selectedId = concessionList?.get(pos)?.id ?: 0
                        validateAge(holder, position, pos)
                        currentPosition=position
                        currentTypePosition=pos
                        // requiresCardValidation shows both the card-id and name layouts and moves
                        // focus to the card number. captureCardDetails alone shows only the
                        // card-id layout. With neither flag, the card-id layout is hidden and the
                        // name layout's visibility is left as it was.
                        if (concessionList?.get(pos)?.requiresCardValidation == true) {
                            visible(holder.concessionCardIdLayout)
                            visible(holder.concessionNameLayout)
                            holder.concessionCardIdNumber.requestFocus()
                        } else {
                            if (concessionList?.get(pos)?.captureCardDetails == true) {
                                visible(holder.concessionCardIdLayout)
                                gone(holder.concessionNameLayout)

                            } else {
                                gone(holder.concessionCardIdLayout)

                            }

                        }
                        // Choosing entry 0 after firstTime has been cleared sends a report with a
                        // null card number and this row's current seat, age and fare.
                        if (pos == 0 && !firstTime) {
                            onConcessionItemClickListener.onClick(
                                context.getString(R.string.returnJourney),
                                currentPosition,
                                null,
                                selectedId,
                                holder.tvSeatNo.text.toString(),
                                holder.etAge.text.toString(),
                                holder.concessionFare.text.toString(),
                                true,

                                concessionList?.get(pos)?.requiresCardValidation?:false && concessionList?.get(pos)?.captureCardDetails ?: false
                            )
                        }

                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                }


            // Tapping the name layout with a card number present clears firstTime and reports with
            // the validation flag set to true. Seat and fare come from the bound Travellers object
            // rather than from the views.
            holder.concessionNameLayout.setOnClickListener {
                if (holder.concessionCardIdNumber.text.isNotEmpty()) {
                    firstTime = false
                    onConcessionItemClickListener.onClick(
                        context.getString(R.string.returnJourney),
                        position,
                        holder.concessionCardIdNumber.text.toString(),
                        concessionList?.get(holder.concessionCardTypeSpinner.selectedItemPosition)?.id,
                        travellers.seatNumber,
                        holder.etAge.text.toString(),
                        travellers.fare,
                        true,
                        true
                    )

                }
            }
        } else {
            gone(holder.concessionLayout)

        }

        // Logs the whole Travellers entry through its toString.
        Log.d(TAG, "Selected Seat Fare" + travellersList[position].toString())

        // Only the first row is labelled as the primary passenger; every other row is a
        // co-passenger.
        if (position == 0) {
            holder.tvPassengerNumber.text = "Primary Passenger"
        } else holder.tvPassengerNumber.text = "Co-Passenger"


        holder.tvSeatNo.text = travellersList[position].seatNumber

        // Stored travel-list data fills a row only when it has an entry at this index. A sex of
        // "Mr" in any case checks male; anything else checks female. When the concession watcher
        // is attached, the age setText here starts its one-second check.
        val travelListData = getTravelListData(context)
        if(travelListData != null  && travelListData.size > 0 && travelListData.size > position) {
            holder.etFirstName.setText(travelListData[position].name)
            holder.etAge.setText(travelListData[position].age)
            if(travelListData[position].sex.equals("Mr", true)){
                holder.tvMale.isChecked =  true
            } else {
                holder.tvFemale.isChecked =  true
            }
        }
        // Only an explicit false for isLadiesSeat leaves gender editable. Null or true forces "Ms"
        // on the model, checks female and disables both buttons.
        if (travellersList[position].isLadiesSeat != null && travellersList[position].isLadiesSeat == false) {
            holder.rgGender.isEnabled = true
            holder.tvFemale.isEnabled = true
            holder.tvMale.isEnabled = true
        }else{
            holder.rgGender.isEnabled = false
            travellersList[position].gender = "Ms"
            holder.tvFemale.isChecked = true
            holder.tvFemale.isEnabled = false
            holder.tvMale.isEnabled = false
        }
        changeColorCode(
            colorCodes.iconsAndButtonsColor,holder.tvFemale,14,colorCodes.textTitleColor
        )
        changeColorCode(
            colorCodes.iconsAndButtonsColor,holder.tvMale,14,colorCodes.textTitleColor
        )
        // Entry 0 of the id-card names is a hint. It cannot be chosen and is drawn in the dim
        // color in the drop-down.
        arrayAdapter = object : ArrayAdapter<String>(context, R.layout.spinner_layout, idCardNames) {

            override fun isEnabled(position: Int): Boolean {
                // Disable the first item from Spinner
                // First item will be use for hint
                return position != 0
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view: TextView = super.getDropDownView(position, convertView, parent) as TextView

                if (position == 0) {
                    // Set the disable item text color
                    view.setTextColor(context.getResources().getColor(R.color.colorDim))
                }
                return view
            }
        }

        // Selections in this spinner are handled by the listener the holder added in its init,
        // which stores the matching idCardList id on the model.
        holder.spinnerCardType.setAdapter(arrayAdapter)

        // A value of exactly "Hide" hides the field only while passport details are disabled. Any
        // other non-empty value shows it.
        if (idCardNumber.isNotEmpty()){
            if (idCardNumber == "Hide" && !AppData.isPassportDetailEnabled()) {
                gone(holder.txtCardNumber)
            } else{
                visible(holder.txtCardNumber)
            }
        }
        // The same "Hide" rule controls both the id-card spinner layout and idValidationLL
        // together.
        if (idCardType.isNotEmpty()){
            if (idCardType == "Hide" && !AppData.isPassportDetailEnabled()) {
                gone(holder.layoutCardSpinner)
                gone(holder.idValidationLL)
            } else{
                visible(holder.layoutCardSpinner)
                visible(holder.idValidationLL)
            }
        }

        // The tag joins the issue-date label with the traveller's journeyType, so the listener can
        // tell which date and which journey the click is for.
        holder.tvIssueDate.setOnClickListener {
            holder.tvIssueDate.tag =
                context.getString(R.string.passportIssueDate) + " " + travellersList[position].journeyType
            onItemClickListener.onClick(holder.tvIssueDate, position)
        }

        holder.tvExpiryDate.setOnClickListener {
            holder.tvExpiryDate.tag =
                context.getString(R.string.passportExpiryDate) + " " + travellersList[position].journeyType
            onItemClickListener.onClick(holder.tvExpiryDate, position)

        }

        // A gender already stored on the model overrides the sex taken from the travel-list data
        // above. For a ladies seat it agrees with the forced "Ms".
        if (!travellersList.get(position).gender.isNullOrEmpty()){
            if (travellersList.get(position).gender == "Mr"){
                holder.tvMale.isChecked = true
            } else {
                holder.tvFemale.isChecked = true
            }
        }

        // The range filter is combined with a two-character limit. Both are set after this bind's
        // setText calls.
        holder.etAge.filters = arrayOf<InputFilter>(filter,InputFilter.LengthFilter(2))

    }

    /**
     * Sends the age text that was checked, together with the shared selectedId, for the given row.
     */
    private fun notifyAgeClicked(
        position: Int,
        holder: ViewHolder,
        editable: Editable
    ) {
        onConcessionItemClickListener.onAgeClicked(
            position,
            holder.tvSeatNo.text.toString(),
            editable.toString(),
            true,
            selectedId
        )
    }


    /**
     * An inner class, so its watchers can reach travellersList and idCardList. Each listener here
     * is added once per holder and looks up adapterPosition when an event comes, so it writes to
     * whichever traveller the row shows at that moment.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Kept so onBindViewHolder can remove the concession watchers and cancel the waiting
         * checks of the previous bind before attaching new ones.
         */
        var ageWatcher: TextWatcher? = null
        var cardWatcher: TextWatcher? = null
        var ageJob: Job? = null
        var cardJob: Job? = null
        val etFirstName = view.findViewById<TextInputEditText>(R.id.etFirstName)
        val etLastName = view.findViewById<TextInputEditText>(R.id.etLastName)
        val etAge = view.findViewById<TextInputEditText>(R.id.etAge)
        val etCardNumber = view.findViewById<TextInputEditText>(R.id.etCardNumber)
        val spinnerCardType = view.findViewById<Spinner>(R.id.spinnerCardType)
        val txtCardNumber = view.findViewById<TextInputLayout>(R.id.txtCardNumber)
        val layoutCardSpinner = view.findViewById<LinearLayout>(R.id.layoutCardSpinner)
        val layoutPassportInfo = view.findViewById<LinearLayout>(R.id.layoutPassportInfo)
        val tvGender = view.findViewById<TextView>(R.id.text_gender)
        val rgGender = view.findViewById<RadioGroup>(R.id.rg_gender)
        val tvMale = view.findViewById<RadioButton>(R.id.rb_male)
        val tvFemale = view.findViewById<RadioButton>(R.id.rb_female)
        val tvPassengerNumber = view.findViewById<TextView>(R.id.tvPassengerNumber)
        val tvSeatNo = view.findViewById<TextView>(R.id.tvSeatNo)
        val tvIssueDate = view.findViewById<TextView>(R.id.tvIssueDate)
        val tvExpiryDate = view.findViewById<TextView>(R.id.tvExpiryDate)
        val etPlace = view.findViewById<TextView>(R.id.etPlace)
        val idValidationLL = view.findViewById<LinearLayout>(R.id.idValidationLL)
        val concessionLayout = view.findViewById<LinearLayout>(R.id.concessionLayout)
        val concessionCardTypeSpinner = view.findViewById<Spinner>(R.id.concessionCardType)
        val concessionFare = view.findViewById<TextView>(R.id.fareText)
        val concessionCardIdNumber = view.findViewById<EditText>(R.id.concessionIdNumber)
        val concessionName = view.findViewById<TextView>(R.id.concessionName)
        val concessionCardIdLayout = view.findViewById<ConstraintLayout>(R.id.cardIdLayout)
        val concessionNameLayout = view.findViewById<LinearLayout>(R.id.concessionNameLayout)

        init {
            etFirstName.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int, count: Int,
                ) {
                    // Each change stores the whole current text, not just the changed characters.
                    travellersList[adapterPosition].firstName =
                        etFirstName.text.toString()
                }

                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int, after: Int,
                ) {
                }

                override fun afterTextChanged(editable: Editable) {}
            })
            etLastName.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int, count: Int,
                ) {
                    travellersList[adapterPosition].lastName =
                        etLastName.text.toString()
                }

                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int, after: Int,
                ) {
                }

                override fun afterTextChanged(editable: Editable) {}
            })
            etAge.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int, count: Int,
                ) {
                    travellersList[adapterPosition].age = etAge.text.toString()
                }

                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int, after: Int,
                ) {
                }

                override fun afterTextChanged(editable: Editable) {}
            })
            etCardNumber.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int, count: Int,
                ) {
                    travellersList[adapterPosition].idCardNumber = etCardNumber.text.toString()
                }

                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int, after: Int,
                ) {
                }

                override fun afterTextChanged(editable: Editable) {}
            })

            // If neither button is checked, the stored gender is left unchanged. Any change clears
            // the error shown on the gender label.
            rgGender.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
                if (tvMale.isChecked) {
                    travellersList[adapterPosition].gender = "Mr"
                } else if (tvFemale.isChecked) {
                    travellersList[adapterPosition].gender = "Ms"
                }
                tvGender.error = null
            })



            // The chosen position indexes idCardList directly. The passport layout is shown only
            // for an id of 3 while AppData.isPassportDetailEnabled() is true.
            spinnerCardType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    Log.d(TAG, "idCardList ${idCardList[position].id}")
                    travellersList[adapterPosition].idCardType = idCardList[position].id

                    if (idCardList[position].id == 3 && AppData.isPassportDetailEnabled()) {
                        visible(layoutPassportInfo)
                    } else{
                        gone(layoutPassportInfo)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

            // Stores the place of issue on every change, in the same way as the other text
            // watchers.
            etPlace.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    travellersList[adapterPosition].placeOfIssue = etPlace.text.toString()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })

        }
    }


}
