/*
 * Lists CityModel entries as tappable rows and passes each tap, with the row's layout and adapter
 * position, to OnItemClickListener. filterList replaces the backing list and redraws every row.
 * The row matching sourceName is hidden but still occupies its slot, so positions keep lining up
 * with the current list.
 */
package com.pelvemex.mba.tsoperator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.destination_pair.CityModel
import com.pelvemex.mba.tsoperator.util.extentions.gone
import com.pelvemex.mba.tsoperator.util.extentions.visible

/**
 * Shows selectable cities. When sourceName is given, the row whose name matches it is hidden.
 */
class CityAdapter(private val context: Context,
                  private val onItemClickListener: OnItemClickListener,
                  private var cityList: List<CityModel>,
                  private val sourceName: String? = null) :
      RecyclerView.Adapter<CityAdapter.ViewHolder>() {

    private var TAG = CityAdapter::class.java.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.child_city_selection, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return cityList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = cityList[position]
        // When sourceName is set, visibility is set in both branches because a recycled holder may
        // have been hidden for the source row; without sourceName, visibility is left untouched.
        if (sourceName != null){
            // The hidden row still counts in getItemCount, so the positions of the other rows
            // match their indices in cityList.
            if (sourceName == model.name){
                holder.layoutCitySelection.gone()
                holder.viewDivider.gone()
            }
            else{
                holder.tvCity.text = model.name.toString()
                holder.layoutCitySelection.visible()
                holder.viewDivider.visible()
            }
        }
        else {
            holder.tvCity.text = model.name.toString()
        }
        // The position is captured at bind time and indexes whichever list the adapter held then.
        holder.layoutCitySelection.setOnClickListener {
            onItemClickListener.onClick(holder.layoutCitySelection, position)
        }
    }

    /**
     * There is no diffing, so every row is rebound, and positions reported after this point index
     * the filtered list.
     */
    fun filterList(filteredNames: List<CityModel>) {
        this.cityList = filteredNames
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCity: TextView = view.findViewById(R.id.tvCity)
        val layoutCitySelection: LinearLayout = view.findViewById(R.id.layout_city_selection)
        val viewDivider: View = view.findViewById(R.id.viewDivider)
    }
}
