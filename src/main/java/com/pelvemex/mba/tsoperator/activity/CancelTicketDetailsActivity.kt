/*
 * Shows a booked ticket's details and its passengers who are not yet cancelled, lets the user mark
 * seats and choose a refund mode, fetches the cancellation charges, and after the user confirms in
 * a dialog, submits the cancellation. The ticket arrives as JSON in the "DATA" intent extra. The
 * Cancel button gathers the marked seats and calls cancelTicketApi. Every response lands in
 * success(), which tells the calls apart by the request strings saved just before each one. A
 * successful charges preview opens cancelDialog, and confirming there calls
 * confirmCancelTicketApi; on success the screen opens RefundStatusDetailActivity and finishes.
 * When AppData.verifyUidToCancelTicket is true, the dialog first checks a UID through
 * callValidateUIDApi, with a resend option.
 */
package com.pelvemex.mba.tsoperator.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.adapter.PassengerDataAdapter
import com.pelvemex.mba.tsoperator.adapter.TicketDetailAdapter
import com.pelvemex.mba.tsoperator.api.APIClient
import com.pelvemex.mba.tsoperator.api.ApiInterface
import com.pelvemex.mba.tsoperator.api.ApiRepo
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.databinding.LayoutCancelTicketBinding
import com.pelvemex.mba.tsoperator.databinding.UidCancellationDialougeBinding
import com.pelvemex.mba.tsoperator.listener.AlertDialogListener
import com.pelvemex.mba.tsoperator.listener.ApiListener
import com.pelvemex.mba.tsoperator.listener.DialogAnyClickListener
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.booking.TicketData
import com.pelvemex.mba.tsoperator.pojo.cancellation_policies.CancelDataPojo
import com.pelvemex.mba.tsoperator.pojo.ticket_details.PassengerDetail
import com.pelvemex.mba.tsoperator.pojo.ticket_details.TicketDetailsModel
import com.pelvemex.mba.tsoperator.pojo.uid_validation.UIDValidationReqBody
import com.pelvemex.mba.tsoperator.pojo.uid_validation.UIDValidationResponse
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.changeColorCode
import com.pelvemex.mba.tsoperator.util.common.firebaseLogEvent
import com.pelvemex.mba.tsoperator.util.common.getServerDateFormat
import com.pelvemex.mba.tsoperator.util.common.inputFormatToEDMY
import com.pelvemex.mba.tsoperator.util.common.updateFirebase
import com.pelvemex.mba.tsoperator.util.dialog.DialogUtils
import com.pelvemex.mba.tsoperator.util.extentions.gone
import com.pelvemex.mba.tsoperator.util.extentions.isNetworkAvailable
import com.pelvemex.mba.tsoperator.util.extentions.noNetworkToast
import com.pelvemex.mba.tsoperator.util.extentions.toast
import com.pelvemex.mba.tsoperator.util.extentions.visible
import com.google.gson.Gson
import java.text.SimpleDateFormat
import retrofit2.Call
import retrofit2.Retrofit

class CancelTicketDetailsActivity : AppCompatActivity(), View.OnClickListener,
    ApiListener, OnItemClickListener, AlertDialogListener, DialogAnyClickListener {

    private lateinit var binding: LayoutCancelTicketBinding
    private val TAG = CancelTicketDetailsActivity::class.java.simpleName
    /**
     * Filled in onCreate from the stored login response and sent only with the wallet cancellation
     * and UID validation calls.
     */
    private var authToken = ""
    /**
     * Request string of the confirm-cancellation call, saved so success() can recognise its
     * response.
     */
    private var ticketDetailUrl: String = ""
    /**
     * Request string of the charges-preview call, used the same way as ticketDetailUrl.
     */
    private var cancellationChargesUrl: String = ""
    private lateinit var ticketDetailsModel: TicketDetailsModel;
    private lateinit var ticketDetailAdapter: TicketDetailAdapter
    private lateinit var layoutManager: RecyclerView.LayoutManager;
    private lateinit var passengerList: List<PassengerDetail>
    private lateinit var passengersBookingAdapter: PassengerDataAdapter
    /**
     * Refund mode code sent to the confirm APIs: 1 coupon, 2 cash credit, 3 wallet, and 0 while
     * none is chosen, which blocks cancellation.
     */
    private var selectedRadioButton: Int = 0
    private var cancelFare: Int = 0
    /**
     * Built with a leading comma, e.g. seats 4 and 9 give ",4,9"; every user drops the first
     * character.
     */
    private var selectedSeatNumber: String = ""
    /**
     * Passengers shown in the list; their isCancelled flags are the user's seat selection, toggled
     * by onClick(view, position).
     */
    var list = ArrayList<PassengerDetail>()
    /**
     * True when at least one shown passenger is left unselected, which picks the partial
     * cancellation endpoints.
     */
    private var partialCancellation: Boolean = false
    private lateinit var radioCoupon: RadioButton
    private lateinit var radioCredit: RadioButton
    private lateinit var radioWallet: RadioButton
    private lateinit var dialog: AlertDialog
    /**
     * Binding of the UID dialog, null until the UID path of cancelDialog runs; success() updates
     * its tick image and proceed button.
     */
    private var uidDialog: UidCancellationDialougeBinding? = null
    /**
     * Request string of the last UID validation call, compared without regard to case in
     * success().
     */
    private var validateUIDUrl = ""
    private var resendUIDUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutCancelTicketBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        init()
        setColorTheme()

        // The token is read after init(), which is fine because it is only used by later API
        // calls; if the token itself is null, toString() stores the text "null".
        if (ModelPreferencesManager.getLoginResponse() != null) {
            authToken =
                ModelPreferencesManager.getLoginResponse()?.body?.customer?.authenticationToken.toString()
        }
    }

    /**
     * Colors the title, toolbar, Cancel button and back control from the saved app color response,
     * and does nothing when none is saved.
     */
    fun setColorTheme() {
        ModelPreferencesManager.getAppColorResponse()?.let {
            changeColorCode(it.iconsAndButtonsColor, binding.textOnwardTicketDetails, 0, it.iconsAndButtonsColor)
            changeColorCode(it.navBgColor, binding.toolbar.toolbar, 3, it.textTitleColor)
            changeColorCode(it.iconsAndButtonsColor, binding.buttonCancel, 1, it.textTitleColor)
            changeColorCode(it.iconsAndButtonsColor, binding.textPassengers, 0, it.iconsAndButtonsColor)
            changeColorCode(it.textFieldPlaceholderColor, binding.toolbar.tvBack, 0, it.textFieldPlaceholderColor)
            // Color.parseColor throws IllegalArgumentException if the saved placeholder color is
            // not a valid color string.
            val color = Color.parseColor(it.textFieldPlaceholderColor)
            binding.toolbar.toolbarImageBack.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * ticketDetailsModel must be parsed before the two adapter builders run, since both read it
     * and it is lateinit.
     */
    private fun init() {
        binding.toolbar.tvBack.text = getString(R.string.ticketDetailsTitle)
        radioCoupon = findViewById(R.id.radio_coupon)
        radioCredit = findViewById(R.id.radio_credit)
        radioWallet = findViewById(R.id.radio_wallet_refund)
        ticketDetailsModel =
            Gson().fromJson(intent.getStringExtra("DATA"), TicketDetailsModel::class.java)
        ticketDataSetAdapter()
        setPassengerDataList()
        clickListener()
        // Must follow clickListener() so the simulated click reaches onClick and sets
        // selectedRadioButton to 2, making cash credit the default mode.
        binding.radioCredit.performClick()
        // Cash credit is offered only when isCouponUsed is exactly false (null does not qualify),
        // the booking is not a wallet booking, and the app allows it.
        if (ticketDetailsModel.isCouponUsed == false && ticketDetailsModel.walletBooking != true) {
            if (AppData.isAllowCashCredit) {
                binding.layoutCashCredit.visible()
            }
        }
        if (ticketDetailsModel.walletBooking != true) {
            if (AppData.isCouponAllowed) {
                binding.layoutCoupon.visible()
                // With cash credit hidden, the coupon shown is the default instead.
                if (binding.layoutCashCredit.visibility != View.VISIBLE) binding.radioCoupon.performClick()
            }
        }
        // A wallet booking overrides the choices above: both other modes are hidden and wallet is
        // selected directly, setting the code without going through onClick.
        if (ticketDetailsModel.walletBooking == true) {
            binding.layoutCashCredit.gone()
            binding.layoutCoupon.gone()
            binding.layoutWallet.visible()
            binding.radioWalletRefund.isChecked = true
            selectedRadioButton = 3
        }
        // Records an analytics event that this screen was opened from the cancel-ticket menu.
        firebaseLogEvent(
            this,
            "ticket_details_from_cancel_ticket",
            "ticket_details_from_cancel_ticket",
            "ticket details from cancel ticket menu option"
        )
    }

    /**
     * If passengerDetails is null the whole body is skipped, list stays empty, and pressing Cancel
     * with a mode chosen only shows "Please select Seat to cancel".
     */
    private fun setPassengerDataList() {
        ticketDetailsModel.passengerDetails?.let {
            passengerList = it;
            layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.passengerlist.layoutManager = layoutManager
            for (item: PassengerDetail in passengerList) {
                // Only a status of exactly "Cancelled" (case-sensitive) hides a passenger; a null
                // or any other status keeps them selectable.
                if (item.ticketStatus != null && item.ticketStatus.equals("Cancelled")) {
                } else {
                    list.add(item)
                }
            }
            val layoutParams = binding.passengerlist.layoutParams
            // Fixed pixel heights for 2 to 6 rows, e.g. 4 passengers give 375; for 1 or more than
            // 6 the height from the layout stays.
            when (list.size) {
                2 -> {
                    layoutParams.height = 250
                }
                3 -> {
                    layoutParams.height = 300
                }
                4 -> {
                    layoutParams.height = 375
                }
                5 -> {
                    layoutParams.height = 450
                }
                6 -> {
                    layoutParams.height = 525
                }
            }
            binding.passengerlist.layoutParams = layoutParams
            // The activity is passed as the item-click listener, so row taps arrive in
            // onClick(view, position).
            passengersBookingAdapter = PassengerDataAdapter(this, this, list)
            binding.passengerlist.adapter = passengersBookingAdapter
        }
    }

    /**
     * Builds ten label/value rows in a fixed order; when a source field is null, the row keeps its
     * label and its value is left unset.
     */
    private fun ticketDataSetAdapter() {
        val list = ArrayList<TicketData>()
        if(ticketDetailsModel.walletBooking == true){
            binding.layoutWallet.visible()
        }

        val data = TicketData()
        if (ticketDetailsModel.ticketNumber != null) {
            data.name = "Ticket Number"
            data.value = ticketDetailsModel.ticketNumber.toString()
        } else {
            data.name = "Ticket Number"
        }
        list.add(data)

        val journeyDateRow = TicketData()
        if (ticketDetailsModel.travelDate != null) {
            journeyDateRow.name = "Date of Journey"
            // The travel date is reformatted from whatever server format getServerDateFormat
            // detects for it.
            journeyDateRow.value =
                inputFormatToEDMY(
                    ticketDetailsModel.travelDate!!,
                    getServerDateFormat(ticketDetailsModel.travelDate!!)
                )
        } else {
            journeyDateRow.name = "Date of Journey"
        }
        list.add(journeyDateRow)

        val serviceNumberRow = TicketData()
        if (ticketDetailsModel.serviceNumber != null) {
            serviceNumberRow.name = "Service Number"
            serviceNumberRow.value = ticketDetailsModel.serviceNumber.toString()
        } else {
            serviceNumberRow.name = "Service Number"
        }
        list.add(serviceNumberRow)

        val busTypeRow = TicketData()
        if (ticketDetailsModel.busType != null) {
            busTypeRow.name = "Bus Type"
            busTypeRow.value = ticketDetailsModel.busType.toString()
        } else {
            busTypeRow.name = "Bus Type"
        }
        list.add(busTypeRow)

        val fromRow = TicketData()
        if (ticketDetailsModel.origin != null) {
            fromRow.name = "From"
            fromRow.value = ticketDetailsModel.origin.toString()
        } else {
            fromRow.name = "From"
        }
        list.add(fromRow)


        val toRow = TicketData()
        if (ticketDetailsModel.destination != null) {
            toRow.name = "To"
            toRow.value = ticketDetailsModel.destination.toString()
        } else {
            toRow.name = "To"
        }
        list.add(toRow)


        val pickupPointRow = TicketData()
        // Unlike the other rows, this requires boardingDetails to be non-null; the !! throws
        // otherwise.
        if (ticketDetailsModel.boardingDetails!!.address != null) {
            pickupPointRow.name = "Pickup Point"
            pickupPointRow.value = ticketDetailsModel.boardingDetails!!.address.toString()
        } else {
            pickupPointRow.name = "Pickup Point"
        }
        list.add(pickupPointRow)

        val departOnRow = TicketData()
        // Needs both the departure time and the travel date; the value joins the formatted date
        // and the time with two spaces.
        if (ticketDetailsModel.boardingDetails?.depTime != null) {
            if (ticketDetailsModel.travelDate != null) {
                departOnRow.name = "Depart On"
                departOnRow.value =
                    inputFormatToEDMY(
                        ticketDetailsModel.travelDate!!,
                        getServerDateFormat(ticketDetailsModel.travelDate!!)
                    ) + "  " + ticketDetailsModel.boardingDetails?.depTime
            } else {
                departOnRow.name = "Depart On"
            }
        } else {
            departOnRow.name = "Depart On"
        }
        list.add(departOnRow)

        val seatCountRow = TicketData()
        if (ticketDetailsModel.noOfSeats != null) {
            seatCountRow.name = "Number of Seats"
            seatCountRow.value = ticketDetailsModel.noOfSeats.toString()
        } else {
            seatCountRow.name = "Number of Seats"
        }
        list.add(seatCountRow)

        val arrivalOnRow = TicketData()
        if (ticketDetailsModel.arrTime != null) {
            // Arrival uses arrDate, not travelDate, so an overnight trip shows its own arrival
            // day.
            if (ticketDetailsModel.arrDate != null) {
                arrivalOnRow.name = "Arrival On"
                arrivalOnRow.value =
                    inputFormatToEDMY(
                        ticketDetailsModel.arrDate!!,
                        getServerDateFormat(ticketDetailsModel.arrDate!!)
                    ) + "  " + ticketDetailsModel.arrTime.toString()
            } else {
                arrivalOnRow.name = "Arrival On"
            }
        } else {
            arrivalOnRow.name = "Arrival On"
        }
        list.add(arrivalOnRow)

        val totalFareRow = TicketData()
        if (ticketDetailsModel.totalFare != null) {
            totalFareRow.name = "Total fare"
            // Prefixed with the app currency, e.g. a currency of "INR" and a fare of 500 show "INR
            // 500".
            totalFareRow.value =
                AppData.currencyType.toString() + " " + ticketDetailsModel.totalFare.toString()
        } else {
            totalFareRow.name = "Total fare"
        }
        list.add(totalFareRow)

        // The layoutManager field is reused and then overwritten in setPassengerDataList; each
        // RecyclerView keeps the instance it was given.
        layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.ticketDetailList.layoutManager = layoutManager
        ticketDetailAdapter = TicketDetailAdapter(this, list)
        binding.ticketDetailList.adapter = ticketDetailAdapter
    }

    private fun clickListener() {
        binding.toolbar.btnBack.setOnClickListener(this)
        binding.buttonCancel.setOnClickListener(this)
        binding.radioCredit.setOnClickListener(this)
        binding.radioCoupon.setOnClickListener(this)
        binding.radioWalletRefund.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> onBackPressed()
            R.id.button_cancel -> {
                // Reset on each press so the selection is rebuilt from the current flags rather
                // than added to the previous one.
                selectedSeatNumber = ""
                partialCancellation = false
                // E.g. seats 4, 7 and 9 with 4 and 9 marked give ",4,9", and partialCancellation
                // becomes true because 7 is unmarked.
                for (item: PassengerDetail in list) {
                    if (item.isCancelled) {
                        selectedSeatNumber = selectedSeatNumber + "," + item.seatNumber
                    } else {
                        partialCancellation = true
                    }
                }
                // Needs at least one marked seat and a refund mode; substring(1) drops the leading
                // comma, so ",4,9" is sent as "4,9".
                if (selectedSeatNumber.length > 0 && selectedRadioButton > 0) {
                    if (isNetworkAvailable(this))
                        cancelTicketApi(
                            selectedSeatNumber.substring(
                                1,
                                selectedSeatNumber.length
                            )
                        )
                    else noNetworkToast(this)
                } else {
                    // When both are missing, the refund-mode message is shown first.
                    if (selectedRadioButton == 0) {
                        toast(this, "Please select mode of refund")
                    } else
                        toast(this, "Please select Seat to cancel")
                }
            }

            // Each mode handler checks its own button, clears the other two so only one stays
            // checked, and records the matching code.
            R.id.radio_credit -> {
                binding.radioCredit.isChecked = true
                binding.radioCoupon.isChecked = false
                binding.radioWalletRefund.isChecked = false
                selectedRadioButton = 2
            }
            R.id.radio_coupon -> {
                binding.radioCredit.isChecked = false
                binding.radioCoupon.isChecked = true
                binding.radioWalletRefund.isChecked = false
                selectedRadioButton = 1
            }
            R.id.radio_wallet_refund -> {
                binding.radioCredit.isChecked = false
                binding.radioCoupon.isChecked = false
                binding.radioWalletRefund.isChecked = true
                selectedRadioButton = 3
            }
        }
    }

    /**
     * Asks the server for the charges of cancelling the given seats; the request string is saved
     * before the call so success() can match the response. ticketNumber must be non-null.
     */
    private fun cancelTicketApi(selectedSeat: String) {
        val retrofit: Retrofit = APIClient.Companion.getClient()!!
        val apiInterface: ApiInterface = retrofit.create(ApiInterface::class.java)
        val ticketCall: Call<CancelDataPojo> =
            apiInterface.getCancellationChargesDetails(
                ticketDetailsModel.ticketNumber!!,
                selectedSeat
            )
        cancellationChargesUrl = ticketCall.request().toString()
        Log.d(TAG, "ticketCall: cancellationChargesUrl $cancellationChargesUrl")
        ApiRepo.callRetrofit(
            ticketCall,
            this,
            cancellationChargesUrl,
            this,
            binding.progressBar.progressBar,
            this
        )
    }

    private fun confirmCancelTicketApi() {
        // travelDate is parsed with the format detected for its current value and rewritten in the
        // server format saved in preferences.
        val sdf = SimpleDateFormat(ModelPreferencesManager.getServerDateFormat())
        val date = SimpleDateFormat(
            getServerDateFormat(ticketDetailsModel.travelDate!!)
        ).parse(ticketDetailsModel.travelDate)
        // This overwrites the model's travelDate in place, so a repeated confirm parses the
        // converted value and detects its format again.
        ticketDetailsModel.travelDate = sdf.format(date)
        val retrofit: Retrofit = APIClient.Companion.getClient()!!
        val apiInterface: ApiInterface = retrofit.create(ApiInterface::class.java)
        val ticketCall: Call<CancelDataPojo>
        // Picks one of four endpoints: partial or full cancellation, each in a wallet or a
        // non-wallet form. The wallet forms also send authToken, and only the partial forms send
        // the seat list.
        if (partialCancellation) {
            if (selectedRadioButton == 3) {
                ticketCall =
                    apiInterface.cancelTicketPartiallyWallet(
                        ticketDetailsModel.ticketNumber!!,
                        ticketDetailsModel.passengerDetails!!.get(0).email!!,
                        ticketDetailsModel.travelDate!!, selectedRadioButton.toString(),
                        authToken, selectedSeatNumber.substring(1)
                    )
            } else {
                ticketCall = apiInterface.cancelTicketPartially(
                    ticketDetailsModel.ticketNumber!!,
                    ticketDetailsModel.passengerDetails!!.get(0).email!!,
                    ticketDetailsModel.travelDate!!,
                    selectedRadioButton.toString(),
                    selectedSeatNumber.substring(1)
                )
            }
        } else {
            if (selectedRadioButton == 3) {
                ticketCall =
                    apiInterface.confirmCancellationTicketForWallet(
                        ticketDetailsModel.ticketNumber!!,
                        ticketDetailsModel.passengerDetails!!.get(0).email!!,
                        ticketDetailsModel.travelDate!!, selectedRadioButton.toString(),
                        authToken
                    )
            } else {
                ticketCall = apiInterface.confirmCancellationTicket(
                    ticketDetailsModel.ticketNumber!!,
                    ticketDetailsModel.passengerDetails!!.get(0).email!!,
                    ticketDetailsModel.travelDate!!,
                    selectedRadioButton.toString()
                )
            }
        }
        // Saved for routing in success(), in the same way as the charges preview.
        ticketDetailUrl = ticketCall.request().toString()
        Log.d(TAG, "ticketCall: ticketDetailUrl $ticketDetailUrl")
        ApiRepo.callRetrofit(
            ticketCall,
            this,
            ticketDetailUrl,
            this,
            binding.progressBar.progressBar,
            this
        )
    }

    override fun success(url: String, response: Any) {
        // Responses are routed by comparing the callback url with the request string saved just
        // before each call: cancellationChargesUrl is the charges preview and ticketDetailUrl is
        // the confirmed cancellation.
        if (cancellationChargesUrl != null && url == cancellationChargesUrl) {
            val ticket: CancelDataPojo = response as CancelDataPojo
            // The preview counts as successful when either the message or the success field
            // contains "success" in any letter case, e.g. "Success".
            if ((ticket.message != null && ticket.message?.lowercase()?.contains("success") == true) || (ticket.success != null && ticket.success?.lowercase()?.contains("success") == true)
            ) {
                cancelDialog(ticket)
            } else {
                if (ticket.message != null) {
                    toast(this, ticket.message!!)
                } else {
                    Log.d(TAG, "Failure 03")
                }
                updateFirebase("cancelticket", "cancelTicketFailure", this)
            }
        } else if (ticketDetailUrl != null && url == ticketDetailUrl) {
            val ticket: CancelDataPojo = response as CancelDataPojo
            // A missing code is treated as success, the same as "200".
            if (ticket.code == null || ticket.code == "200") {
                val intent = Intent(this, RefundStatusDetailActivity::class.java)
                intent.putExtra("TICKETNUMBER", ticketDetailsModel.ticketNumber)
                intent.putExtra("SEATNUMBER", ticket.seatNumber)
                intent.putExtra("REFUNDAMOUNT", ticket.refundAmount)
                intent.putExtra("CANCELLATIONCHARGE", ticket.cancelCharges)
                intent.putExtra(
                    "REFUNDSTATUS",
                    if (selectedRadioButton == 1) " A coupon code has been sent to your E-mail Id. Please make use of this code next time while making payment."
                    else "Your refund request of " + AppData.currencyType + " " + ticket.refundAmount + "(Total fare of the ticket - cancellation charges) has been processed and will reflect in your (bank account/wallet) soon."
                )
                updateFirebase("cancelticket", "cancelTicketSuccess", this)
                startActivity(intent)
                // Finishing stops Back from returning to a ticket that has already been cancelled.
                finish()
            } else if (ticket.code != null && ticket.message != null) {
                updateFirebase("cancelticket", "cancelTicketFailure", this)
                toast(this, ticket.message!!)
            }
        } else if (url.equals(validateUIDUrl, ignoreCase = true)) {
            response as UIDValidationResponse
            response.code?.let {
                if (response.code == 200) {
                    uidDialog?.validateImage?.setImageResource(R.drawable.ic_tick)
                    uidDialog?.validateImage?.imageTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.green))
                    uidDialog?.proceedTv?.isEnabled = true
                } else {
                    uidDialog?.validateImage?.setImageResource(R.drawable.ic_cross)
                    uidDialog?.validateImage?.imageTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.colorRed))
                    uidDialog?.proceedTv?.isEnabled = false

                    response.message?.let {
                        toast(this, it)
                    }

                }
            } ?: run {
                toast(this, getString(R.string.server_error))
            }
        } else if (url.equals(resendUIDUrl, ignoreCase = true)) {
            response as UIDValidationResponse
            response.code?.let {
                response.message?.let {
                    toast(this, it)

                }
            } ?: run {
                toast(this, getString(R.string.server_error))
            }
        }
    }

    /**
     * Any failed call, including the UID calls, is shown, logged and recorded as a
     * cancelTicketFailure analytics event.
     */
    override fun error(error: String) {
        toast(this, error)
        Log.d(TAG, "error $error")
        updateFirebase("cancelticket", "cancelTicketFailure", this)
    }

    /**
     * Handled the same way as error(), so every failure also counts as a cancelTicketFailure
     * event.
     */
    override fun failure(message: String, url: String) {
        toast(this, message)
        Log.d(TAG, "message $message")
        updateFirebase("cancelticket", "cancelTicketFailure", this)
    }

    /**
     * Shows the cancel percent, cancelled fare and refund amount from ticket.body, which must be
     * non-null, in one of two dialogs chosen by the UID setting.
     */
    private fun cancelDialog(ticket: CancelDataPojo) {
        if (AppData.verifyUidToCancelTicket == true) {
            // The trailing lambda receives the UID the user typed and validates it when the
            // network is up; the activity is passed as the dialog's listener for
            // onAnyClickListener.
            uidDialog = DialogUtils.uidCancellationDialogue(
                this,
                "Cancellation Charges",
                "Cancel Percent: " + ticket.body!!.cancelPercent + "%\nCancel Fare: " + AppData.currencyType + " " + ticket.body!!.cancelledFare + "\nRefund Amount : " + AppData.currencyType + " " + ticket.body!!.refundAmount,
                "CANCEL TICKET",
                "CLOSE",
                this
            ) { UIDValue ->
                if (isNetworkAvailable(this))
                    callValidateUIDApi(UIDValue)
                else
                    noNetworkToast(this)
            }
        } else {
            // The plain dialog reports to this activity as AlertDialogListener: okClick confirms
            // and cancelClick closes; the result is kept in dialog for cancelClick.
            dialog = DialogUtils.alertFunction(
                this,
                "Cancellation Charges",
                "Cancel Percent: " + ticket.body!!.cancelPercent + "%\nCancel Fare: " + AppData.currencyType + " " + ticket.body!!.cancelledFare + "\nRefund Amount : " + AppData.currencyType + " " + ticket.body!!.refundAmount,
                "CANCEL TICKET",
                "CLOSE",
                this
            )
        }
    }


    /**
     * Toggles the seat's selection at the tapped position, then redraws every row so the
     * checkmarks match the flags.
     */
    override fun onClick(view: View, position: Int) {
        list[position].isCancelled = !list[position].isCancelled
        passengersBookingAdapter.notifyDataSetChanged()
    }

    /**
     * Confirms the cancellation from the plain charges dialog, using the seats and mode collected
     * when Cancel was pressed.
     */
    override fun okClick() {
        if (isNetworkAvailable(this))
            confirmCancelTicketApi()
        else
            noNetworkToast(this)
    }

    /**
     * Closes the plain charges dialog if it is still showing.
     */
    override fun cancelClick() {
        if (dialog.isShowing) {
            dialog.cancel()
        }
    }

    /**
     * Sends the UID with the ticket number, or an empty string if it is null, and the auth token;
     * the result updates uidDialog in success().
     */
    private fun callValidateUIDApi(uid: String) {
        val retrofit: Retrofit = APIClient.Companion.getClient()!!
        // use Api interface
        val apiInterface: ApiInterface = retrofit.create(ApiInterface::class.java)
        val ticketCall: Call<UIDValidationResponse> =
            apiInterface.validateUIDNumber(
                UIDValidationReqBody(
                    uid, ticketDetailsModel.ticketNumber
                        ?: "", authToken
                )
            )
        validateUIDUrl = ticketCall.request().toString()
        ApiRepo.callRetrofit(
            ticketCall, this, validateUIDUrl,
            this, binding.progressBar.progressBar, this
        )
    }


    /**
     * Asks the server to resend the UID for this ticket; the response only produces a toast.
     */
    private fun callResendUIDApi() {
        val retrofit: Retrofit = APIClient.Companion.getClient()!!
        // use Api interface
        val apiInterface: ApiInterface = retrofit.create(ApiInterface::class.java)
        val ticketCall: Call<UIDValidationResponse> =
            apiInterface.resendUIDNumber(
                ticketDetailsModel.ticketNumber ?: ""
            )
        resendUIDUrl = ticketCall.request().toString()
        ApiRepo.callRetrofit(
            ticketCall, this, resendUIDUrl,
            this, binding.progressBar.progressBar, this
        )
    }

    /**
     * Type 0 resends the UID and type 1 confirms the cancellation, each only when the network is
     * up; other types, and the view and position arguments, are ignored.
     */
    override fun onAnyClickListener(type: Int, view: Any, position: Int) {
        when (type) {
            0 ->
                if (isNetworkAvailable(this))
                    callResendUIDApi()
                else
                    noNetworkToast(this)
            1 ->
                if (isNetworkAvailable(this))
                    confirmCancelTicketApi()
                else
                    noNetworkToast(this)
        }
    }
}
