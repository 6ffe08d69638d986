/*
 * Shows Countries rows with the name and "+code", narrowed through Android's Filter.
 * performFiltering builds its matches from the full countriesList, and publishResults swaps
 * shownList and redraws. The full list is never changed, so each search starts again from all
 * countries.
 */
package com.pelvemex.mba.tsoperator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.listener.DialogAnyClickListener
import com.pelvemex.mba.tsoperator.pojo.Countries

/**
 * Lists countries with their dialling codes. The search narrows the list to names or codes that
 * hold the typed text; a pick hands the code, digits only, to the listener as type 0.
 */
class CountryCodeAdapter(
    private val context: Context,
    private val dialogAnyClickListener: DialogAnyClickListener,
    private val countriesList: List<Countries>
) : RecyclerView.Adapter<CountryCodeAdapter.ViewHolder>(), Filterable {

    /**
     * What is on screen: it starts as the full list and is replaced by each filter result.
     */
    private var shownList: List<Countries> = countriesList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country_code, parent, false))

    override fun getItemCount(): Int = shownList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val country = shownList[position]
        holder.tvCountryName.text = country.name
        holder.tvDialCode.text = "+${country.dialCode}"
        holder.itemView.setOnClickListener {
            // The position is within shownList, so after a search it does not index countriesList.
            // A null code is sent as an empty string.
            dialogAnyClickListener.onAnyClickListener(0, country.dialCode ?: "", position)
        }
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint becomes empty, and surrounding spaces and one leading "+" are
            // dropped, so " +44" searches for "44".
            val text = constraint?.toString()?.trim()?.removePrefix("+").orEmpty()
            val matches = countriesList.filter {
                // Names match anywhere, ignoring case, but codes match only from their start: "4"
                // matches codes "44" and "49" but not "14". An empty search matches every country.
                it.name.orEmpty().contains(text, true) || it.dialCode.orEmpty().startsWith(text)
            }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            shownList = results.values as List<Countries>
            notifyDataSetChanged()
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCountryName: TextView = view.findViewById(R.id.tvCountryName)
        val tvDialCode: TextView = view.findViewById(R.id.tvDialCode)
    }
}
