/*
 * Shows schools from SchoolsManager either as map markers or as a list, switched by two tabs, and
 * opens SchoolsInfoActivity for the chosen school. On view creation it copies the schools, binds
 * the list adapter and, once location permission is held, adds a SupportMapFragment whose async
 * callback places the markers. The first location fix reorders the shared schools list by distance
 * in miles, gives the distances to the adapter and fits the camera around the user and all
 * schools. The list clicks, the marker lookup and the sort all read that one schools field, so its
 * order decides what each list position opens.
 */
package com.midenia.refactoring.presentation.camrider.schools

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.theorytest.R
import com.midenia.theorytest.camrider.School
import com.midenia.theorytest.camrider.SchoolListAdapter
import com.midenia.theorytest.camrider.SchoolsManager
import com.midenia.theorytest.camrider.ui.SchoolsInfoActivity
import com.midenia.theorytest.databinding.SchoolsMenuFragmentBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal

class SchoolsFragment : HeaderFragment<SchoolsContract.Presenter, SchoolsMenuFragmentBinding>(),
    SchoolsContract.View {

    /**
     * Built over the same mutable schools list, so reordering that list and calling
     * notifyDataSetChanged changes what the list shows.
     */
    private var adapter: SchoolListAdapter? = null
    private var mapFragment: SupportMapFragment? = null
    private var schools: MutableList<School> = mutableListOf()
    /**
     * True while the map container is visible. It starts as true, so the first showMap call does
     * nothing.
     */
    private var mapDisplay = true
    /**
     * Matched in onRequestPermissionsResult to pick out the location request's result.
     */
    private val REQUEST_LOCATION_PERMISSION_CODE = 1001
    /**
     * Set on the first location update so that the sort and the camera fit run once per fragment
     * instance, and later updates are ignored.
     */
    private var isSorted = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SchoolsMenuFragmentBinding {
        return SchoolsMenuFragmentBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(navigator: Navigator): SchoolsContract.Presenter = SchoolsPresenter(navigator)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.setTitle(getString(R.string.Schools))
        binding.header.hideActionButton()

        // toMutableList makes a separate list that the location callback can clear and refill in
        // distance order.
        schools = SchoolsManager.instance(activity).schools.toMutableList()
        adapter = SchoolListAdapter(activity, schools)
        binding.schoolsList.adapter = adapter
        // The position indexes the current schools order, which after the first fix is the sorted
        // order the adapter shows.
        binding.schoolsList.setOnItemClickListener { _, _, position, _ ->
            val intent = Intent(activity, SchoolsInfoActivity::class.java)
            intent.putExtra("school", schools[position])
            startActivity(intent)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 0 shows the map and tab 1 the list; any other position changes nothing.
                if (tab.position == 0) {
                    showMap()
                }
                if (tab.position == 1) {
                    showList()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })

        // When both permissions are already held, the map is built now. Otherwise a request goes
        // out, and the map is built in onRequestPermissionsResult.
        if (checkAndRequestPermission()) {
            setupMapFragment()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Grants are checked again instead of reading grantResults, so a permission held before
        // the request also counts.
        if (requestCode == REQUEST_LOCATION_PERMISSION_CODE) {
            // Either fine or coarse location is enough to build the map.
            if (ContextCompat.checkSelfPermission(requireContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(requireContext(), ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                setupMapFragment()
            }
        }
    }

    /**
     * Returns true only when both fine and coarse location are granted. Otherwise it requests only
     * the missing ones and returns false; with coarse granted and fine denied, the request array
     * holds just ACCESS_FINE_LOCATION.
     */
    private fun checkAndRequestPermission(): Boolean {
        val finePermission =
            ContextCompat.checkSelfPermission(requireContext(), ACCESS_FINE_LOCATION)
        val coarsePermission =
            ContextCompat.checkSelfPermission(requireContext(), ACCESS_COARSE_LOCATION)

        val deniedPermissions = mutableListOf<String>()

        if (finePermission != PackageManager.PERMISSION_GRANTED)
            deniedPermissions.add(ACCESS_FINE_LOCATION)

        if (coarsePermission != PackageManager.PERMISSION_GRANTED)
            deniedPermissions.add(ACCESS_COARSE_LOCATION)

        return if (deniedPermissions.isNotEmpty()) {
            requestPermissions(deniedPermissions.toTypedArray(), REQUEST_LOCATION_PERMISSION_CODE)
            false
        } else
            true
    }


    /**
     * Marker setup, marker clicks and the distance sort all run inside the getMapAsync callback,
     * once the map is ready.
     */
    private fun setupMapFragment() {
        mapFragment = SupportMapFragment()
        childFragmentManager.beginTransaction()
            .add(R.id.map_container, mapFragment!!)
            .commit()
        mapFragment?.getMapAsync(OnMapReadyCallback { googleMap ->
            // for each school, set up a marker on the map
            for (s in schools) {
                val marker =
                    MarkerOptions().position(LatLng(s.latitude, s.longitude)).icon(
                        BitmapDescriptorFactory.fromResource(
                            R.drawable.marker
                        )
                    )
                // A marker keeps only its position and icon, so a click is mapped back to a school
                // through findSchoolByPosition by exact coordinates.
                googleMap.addMarker(marker)
            }
            // set the click listener for the markers
            googleMap.setOnMarkerClickListener(OnMarkerClickListener { marker ->
                // getting the data of the school pointed by the marker - title, address, logo
                val school = findSchoolByPosition(marker.position)
                val builder = AlertDialog.Builder(requireContext())
                // The dialog shows the provider as its title, the office as its message and the
                // logo as its icon.
                builder.setTitle(school!!.provider)
                builder.setMessage(school.office)
                builder.setIcon(school.logo)
                builder.setPositiveButton(R.string.View) { _, _ -> // start next activity that will display school's details
                    val intent = Intent(activity, SchoolsInfoActivity::class.java)
                    intent.putExtra("school", school)
                    startActivity(intent)
                }.create()
                    .show()
                // Returning true consumes the click, so the map's default marker behaviour is
                // skipped.
                true
            })

            // Enables the my-location layer, which feeds the location listener below. This point
            // is reached only after at least one location permission was granted.
            googleMap.isMyLocationEnabled =
                true
            googleMap.setOnMyLocationChangeListener { location ->
                // update the data about schools by sorting them depending to their proximity to user's location
                // get the distances between user and each school, transfer from meters to miles
                if (!isSorted) {
                    isSorted = true
                    val distances = DoubleArray(schools.size)
                    val schoolLoc = Location("schoolLocation")
                    for (i in schools.indices) {
                        schoolLoc.latitude = schools[i].latitude
                        schoolLoc.longitude = schools[i].longitude
                        // Metres divided by 1609.344 give miles, so 3218.688 m becomes 2.0.
                        distances[i] =
                            location.distanceTo(schoolLoc) / 1609.344
                        // BigDecimal rounds each distance to two decimal places before the sort,
                        // so the adapter receives values such as 1.24.
                        distances[i] = BigDecimal(distances[i]).setScale(2, 5)
                            .toDouble()
                    }
                    // sort the schools by distance to user's current location
                    val tempDistances =
                        distances.clone()
                    val sortedIndexes = IntArray(schools.size)
                    // Selection sort: each pass finds the smallest remaining distance, records its
                    // index and marks it as used. The strict comparison sends ties to the lower
                    // index. Distances [3.1, 0.5, 2.0] give sortedIndexes [1, 2, 0] and distances
                    // [0.5, 2.0, 3.1].
                    for (i in schools.indices) {
                        var minPos = 0
                        var min = Double.MAX_VALUE
                        for (j in schools.indices) {
                            if (min > tempDistances[j]) {
                                minPos = j
                                min = tempDistances[j]
                            }
                        }
                        tempDistances[minPos] = Double.MAX_VALUE
                        sortedIndexes[i] = minPos
                        // Writing into distances is harmless here because the sort reads only
                        // tempDistances.
                        distances[i] = min
                    }
                    schools.clear()
                    // This local shadows the field: schools now means the manager's list, and
                    // this.schools is the fragment's list being refilled in sorted order.
                    val schools = SchoolsManager.instance(activity).schools
                    for (sd in sortedIndexes.indices) this.schools.add(
                        schools[sortedIndexes[sd]]
                    )
                    // The distances follow the same order as the refilled list, so index i of both
                    // refers to the same school.
                    adapter?.setDistances(distances)
                    adapter?.notifyDataSetChanged()

                    // move the google maps to display all the markers and user's marker
                    val bounds =
                        LatLngBounds.Builder()
                    // The bounds cover the user and every school so that all of them fit on
                    // screen, with 50 pixels of padding.
                    bounds.include(LatLng(location.latitude, location.longitude))
                    for (school in this.schools) bounds.include(
                        LatLng(
                            school.latitude,
                            school.longitude
                        )
                    )
                    val cameraBounds = bounds.build()
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(cameraBounds, 50)
                    )
                }
            }
        })
    }

    private fun showMap() {
        // The mapDisplay guard makes selecting the mode already shown do no work.
        if (!mapDisplay) {
            mapDisplay = true
            binding.mapContainer.visibility = View.VISIBLE
            binding.schoolsList.visibility = View.GONE
        }
    }

    private fun showList() {
        if (mapDisplay) {
            mapDisplay = false
            binding.mapContainer.visibility = View.GONE
            binding.schoolsList.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the first school whose latitude and longitude exactly equal the marker's position,
     * or null when none match.
     */
    private fun findSchoolByPosition(position: LatLng): School? {
        for (c in schools) {
            if (c.latitude == position.latitude && c.longitude == position.longitude) return c
        }
        return null
    }

    companion object {
        fun newInstance(): SchoolsFragment {
            return SchoolsFragment()
        }
    }
}
