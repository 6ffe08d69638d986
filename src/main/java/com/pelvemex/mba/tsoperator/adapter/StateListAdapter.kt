/*
 * Binds each State to a radio button checked from its selected flag. A tap marks only that state
 * as selected in the list, then reports the radio and position to the listener. A null list shows
 * no rows.
 */
package com.pelvemex.mba.tsoperator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.state_list.State

/**
 * Lists states with one radio choice, the selected state checked; a pick reports the radio and
 * the row.
 */
class StateListAdapter(
    private val tag: String,
    private val context: Context,
    private val onItemClickListener: OnItemClickListener,
    private val stateList: List<State>?
) : RecyclerView.Adapter<StateListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_state, parent, false))

    override fun getItemCount(): Int = stateList?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list gives a count of 0, so this line is reached only when the list is present.
        val state = stateList!![position]
        holder.stateRB.text = state.name
        holder.stateRB.isChecked = state.selected
        holder.stateRB.setOnClickListener {
            // The flags are set before the listener runs, so the listener sees exactly one
            // selected state.
            stateList.forEachIndexed { index, item -> item.selected = index == position }
            onItemClickListener.onClick(holder.stateRB, position)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val stateRB: RadioButton = view.findViewById(R.id.stateRB)
    }
}
