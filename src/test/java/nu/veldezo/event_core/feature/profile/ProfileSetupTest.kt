/*
 * Robolectric tests that drive the event profile setup wizard page by page, clicking visible
 * texts, then read the profile back from the stub server with app.request to see what was saved.
 * openWizard signs in, posts a profile without event settings and routes event 1's profile tab
 * into the wizard. page finds the pager page now shown by its numbered title. clickOnPage and
 * texts work only inside that page, so a label repeated on a neighbouring page is never hit.
 * goToStartNumber walks pages one to four and is shared by the tests that need the start-number
 * page.
 */
package nu.veldezo.event_core.feature.profile

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileSetupTest {

    /** A signed-in user whose event profile is not set up: the profile tab opens the wizard. */
    private fun openWizard(app: AppUnderTest): MainActivity {
        app.signIn()
        // The posted profile carries names but no event settings, so setup is not marked and the
        // profile tab must lead into the wizard, as the assertion below checks.
        app.request("POST", "events/1/profile", """{"first_name":"Lena","last_name":"Holm"}""")
        val main = app.openEvent(1)
        main.navController.navigate(R.id.profile)
        // Every navigation or click is followed by settle before anything is read, so the views
        // and the navigation state match what was just done.
        app.settle()
        // Fails early if the wizard did not open, so a test never clicks through some other screen
        // and reports a misleading failure.
        assertEquals(R.id.profileSetup, main.navController.currentDestination?.id)
        return main
    }

    /** The views of the wizard's page now shown (the pager keeps its neighbours laid out too): the one numbered as its position. */
    private fun page(app: AppUnderTest): List<View> {
        // Takes the first ViewPager2 found in any window, which assumes a single pager is on
        // screen.
        val pager = app.windows().flatMap { app.views(it) }.filterIsInstance<ViewPager2>().first()
        // ViewPager2 keeps its pages in a RecyclerView at child 0, and each laid-out page's views
        // are gathered as a separate list.
        val pages = (pager.getChildAt(0) as RecyclerView).let { list -> (0 until list.childCount).map { app.views(list.getChildAt(it)) } }
        // currentItem counts from zero while titles count from one, so item 2 is found by a
        // TextView starting with "3. "; with no match the error lists every text on screen.
        return pages.firstOrNull { views -> views.any { (it as? TextView)?.text?.startsWith("${pager.currentItem + 1}. ") == true } }
            ?: throw AssertionError("page ${pager.currentItem} not shown in ${app.texts()}")
    }

    private fun clickOnPage(app: AppUnderTest, text: String) {
        val views = page(app)
        // Exact match on the whole text of the page's views; first throws if the current page has
        // no such view.
        views.first { (it as? TextView)?.text?.toString() == text }.performClick()
        app.settle()
    }

    private fun texts(app: AppUnderTest) = page(app).filterIsInstance<TextView>().map { it.text.toString() }

    /** Photo skipped, notifications, role, then the start number, which finishes the setup. */
    private fun goToStartNumber(app: AppUnderTest, main: MainActivity) {
        // Each check passes the page's texts as its message, so a failure shows what the page
        // held.
        assertTrue(texts(app).toString(), texts(app).contains("1. " + main.getString(R.string.profile_setup_avatar_title)))
        clickOnPage(app, main.getString(R.string.profile_setup_avatar_skip))
        assertTrue(texts(app).toString(), texts(app).contains("2. " + main.getString(R.string.profile_setup_notifications_title)))
        clickOnPage(app, main.getString(R.string.general_next))
        assertTrue(texts(app).toString(), texts(app).contains("3. " + main.getString(R.string.profile_setup_role_title)))
        // The participant role is picked before Next; the volunteer tests show that another role
        // ends on this page instead.
        clickOnPage(app, main.getString(R.string.profile_role_participant))
        clickOnPage(app, main.getString(R.string.general_next))
        assertTrue(texts(app).toString(), texts(app).contains("4. " + main.getString(R.string.profile_setup_start_number_title)))
    }

    @Test
    fun wizardSavesTheChoicesAndMarksTheProfileSetUp() = AppUnderTest().use { app ->
        val main = openWizard(app)
        goToStartNumber(app, main)
        // The first EditText on page 4 takes the number, and connect submits it to the server.
        page(app).filterIsInstance<EditText>().first().setText("101")
        clickOnPage(app, main.getString(R.string.profile_setup_start_number_connect))

        // The profile comes back as raw JSON text, so the checks are substring matches that depend
        // on the server writing keys and values with no spaces.
        val profile = app.request("GET", "events/1/profile")
        // general_updates is only checked as present: the notifications page was passed with Next
        // without touching its switches, and its settings still reached the server.
        assertTrue(profile, profile.contains("\"role\":\"participant\"") && profile.contains("\"start_number\":\"101\"") &&
            profile.contains("\"setup\":true") && profile.contains("\"general_updates\""))
        // Set up now: the profile tab leads past the wizard.
        assertFalse(main.navController.currentDestination?.id == R.id.profileSetup)
    }

    @Test
    fun volunteerFinishesTheSetupOnTheRolePage() = AppUnderTest().use { app ->
        val main = openWizard(app)
        clickOnPage(app, main.getString(R.string.profile_setup_avatar_skip))
        clickOnPage(app, main.getString(R.string.general_next))
        clickOnPage(app, main.getString(R.string.profile_role_volunteer))
        // For a volunteer, Finish on page 3 completes the setup without a start-number page.
        clickOnPage(app, main.getString(R.string.general_finish))

        val profile = app.request("GET", "events/1/profile")
        assertTrue(profile, profile.contains("\"role\":\"volunteer\"") && profile.contains("\"setup\":true"))
        assertFalse(main.navController.currentDestination?.id == R.id.profileSetup)
    }

    @Test
    fun aFinishTheServerRefusesKeepsTheWizardOpen() = AppUnderTest().use { app ->
        val main = openWizard(app)
        clickOnPage(app, main.getString(R.string.profile_setup_avatar_skip))
        clickOnPage(app, main.getString(R.string.general_next))
        clickOnPage(app, main.getString(R.string.profile_role_volunteer))
        // Meanwhile the profile is deleted: the server refuses the finishing update.
        app.request("DELETE", "profile")
        clickOnPage(app, main.getString(R.string.general_finish))

        // The wizard stays on the role page, to finish again.
        assertTrue(texts(app).toString(), texts(app).contains("3. " + main.getString(R.string.profile_setup_role_title)))
    }

    @Test
    fun notificationsPageSendsWhatTheSwitchesSay() = AppUnderTest().use { app ->
        val main = openWizard(app)
        clickOnPage(app, main.getString(R.string.profile_setup_avatar_skip))
        // General updates switched off; live tracking updates stay on.
        page(app).filterIsInstance<CompoundButton>().first().performClick()
        // The profile is read right after Next, before any finish, so the notification choices
        // must already be sent when the page is left.
        clickOnPage(app, main.getString(R.string.general_next))

        val profile = app.request("GET", "events/1/profile")
        assertTrue(profile, profile.contains("\"general_updates\":false") && profile.contains("\"live_tracking_updates\":true"))
    }

    @Test
    fun gpsPageSkipFinishesTheSetupWithoutTurningGpsOn() = AppUnderTest().use { app ->
        val main = openWizard(app)
        goToStartNumber(app, main)
        // The skip label, the same string resource as on the avatar page, moves page 4 on to the
        // GPS page without connecting a number.
        clickOnPage(app, main.getString(R.string.profile_setup_avatar_skip))
        assertTrue(texts(app).toString(), texts(app).contains("5. " + main.getString(R.string.profile_setup_gps_title)))
        clickOnPage(app, main.getString(R.string.profile_setup_avatar_skip))

        val profile = app.request("GET", "events/1/profile")
        // gps_enabled may be missing or false; only a true value fails the check.
        assertTrue(profile, profile.contains("\"setup\":true") && !profile.contains("\"gps_enabled\":true"))
        assertFalse(main.navController.currentDestination?.id == R.id.profileSetup)
    }

    @Test
    fun startNumberTheServerRefusesKeepsTheWizardOpen() = AppUnderTest().use { app ->
        val main = openWizard(app)
        goToStartNumber(app, main)
        // The test expects the server to refuse this number.
        page(app).filterIsInstance<EditText>().first().setText("999")
        clickOnPage(app, main.getString(R.string.profile_setup_start_number_connect))

        assertTrue(texts(app).toString(), texts(app).contains(main.getString(R.string.profile_setup_start_number_invalid)))
        assertEquals(R.id.profileSetup, main.navController.currentDestination?.id)
        // The refusal must leave setup unmarked on the server as well as keep the wizard open.
        assertFalse(app.request("GET", "events/1/profile").contains("\"setup\":true"))
    }
}
