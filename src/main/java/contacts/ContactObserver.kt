package contacts

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment

/**
 * Shows the event's contact info in the contact sheet: the loader until it is cached, then the
 * phone, email and website lines (linked by the text view) with the icons of those present.
 */
class ContactObserver(
    private val fragment: ContactBottomSheetFragment,
) : Observer<ContactInfo?> {
    override fun onChanged(value: ContactInfo?) {
        with(fragment.binding) {
            loader.isVisible = value == null
            imagePhone.isVisible = !value?.phone.isNullOrBlank()
            imageEmail.isVisible = !value?.email.isNullOrBlank()
            text.text = listOfNotNull(value?.phone, value?.email, value?.websiteUrl)
                .filter { it.isNotBlank() }
                .joinToString("\n")
        }
    }
}
