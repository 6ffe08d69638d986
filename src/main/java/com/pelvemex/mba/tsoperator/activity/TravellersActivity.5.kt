package com.pelvemex.mba.tsoperator.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.adapter.StateListAdapter
import com.pelvemex.mba.tsoperator.adapter.TravellersAdapter
import com.pelvemex.mba.tsoperator.adapter.TravellersAdapterReturn
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.databinding.ActivityTravellersBinding
import com.pelvemex.mba.tsoperator.databinding.ChildTravellersBinding
import com.pelvemex.mba.tsoperator.fragments.CancelledFragment
import com.pelvemex.mba.tsoperator.listener.AlertOTPDialogListener
import com.pelvemex.mba.tsoperator.listener.ApiListener
import com.pelvemex.mba.tsoperator.listener.DialogAnyClickListener
import com.pelvemex.mba.tsoperator.listener.DialogMultiButtonListener
import com.pelvemex.mba.tsoperator.listener.OnConcessionItemClickListener
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.ConcessionDetail
import com.pelvemex.mba.tsoperator.pojo.existing_travellers.TravellersList
import com.pelvemex.mba.tsoperator.pojo.service_details.ConcessionsCategory
import com.pelvemex.mba.tsoperator.pojo.state_list.State
import com.pelvemex.mba.tsoperator.pojo.travellers.Travellers
import com.pelvemex.mba.tsoperator.util.extentions.toast

class TravellersActivity : AppCompatActivity() , OnItemClickListener, View.OnClickListener, DialogMultiButtonListener, ApiListener, AlertOTPDialogListener, DialogAnyClickListener, OnConcessionItemClickListener {

    private lateinit var binding: ActivityTravellersBinding
    private var dialog : Dialog? = null
    private var existingCustomerType : String? = null

    private lateinit var travellersAdapter: TravellersAdapter
    private lateinit var travellersAdapterReturn: TravellersAdapterReturn
    private lateinit var travellersList : ArrayList<Travellers>
    private lateinit var travellersListReturn : ArrayList<Travellers>
    private var returnDate: String = ""
    private var selectedTravellers : ArrayList<TravellersList>? = ArrayList()

    private var stateList : List<State>? = null

    private val concessionData: ArrayList<ConcessionDetail> = ArrayList()
    private val concessionList: ArrayList<ConcessionsCategory> = ArrayList()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.proceed -> {
                // concessionList is a non-null val, so this amounts to an isEmpty check.
                if (!concessionList.isNullOrEmpty()) {
                    var isValid = true
                    for (i in 0 until travellersList.size) {
                        // Validation reads the typed text from the RecyclerView's row views, not
                        // from travellersList. Child view i is taken as the row for traveller i.
                        val childView: View = binding.rvTravellers.getChildAt(i)
                        val childBinding = ChildTravellersBinding.bind(childView)
                        // Only rows that show both the card ID layout and the concession name
                        // layout are checked. Hidden rows pass. The loop stops at the first
                        // failing row, so one toast names that seat.
                        if (childBinding.cardIdLayout.visibility == View.VISIBLE && childBinding.concessionNameLayout.visibility == View.VISIBLE) {
                            if (childBinding.concessionName.text.isNullOrEmpty()) {
                                toast(getString(R.string.please_enter_a_valid_id, childBinding.tvSeatNo.text))
                                isValid = false
                                break
                            }
                            if (childBinding.concessionIdNumber.text.isEmpty()) {
                                toast(getString(R.string.please_enter_id_number_for_for_seat_number, childBinding.tvSeatNo.text))
                                isValid = false
                                break
                            }
                        }
                    }

                    // Return rows are checked only for a round trip that has a non-empty
                    // returnDate.
                    if (AppData.isRoundTrip && returnDate.isNotEmpty()) {
                        for (i in 0 until travellersListReturn.size) {
                            val childView: View = binding.rvTravellersReturn.getChildAt(i)
                            val childBinding = ChildTravellersBinding.bind(childView)
                            if (childBinding.cardIdLayout.visibility == View.VISIBLE && childBinding.concessionNameLayout.visibility == View.VISIBLE) {
                                if (childBinding.concessionName.text.isNullOrEmpty()) {
                                    toast(getString(R.string.please_enter_a_valid_id, childBinding.tvSeatNo.text))
                                    isValid = false
                                    break
                                }
                                if (childBinding.concessionIdNumber.text.isEmpty()) {
                                    toast(getString(R.string.please_enter_id_number_for_for_seat_number, childBinding.tvSeatNo.text))
                                    isValid = false
                                    break
                                }
                            }
                        }
                    }

                    if (isValid) {
                        // Each concession category allows at most maxSeats travellers, counted separately for onward and return
                        var concessionType = ""
                        var isWithinLimit = true
                        var maxAllowed = 0
                        for (i in 0 until concessionList.size) {
                            // Scanning ends at the first category over its limit, so the toast
                            // reports that category only.
                            if (!isWithinLimit) break
                            // A null maxSeats counts as 0, so any concession of that category goes
                            // over the limit. Example: with maxSeats 2 and three onward entries of
                            // that category, the third entry stops the check and the toast shows
                            // the category type and 2.
                            val maxSeats = concessionList[i].maxSeats ?: 0
                            var onwardCount = 0
                            var returnCount = 0
                            for (j in 0 until concessionData.size) {
                                // Only isRoundTrip == true counts toward the return leg. False or
                                // null counts toward onward.
                                if (concessionData[j].isRoundTrip == true) {
                                    // The category id is compared as a string with
                                    // ConcessionDetail.type.
                                    if (concessionList[i].id.toString() == concessionData[j].type) {
                                        returnCount++
                                        if (returnCount > maxSeats) {
                                            concessionType = concessionList[i].type ?: ""
                                            maxAllowed = maxSeats
                                            isWithinLimit = false
                                            // This break leaves only the inner loop. The
                                            // isWithinLimit check at the top ends the outer one.
                                            break
                                        }
                                    }
                                } else if (concessionList[i].id.toString() == concessionData[j].type) {
                                    onwardCount++
                                    if (onwardCount > maxSeats) {
                                        concessionType = concessionList[i].type ?: ""
                                        maxAllowed = maxSeats
                                        isWithinLimit = false
                                        break
                                    }
                                }
                            }
                        }

                        if (isWithinLimit) {
                            proceedToNext()
                        } else {
                            toast(getString(R.string.max_allowed_person_for_is, concessionType, maxAllowed.toString()))
                        }
                    }
                } else {
                    // With no concession categories, the rows are not validated before moving on.
                    proceedToNext()
                }
            }

            R.id.btn_back -> {
                onBackPressed()
            }
            R.id.tvExistingCustomer -> {
                // Both picker buttons use request code 1010, so existingCustomerType records which
                // list the returned selection belongs to.
                existingCustomerType = "Single"
                // Typed names and ages in the rows are cleared before the picker opens.
                // notifyDataSetChanged then rebinds the rows.
                clearTravellerFields(binding.rvTravellers)
                travellersAdapter.notifyDataSetChanged()
                startActivityForResult(Intent(this@TravellersActivity, ExistingCustomerActivity::class.java).apply {
                    // Picks are capped at the number of onward travellers. The earlier selection
                    // is passed only for the onward list.
                    putExtra(getString(R.string.MAX_SELECTION), travellersList.size)
                    putExtra(getString(R.string.SELECTED_TRAVELLERS), selectedTravellers)
                }, 1010)


            }

            R.id.tvExistingCustomerReturn -> {
                existingCustomerType = "Round"

                clearTravellerFields(binding.rvTravellersReturn)
                travellersAdapterReturn.notifyDataSetChanged()
                startActivityForResult(Intent(this@TravellersActivity, ExistingCustomerActivity::class.java).apply {
                    // The return picker gets the cap but no previous selection.
                    putExtra(getString(R.string.MAX_SELECTION), travellersListReturn.size)
                }, 1010)
            }
            R.id.etStateList -> {
                showStateDialog()

            }

            R.id.gstInfoIV -> {
                showGstInfoDialog()
            }
        }
    }

    private fun clearTravellerFields(recyclerView: RecyclerView) {
        // Only rows currently attached as child views are cleared.
        for (i in 0 until recyclerView.childCount) {
            val view = recyclerView.getChildAt(i)
            // A null child view is skipped.
            val binding = view?.let { ChildTravellersBinding.bind(it) }
            binding?.etFirstName?.setText("")
            binding?.etLastName?.setText("")
            binding?.etAge?.setText("")
        }
    }

    private fun showStateDialog() {
        // Each call builds a new Dialog and stores it in the field. stateList may still be null
        // here and is passed as it is.
        dialog = Dialog(this)

        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.dialog_state_list)
        val adapter = StateListAdapter(CancelledFragment.TAG , this@TravellersActivity , this@TravellersActivity , stateList)
        dialog!!.findViewById<RecyclerView>(R.id.stateRV).adapter = adapter
        dialog!!.show()

    }
}
