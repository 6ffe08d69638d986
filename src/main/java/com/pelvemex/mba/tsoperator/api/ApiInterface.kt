package com.pelvemex.mba.tsoperator.api

import com.pelvemex.mba.tsoperator.pojo.cancellation_policies.CancelDataPojo
import com.pelvemex.mba.tsoperator.pojo.deal_for_reservation.DealForReservation
import com.pelvemex.mba.tsoperator.pojo.existing_travellers.ExistingTravellersModel
import com.pelvemex.mba.tsoperator.pojo.fare_breakup.FareBreakupModel
import com.pelvemex.mba.tsoperator.pojo.fare_breakup.fare_breakup_request.FareBreakupRequest
import com.pelvemex.mba.tsoperator.pojo.forgot_password.ForgotPasswordModel
import com.pelvemex.mba.tsoperator.pojo.login.LoginModel
import com.pelvemex.mba.tsoperator.pojo.login.login_request.LoginRequest
import com.pelvemex.mba.tsoperator.pojo.pincodeDetails.PinCodeResponse
import com.pelvemex.mba.tsoperator.pojo.sign_up.SignUpModel
import com.pelvemex.mba.tsoperator.pojo.sign_up.signup_request.SignupRequest
import com.pelvemex.mba.tsoperator.pojo.state_list.StateListResponse
import com.pelvemex.mba.tsoperator.pojo.uid_validation.UIDValidationReqBody
import com.pelvemex.mba.tsoperator.pojo.uid_validation.UIDValidationResponse
import com.pelvemex.mba.tsoperator.pojo.validate_mobile.ValidateMobileModel
import com.pelvemex.mba.tsoperator.pojo.validate_passenger_details.ValidatePassengerDetailsRequest
import com.pelvemex.mba.tsoperator.pojo.validate_passenger_details.resopnse.ValidatePassengerDetailsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The booking server's calls. Seat lists go as one comma-separated text, e.g. "A1,A2"; dates in
 * the server's format, "yyyy-MM-dd".
 */
interface ApiInterface {

    // Cancellation. Refund mode: 1 = coupon, 2 = cash credit, 3 = wallet.

    @GET("api/cancellation/charges")
    fun getCancellationChargesDetails(
        @Query("ticket_number") ticketNumber: String,
        @Query("seat_numbers") seatNumbers: String
    ): Call<CancelDataPojo>

    /**
     * The four cancellation posts share ticket_number, email, travel_date and refund_mode as form
     * fields. The wallet forms add auth_token, the partial forms add seat_numbers, and all four
     * answer with CancelDataPojo.
     */
    @FormUrlEncoded
    @POST("api/cancellation/confirm")
    fun confirmCancellationTicket(
        @Field("ticket_number") ticketNumber: String,
        @Field("email") email: String,
        @Field("travel_date") travelDate: String,
        @Field("refund_mode") refundMode: String
    ): Call<CancelDataPojo>

    /**
     * Same as the confirm call plus auth_token, sent as a form field rather than in the URL.
     */
    @FormUrlEncoded
    @POST("api/cancellation/confirm-wallet")
    fun confirmCancellationTicketForWallet(
        @Field("ticket_number") ticketNumber: String,
        @Field("email") email: String,
        @Field("travel_date") travelDate: String,
        @Field("refund_mode") refundMode: String,
        @Field("auth_token") authToken: String
    ): Call<CancelDataPojo>

    @FormUrlEncoded
    @POST("api/cancellation/partial")
    fun cancelTicketPartially(
        @Field("ticket_number") ticketNumber: String,
        @Field("email") email: String,
        @Field("travel_date") travelDate: String,
        @Field("refund_mode") refundMode: String,
        @Field("seat_numbers") seatNumbers: String
    ): Call<CancelDataPojo>

    /**
     * Carries both additions at once, auth_token and then seat_numbers.
     */
    @FormUrlEncoded
    @POST("api/cancellation/partial-wallet")
    fun cancelTicketPartiallyWallet(
        @Field("ticket_number") ticketNumber: String,
        @Field("email") email: String,
        @Field("travel_date") travelDate: String,
        @Field("refund_mode") refundMode: String,
        @Field("auth_token") authToken: String,
        @Field("seat_numbers") seatNumbers: String
    ): Call<CancelDataPojo>

    /**
     * The request object is sent as a JSON body, so its field names follow Gson's mapping of
     * UIDValidationReqBody.
     */
    @POST("api/uid/validate")
    fun validateUIDNumber(@Body body: UIDValidationReqBody): Call<UIDValidationResponse>

    /**
     * The argument named ticketNumber goes out as the form field pnr_number.
     */
    @FormUrlEncoded
    @POST("api/uid/resend")
    fun resendUIDNumber(@Field("pnr_number") ticketNumber: String): Call<UIDValidationResponse>

    // Addresses and GST

    @GET("api/states")
    fun getStateListWithGST(
        @Query("auth_token") authToken: String,
        @Query("country") country: String,
        @Query("with_gst") withGst: Boolean
    ): Call<StateListResponse>

    /**
     * Both values go in the URL query, which Retrofit encodes.
     */
    @GET("api/pincode")
    fun getPinCodeDetails(
        @Query("pin_code") pinCode: String,
        @Query("gst_number") gstNumber: String
    ): Call<PinCodeResponse>

    // Sign-in

    @FormUrlEncoded
    @POST("api/otp/login")
    fun loginWithOtp(
        @Field("mobile_number") mobileNumber: String,
        @Field("device_id") deviceId: String
    ): Call<ForgotPasswordModel>

    /**
     * All seven parameters are form fields. Their String types are non-null, so a caller must pass
     * "" for any value it lacks.
     */
    @FormUrlEncoded
    @POST("api/otp/confirm")
    fun confirmLoginWithOtp(
        @Field("platform") platform: String,
        @Field("mobile_number") mobileNumber: String,
        @Field("device_id") deviceId: String,
        @Field("otp") otp: String,
        @Field("app_platform") appPlatform: String,
        @Field("format") format: String,
        @Field("otp_key") otpKey: String
    ): Call<LoginModel>

    /**
     * Posts the number as the only form field and answers with ValidateMobileModel.
     */
    @FormUrlEncoded
    @POST("api/mobile/validate")
    fun validateMobileNumber(@Field("mobile_number") mobileNumber: String): Call<ValidateMobileModel>

    /**
     * Mixes encodings: referral_code rides in the URL, while the SignupRequest goes as the JSON
     * body.
     */
    @POST("api/signup")
    fun signup(
        @Query("referral_code") referralCode: String,
        @Body body: SignupRequest
    ): Call<SignUpModel>

    /**
     * platform is a URL query, and the credentials travel in the JSON LoginRequest body. The
     * result is the same LoginModel type the OTP confirm call returns.
     */
    @POST("api/login")
    fun login(
        @Query("platform") platform: String,
        @Body body: LoginRequest
    ): Call<LoginModel>

    /**
     * Used by ExistingCustomerActivity, which passes the stored sign-in token, or "" when none is
     * stored.
     */
    @GET("api/travellers")
    fun getExistingTravellers(@Query("auth_token") authToken: String): Call<ExistingTravellersModel>

    // Booking

    @GET("api/deals")
    fun dealForReservation(
        @Query("reservation_id") reservationId: String,
        @Query("coupon_type") couponType: String,
        @Query("device_id") deviceId: String,
        @Query("auth_token") authToken: String,
        @Query("is_android") isAndroid: String
    ): Call<DealForReservation>

    /**
     * Sends only a JSON body, with no query or form parameters.
     */
    @POST("api/passenger/validate")
    fun validatePassengerDetails(
        @Body body: ValidatePassengerDetailsRequest
    ): Call<ValidatePassengerDetailsResponse>

    /**
     * Sends sixteen URL query parameters plus a JSON FareBreakupRequest body. Fifteen of the
     * parameters are text, passed exactly as the caller formats them. Only cancel_protect is a
     * Boolean, which Retrofit writes as "true" or "false".
     */
    @POST("api/fare-breakup")
    fun fareBreakup(
        @Query("reservation_id") reservationId: String,
        @Query("origin_id") originId: String,
        @Query("destination_id") destinationId: String,
        @Query("boarding_at") boardingAt: String,
        @Query("drop_off") dropOff: String,
        @Query("no_of_seats") noOfSeats: String,
        @Query("app_type") appType: String,
        @Query("is_mobile_app") isMobileApp: String,
        @Query("return_journey") returnJourney: String,
        @Query("is_bima") isBima: String,
        @Query("device_id") deviceId: String,
        @Query("return_reservation_id") returnReservationId: String,
        @Query("auth_token") authToken: String,
        @Query("is_wallet_booking") isWalletBooking: String,
        @Query("is_e_phone_booking") isEPhoneBooking: String,
        @Query("cancel_protect") cancelProtect: Boolean,
        @Body body: FareBreakupRequest
    ): Call<FareBreakupModel>
}
