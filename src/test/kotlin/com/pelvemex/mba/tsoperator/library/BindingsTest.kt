/*
 * Checks the generated view-binding classes under Robolectric. The first test inflates nine
 * binding types from one activity's inflater. It then uses reflection to confirm that each binding
 * exposes at least one public View field and that none of those fields is null. The second test
 * hand-builds a view tree that lacks one required child and expects bind to fail with a message
 * naming that child's id.
 */
package com.pelvemex.mba.tsoperator.library

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.activity.PaymentDetailsActivity
import com.pelvemex.mba.tsoperator.databinding.BpdpLayoutBinding
import com.pelvemex.mba.tsoperator.databinding.ChildAvailableRoutesBinding
import com.pelvemex.mba.tsoperator.databinding.ChildCitySelectionBinding
import com.pelvemex.mba.tsoperator.databinding.ChildTravellersBinding
import com.pelvemex.mba.tsoperator.databinding.FragmentBoardingDroppingPointBinding
import com.pelvemex.mba.tsoperator.databinding.ItemPassengerNameViewBinding
import com.pelvemex.mba.tsoperator.databinding.LayoutCancelTicketBinding
import com.pelvemex.mba.tsoperator.databinding.ToolbarPaymentBinding
import com.pelvemex.mba.tsoperator.databinding.UidCancellationDialougeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Lazily built the first time it is used, once per test instance. setup() takes the activity
     * through its lifecycle, so the inflater taken from it works in a fully created activity
     * context.
     */
    private val activity by lazy { Robolectric.buildActivity(PaymentDetailsActivity::class.java).setup().get() }

    @Test
    fun theNineGivenBindingsInflateTheirLayoutsAndBindEveryView() {
        val inflater = LayoutInflater.from(activity)
        // Each layout is inflated with no parent, so its root is never attached to the activity's
        // window.
        val bindings = listOf(
            BpdpLayoutBinding.inflate(inflater), ChildAvailableRoutesBinding.inflate(inflater),
            ChildCitySelectionBinding.inflate(inflater), ChildTravellersBinding.inflate(inflater),
            FragmentBoardingDroppingPointBinding.inflate(inflater), ItemPassengerNameViewBinding.inflate(inflater),
            LayoutCancelTicketBinding.inflate(inflater), ToolbarPaymentBinding.inflate(inflater),
            UidCancellationDialougeBinding.inflate(inflater)
        )
        for (binding in bindings) {
            // Only public fields whose declared type is View or a subclass of View count. Non-view
            // public fields are skipped, as are private fields.
            val views = binding.javaClass.fields.filter { View::class.java.isAssignableFrom(it.type) }
            // Guards against an empty field list, which would let the null checks below pass with
            // nothing checked. The class's simple name is the failure message.
            assertTrue(binding.javaClass.simpleName, views.isNotEmpty())
            // The failure message has the form ClassName.fieldName, so a null field points
            // straight at the view that could not be bound.
            views.forEach { assertNotNull("${binding.javaClass.simpleName}.${it.name}", it.get(binding)) }
        }
    }

    @Test
    fun bindNamesTheMissingView() {
        // The outer layout holds only the city container and its city TextView. The divider view
        // is left out on purpose, so bind cannot find it.
        val row = LinearLayout(activity).apply {
            addView(LinearLayout(activity).apply {
                id = R.id.layout_city_selection
                addView(TextView(activity).apply { id = R.id.tvCity })
            })
        }
        // The generated bind method reports the missing view as a NullPointerException. Its
        // message contains the full resource name of the id it failed to find.
        val error = assertThrows(NullPointerException::class.java) { ChildCitySelectionBinding.bind(row) }
        assertEquals("Missing required view with ID: com.pelvemex.mba.tsoperator:id/viewDivider", error.message)
    }
}
