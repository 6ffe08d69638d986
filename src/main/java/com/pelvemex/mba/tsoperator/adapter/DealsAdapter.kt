/*
 * Binds each string of descriptionList to one row's text view, in list order. The list is fixed at
 * construction, and rows have no click handling.
 */
package com.pelvemex.mba.tsoperator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R

/**
 * Lists the descriptions of the deals on offer.
 */
class DealsAdapter(
    private val context: Context,
    private val descriptionList: List<String>
) : RecyclerView.Adapter<DealsAdapter.ViewHolder>() {

    /**
     * Rows are inflated against the parent without being attached, leaving RecyclerView to add
     * them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deal_description, parent, false))

    override fun getItemCount(): Int = descriptionList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvDescription.text = descriptionList[position]
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDescription: TextView = view.findViewById(R.id.tvDealDescription)
    }
}
