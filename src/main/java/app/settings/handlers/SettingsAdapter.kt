/*
 * Renders a flat list of settings items as RecyclerView rows, mapping each item to one of six view
 * types and each type to one holder class. Holders forward taps to the button handler and toggles
 * to the switch handler, and the holders that have listeners replace them on every bind so
 * recycled views act on the current item. Titles come from the action enums through the
 * companion's titleOf overloads. DiffUtil matches button-like rows by their action, so submitting
 * a new list updates those rows in place.
 */
package app.settings.handlers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import events.tracx.rekordlopet.R
import items.SettingsItem
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.databinding.ItemSettingsButtonBinding
import nu.veldezo.event_core.databinding.ItemSettingsDividerBinding
import nu.veldezo.event_core.databinding.ItemSettingsProfileHeaderBinding
import nu.veldezo.event_core.databinding.ItemSettingsSettingBinding
import nu.veldezo.event_core.databinding.ItemSettingsHeaderBinding
import nu.veldezo.event_core.databinding.ItemSettingsSwitchBinding

/**
 * The rows of the settings list: section headers, buttons that go to [buttonHandler] and switches
 * that go to [switchHandler]. A notification switch shows on only while the app may post
 * notifications.
 */
class SettingsAdapter(
    private val buttonHandler: (SettingsButtonAction) -> Unit,
    private val switchHandler: (SettingsSwitchAction, Boolean) -> Unit,
) : ListAdapter<SettingsItem, RecyclerView.ViewHolder>(SameItem) {

    /** The edit-profile list, which has buttons and fields but no switches. */
    constructor(actionHandler: (SettingsButtonAction) -> Unit) : this(actionHandler, { _, _ -> })

    /**
     * These numbers must match the branches of onCreateViewHolder; both switch kinds share type 2
     * and so reuse SwitchHolder views. Divider is matched as an object, not by type check.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SettingsItem.Header -> 0
        is SettingsItem.Button -> 1
        is SettingsItem.Switch, is SettingsItem.NotificationSwitch -> 2
        is SettingsItem.ProfileHeader -> 3
        is SettingsItem.Setting -> 4
        SettingsItem.Divider -> 5
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 2 reaches the else branch, so any unlisted type also gets a SwitchHolder.
        return when (viewType) {
            0 -> HeaderHolder(ItemSettingsHeaderBinding.inflate(inflater, parent, false))
            1 -> ButtonHolder(ItemSettingsButtonBinding.inflate(inflater, parent, false))
            3 -> ProfileHeaderHolder(ItemSettingsProfileHeaderBinding.inflate(inflater, parent, false))
            4 -> SettingHolder(ItemSettingsSettingBinding.inflate(inflater, parent, false))
            5 -> DividerHolder(ItemSettingsDividerBinding.inflate(inflater, parent, false))
            else -> SwitchHolder(ItemSettingsSwitchBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Each cast assumes the holder was created for this position's view type, so changing a type
     * number in only one of the two methods would throw ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is SettingsItem.Header -> (holder as HeaderHolder).binding.title.setText(item.title)
            is SettingsItem.Button -> (holder as ButtonHolder).bind(item)
            is SettingsItem.Switch -> (holder as SwitchHolder).bind(item.icon, item.checked, item.action)
            is SettingsItem.NotificationSwitch -> {
                // Notification permission is read on each bind, so a change in the system setting
                // shows only once the row is rebound; the item's own checked value is left as it
                // is. For example, checked true with notifications off shows the toggle off.
                val enabled = NotificationManagerCompat.from(holder.itemView.context).areNotificationsEnabled()
                (holder as SwitchHolder).bind(item.icon, item.checked && enabled, item.action)
            }
            is SettingsItem.ProfileHeader -> (holder as ProfileHeaderHolder).bind(item)
            is SettingsItem.Setting -> (holder as SettingHolder).bind(item)
            // Dividers carry no data, so there is nothing to bind.
            SettingsItem.Divider -> Unit
        }
    }

    private class HeaderHolder(val binding: ItemSettingsHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class ButtonHolder(val binding: ItemSettingsButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SettingsItem.Button) {
            // The image is set only when an icon exists; otherwise the view is hidden, so a
            // recycled row's old image never shows.
            binding.icon.isVisible = item.icon != null
            item.icon?.let { binding.icon.setImageResource(it) }
            binding.title.setText(titleOf(item.action))
            // Replaced on each bind so the click reports this item's action, not that of an
            // earlier row that used this view.
            binding.root.setOnClickListener { buttonHandler(item.action) }
        }
    }

    private inner class ProfileHeaderHolder(val binding: ItemSettingsProfileHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SettingsItem.ProfileHeader) {
            binding.initials.text = item.initials
            // Without a photo URL the image view is hidden and load is not called.
            binding.image.isVisible = item.photoUrl != null
            item.photoUrl?.let { binding.image.load(it) }
            // Taps on the header always report IMAGE, whatever the item holds.
            binding.root.setOnClickListener { buttonHandler(SettingsButtonAction.IMAGE) }
        }
    }

    private inner class SettingHolder(val binding: ItemSettingsSettingBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SettingsItem.Setting) {
            // A Setting's action is a button action, so the row takes its title from the button
            // table and goes to buttonHandler like a Button.
            binding.title.setText(titleOf(item.action))
            binding.value.text = item.value
            binding.root.setOnClickListener { buttonHandler(item.action) }
        }
    }

    private class DividerHolder(val binding: ItemSettingsDividerBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class SwitchHolder(val binding: ItemSettingsSwitchBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Takes plain values so Switch and NotificationSwitch both bind through it; the
         * NotificationSwitch caller passes its adjusted checked state.
         */
        fun bind(icon: Int, checked: Boolean, action: SettingsSwitchAction) {
            binding.icon.setImageResource(icon)
            binding.title.setText(titleOf(action))
            // The listener is set after the state, so binding a row reports no change.
            binding.toggle.setOnCheckedChangeListener(null)
            binding.toggle.isChecked = checked
            // A user toggle sends the action with the new state; the adapter never edits its own
            // item, so the listed item keeps its old checked value until a new list is submitted.
            binding.toggle.setOnCheckedChangeListener { _, isChecked -> switchHandler(action, isChecked) }
        }
    }

    private object SameItem : DiffUtil.ItemCallback<SettingsItem>() {
        /**
         * Button-like rows are the same row when their action matches, so a changed value or
         * checked state counts as a content change and the row rebinds in place.
         */
        override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = when {
            oldItem is SettingsItem.Button && newItem is SettingsItem.Button -> oldItem.action == newItem.action
            oldItem is SettingsItem.Switch && newItem is SettingsItem.Switch -> oldItem.action == newItem.action
            oldItem is SettingsItem.NotificationSwitch && newItem is SettingsItem.NotificationSwitch ->
                oldItem.action == newItem.action
            oldItem is SettingsItem.Setting && newItem is SettingsItem.Setting -> oldItem.action == newItem.action
            // Any two profile headers count as the same row, so a new photo or initials rebinds
            // it. Headers and dividers fall back to equality, so a header with a new title is
            // removed and inserted rather than updated.
            oldItem is SettingsItem.ProfileHeader && newItem is SettingsItem.ProfileHeader -> true
            else -> oldItem == newItem
        }

        /**
         * Only called for pairs that areItemsTheSame accepts; any inequality, such as a flipped
         * checked flag, rebinds that position.
         */
        override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = oldItem == newItem
    }

    private companion object {
        /**
         * The when is an exhaustive expression, so a new SettingsButtonAction constant fails to
         * compile until it gets a title here.
         */
        fun titleOf(action: SettingsButtonAction) = when (action) {
            SettingsButtonAction.IMAGE -> R.string.settings_button_image
            SettingsButtonAction.NAME -> R.string.settings_button_name
            SettingsButtonAction.DATE_OF_BIRTH -> R.string.settings_button_date_of_birth
            SettingsButtonAction.GENDER -> R.string.settings_button_gender
            SettingsButtonAction.EMAIL -> R.string.settings_button_email
            SettingsButtonAction.PASSWORD -> R.string.settings_button_password
            SettingsButtonAction.NATIONALITY -> R.string.settings_button_nationality
            SettingsButtonAction.ROLE -> R.string.settings_button_role
            SettingsButtonAction.START_NUMBER -> R.string.settings_button_start_number
            SettingsButtonAction.DELETE_PROFILE -> R.string.settings_button_delete_profile
            SettingsButtonAction.LOG_IN -> R.string.settings_button_log_in
            SettingsButtonAction.REGISTER -> R.string.settings_button_register
            SettingsButtonAction.LOG_OUT -> R.string.settings_button_log_out
            SettingsButtonAction.EDIT_PROFILE -> R.string.settings_button_edit_profile
            SettingsButtonAction.FEATURES -> R.string.settings_button_features
            SettingsButtonAction.UNITS -> R.string.settings_button_units
            SettingsButtonAction.APPEARANCE -> R.string.settings_button_appearance
            SettingsButtonAction.FEEDBACK -> R.string.settings_button_feedback
            SettingsButtonAction.PRIVACY_POLICY -> R.string.settings_button_privacy_policy
            SettingsButtonAction.TERMS_OF_USE -> R.string.settings_button_terms_of_use
            SettingsButtonAction.ABOUT -> R.string.settings_button_about
        }

        /**
         * Also exhaustive, so any new SettingsSwitchAction needs a string here too.
         */
        fun titleOf(action: SettingsSwitchAction) = when (action) {
            SettingsSwitchAction.USE_GPS -> R.string.settings_switch_use_gps
            SettingsSwitchAction.NEWSLETTER -> R.string.settings_switch_newsletter
            SettingsSwitchAction.GENERAL_UPDATES -> R.string.settings_general_updates
            SettingsSwitchAction.LIVE_TRACKING_UPDATES -> R.string.settings_live_tracking_updates
            SettingsSwitchAction.PRIVATE_ACCOUNT -> R.string.settings_switch_private_account
        }
    }
}
