/*
 * Binds one editable passenger row per Travellers entry in a RecyclerView, covering name, age,
 * gender, ID card, passport dates and an optional concession section. The ViewHolder's watchers
 * write edits straight back into travellersList at the holder's current position. onBindViewHolder
 * fills the views from the model, then from saved traveller data and app config, and applies the
 * model's gender last. When a concession list is stored, the concession spinner and two debounced
 * watchers (age and card number) check age rules through validateAge or inline tests and report to
 * OnConcessionItemClickListener. The adapter-wide fields selectedId, currentPosition and firstTime
 * are shared by every row, so the last row to change sets them.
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
import com.pelvemex.mba.tsoperator.pojo.travellers.Travellers
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.changeColorCode
import com.pelvemex.mba.tsoperator.util.common.getTravelListData
import com.pelvemex.mba.tsoperator.util.extentions.gone
import com.pelvemex.mba.tsoperator.util.extentions.toast
import com.pelvemex.mba.tsoperator.util.extentions.visible
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * travellersList is changed in place by the holders' watchers and by the bind's ladies-seat rule,
 * so whoever holds the list sees the typed values. idCardList and idCardNames feed the ID-card
 * spinner by the same position.
 */
class TravellersAdapter(
    private val context: Context,
    private val onItemClickListener: OnItemClickListener,
    private val onConcessionItemClickListener: OnConcessionItemClickListener,
    private var travellersList: MutableList<Travellers>,
    private var idCardList: List<FeedbackType>,
    private var idCardNames: MutableList<String>,
) : RecyclerView.Adapter<TravellersAdapter.ViewHolder>() {

    private var TAG = "TravellersAdapter"
    /**
     * onBindViewHolder replaces this with a new adapter for each spinner it fills, so the field
     * only holds whichever spinner adapter was built last; each spinner keeps the one it was
     * given.
     */
    private var arrayAdapter = ArrayAdapter(context, R.layout.spinner_layout, idCardNames)
    /**
     * Read once from passenger config; in the bind, the value "Hide" with passport details off
     * hides the card-number field in every row.
     */
    var idCardNumber = AppData.passengerDetailsConfig?.idNo ?: context.getString(R.string.empty)
    /**
     * Same rule as idCardNumber, but "Hide" hides the card-type spinner and idValidationLL
     * together.
     */
    var idCardType = AppData.passengerDetailsConfig?.idType ?: context.getString(R.string.empty)
    private var currentPosition = 0  //for storing the row/child_traveller item
    private var currentTypePosition = 0  //for storing the current position of the concession list array which contains different types of concession/different spinner items
    /**
     * Loaded from preferences once per adapter; when it is null or empty, every row hides its
     * concession section. Spinner positions index this list directly, because the spinner labels
     * are built from it in the same order.
     */
    var concessionList = ModelPreferencesManager.getConcessionsCategoryList()
    var selectedId = 0  //for storing the id of the selected concession from the concessionList array
    var firstTime = true  //to check that onItemSelected calls for the first time
    /**
     * Starts as a default instance and is replaced in init by the stored colour response when one
     * exists.
     */
    private var colorCodes: AppColorCodes? = AppColorCodes()

    init {
        if (ModelPreferencesManager.getAppColorResponse() != null) {
            this.colorCodes = ModelPreferencesManager.getAppColorResponse()!!
        }
    }

    /**
     * Each holder's init wires its model-writing listeners once, so inflating here is the only
     * point where those listeners are added.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.child_travellers, parent, false)
        )

    }

    override fun getItemCount(): Int {
        return travellersList.size
    }

    /**
     * Order matters: the model fills the row first, then the concession section is set up, then
     * saved traveller data overrides name and age, then the ladies-seat rule and the model gender
     * override the radio buttons. The age filters are attached last.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val travellers = travellersList[position]
        // A rebound row drops the concession watchers and pending checks of its last bind, which
        // would report for the position it had then.
        holder.ageWatcher?.let { holder.etAge.removeTextChangedListener(it) }
        holder.cardWatcher?.let { holder.concessionCardIdNumber.removeTextChangedListener(it) }
        holder.ageJob?.cancel()
        holder.cardJob?.cancel()
        holder.etFirstName.setText(travellers.firstName.toString())
        holder.etAge.setText(travellers.age.toString())
        // A gender containing "mrs" in any case selects female; any other gender is set by the
        // model's check at the end of the bind.
        if (!travellers.gender.isNullOrEmpty() && travellers.gender!!.contains("mrs", true)) {
            holder.tvFemale.isChecked = true
            holder.tvMale.isChecked = false
        }

        //Builds the resulting age text and accepts it only if it is a number from 1 to 99
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            try {
                // Splices the new characters into the current text to get the text as it would
                // read after the edit. For example, dest "5" with the cursor at the end and source
                // "7" gives "57", which is accepted; replacing everything with "0" gives "0",
                // which is rejected.
                val input = dest.subSequence(
                    0, dstart
                ).toString() + source.subSequence(
                    start, end
                ) + dest.subSequence(
                    dend, dest.length
                )
                val minAge = 1
                val maxAge = 100
                // An empty result, such as deleting the last digit, is allowed so the field can be
                // cleared.
                if (input.isEmpty()) {
                    return@InputFilter null
                }
                // maxAge is exclusive, so "100" is rejected too. Returning "" drops the inserted
                // text, and input that is not a number, such as "-", reaches that return through
                // the caught NumberFormatException.
                if (minAge <= input.toInt() && maxAge > input.toInt()) {
                    return@InputFilter null
                }
            } catch (nfe: NumberFormatException) {
            }
            ""
        }

        // Everything up to the matching else runs only when a concession list is stored, and it
        // adds fresh watchers, a fresh spinner adapter and a fresh listener on every bind.
        if (!concessionList.isNullOrEmpty()) {   //checks if concession Array os null or not if not performs the display and select of seat categories
            // The age and card-number watchers each keep their own pending job in the holder.
            holder.etAge.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each keystroke cancels the pending check, so only the last edit before a
                    // one-second pause runs the rules.
                    holder.ageJob?.cancel()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // debounce: act once typing has paused for a second
                    holder.ageJob = CoroutineScope(Dispatchers.Main).launch {
                        delay((1000))
                        // Blank text, including the clearing done by the rule branches below,
                        // starts a job that does nothing.
                        if (!s.isNullOrBlank()) {
                            // Finds the id by matching the spinner label against each type; when
                            // two entries share a type, the later one wins.
                            for (i in concessionList!!) {
                                if (i.type == holder.concessionCardTypeSpinner.selectedItem) {
                                    selectedId = i.id ?: 0
                                }
                            }
                            // Labels are compared with whitespace removed and in lower case, so
                            // "Journalist Pass" becomes "journalistpass" and matches.
                            if (holder.concessionCardTypeSpinner.selectedItem.toString().replace("\\s".toRegex(),"")
                                    .lowercase(Locale.ROOT).contains("journalist", true)
                            ) {
                                // Journalist concessions need an age of at least maxChildAgeLimit,
                                // or 12 when it is unset. With the default, 12 is reported and 11
                                // is cleared.
                                if (s.toString().toInt() >= (AppData.maxChildAgeLimit
                                        ?: 12)
                                ) {
                                    notifyAgeClicked(this@TravellersAdapter, position, holder, s)
                                } else {
                                    // Rejection clears the age, shows the limit in a toast and
                                    // resets the spinner to its first entry.
                                    holder.etAge.setText("")
                                    context.toast(
                                        context.getString(
                                            R.string.minimum_age_should_be,
                                            holder.concessionCardTypeSpinner.selectedItem.toString(),
                                            AppData.maxChildAgeLimit.toString()
                                        )
                                    )
                                    holder.concessionCardTypeSpinner.setSelection(0)
                                }
                            } else if ((holder.concessionCardTypeSpinner.selectedItem.toString()
                                    .replace("\\s".toRegex(), "").lowercase(Locale.ROOT).contains("rtdrtcemployee", true)) || (holder.concessionCardTypeSpinner.selectedItem.toString()
                                    .replace("\\s".toRegex(), "").lowercase(Locale.ROOT).contains("rtc_retd_emp_50", true))
                            ) {
                                // Retired-employee concession needs age at or above
                                // minAgeForRetiredEmp (60 when unset). Here 59 is cleared and 60
                                // passes.
                                if (s.toString().toInt() < (AppData.minAgeForRetiredEmp ?: 60)) {
                                    holder.etAge.setText("")
                                    context.toast(
                                        context.getString(
                                            R.string.minimum_age_should_be,
                                            holder.concessionCardTypeSpinner.selectedItem.toString(),
                                            AppData.minAgeForRetiredEmp.toString()
                                        )
                                    )
                                    holder.concessionCardTypeSpinner.setSelection(0)
                                } else {
                                    notifyAgeClicked(this@TravellersAdapter, position, holder, s)
                                }
                            } else {
                                // Any other concession reports the typed age with no bound check.
                                notifyAgeClicked(this@TravellersAdapter, position, holder, s)
                            }
                        }
                    }
                }
            }.also { holder.ageWatcher = it })
            holder.concessionCardIdNumber.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Cancels the pending card check on each keystroke, the same way the age
                    // watcher does.
                    holder.cardJob?.cancel()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The card number is reported once typing pauses for a second; blank text
                    // reports nothing.
                    holder.cardJob = CoroutineScope(Dispatchers.Main).launch {
                        delay((1000))
                        if (s.isNullOrBlank()) {
                            return@launch
                        }
                        // Unlike the age watcher, this reads the id by spinner position, not by
                        // label.
                        val typePosition = holder.concessionCardTypeSpinner.selectedItemPosition
                        selectedId = concessionList?.get(typePosition)?.id ?: 0
                        // concessionNameLayout is made visible only for concessions with
                        // requiresCardValidation, so this path reports card numbers for the other
                        // concessions; validated ones report through the name-layout click below.
                        if (holder.concessionNameLayout.visibility != View.VISIBLE) {
                            // The last argument is true only when both requiresCardValidation and
                            // captureCardDetails are true. The elvis operators bind tighter than
                            // &&, so a null flag counts as false.
                            onConcessionItemClickListener.onClick(
                                context.getString(R.string.onward),
                                position,
                                holder.concessionCardIdNumber.text.toString(),
                                selectedId,
                                holder.tvSeatNo.text.toString(),
                                holder.etAge.text.toString(),
                                holder.concessionFare.text.toString(),
                                false,
                                concessionList?.get(typePosition)?.requiresCardValidation?:false&&concessionList?.get(typePosition)?.captureCardDetails?:false
                            )
                        }
                    }
                }
            }.also { holder.cardWatcher = it })
            holder.concessionLayout.visible()
            val list = mutableListOf<String>()
            // Copies each type in order, with a null type becoming an empty label, so spinner
            // positions stay aligned with concessionList indices.
            for (i in concessionList.orEmpty()) {
                list.add(i.type ?: "")
            }
            holder.concessionFare.setText(travellers.fare)
            // The override keeps the default drop-down view and only casts it to TextView.
            arrayAdapter = object : ArrayAdapter<String>(
                context,
                R.layout.spinner_layout, list
            ) {
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    return (super.getDropDownView(position, convertView, parent)) as TextView
                }
            }
            holder.concessionCardTypeSpinner.adapter = arrayAdapter
            holder.concessionCardTypeSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View,
                        typePosition: Int,
                        id: Long
                    ) {
                        // Adapter-wide: the row whose spinner changed last.
                        currentPosition = position
                        currentTypePosition = typePosition
                        // The id is taken by position, which matches concessionList because of the
                        // label-building loop above.
                        selectedId = concessionList?.get(typePosition)?.id ?: 0
                        // validateAge checks the current age against the chosen concession and
                        // reports it to the listener. On failure it clears the age and resets the
                        // spinner.
                        validateAge(holder, this@TravellersAdapter, position, typePosition)

                        // Validation-required concessions show both the card field and the name
                        // layout and move focus to the card number. Capture-only concessions show
                        // just the card field, and all others hide the card field.
                        if (concessionList?.get(typePosition)?.requiresCardValidation == true) {
                            holder.concessionCardIdLayout.visible()
                            holder.concessionNameLayout.visible()
                            holder.concessionCardIdNumber.requestFocus()
                        } else if (concessionList?.get(typePosition)?.captureCardDetails == true) {
                            holder.concessionCardIdLayout.visible()
                            holder.concessionNameLayout.gone()
                        } else holder.concessionCardIdLayout.gone()
                        // firstTime is adapter-wide and only the name-layout click below clears
                        // it. Until some row has submitted a card through that click, spinner
                        // changes are not reported here; after it, they are reported with a null
                        // card number and currentPosition.
                        if (!firstTime) {
                            onConcessionItemClickListener.onClick(
                                context.getString(R.string.onward),
                                currentPosition,
                                null,
                                selectedId,
                                holder.tvSeatNo.text.toString(),
                                holder.etAge.text.toString(),
                                holder.concessionFare.text.toString(),
                                false,
                                concessionList?.get(typePosition)?.requiresCardValidation?:false&&concessionList?.get(typePosition)?.captureCardDetails?:false
                            )
                        }

                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
            // Submits the typed card number for validation, with true as the last argument, using
            // the model's seat number and fare rather than the view texts; an empty card number is
            // ignored.
            holder.concessionNameLayout.setOnClickListener {
                if (holder.concessionCardIdNumber.text.isNotEmpty()) {
                    firstTime = false
                    onConcessionItemClickListener.onClick(
                        context.getString(R.string.onward),
                        position,
                        holder.concessionCardIdNumber.text.toString(),
                        concessionList?.get(holder.concessionCardTypeSpinner.selectedItemPosition)?.id,
                        travellers.seatNumber,
                        holder.etAge.text.toString(),
                        travellers.fare,
                        false,
                        true
                    )
                }
            }
        } else {
            // Rows hide the whole concession section when no concession list is stored.
            holder.concessionLayout.gone()
        }
        Log.d(TAG, "Selected Seat Fare" + travellersList[position])
        // Row 0 is labelled the primary passenger and every other row a co-passenger.
        if(position == 0) {
            holder.tvPassengerNumber.text = "Primary Passenger"
        }
        else{
            holder.tvPassengerNumber.text = "Co-Passenger"
        }

        holder.tvSeatNo.text = travellersList[position].seatNumber
        // When the saved traveller data has an entry at this position, it overrides the name and
        // age set from the model. Its sex "Mr" (any case) checks male, and anything else checks
        // female.
        val listOfTravellerObjectList = getTravelListData(context)
        if (listOfTravellerObjectList != null && listOfTravellerObjectList.size > 0 && listOfTravellerObjectList.size > position) {
            holder.etFirstName.setText(listOfTravellerObjectList[position].name)
            holder.etAge.setText(listOfTravellerObjectList[position].age)
            if (listOfTravellerObjectList[position].sex.equals("Mr", true)) {
                holder.tvMale.isChecked = true
            } else {
                holder.tvFemale.isChecked = true
            }
        }

        // Only an explicit false for isLadiesSeat leaves gender editable. Null or true locks the
        // row to female and also writes "Ms" into the model.
        if (travellers.isLadiesSeat != null && travellers.isLadiesSeat!! == false) {
            holder.rgGender.isEnabled = true
            holder.tvFemale.isEnabled = true
            holder.tvMale.isEnabled = true
        } else {
            holder.rgGender.isEnabled = false
            travellersList[position].gender = "Ms"
            holder.tvFemale.isChecked = true
            holder.tvFemale.isEnabled = false
            holder.tvMale.isEnabled = false
        }

        // Tints both radio buttons with the icon/button colour and the title colour, passing 14 to
        // changeColorCode.
        if (colorCodes != null) {
            changeColorCode(
                colorCodes!!.iconsAndButtonsColor,
                holder.tvFemale,
                14,
                colorCodes!!.textTitleColor
            )
            changeColorCode(
                colorCodes!!.iconsAndButtonsColor,
                holder.tvMale,
                14,
                colorCodes!!.textTitleColor
            )
        }
        // Entry 0 of the ID-card spinner is drawn in colorDim, and the isEnabled override makes it
        // impossible to pick from the drop-down.
        arrayAdapter = object : ArrayAdapter<String>(
            context,
            R.layout.spinner_layout, idCardNames
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = (super.getDropDownView(position, convertView, parent)) as TextView
                if (position == 0) {
                    view.setTextColor(context.resources.getColor(R.color.colorDim))
                }
                return view
            }

            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }
        holder.spinnerCardType.adapter = arrayAdapter
        // Only a non-empty setting changes visibility: "Hide" hides the field unless passport
        // details are enabled, and any other value shows it.
        if (idCardNumber != "") {
            if (idCardNumber == "Hide" && !AppData.isPassportDetailEnabled()) {
                holder.txtCardNumber.gone()
            } else holder.txtCardNumber.visible()
        }
        // Uses the same rule, applied to the card-type spinner and idValidationLL as a pair.
        if (idCardType != "") {
            if (idCardType == "Hide" && !AppData.isPassportDetailEnabled()) {
                holder.layoutCardSpinner.gone()
                holder.idValidationLL.gone()
            } else {
                holder.layoutCardSpinner.visible()
                holder.idValidationLL.visible()
            }
        }

        // Before the listener receives the view, its tag is set to the issue-date label plus the
        // row's journey type; the expiry-date handler below does the same with its own label.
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
        // The model gender is applied last, so it wins over the saved-data and "mrs" checks.
        // Exactly "Mr" (case-sensitive here) checks male, and any other non-empty value checks
        // female.
        if (!travellersList[position].gender.isNullOrEmpty()) {
            if (travellersList[position].gender.equals("Mr")) {
                holder.tvMale.isChecked = true
            } else {
                holder.tvFemale.isChecked = true
            }
        }
        // The range filter runs before the two-character limit, and both are set after this bind's
        // setText calls above.
        holder.etAge.filters = arrayOf(
            filter,InputFilter.LengthFilter(2)
        )
    }

    /**
     * Checks the current age against the selected concession's minimum and returns false after
     * clearing the age and resetting the spinner on failure. Otherwise it reports the age through
     * onAgeClicked with the adapter-wide selectedId and returns true; i is the row position. For
     * example, Journalist with age 10 and no maxChildAgeLimit is cleared, while age 30 is
     * reported.
     */
    private fun validateAge(
        holder: ViewHolder,
        adapter: TravellersAdapter,
        i: Int,
        typePosition: Int
    ): Boolean {
        val concessionName = holder.concessionCardTypeSpinner.selectedItem.toString()
        if (!holder.etAge.text.isNullOrEmpty()) {
            if (concessionName.replace(
                    "\\s".toRegex(),
                    ""
                ).lowercase(Locale.ROOT).contains("journalist", true)
            ) {
                // Ages at or above the limit pass on to the next check.
                if (holder.etAge.text.toString()
                        .toInt() < AppData.maxChildAgeLimit ?: 12
                ) {
                    holder.etAge.setText("")
                    adapter.context.toast(
                        adapter.context.getString(
                            R.string.minimum_age_should_be, concessionName,
                            AppData.maxChildAgeLimit.toString()
                        )
                    )
                    holder.concessionCardTypeSpinner.setSelection(0)
                    return false
                }
            }
            // Retired-employee labels need an age of at least minAgeForRetiredEmp, or 60 when it
            // is unset.
            if ((concessionName.replace("\\s".toRegex(), "").lowercase(Locale.ROOT).contains("rtdrtcemployee", true)) || (concessionName.replace(
                    "\\s".toRegex(),
                    ""
                ).lowercase(Locale.ROOT).contains("rtc_retd_emp_50", true))
            ) {
                if (holder.etAge.text.toString().toInt() < AppData.minAgeForRetiredEmp ?: 60) {
                    holder.etAge.setText("")
                    adapter.context.toast(
                        adapter.context.getString(
                            R.string.minimum_age_should_be, concessionName,
                            AppData.minAgeForRetiredEmp.toString()
                        )
                    )
                    holder.concessionCardTypeSpinner.setSelection(0)
                    return false
                }
            }
            // Reached by any age that passed its check, including concessions that have no age
            // rule.
            adapter.onConcessionItemClickListener.onAgeClicked(
                i,
                holder.tvSeatNo.text.toString(),
                holder.etAge.text.toString(),
                false,
                adapter.selectedId
            )
        } else {
            // With no age entered, journalist and retired-employee concessions are rejected
            // outright because an empty age counts as failing their minimum; any other concession
            // is reported with the empty age.
            if (concessionName.replace("\\s".toRegex(), "").lowercase(Locale.ROOT).contains("journalist", true)) {
                holder.etAge.setText("")
                adapter.context.toast(
                    adapter.context.getString(
                        R.string.minimum_age_should_be, concessionName,
                        AppData.maxChildAgeLimit.toString()
                    )
                )
                holder.concessionCardTypeSpinner.setSelection(0)
                return false
            }
            if ((concessionName.replace("\\s".toRegex(), "").lowercase(Locale.ROOT).contains("rtdrtcemployee", true) || (concessionName.replace("\\s".toRegex(), "").lowercase(Locale.ROOT).contains("rtc_retd_emp_50", true)))) {
                holder.etAge.setText("")
                adapter.context.toast(
                    adapter.context.getString(
                        R.string.minimum_age_should_be, concessionName,
                        AppData.minAgeForRetiredEmp.toString()
                    )
                )
                holder.concessionCardTypeSpinner.setSelection(0)
                return false
            } else {
                adapter.onConcessionItemClickListener.onAgeClicked(
                    i,
                    holder.tvSeatNo.text.toString(),
                    holder.etAge.text.toString(),
                    false,
                    adapter.selectedId
                )
            }
        }
        return true
    }

    /**
     * Forwards the debounced text captured by the watcher rather than re-reading the field,
     * together with the row's seat and the current selectedId.
     */
    private fun notifyAgeClicked(
        adapter: TravellersAdapter, i: Int, holder: ViewHolder,
        editable: Editable,
    ) {
        adapter.onConcessionItemClickListener.onAgeClicked(
            i,
            holder.tvSeatNo.text.toString(), editable.toString(), false, adapter.selectedId
        )
    }

    /**
     * The init listeners are attached once per holder and index travellersList by adapterPosition,
     * so they follow whichever row the holder currently shows. The watcher and job fields are set
     * and cleared only by onBindViewHolder.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ageWatcher: TextWatcher? = null
        var cardWatcher: TextWatcher? = null
        var ageJob: Job? = null
        var cardJob: Job? = null
        val etFirstName: TextInputEditText = view.findViewById(R.id.etFirstName)
        val etLastName: TextInputEditText = view.findViewById(R.id.etLastName)
        val etAge: TextInputEditText = view.findViewById(R.id.etAge)
        val etCardNumber: TextInputEditText = view.findViewById(R.id.etCardNumber)
        val spinnerCardType: Spinner = view.findViewById(R.id.spinnerCardType)
        val txtCardNumber: TextInputLayout = view.findViewById(R.id.txtCardNumber)
        val layoutCardSpinner: LinearLayout = view.findViewById(R.id.layoutCardSpinner)
        val layoutPassportInfo: LinearLayout = view.findViewById(R.id.layoutPassportInfo)
        val tvGender: TextView = view.findViewById(R.id.text_gender)
        val rgGender: RadioGroup = view.findViewById(R.id.rg_gender)
        val tvMale: RadioButton = view.findViewById(R.id.rb_male)
        val tvFemale: RadioButton = view.findViewById(R.id.rb_female)
        val tvPassengerNumber: TextView = view.findViewById(R.id.tvPassengerNumber)
        val tvSeatNo: TextView = view.findViewById(R.id.tvSeatNo)
        val tvIssueDate: TextView = view.findViewById(R.id.tvIssueDate)
        val tvExpiryDate: TextView = view.findViewById(R.id.tvExpiryDate)
        val etPlace: TextView = view.findViewById(R.id.etPlace)
        val idValidationLL: LinearLayout = view.findViewById(R.id.idValidationLL)
        val concessionLayout: LinearLayout = view.findViewById(R.id.concessionLayout)
        val concessionCardTypeSpinner: Spinner = view.findViewById(R.id.concessionCardType)
        val concessionFare: TextView = view.findViewById(R.id.fareText)
        val concessionCardIdNumber: EditText = view.findViewById(R.id.concessionIdNumber)
        val concessionName: TextView = view.findViewById(R.id.concessionName)
        val concessionCardIdLayout: ConstraintLayout = view.findViewById(R.id.cardIdLayout)
        val concessionNameLayout: LinearLayout = view.findViewById(R.id.concessionNameLayout)


        init {
            etFirstName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    travellersList[adapterPosition].firstName = s.toString()
                }
            })
            etLastName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    travellersList[adapterPosition].lastName = s.toString()
                }
            })
            // etAge therefore has two watchers: this one stores the text in the model at once,
            // while the bind's concession watcher checks it after a delay.
            etAge.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    travellersList[adapterPosition].age = s.toString()
                }
            })
            etCardNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    travellersList[adapterPosition].idCardNumber = s.toString()
                }
            })
            // A checked button maps to "Mr" or "Ms" in the model, and any error shown on the
            // gender label is cleared.
            rgGender.setOnCheckedChangeListener { _, _ ->
                if (tvMale.isChecked) {
                    travellersList[adapterPosition].gender = "Mr"
                } else if (tvFemale.isChecked) {
                    travellersList[adapterPosition].gender = "Ms"
                }
                tvGender.error = null
            }

            spinnerCardType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // The spinner position indexes idCardList, so idCardList must list the same
                    // entries in the same order as idCardNames.
                    travellersList[adapterPosition].idCardType = idCardList[position].id
                    val selectedId = idCardList[position].id
                    // Passport details show only for card id 3 while passport details are enabled;
                    // any other id, or a null id, hides them.
                    if (selectedId == null || selectedId != 3 || !AppData.isPassportDetailEnabled()) {
                        layoutPassportInfo.gone()
                    } else {
                        layoutPassportInfo.visible()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }

            }
            etPlace.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The place of issue is stored on every change, like the other text fields
                    // above.
                    travellersList[adapterPosition].placeOfIssue = s.toString()
                }
            })
        }
    }
}
