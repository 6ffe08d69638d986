package com.pelvemex.mba.tsoperator.pojo.angular_meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppColorCodes {
    @SerializedName("nav_bg_color")
    @Expose
    var navBgColor: String? = null

    @SerializedName("text_title_color")
    @Expose
    var textTitleColor: String? = null

    @SerializedName("text_field_placeholder_color")
    @Expose
    var textFieldPlaceholderColor: String? = null

    @SerializedName("view_bg_color")
    @Expose
    var viewBgColor: String? = null

    @SerializedName("icons_and_buttons_color")
    @Expose
    var iconsAndButtonsColor: String? = null

    @SerializedName("section_header_text_color")
    @Expose
    var sectionHeaderTextColor: String? = null
}
