/*
 * Checks, under Robolectric, that creating the main activity injects its fields and that the view
 * model factory of its retained component builds every view model class that component lists. A
 * stub server is started before each test and closed after it, and pointAppHere runs before the
 * activity is built.
 */
package app.base

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start()
        server.pointAppHere()
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun activityComponentInjectsAndItsFactoryCreatesEveryViewModelItDeclares() {
        // The participant detail sheet is always opened for one participant: its argument comes
        // along as it would from the navigation graph.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("participantId", 1L)
        // Only create() runs, so onCreate does the injection without the activity being started or
        // resumed.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        val activity = controller.get()
        assertNotNull(activity.moshi)
        assertNotNull(activity.configBridge)

        val component = activity.generatedComponent() as ActivityRetainedComponentImpl
        val names = component.viewModelKeys
        // The count is pinned, so adding or removing a declared view model fails here until the
        // number is updated.
        assertEquals(53, names.size)
        val provider = ViewModelProvider(activity)
        for (name in names) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<ViewModel>
            // The built instance's class name must equal its key, so a factory that returns
            // another class for a key fails.
            assertEquals(name, provider.get(type).javaClass.name)
        }
        // Work that creation posted to the main looper runs before the activity is destroyed.
        ShadowLooper.idleMainLooper()
        controller.destroy()
    }
}
