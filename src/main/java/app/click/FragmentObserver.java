/*
 * Pushes observed values into the views, adapters and view models of about thirty different
 * screens from one androidx.lifecycle Observer type. Each instance is bound at construction to one
 * fragment and an integer, and every onChanged call switches on that integer, casts the fragment
 * and the value to the types that branch expects, then updates that screen. The branches share no
 * state; the only inputs are the two final fields and the incoming value. The value must match the
 * branch, since every branch uses a plain cast that fails fast on a wrong type.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import events.tracx.rekordlopet.R;

import i4.i4_2;
import i4.x4_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import ext.ExtensionsKt;

import markers.MarkerFactory;

import theme.AppTheme;

import app.clicks.ParticipantClaimDialogBuilder;
import app.clicks.ViewClickDispatcher;

import explore.ExploreGridDecoration;
import explore.ExploreLinearDecoration;

import callbacks.CallbackDispatcher;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.data.model.AppAppearance;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.callera.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment;
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.shared.data.model.Gender;

import participants.RaceAdapter;
import participants.ScrollToRaceRunnable;

import databinding.ProfileSetupGpsBinding;

import splits.SplitsAdapter;

import z.w_2;

import participant.detail.ParticipantDetailClickListener;

/**
 * Shared observer for several fragments; {@link #caseId} selects which fragment's update runs.
 */
public final class FragmentObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 through 28 pick a named case, and any other value,
     * negatives included, runs the default timetable branch.
     */
    public final int caseId;
    /**
     * Fragment the chosen branch casts to its concrete type; it must be an instance of the type
     * that caseId expects or onChanged throws ClassCastException on the first emission.
     */
    public final Fragment fragment;

    /**
     * Neither argument is checked here, so a fragment and caseId that do not match only fail
     * later, when the first value arrives.
     */
    public FragmentObserver(Fragment fragment, int i) {
        this.caseId = i;
        this.fragment = fragment;
    }

    /**
     * No branch guards against a null value except cases 11 and 17; branches that unbox a Boolean
     * or Integer, or call a method on the value, throw NullPointerException on null.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0: {
                EventDetailBottomSheetFragment eventDetailBottomSheetFragment = (EventDetailBottomSheetFragment) this.fragment;
                // Expects a list of Race; each race with a usable coordinate contributes one
                // point, which is used both for map items and for the camera bounds collected in
                // arrayList.
                List races = (List) obj;
                ArrayList arrayList = new ArrayList();
                for (Race race : (List<Race>) races) {
                    // Races for which p.l0 yields null add no point and no map items, and are
                    // skipped entirely.
                    LatLng l0 = kotlin.collections.p.l0(race.getCoordinates());
                    if (l0 != null) {
                        arrayList.add(l0);
                        // The map field is re-read and null-checked before each of the two builds,
                        // so nothing is drawn while the fragment has no map, but the point is
                        // still collected.
                        l4.a_2 a_2Var = eventDetailBottomSheetFragment.map;
                        if (a_2Var != null) {
                            n4.g_2 g_2Var = new n4.g_2();
                            g_2Var.e(l0);
                            // The split drawable is converted to a bitmap only when the resource
                            // resolves; a missing drawable leaves field p null rather than
                            // failing.
                            Drawable a2 = g.a_2.a(eventDetailBottomSheetFragment.l0(), R.drawable.ic_marker_split);
                            Bitmap bitmap;
                            if (a2 != null) {
                                bitmap = e.d_2.q(a2, 0, 0, 7);
                            } else {
                                bitmap = null;
                            }
                            g_2Var.p = bitmap != null ? i4_2.i(bitmap) : null;
                            // The first item at each point uses q and r of 0.5 and 0.5, while the
                            // second, built from the race colour, uses 0.5 and 1.0, so the two are
                            // positioned differently over the same coordinate.
                            g_2Var.q = 0.5f;
                            g_2Var.r = 0.5f;
                            a_2Var.a(g_2Var);
                        }
                        l4.a_2 a_2Var2 = eventDetailBottomSheetFragment.map;
                        if (a_2Var2 != null) {
                            n4.g_2 g_2Var2 = new n4.g_2();
                            g_2Var2.e(l0);
                            // The race marker bitmap comes from MarkerFactory using the race's own
                            // color, so each race's point is told apart by colour.
                            g_2Var2.p = MarkerFactory.INSTANCE.createRaceMarker(eventDetailBottomSheetFragment.l0(), race.color, true);
                            g_2Var2.q = 0.5f;
                            g_2Var2.r = 1.0f;
                            a_2Var2.a(g_2Var2);
                        }
                    }
                }
                // Without race coordinates, fall back to the event location
                if (arrayList.isEmpty()) {
                    // Runs only when no race produced a point; the event's own LatLng then becomes
                    // the single point, even when the race list is empty.
                    Event d = (Event) eventDetailBottomSheetFragment.getViewModel().event.d();
                    if (d != null) {
                        LatLng b = d.getLatLng();
                        if (b != null) {
                            arrayList.add(b);
                            // Items are drawn at the event location only if p.l0 yields a race to
                            // take the colour from, yet the point is added before that check, so
                            // the camera still moves with zero races.
                            Race race2 = (Race) kotlin.collections.p.l0(races);
                            if (race2 != null) {
                                l4.a_2 a_2Var3 = eventDetailBottomSheetFragment.map;
                                if (a_2Var3 != null) {
                                    n4.g_2 g_2Var3 = new n4.g_2();
                                    g_2Var3.e(b);
                                    Drawable a10 = g.a_2.a(eventDetailBottomSheetFragment.l0(), R.drawable.ic_marker_split);
                                    Bitmap bitmap2;
                                    if (a10 != null) {
                                        bitmap2 = e.d_2.q(a10, 0, 0, 7);
                                    } else {
                                        bitmap2 = null;
                                    }
                                    g_2Var3.p = bitmap2 != null ? i4_2.i(bitmap2) : null;
                                    g_2Var3.q = 0.5f;
                                    g_2Var3.r = 0.5f;
                                    a_2Var3.a(g_2Var3);
                                }
                                l4.a_2 a_2Var4 = eventDetailBottomSheetFragment.map;
                                if (a_2Var4 != null) {
                                    n4.g_2 g_2Var4 = new n4.g_2();
                                    g_2Var4.e(b);
                                    g_2Var4.p = MarkerFactory.INSTANCE.createRaceMarker(eventDetailBottomSheetFragment.l0(), race2.color, true);
                                    g_2Var4.q = 0.5f;
                                    g_2Var4.r = 1.0f;
                                    a_2Var4.a(g_2Var4);
                                }
                            }
                        }
                    }
                }
                // Skipped when neither races nor event gave a point, leaving the camera untouched.
                if (!arrayList.isEmpty()) {
                    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                    // Every collected point is included, so the bounds cover all of them; with one
                    // point the bounds shrink to that single position.
                    for (LatLng latLng : (ArrayList<LatLng>) arrayList) {
                        boundsBuilder.include(latLng);
                    }
                    LatLngBounds a11 = boundsBuilder.build();
                    l4.a_2 a_2Var6 = eventDetailBottomSheetFragment.map;
                    if (a_2Var6 != null) {
                        // Bounds are passed with 24 dp converted to pixels by dpToPx as the second
                        // argument.
                        a_2Var6.f(x4_2.v(a11, ExtensionsKt.dpToPx(24)));
                    }
                    // This step must follow the bounds update, because it reads the camera
                    // position that update produced and derives the next value from it.
                    l4.a_2 a_2Var7 = eventDetailBottomSheetFragment.map;
                    if (a_2Var7 != null) {
                        CameraPosition position;
                        try {
                            // RemoteException from the map call is rethrown as the unchecked
                            // RuntimeRemoteException, so a failure here ends onChanged instead of
                            // being ignored.
                            position = a_2Var7.a.C0();
                        } catch (RemoteException e1) {
                            throw new RuntimeRemoteException(e1);
                        }
                        if (position != null) {
                            float n = position.n;
                            l4.a_2 a_2Var8 = eventDetailBottomSheetFragment.map;
                            if (a_2Var8 != null) {
                                // Subtracts a fixed 8 from the position's n; for example n of 15.0
                                // gives 7.0, which is then passed through x4_2.E().I0 and the
                                // result to W.
                                float f2 = n - 8;
                                z3.b_2 update;
                                try {
                                    update = x4_2.E().I0(f2);
                                    // A null result from I0 raises NullPointerException with the
                                    // message given, before W is reached.
                                    Objects.requireNonNull(update, "null reference");
                                } catch (RemoteException e1) {
                                    throw new RuntimeRemoteException(e1);
                                }
                                try {
                                    a_2Var8.a.W(update);
                                } catch (RemoteException e1) {
                                    throw new RuntimeRemoteException(e1);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                EventsFilterMapFragment eventsFilterMapFragment = (EventsFilterMapFragment) this.fragment;
                // The count both selects the plural form and fills the placeholder; for 1 the
                // singular form is used and for 5 the plural, each showing the number.
                Integer num = (Integer) obj;
                TextView textView = eventsFilterMapFragment.getBinding().resultsLayout.countText;
                Resources z = eventsFilterMapFragment.z();
                textView.setText(z.getQuantityString(R.plurals.general_events_amount, num.intValue(), num));
                return;
            }
            // Cases 2, 3, 9 and 10 each mirror one Boolean straight into their swipeRefresh view.
            case 2: {
                EventsOverviewFragment eventsOverviewFragment = (EventsOverviewFragment) this.fragment;
                Boolean it = (Boolean) obj;
                o1.e_2 e_2Var = eventsOverviewFragment.getBinding().swipeRefresh;
                e_2Var.setRefreshing(it);
                return;
            }
            case 3: {
                SearchEventsFragment searchEventsFragment = (SearchEventsFragment) this.fragment;
                Boolean bool = (Boolean) obj;
                o1.e_2 e_2Var2 = searchEventsFragment.getBinding().swipeRefresh;
                e_2Var2.setRefreshing(bool);
                return;
            }
            case 4: {
                ExploreFragment exploreFragment = (ExploreFragment) this.fragment;
                List list = (List) obj;
                // The size alone decides the layout: three or more shortcuts use a grid with two
                // spans, two or fewer a linear layout; both pass orientation 0, which is
                // RecyclerView.HORIZONTAL.
                int size = list.size();
                RecyclerView.ItemDecoration oldDecoration = exploreFragment.itemDecoration;
                // The decoration kept from the previous emission is handed to the recycler first,
                // so each emission works with exactly the decoration it chooses below rather than
                // piling them up.
                if (oldDecoration != null) {
                    exploreFragment.getBinding().widgetRecycler.a0(oldDecoration);
                }
                if (size > 2) {
                    RecyclerView recyclerView = exploreFragment.getBinding().widgetRecycler;
                    Context l0 = exploreFragment.l0();
                    recyclerView.setLayoutManager(new GridLayoutManager(l0, 2, 0));
                    // The new decoration is stored on the fragment, so the next emission can find
                    // it as oldDecoration.
                    exploreFragment.itemDecoration = new ExploreGridDecoration(exploreFragment);
                } else {
                    RecyclerView recyclerView2 = exploreFragment.getBinding().widgetRecycler;
                    exploreFragment.l0();
                    recyclerView2.setLayoutManager(new LinearLayoutManager(0));
                    exploreFragment.itemDecoration = new ExploreLinearDecoration(exploreFragment);
                }
                RecyclerView.ItemDecoration newDecoration = exploreFragment.itemDecoration;
                if (newDecoration != null) {
                    // Passed to the recycler only after the layout manager is set, keeping the
                    // decoration paired with the layout just chosen.
                    exploreFragment.getBinding().widgetRecycler.f(newDecoration);
                }
                ListAdapter shortcutAdapter = exploreFragment.shortcutAdapter;
                shortcutAdapter.submitList(list);
                View recyclerView3 = exploreFragment.getBinding().widgetRecycler;
                // Visibility codes are View.VISIBLE (0) and View.GONE (8); an empty list hides
                // both the recycler and the header, any item shows both.
                recyclerView3.setVisibility(!list.isEmpty() ? 0 : 8);
                View shortcutsHeader = exploreFragment.getBinding().shortcutsHeader;
                shortcutsHeader.setVisibility(list.isEmpty() ? 8 : 0);
                return;
            }
            case 5: {
                FollowingFragment followingFragment = (FollowingFragment) this.fragment;
                Boolean bool2 = (Boolean) obj;
                View scrollContainer = followingFragment.getBinding().scrollContainer;
                // The scroll container is shown when the value is false and gone when it is true.
                scrollContainer.setVisibility(!bool2.booleanValue() ? 0 : 8);
                return;
            }
            case 6: {
                ParticipantDetailBottomSheetFragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) this.fragment;
                // The Boolean itself is ignored: every emission builds and shows a new claim
                // dialog, so a repeated emission shows it again.
                Boolean bool3 = (Boolean) obj;
                Context l02 = participantDetailBottomSheetFragment.l0();
                ParticipantClaimDialogBuilder participantClaimDialogBuilder = new ParticipantClaimDialogBuilder(l02);
                participantClaimDialogBuilder.setIcon(R.drawable.ic_profile, AppTheme.INSTANCE.getPrimaryColors());
                participantClaimDialogBuilder.setTitle(R.string.claim_participant_create_profile_dialog_title);
                participantClaimDialogBuilder.setMessage(R.string.claim_participant_create_profile_dialog_message);
                // The positive button gets a ParticipantDetailClickListener for this fragment with
                // 0; the negative button has no listener passed here.
                participantClaimDialogBuilder.setPositiveButton(R.string.general_create_profile, new ParticipantDetailClickListener(participantDetailBottomSheetFragment, 0));
                participantClaimDialogBuilder.setNegativeButton(R.string.general_cancel);
                participantClaimDialogBuilder.show();
                return;
            }
            case 7: {
                ParticipantDetailAfterFragment participantDetailAfterFragment = (ParticipantDetailAfterFragment) this.fragment;
                List list2 = (List) obj;
                SplitsAdapter adapter = participantDetailAfterFragment.adapter;
                // The list is submitted together with a CallbackDispatcher built from the
                // fragment, the same list and 4.
                adapter.submitList(list2, new CallbackDispatcher(participantDetailAfterFragment, list2, 4));
                return;
            }
            case 8: {
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) this.fragment;
                // The emitted value is a race id that is looked up in the adapter's race list.
                Long it2 = (Long) obj;
                RaceAdapter raceAdapter = findParticipantsFragment.raceAdapter;
                long longValue = it2;
                List f = raceAdapter.d.f;
                // Linear search for the first race whose id equals the value; with races of ids
                // 10, 20 and 30 and a value of 20, index ends at 1.
                Iterator it3 = f.iterator();
                int index = 0;
                while (true) {
                    if (!it3.hasNext()) {
                        // When no race matches, index becomes -1, and that value is stored as
                        // selectedIndex and passed on to g and to the scroll runnable unchanged.
                        index = -1;
                        break;
                    }
                    if (((Race) it3.next()).id == longValue) {
                        break;
                    }
                    index++;
                }
                // Move the selection and refresh both the old and the new item
                RaceAdapter raceAdapter1 = findParticipantsFragment.raceAdapter;
                // The old index is captured before overwriting so that both the previous and the
                // new selection can be passed to g.
                int previousIndex = raceAdapter1.selectedIndex;
                raceAdapter1.selectedIndex = index;
                raceAdapter1.g(previousIndex);
                raceAdapter1.g(raceAdapter1.selectedIndex);
                RaceAdapter raceAdapter2 = findParticipantsFragment.raceAdapter;
                // The scroll is posted to the recycler instead of run directly, and only when c()
                // on the adapter returns more than zero.
                if (raceAdapter2.c() > 0) {
                    findParticipantsFragment.getBinding().raceRecycler.post(new ScrollToRaceRunnable(findParticipantsFragment, index));
                }
                return;
            }
            case 9: {
                SearchParticipantsFragment searchParticipantsFragment = (SearchParticipantsFragment) this.fragment;
                Boolean bool4 = (Boolean) obj;
                // Mirrors the value into the search screen's swipeRefresh view.
                o1.e_2 e_2Var3 = searchParticipantsFragment.getBinding().swipeRefresh;
                e_2Var3.setRefreshing(bool4);
                return;
            }
            case 10: {
                GlobalProfileFragment globalProfileFragment = (GlobalProfileFragment) this.fragment;
                Boolean it4 = (Boolean) obj;
                // Mirrors the value into the profile screen's swipeRefresh view.
                o1.e_2 e_2Var4 = globalProfileFragment.getBinding().swipeRefresh;
                e_2Var4.setRefreshing(it4);
                return;
            }
            case 11: {
                ProfileQrBottomSheetFragment profileQrBottomSheetFragment = (ProfileQrBottomSheetFragment) this.fragment;
                Bitmap bitmap = (Bitmap) obj;
                // A null bitmap changes nothing, so the loader stays visible until a real QR
                // bitmap arrives; then the loader is hidden and the content shown.
                if (bitmap != null) {
                    profileQrBottomSheetFragment.getBinding().qrCode.setImageBitmap(bitmap);
                    View loader = profileQrBottomSheetFragment.getBinding().loader;
                    loader.setVisibility(8);
                    View content = profileQrBottomSheetFragment.getBinding().content;
                    content.setVisibility(0);
                }
                return;
            }
            case 12: {
                ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) this.fragment;
                // The Boolean is ignored; any emission triggers updatePushToken on the main view
                // model and then p() on the navArgs value, in that order.
                Boolean it5 = (Boolean) obj;
                ((MainViewModel) profileSetupFragment.mainViewModel.getValue()).updatePushToken();
                ((c1.l_2) profileSetupFragment.navArgs.getValue()).p();
                return;
            }
            case 13: {
                ProfileSetupGpsFragment profileSetupGpsFragment = (ProfileSetupGpsFragment) this.fragment;
                ProfileSetupGpsViewModel.GpsState state = (ProfileSetupGpsViewModel.GpsState) obj;
                // The binding is fetched through the fragment's binding delegate using the first
                // entry of bindingDelegates.
                ProfileSetupGpsBinding binding = (ProfileSetupGpsBinding) profileSetupGpsFragment.binding.getValue(profileSetupGpsFragment, ProfileSetupGpsFragment.bindingDelegates[0]);
                binding.titleText.setText(state.statusText);
                Context l03 = profileSetupGpsFragment.l0();
                int i8 = state.colorRes;
                Object obj2 = a0.a_2.a;
                // One ColorStateList built from the state's colorRes tints both statusIcon and
                // statusRing, so they always show the same colour.
                ColorStateList valueOf = ColorStateList.valueOf(a0.a_2.d_2.a(l03, i8));
                binding.statusIcon.setImageTintList(valueOf);
                binding.statusRing.setImageTintList(valueOf);
                binding.descriptionText.setText(state.descriptionText);
                binding.actionButton.setText(state.buttonText);
                // A new ViewClickDispatcher holding this state replaces the previous click
                // listener on each emission, so the button always acts on the latest state.
                binding.actionButton.setOnClickListener(new ViewClickDispatcher(state, profileSetupGpsFragment, 5));
                View skipButton = binding.skipButton;
                // The skip button stays visible for every state except Ready.
                skipButton.setVisibility(!(state instanceof ProfileSetupGpsViewModel.GpsState.Ready) ? 0 : 8);
                return;
            }
            case 14: {
                ProfileSetupStartNumberFragment profileSetupStartNumberFragment = (ProfileSetupStartNumberFragment) this.fragment;
                Boolean bool5 = (Boolean) obj;
                View skipButton = profileSetupStartNumberFragment.getBinding().skipButton;
                // Skip is visible only while the value is false.
                skipButton.setVisibility(!bool5.booleanValue() ? 0 : 8);
                EventButton eventButton = profileSetupStartNumberFragment.getBinding().connectButton;
                // Label choice: false keeps the connect text; true shows finish when isLastPage()
                // is true and next otherwise.
                int textRes = R.string.profile_setup_start_number_connect;
                if (bool5) {
                    textRes = profileSetupStartNumberFragment.isLastPage() ? R.string.general_finish : R.string.general_next;
                }
                eventButton.setText(textRes);
                return;
            }
            case 15: {
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) this.fragment;
                ProfileStartNumberViewModel.LinkState linkState = (ProfileStartNumberViewModel.LinkState) obj;
                // Each LinkState subtype sets its own title, description and status icon; a state
                // matching none of the five checks changes nothing.
                if (linkState instanceof ProfileStartNumberViewModel.LinkState.Empty) {
                    // The Empty state clears the title to an empty string and hides the status
                    // icon.
                    profileStartNumberBottomSheetFragment.getBinding().titleText.setText("");
                    profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.descriptionText.setText(R.string.profile_start_number_description);
                    View imageView2 = (ImageView) profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                    imageView2.setVisibility(8);
                } else if (linkState instanceof ProfileStartNumberViewModel.LinkState.Linked) {
                    profileStartNumberBottomSheetFragment.getBinding().titleText.setText(R.string.profile_setup_start_number_connected_title);
                    TextView textView4 = profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.descriptionText;
                    Object[] objArr = new Object[2];
                    ProfileStartNumberViewModel.LinkState.Linked linked = (ProfileStartNumberViewModel.LinkState.Linked) linkState;
                    Race race3 = linked.participant.race;
                    String raceName;
                    // A missing race or race name falls back to an empty string, so the
                    // description's first argument is never null.
                    if (race3 == null || (raceName = race3.name) == null) {
                        raceName = "";
                    }
                    objArr[0] = raceName;
                    // Without a race the distance argument is also an empty string.
                    objArr[1] = race3 != null ? race3.getDistanceText() : "";
                    textView4.setText(profileStartNumberBottomSheetFragment.B(R.string.profile_setup_start_number_connected_description, objArr));
                    ImageView imageView3 = (ImageView) profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                    imageView3.setImageResource(R.drawable.ic_check_circle);
                    imageView3.setImageTintList(AppTheme.INSTANCE.getSuccessColors());
                    imageView3.setVisibility(0);
                    // The Linked and Unlinked states call setFlag(true); the Invalid and Reset
                    // states call setFlag(false).
                    profileStartNumberBottomSheetFragment.getStartNumberViewModel().setFlag(true);
                    MainViewModel mainViewModel2 = profileStartNumberBottomSheetFragment.getMainViewModel();
                    Participant participant = linked.participant;
                    // The linked participant is also pushed into the main view model's
                    // participantEventsMutable, so it reaches screens outside this sheet.
                    mainViewModel2.participantEventsMutable.m(participant);
                } else if (linkState instanceof ProfileStartNumberViewModel.LinkState.Unlinked) {
                    profileStartNumberBottomSheetFragment.getBinding().titleText.setText(R.string.profile_setup_start_number_not_validated_title);
                    profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.descriptionText.setText(R.string.profile_setup_start_number_not_validated_description);
                    ImageView imageView4 = (ImageView) profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                    imageView4.setImageResource(R.drawable.ic_question_circle);
                    imageView4.setImageTintList(AppTheme.INSTANCE.getWarningColors());
                    imageView4.setVisibility(0);
                    profileStartNumberBottomSheetFragment.getStartNumberViewModel().setFlag(true);
                } else if (linkState instanceof ProfileStartNumberViewModel.LinkState.Invalid) {
                    int i9 = ((ProfileStartNumberViewModel.LinkState.Invalid) linkState).code;
                    // Only codes 409 and 422 change the text and call markSubmitted; 409 shows the
                    // already-claimed texts, 422 the invalid-number texts.
                    if (i9 == 409) {
                        profileStartNumberBottomSheetFragment.getBinding().titleText.setText(R.string.profile_setup_start_number_already_claimed_title);
                        profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.descriptionText.setText(R.string.profile_setup_start_number_already_claimed_description);
                        View imageView5 = (ImageView) profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                        imageView5.setVisibility(8);
                        profileStartNumberBottomSheetFragment.getStartNumberViewModel().markSubmitted();
                    } else if (i9 == 422) {
                        profileStartNumberBottomSheetFragment.getBinding().titleText.setText(R.string.profile_setup_start_number_invalid_title);
                        profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.descriptionText.setText(R.string.profile_start_number_description);
                        View imageView6 = (ImageView) profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                        imageView6.setVisibility(8);
                        profileStartNumberBottomSheetFragment.getStartNumberViewModel().markSubmitted();
                    }
                    // Runs for every Invalid code, including ones other than 409 and 422 that
                    // changed no text.
                    profileStartNumberBottomSheetFragment.getStartNumberViewModel().setFlag(false);
                } else if (linkState instanceof ProfileStartNumberViewModel.LinkState.Reset) {
                    // Reset changes only the title and description; the status icon keeps whatever
                    // visibility the previous state left.
                    profileStartNumberBottomSheetFragment.getBinding().titleText.setText(R.string.profile_start_number_unlinked_title);
                    profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.descriptionText.setText(R.string.profile_start_number_description);
                    profileStartNumberBottomSheetFragment.getStartNumberViewModel().setFlag(false);
                }
                return;
            }
            case 16: {
                SelfieActionBottomSheetFragment selfieActionBottomSheetFragment = (SelfieActionBottomSheetFragment) this.fragment;
                Uri uri = (Uri) obj;
                androidx.fragment.app.t_2 activity = selfieActionBottomSheetFragment.j0();
                // The emitted Uri is given to the w_2 builder created for the fragment's activity,
                // and the built intent is then passed to t0.
                w_2 intentBuilder = new w_2(activity);
                intentBuilder.c(uri);
                intentBuilder.b();
                intentBuilder.b.setType("image/*");
                Intent a12 = intentBuilder.a();
                // Grant read access to the shared image
                a12.addFlags(1);
                selfieActionBottomSheetFragment.t0(a12);
                return;
            }
            case 17: {
                SelfieCreateProfileBottomSheetFragment selfieCreateProfileBottomSheetFragment = (SelfieCreateProfileBottomSheetFragment) this.fragment;
                Profile profile = (Profile) obj;
                EventButton eventButton2 = selfieCreateProfileBottomSheetFragment.getBinding().actionButton;
                // A null profile shows the create-profile label; any non-null profile shows the
                // connect label.
                eventButton2.setText(profile == null ? R.string.general_create_profile : R.string.profile_setup_start_number_connect);
                return;
            }
            case 18: {
                SettingsAppearanceFragment settingsAppearanceFragment = (SettingsAppearanceFragment) this.fragment;
                AppAppearance appearance = (AppAppearance) obj;
                TextView textView5 = settingsAppearanceFragment.getBinding().appearanceText;
                // The label comes from the appearance's getNameRes(), so a null value throws here.
                textView5.setText(appearance.getNameRes());
                return;
            }
            case 19: {
                SettingsEditProfileCountryFragment settingsEditProfileCountryFragment = (SettingsEditProfileCountryFragment) this.fragment;
                Integer num2 = (Integer) obj;
                // The Integer is passed straight to setError on the country input.
                settingsEditProfileCountryFragment.getBinding().countryInput.setError(num2);
                return;
            }
            case 20: {
                SettingsEditProfileDateOfBirthFragment settingsEditProfileDateOfBirthFragment = (SettingsEditProfileDateOfBirthFragment) this.fragment;
                Boolean it6 = (Boolean) obj;
                View saveButton = settingsEditProfileDateOfBirthFragment.getBinding().saveButton;
                // Save and loader are complementary: true hides save and shows the loader, false
                // does the reverse.
                saveButton.setVisibility(!it6.booleanValue() ? 0 : 8);
                View loader = settingsEditProfileDateOfBirthFragment.getBinding().loader;
                loader.setVisibility(!it6.booleanValue() ? 8 : 0);
                return;
            }
            case 21: {
                SettingsEditProfileGenderFragment settingsEditProfileGenderFragment = (SettingsEditProfileGenderFragment) this.fragment;
                Gender it7 = (Gender) obj;
                TextView textView6 = settingsEditProfileGenderFragment.getBinding().genderText;
                // Shows the gender's translated name; a null Gender throws here.
                textView6.setText(it7.getTranslatedName());
                return;
            }
            case 22: {
                SettingsEditProfileNameFragment settingsEditProfileNameFragment = (SettingsEditProfileNameFragment) this.fragment;
                // The Boolean is ignored; any emission only calls p() on the navArgs value.
                Boolean it8 = (Boolean) obj;
                ((c1.l_2) settingsEditProfileNameFragment.navArgs.getValue()).p();
                return;
            }
            case 23: {
                SettingsEditProfilePasswordFragment settingsEditProfilePasswordFragment = (SettingsEditProfilePasswordFragment) this.fragment;
                Integer num3 = (Integer) obj;
                // The Integer is passed straight to setError on the password input.
                settingsEditProfilePasswordFragment.getBinding().passwordInput.setError(num3);
                return;
            }
            case 24: {
                SettingsEditProfileRoleFragment settingsEditProfileRoleFragment = (SettingsEditProfileRoleFragment) this.fragment;
                Boolean it9 = (Boolean) obj;
                // The Boolean is ignored; any emission calls p() on the value of getNavArgs().
                settingsEditProfileRoleFragment.getNavArgs().p();
                return;
            }
            case 25: {
                SettingsEditProfileStartNumberFragment settingsEditProfileStartNumberFragment = (SettingsEditProfileStartNumberFragment) this.fragment;
                Boolean enabled = (Boolean) obj;
                EventButton eventButton3 = settingsEditProfileStartNumberFragment.getBinding().saveButton;
                // The save button's enabled state follows the value directly.
                eventButton3.setEnabled(enabled);
                return;
            }
            case 26: {
                SettingsPinCodeFragment settingsPinCodeFragment = (SettingsPinCodeFragment) this.fragment;
                Integer num4 = (Integer) obj;
                TextView textView7 = settingsPinCodeFragment.getBinding().messageText;
                // The Integer is handed to the fragment's A method and the result becomes the
                // message text.
                textView7.setText(settingsPinCodeFragment.A(num4.intValue()));
                return;
            }
            case 27: {
                ShareResultFragment shareResultFragment = (ShareResultFragment) this.fragment;
                Boolean bool6 = (Boolean) obj;
                View raceLoadingOverlay = shareResultFragment.getBinding().raceLoadingOverlay;
                // The overlay is visible while the value is true and gone while it is false.
                raceLoadingOverlay.setVisibility(!bool6.booleanValue() ? 8 : 0);
                return;
            }
            case 28: {
                SponsorListBottomSheetFragment sponsorListBottomSheetFragment = (SponsorListBottomSheetFragment) this.fragment;
                List list3 = (List) obj;
                ListAdapter sponsorAdapter = sponsorListBottomSheetFragment.adapter;
                // The loader is hidden after every submitted list, an empty one included.
                sponsorAdapter.submitList(list3);
                View loader = sponsorListBottomSheetFragment.getBinding().loader;
                loader.setVisibility(8);
                return;
            }
            // Handles case 28 upward and all negative caseId values; the overlay is visible while
            // the value is true.
            default: {
                TimetableFragment timetableFragment = (TimetableFragment) this.fragment;
                Boolean bool7 = (Boolean) obj;
                View loadingOverlay = timetableFragment.getBinding().loadingOverlay;
                loadingOverlay.setVisibility(!bool7.booleanValue() ? 8 : 0);
                return;
            }
        }
    }
}
