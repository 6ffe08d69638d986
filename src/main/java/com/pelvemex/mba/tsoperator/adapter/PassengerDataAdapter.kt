/*
 * Binds PassengerDetail rows showing name, seat and gender/age, shades those with isCancelled set,
 * and reports taps by position to the listener. The adapter never changes isCancelled itself. The
 * listener must update the passenger and have the row rebound before the shade changes.
 */
package com.pelvemex.mba.tsoperator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.databinding.ItemPassengerNameViewBinding
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.ticket_details.PassengerDetail

/**
 * Lists the passengers of a ticket that can still be cancelled; a tap reports the row, and a row
 * picked for cancellation is shaded.
 */
class PassengerDataAdapter(
    private val context: Context,
    private val onItemClickListener: OnItemClickListener,
    private val passengerList: List<PassengerDetail>
) : RecyclerView.Adapter<PassengerDataAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemPassengerNameViewBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = passengerList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val passenger = passengerList[position]
        holder.binding.itemPassengerName.text = passenger.name
        holder.binding.itemSeatNumber.text = passenger.seatNumber
        // Null parts are left out: gender "F" with no age shows "F", and with both missing the
        // text is empty.
        holder.binding.itemPassengerDetails.text =
            listOfNotNull(passenger.gender, passenger.age).joinToString(", ")
        // The else branch sets 0, a fully transparent colour, so a recycled row that was shaded is
        // cleared.
        holder.binding.root.setBackgroundColor(
            if (passenger.isCancelled) ContextCompat.getColor(context, R.color.colorDim) else 0
        )
        holder.binding.root.setOnClickListener {
            onItemClickListener.onClick(holder.binding.root, position)
        }
    }

    class ViewHolder(val binding: ItemPassengerNameViewBinding) : RecyclerView.ViewHolder(binding.root)
}
