/*
 * Binds a list of StageDetail to rows showing name and time, and forwards row taps to the
 * listener. filterList swaps in a whole new list and redraws every row.
 */
package com.pelvemex.mba.tsoperator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.databinding.ChildCitySelectionBinding
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.service_details.StageDetail

/**
 * Lists boarding or dropping stages by name and time; a tap reports the row's position in the
 * list shown.
 */
class BoardingDroppingAdapter(
    private val context: Context,
    private val onItemClickListener: OnItemClickListener,
    private var stageList: List<StageDetail>
) : RecyclerView.Adapter<BoardingDroppingAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ChildCitySelectionBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = stageList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val stage = stageList[position]
        // A missing name or time prints as empty, so a stage with neither shows " - ".
        holder.binding.tvCity.text = "${stage.name ?: ""} - ${stage.time ?: ""}"
        holder.binding.layoutCitySelection.setOnClickListener {
            // The position is within the list bound at that moment, so after filterList it indexes
            // the filtered list, not the full one.
            onItemClickListener.onClick(holder.binding.layoutCitySelection, position)
        }
    }

    fun filterList(filteredNames: List<StageDetail>) {
        stageList = filteredNames
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ChildCitySelectionBinding) : RecyclerView.ViewHolder(binding.root)
}
