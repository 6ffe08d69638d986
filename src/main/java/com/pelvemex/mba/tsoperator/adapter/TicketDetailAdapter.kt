/*
 * Binds each TicketData to one row, with its name in the label view and its value beside it, in
 * list order. Rows take no clicks, and the list is fixed once built.
 */
package com.pelvemex.mba.tsoperator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.pojo.booking.TicketData

/**
 * Lists a ticket's details as label and value rows.
 */
class TicketDetailAdapter(
    private val context: Context,
    private val ticketDataList: List<TicketData>
) : RecyclerView.Adapter<TicketDetailAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ticket_detail, parent, false))

    override fun getItemCount(): Int = ticketDataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both texts come from the same position, so a row always pairs a label with its own
        // value.
        holder.tvName.text = ticketDataList[position].name
        holder.tvValue.text = ticketDataList[position].value
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvTicketDataName)
        val tvValue: TextView = view.findViewById(R.id.tvTicketDataValue)
    }
}
