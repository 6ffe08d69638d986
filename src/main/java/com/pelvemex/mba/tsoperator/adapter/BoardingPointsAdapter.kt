/*
 * Binds a list of Stage boarding points into rows with a radio button, name, time, an optional
 * landmark and a view-location link. The single choice is kept as an index, lastSelectedPosition,
 * seeded from the constructor's lastPosition. A tap on a row or its radio updates that index,
 * redraws every row and then reports the new position to OnItemClickListener. filterList swaps the
 * list and moves the index to where the chosen stage now sits. Colors come from the color response
 * saved in preferences when one exists, otherwise from a default AppColorCodes.
 */
package com.pelvemex.mba.tsoperator.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.angular_meta.AppColorCodes
import com.pelvemex.mba.tsoperator.pojo.stage.Stage
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.changeColorCode
import com.pelvemex.mba.tsoperator.util.extentions.gone
import com.pelvemex.mba.tsoperator.util.extentions.visible

class BoardingPointsAdapter(
    private val context: Context,
    private val onItemClickListener: OnItemClickListener,
    private var boardingPointsList: List<Stage>,
    tagType: String,
    lastPosition: Int
): RecyclerView.Adapter<BoardingPointsAdapter.ViewHolder>() {

    private var TAG = BoardingPointsAdapter::class.java.simpleName
    /**
     * Index of the checked row in boardingPointsList, where -1 means none; init overwrites it with
     * lastPosition.
     */
    private var lastSelectedPosition = -1
    /**
     * Starts as a default instance, and init swaps in the stored response when getAppColorResponse
     * returns one.
     */
    private var colorCodes = AppColorCodes()

    init {
        lastSelectedPosition = lastPosition
        if (ModelPreferencesManager.getAppColorResponse() != null){
            colorCodes = ModelPreferencesManager.getAppColorResponse()!!
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.child_boarding_points, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return boardingPointsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = boardingPointsList[position]
        Log.d("latitude===> ", "latitude "+  model.latitude +" longitude "+ model.longitude )
        // Checked state is assigned on every bind because a recycled holder keeps the previous
        // row's state; with the selection at 2, only row 2 gets true here.
        holder.radioBoarding.isChecked = lastSelectedPosition == position
        if (colorCodes != null) {
            changeColorCode(colorCodes.iconsAndButtonsColor, holder.radioBoarding, 14, colorCodes.textTitleColor)
        }

        holder.tvBoardingPointName.text = model.name.toString()
        // When isNextDay equals "YES_LABEL" ignoring case, AppData.nextDate is appended in
        // parentheses, so "10:30" becomes "10:30 (" + nextDate + ")"; any other value shows the
        // bare time.
        if (model.isNextDay != null && model.isNextDay!!.length > 0 && model.isNextDay.equals("YES_LABEL", true)){

            holder.tvBoardingPointTime.text = model.time +" (${AppData.nextDate})"
        }
        else{

            holder.tvBoardingPointTime.text = model.time.toString()
        }
        // A stage whose isSelected flag is set is shown checked whatever lastSelectedPosition
        // holds.
        if (boardingPointsList.get(position).isSelected) {
            holder.radioBoarding.isChecked = true
        }
        // Without a landmark the name gets 16 px of top padding in place of the hidden landmark
        // line; the else branch resets padding to zero because holders are reused.
        if (model.landMark == null) {
            holder.tvLandmark.visibility = View.GONE
            holder.tvBoardingPointName.setPadding(
                0, 16, 0, 0
            )
        } else {
            holder.tvLandmark.visibility = View.VISIBLE
            holder.tvBoardingPointName.setPadding(0, 0, 0, 0)
        }

        holder.tvLandmark.text = (model.landMark ?: context.getString(R.string.empty)).toString()
        // Coordinates are compared as strings, so the link hides only for null or exactly "0.0"; a
        // value such as "0" or "0.00" still shows it.
        if (model.latitude != null && model.latitude != "0.0" && model.longitude != null && model.longitude != "0.0") {
            holder.tvViewLocation.visible()
        } else {
            holder.tvViewLocation.gone()
        }
        // The tag is set to the viewonmap string before the callback, while selection taps report
        // radioBoarding instead.
        holder.tvViewLocation.setOnClickListener {
            holder.tvViewLocation.tag = context.getString(R.string.viewonmap)
            onItemClickListener.onClick(holder.tvViewLocation, position)
        }
    }

    /**
     * The selection is kept as an index, so it is moved to where the chosen stage sits in the
     * filtered list, or -1 when it is filtered out.
     */
    fun filterList(filteredNames: List<Stage>) {
        // E.g. a stage at index 3 that lands at index 1 of the filtered list gives 1; with no
        // selection getOrNull yields null, and indexOf(null) gives -1 when no entry is null;
        // indexOf matches by equals.
        val selected = boardingPointsList.getOrNull(lastSelectedPosition)
        this.boardingPointsList = filteredNames
        lastSelectedPosition = filteredNames.indexOf(selected)
        notifyDataSetChanged()
    }

    /**
     * Declared inner so its click handlers can write the adapter's lastSelectedPosition and call
     * its notifyDataSetChanged.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var radioBoarding: RadioButton
        var tvBoardingPointName: TextView
        var tvBoardingPointTime: TextView
        var tvLandmark: TextView
        var layoutChild: LinearLayout
        val tvViewLocation: TextView
        init {
            radioBoarding = view.findViewById(R.id.radioBoarding)
            tvBoardingPointName = view.findViewById(R.id.tvBoardingPointName)
            tvBoardingPointTime = view.findViewById(R.id.tvBoardingPointTime)
            tvLandmark = view.findViewById(R.id.tvLandmark)
            layoutChild = view.findViewById(R.id.layoutChild)
            tvViewLocation = view.findViewById(R.id.tvViewLocation)

            // Redrawing every row is what unchecks the previously chosen radio, since
            // onBindViewHolder checks only the row matching the new index.
            radioBoarding.setOnClickListener {
                lastSelectedPosition = adapterPosition
                notifyDataSetChanged()
                onItemClickListener.onClick(radioBoarding, lastSelectedPosition)
            }
            // A tap anywhere on the row does the same as a tap on the radio, and it also reports
            // radioBoarding as the clicked view.
            layoutChild.setOnClickListener {
                lastSelectedPosition = adapterPosition
                notifyDataSetChanged()
                onItemClickListener.onClick(radioBoarding, lastSelectedPosition)
            }
        }
    }
}
