/*
 * Draws a fresh pin bitmap on each call: a filled circle with the sport's drawable tinted and
 * inset inside, wrapped for the map.
 */
package markers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import nu.veldezo.event_core.data.model.Sport

/**
 * The map marker of an event: a round pin showing its sport's icon, drawn larger and dark when
 * selected.
 */
object SportMarkerIcons {

    fun create(context: Context, sport: Sport, selected: Boolean): BitmapDescriptor {
        val density = context.resources.displayMetrics.density
        // 44 or 32 dp times density, truncated: 32 dp at density 2.0 gives a 64 px square.
        val size = ((if (selected) 44 else 32) * density).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = if (selected) Color.DKGRAY else Color.WHITE }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        // mutate() keeps the tint off other users of this drawable; no drawable leaves a plain
        // circle.
        ContextCompat.getDrawable(context, sport.iconRes)?.mutate()?.apply {
            // A fifth on each side by integer division: 12 px in a 64 px pin.
            val inset = size / 5
            setBounds(inset, inset, size - inset, size - inset)
            setTint(if (selected) Color.WHITE else Color.DKGRAY)
            draw(canvas)
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
