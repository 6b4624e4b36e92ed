/*
 * Dispatches each observed value to one of twelve screen-specific reactions chosen by kind. These
 * cover start-number text sizing and connection state, loading indicators on several screens, a
 * preferences refresh, and the splash-to-main hand-off. They also cover the timetable route map, a
 * pass-through into another holder, closing the image screen with a result, login and
 * change-password field errors, and the registration terms popup. target is cast to the type the
 * chosen case expects, so kind and target must be paired at construction. Each case returns right
 * after its work, so the locals set before the switch start fresh on every call.
 */
package app.ui.observers;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.f0_2;

import java.util.List;

import app.map.MapRouteDrawer;
import app.ui.widgets.TermsErrorPopup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment;
import nu.veldezo.event_core.feature.splash.SplashActivity;
import nu.veldezo.event_core.feature.splash.StartupState;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;
import nu.veldezo.sportid.image.ImageActivity;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.register.RegisterActivity;

import y9.g_2;

/**
 * Observer shared by several screens; {@code kind} selects the behaviour.
 */
public final class FragmentObserver implements Observer {
    /**
     * Values 0 to 10 pick specific cases; every other value falls to the RegisterActivity branch.
     */
    public final int kind;
    /**
     * The screen, activity or holder the chosen case acts on; its runtime type must match kind.
     */
    public final Object target;

    public FragmentObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        // Starts true on each call; case 0 clears it when no start number is saved, and case 4
        // relies on it still being true.
        boolean flag = true;
        // Only case 0 assigns this, so cases 9 and 10 always pass null to setError when no error
        // id arrives.
        String message = null;
        // These hold View.GONE (8) and View.VISIBLE (0).
        int gone = 8;
        int visible = 0;
        switch (kind) {
            case 0:
                {
                    SettingsEditProfileStartNumberFragment fragment = (SettingsEditProfileStartNumberFragment) this.target;
                    String value = (String) o;
                    KProperty<Object>[] bindingProperties = SettingsEditProfileStartNumberFragment.bindingProperties;
                    // Shrink the text for start numbers longer than four characters
                    int length = value.length() - 4;
                    // For example, "123456" gives length 2 and a size of 80 - 20 = 60, while
                    // "1234" or shorter keeps 80.
                    float size = length > 0 ? 80.0F - length * 10 : 80.0F;
                    ((AppCompatEditText) fragment.getBinding().startNumberLayout.startNumberInput).setTextSize(size);
                    View status = (ImageView) fragment.getBinding().startNumberLayout.statusIcon;
                    // The status icon is hidden on every text change.
                    status.setVisibility(8);
                    // Connection state comes from the saved profile, not from the typed text: a
                    // null profile, eventSettings or startNumber leaves flag false.
                    Profile profile = (Profile) fragment.getMainViewModel().profile.d();
                    if (profile != null) {
                        EventSettings settings = profile.eventSettings;
                        if (settings != null) {
                            message = settings.startNumber;
                        }
                    }
                    if (message == null) {
                        flag = false;
                    }
                    View disconnect = fragment.getBinding().disconnectButton;
                    // INVISIBLE (4) is used when disconnected, so the button keeps its layout
                    // space instead of collapsing.
                    disconnect.setVisibility(!flag ? 4 : visible);
                    fragment.getViewModel().setConnected(flag);
                    return;
                }
            case 1:
                {
                    SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) this.target;
                    Boolean loading = (Boolean) o;
                    KProperty<Object>[] bindingProperties = SettingsPinCodeFragment.bindingProperties;
                    View loadingOverlay = fragment.getBinding().loadingOverlay;
                    // The PIN-code overlay shows while loading is true and is gone otherwise.
                    loadingOverlay.setVisibility(loading.booleanValue() ? 0 : gone);
                    return;
                }
            case 2:
                {
                    ShareResultFragment fragment = (ShareResultFragment) this.target;
                    Boolean loading = (Boolean) o;
                    KProperty<Object>[] bindingProperties = ShareResultFragment.bindingProperties;
                    // The loading value is not read; every emission triggers a preferences update.
                    fragment.getPrefs().update();
                    return;
                }
            case 3:
                {
                    ShortcutListFragment fragment = (ShortcutListFragment) this.target;
                    Boolean loading = (Boolean) o;
                    KProperty<Object>[] properties = ShortcutListFragment.bindingProperties;
                    View loader = fragment.getBinding().loader;
                    // The shortcut list loader follows the same visible-while-loading rule.
                    loader.setVisibility(loading.booleanValue() ? 0 : gone);
                    return;
                }
            case 4:
                {
                    SplashActivity activity = (SplashActivity) this.target;
                    StartupState state = (StartupState) o;
                    int flags = SplashActivity.NO_FLAGS;
                    // MainActivity always receives the startup state; a deep link or the event
                    // extras are added on top of it.
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("extra_startup_state", state);
                    Intent intent2 = activity.getIntent();
                    // This is the same as getData() != null, so a deep link URI takes priority
                    // over the event_id extra.
                    if ((intent2.getData() != null ? 1 : 0) != 0) {
                        intent.putExtra("extra_deep_link", activity.getIntent().getData());
                    } else {
                        Intent intent3 = activity.getIntent();
                        BaseBundle extras = intent3.getExtras();
                        String eventId;
                        Long parsedEventId;
                        // event_id must be present as a string and parse as a long: "42" forwards
                        // the extras, while "abc" or a missing key does not.
                        if (extras != null && (eventId = extras.getString("event_id")) != null) {
                            parsedEventId = StringsKt.toLongOrNull(eventId);
                        } else {
                            parsedEventId = null;
                        }
                        // Only forward the extras when they hold a valid event id
                        if (parsedEventId == null ? false : flag) {
                            // This copies every extra of the splash intent, not just event_id.
                            intent.putExtras(activity.getIntent());
                        }
                    }
                    activity.startActivity(intent);
                    // The cleanup runs after putExtras and startActivity, so the forwarded intent
                    // still carries event_id and the deep link while the splash intent loses them
                    // before finish.
                    Bundle extras = activity.getIntent().getExtras();
                    if (extras != null) {
                        activity.getIntent().removeExtra("event_id");
                    }
                    activity.getIntent().setData(null);
                    activity.finish();
                    return;
                }
            case 5:
                {
                    TimetableFragment fragment = (TimetableFragment) this.target;
                    g_2 pair = (g_2) o;
                    KProperty<Object>[] delegatedProperties = TimetableFragment.delegatedProperties;
                    // m and n are read as lists; m decides whether routes are drawn and the map
                    // card shown, and both go to drawRoutes with n before m.
                    List first = (List) pair.m;
                    List second = (List) pair.n;
                    if (!first.isEmpty()) {
                        MapRouteDrawer.drawRoutes(fragment.l0(), fragment.map, second, first, fragment.getBinding().mapCard, false, null, 976);
                    }
                    // The map loading overlay is hidden whether or not any route exists.
                    View mapLoadingOverlay = fragment.getBinding().mapLoadingOverlay;
                    mapLoadingOverlay.setVisibility(8);
                    View mapCard = fragment.getBinding().mapCard;
                    mapCard.setVisibility(!first.isEmpty() ? 0 : gone);
                    return;
                }
            case 6:
                {
                    RaceDetailBottomSheetFragment fragment = (RaceDetailBottomSheetFragment) this.target;
                    Boolean loading = (Boolean) o;
                    KProperty<Object>[] properties = RaceDetailBottomSheetFragment.delegatedProperties;
                    View loadingIndicator = fragment.getBinding().loadingIndicator;
                    // The loading indicator and the POI list are mutually exclusive: exactly one
                    // is visible.
                    loadingIndicator.setVisibility(loading.booleanValue() ? 0 : 8);
                    View poiRecycler = fragment.getBinding().poiRecycler;
                    poiRecycler.setVisibility(!loading.booleanValue() ? 0 : gone);
                    return;
                }
            case 7:
                {
                    // Emits the value once, then resets it
                    f0_2 result = (d0_2) this.target;
                    result.m(o);
                    result.m(null);
                    return;
                }
            case 8:
                {
                    Activity activity = (ImageActivity) this.target;
                    Boolean value = (Boolean) o;
                    int code = ImageActivity.INITIAL_VALUE;
                    // areEqual tolerates null, so a null or false value leaves the activity open.
                    if (Intrinsics.areEqual(value, Boolean.TRUE)) {
                        Intent intent = new Intent();
                        intent.putExtra("extra_email", activity.getIntent().getStringExtra("extra_email"));
                        // -1 is Activity.RESULT_OK; the caller gets back the email extra that
                        // started this screen.
                        activity.setResult(-1, intent);
                        activity.finish();
                    }
                    return;
                }
            case 9:
                {
                    MaterialLoginFragment fragment = (MaterialLoginFragment) this.target;
                    Number error = (Integer) o;
                    MaterialLoginFragment.Companion companion = MaterialLoginFragment.Companion;
                    // A non-null Integer goes through fragment.A before reaching setError; a null
                    // passes null.
                    fragment.getBinding().inputLayout.setError(error != null ? fragment.A(error.intValue()) : message);
                    return;
                }
            case 10:
                {
                    MaterialChangePasswordFragment fragment = (MaterialChangePasswordFragment) this.target;
                    Number error = (Integer) o;
                    MaterialChangePasswordFragment.Companion companion = MaterialChangePasswordFragment.Companion;
                    // Same error handling as the login case, applied to the change-password input.
                    fragment.getBinding().inputLayout.setError(error != null ? fragment.A(error.intValue()) : message);
                    return;
                }
            default:
                {
                    RegisterActivity activity = (RegisterActivity) this.target;
                    Integer value = (Integer) o;
                    int initialValue = RegisterActivity.INITIAL_VALUE;
                    ((TermsErrorPopup) activity.termsErrorSnackbar.getValue()).show();
                    return;
                }
        }
    }
}
