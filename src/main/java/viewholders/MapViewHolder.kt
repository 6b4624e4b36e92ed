/*
 * Shows a route on a MapView inside a list item. The map arrives asynchronously, and drawRoute
 * does nothing until onMapReady stores it. The first draw therefore reads the points and
 * timingLoops properties, which must be set before the map is ready; after that, callers pass data
 * to drawRoute directly.
 */
package viewholders

import android.view.LayoutInflater
import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import databinding.ItemMapBinding
import databinding.ItemMultisportStatsBinding
import databinding.ItemRankingBinding
import events.tracx.rekordlopet.R
import listeners.ClickBinder
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.TimingLoop
import routes.RouteRenderer
import theme.AppTheme
import util.UiUtils
import util.toBitmapDescriptor

class MapViewHolder(
    private val binding: ItemMapBinding,
    callback: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), OnMapReadyCallback {

    private lateinit var map: GoogleMap
    var points: List<LatLng> = listOf()
    var timingLoops: List<TimingLoop> = listOf()

    init {
        ClickBinder.bindButton(
            holder = this,
            binding.button, callback
        )

        // The MapView must get onCreate before getMapAsync; null means there is no saved state to
        // restore.
        binding.mapView.onCreate(null) // Initialize the view
        binding.mapView.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        MapsInitializer.initialize(itemView.context.applicationContext)
        this.map = googleMap

        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                itemView.context,
                R.raw.map_style,
            )
        )
        googleMap.uiSettings.isMapToolbarEnabled = false

        googleMap.setOnMapClickListener {
            // Map clicks are ignored
        }

        drawRoute(points, timingLoops)
    }

    fun drawRoute(points: List<LatLng>, timingLoops: List<TimingLoop>) {
        // map is lateinit, so reading it before onMapReady would throw; until then the call
        // returns without drawing.
        if (!this::map.isInitialized) return

        // With no points there is no start to mark and no place to move the camera.
        if (points.isEmpty()) return

        // The markers and the camera move live in the block handed to RouteRenderer.draw, so they
        // run only when it invokes that block.
        RouteRenderer.draw(itemView.context, map, timingLoops, points) {
            // Draw initial marker
            val initialPoint = points.firstOrNull()
            if (initialPoint == null) return@draw

            run {
                // A null background drops the generator's default bubble, so the icon is just the
                // inflated layout.
                val iconGenerator = IconGenerator(itemView.context).apply {
                    this.setBackground(null)
                }

                ItemRankingBinding.bind(
                    LayoutInflater.from(itemView.context)
                        .inflate(R.layout.marker_start, null, false)
                ).apply {
                    image.imageTintList = AppTheme.instance.tintList()

                    iconGenerator.setContentView(root)
                }

                val markerOptions = MarkerOptions().apply {
                    this.position(initialPoint)
                    this.icon(iconGenerator.makeIcon().toBitmapDescriptor())
                    // An anchor of (0.5, 0.5) centres this marker on the first point; the START
                    // marker below uses (0.5, 1), so its bottom edge sits on that same point.
                    this.anchor(0.5f, 0.5f)
                }

                map.addMarker(markerOptions)
            }

            // Draw start icon marker, anchored at its bottom
            run {
                val markerOptions = MarkerOptions().apply {
                    this.position(initialPoint)

                    val icon = Icon.START
                    val iconGenerator = IconGenerator(itemView.context).apply {
                        setBackground(null)

                        ItemMultisportStatsBinding.inflate(LayoutInflater.from(itemView.context))
                            .apply {
                                background.imageTintList = AppTheme.instance.tintList()
                                this.icon.setImageResource(icon.imageRes)
                                // The glyph takes the resolved backgroundColor attribute, while
                                // the shape behind it takes the theme tint.
                                this.icon.imageTintList = ColorStateList.valueOf(
                                    UiUtils.resolveColor(
                                        root,
                                        R.attr.backgroundColor
                                    )
                                )
                                setContentView(root)
                            }
                    }

                    this.icon(iconGenerator.makeIcon().toBitmapDescriptor())
                    this.anchor(0.5f, 1f)
                }

                map.addMarker(markerOptions)
            }

            // The camera centres on the first point rather than fitting the whole route.
            map.moveCamera(
                UiUtils.cameraUpdateFor(initialPoint)
            )
        }
    }
}
