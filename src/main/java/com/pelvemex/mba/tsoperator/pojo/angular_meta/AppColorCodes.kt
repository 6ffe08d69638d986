package com.pelvemex.mba.tsoperator.pojo.angular_meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The operator's colours. Until they are stored, the app's own theme colours (colors.xml) stand,
 * so code that tints with a fresh AppColorCodes always has a colour to parse.
 */
class AppColorCodes {
    @SerializedName("nav_bg_color")
    @Expose
    var navBgColor: String? = "#1E5AA8"

    @SerializedName("text_title_color")
    @Expose
    var textTitleColor: String? = "#FFFFFF"

    @SerializedName("text_field_placeholder_color")
    @Expose
    var textFieldPlaceholderColor: String? = "#FFFFFF"

    @SerializedName("view_bg_color")
    @Expose
    var viewBgColor: String? = "#FFFFFF"

    @SerializedName("icons_and_buttons_color")
    @Expose
    var iconsAndButtonsColor: String? = "#1E5AA8"

    @SerializedName("section_header_text_color")
    @Expose
    var sectionHeaderTextColor: String? = "#1E5AA8"
}
