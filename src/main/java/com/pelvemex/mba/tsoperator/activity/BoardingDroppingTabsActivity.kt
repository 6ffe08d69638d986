package com.pelvemex.mba.tsoperator.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.fragments.BoardingPointFragment
import com.pelvemex.mba.tsoperator.fragments.DroppingPointFragment
import com.pelvemex.mba.tsoperator.listener.FragmentListener

/**
 * Hosts the boarding point and dropping point tabs. Its intent carries what the tabs read:
 * "boardingPointsList" and "droppingPointsList" (ArrayList of Stage), "source", "destination" and
 * "isRound". A chosen point's name becomes its tab's title.
 */
class BoardingDroppingTabsActivity : AppCompatActivity(), FragmentListener {
    private lateinit var tabLayout: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_boarding_dropping_tabs)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        tabLayout = findViewById(R.id.tabLayout)
        val extras = intent.extras ?: Bundle()
        val tabs = listOf<Fragment>(
            BoardingPointFragment.newInstance(extras, viewPager),
            DroppingPointFragment.newInstance(extras)
        )
        val titles = listOf(getString(R.string.selectBoarding), getString(R.string.selectDropping))
        viewPager.adapter = object :
            FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = tabs.size
            override fun getItem(position: Int) = tabs[position]
            override fun getPageTitle(position: Int) = titles[position]
        }
        tabLayout.setupWithViewPager(viewPager)
    }

    /** The boarding tab keeps its own selected row; the host only shows the chosen names. */
    override fun sendData(position: Int) = Unit

    override fun selectedPoint(name: String, tag: String) {
        val tab = if (tag == BoardingPointFragment.getTAG()) 0 else 1
        tabLayout.getTabAt(tab)?.text = name
    }
}
