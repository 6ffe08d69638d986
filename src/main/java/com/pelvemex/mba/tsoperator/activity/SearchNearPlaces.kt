package com.pelvemex.mba.tsoperator.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * Finds where the device is and answers the stage tabs with result code 1 and DATA "lat#lon", or
 * DATA "00" when no location is known or location access is not granted.
 */
class SearchNearPlaces : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val location = lastKnownLocation()
        val data = if (location != null) "${location.latitude}#${location.longitude}" else "00"
        setResult(1, Intent().putExtra("DATA", data))
        finish()
    }

    private fun lastKnownLocation(): Location? {
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) return null
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // the most recent fix of any provider
        return locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }
}
