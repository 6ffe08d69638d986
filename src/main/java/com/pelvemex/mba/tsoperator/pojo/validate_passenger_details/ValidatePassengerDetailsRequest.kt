/*
 * Builds the JSON body for validating one passenger's seat, fare and concession details against a
 * reservation, with each property mapped by @SerializedName and set by the caller before
 * serialization.
 */
package com.pelvemex.mba.tsoperator.pojo.validate_passenger_details

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ValidatePassengerDetailsRequest {

    /**
     * Every property starts as null, and since Gson skips null fields by default, any property
     * left unset is omitted from the serialized request.
     */
    @SerializedName("auth_token")
    @Expose
    var authToken: String? = null

    /**
     * Fare and percentage values travel as Strings, so callers format the numbers themselves, and
     * concessionTypeId is the only numeric field.
     */
    @SerializedName("base_fare")
    @Expose
    var baseFare: String? = null

    @SerializedName("child_concession_percent")
    @Expose
    var childConcessionPercent: String? = null

    @SerializedName("concession_card")
    @Expose
    var concessionCard: String? = null

    @SerializedName("concession_type_id")
    @Expose
    var concessionTypeId: Int? = null

    @SerializedName("flexi_fare")
    @Expose
    var flexiFare: String? = null

    @SerializedName("passenger_age")
    @Expose
    var passengerAge: String? = null

    @SerializedName("reservation_id")
    @Expose
    var reservationId: String? = null

    @SerializedName("seat_number")
    @Expose
    var seatNumber: String? = null

}
