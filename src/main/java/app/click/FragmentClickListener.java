/*
 * One View.OnClickListener class serves many screens: the constructor stores a target object and
 * an action code, and onClick switches on the code, casts target to the fragment, view holder or
 * snackbar type that case expects, and runs that screen's click response. Codes 0 through 28 each
 * have their own case, and any other code falls to the default branch, which treats target as a
 * ja.a_2 and calls its c(). Both fields are final and set only in the constructor, so one instance
 * always takes the same branch. The responses include navigation, view model calls, confirmation
 * dialogs, a popup menu and list scrolling.
 */
package app.click;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.NavigationActions;
import app.clicks.ParticipantClaimDialogBuilder;
import app.clicks.TopSmoothScroller;
import app.newsletter.OnSendClickedCoroutine;
import app.profile.setup.ProfileDialogClickListener;
import app.shareresult.OnSelfieClickedCoroutine;
import app.ui.listeners.MenuItemClickListener;
import app.ui.listeners.SportSelectViewHolder;
import app.ui.widgets.Snackbar;

import dialogs.DialogClickListener;

import directions.RaceFinishDirections;

import events.tracx.rekordlopet.R;

import ext.ExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;

import ka.i_2;

import navigation.NavControllerExtensions;

import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.newsletter.NewsletterViewModel;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.qr.ScanQrFragment;
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment;
import nu.veldezo.event_core.feature.ranking.RankingInfoBottomSheetFragment;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.shared.components.VeldezoInput;

import racefinish.RaceFinishArgs;

import sport.SportOption;

import theme.AppTheme;

import viewholder.EventButtonViewHolder;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; values 0 to 28 have their own case and every other
     * value reaches the default branch.
     */
    public final int action;
    /**
     * Cast in onClick to the type the chosen case expects, so a target of another type makes that
     * cast throw ClassCastException.
     */
    public final Object target;
    
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 28: {
                // Target is the Snackbar itself, so clicking its view calls hide() on that same
                // snackbar.
                Snackbar snackbar = (Snackbar) target;
                Snackbar.Factory factory = Snackbar.factory;
                i_2.e(snackbar, "this$0");
                snackbar.hide();
                break;
            }
            // Only the fragment's permission checker is touched; p() is invoked on it with no
            // arguments.
            case 27: {
                TrackingMapFragment fragment = (TrackingMapFragment) target;
                qa.i_2<Object>[] properties = TrackingMapFragment.PROPERTIES;
                i_2.e(fragment, "this$0");
                fragment.getPermissionChecker().p();
                break;
            }
            // Forwards the click to the view holder's onClick callback by calling its c().
            case 26: {
                EventButtonViewHolder holder = (EventButtonViewHolder) target;
                EventButtonViewHolder.Companion companion = EventButtonViewHolder.COMPANION;
                i_2.e(holder, "this$0");
                holder.onClick.c();
                break;
            }
            // Builds a new OnSelfieClickedCoroutine with the share-result view model and passes it
            // to s_2.y along with bi.b_2.h of the same view model, null and 3; the click does
            // nothing else with the view model.
            case 25: {
                ShareResultFragment fragment = (ShareResultFragment) target;
                qa.i_2<Object>[] properties = ShareResultFragment.bindingProperties;
                i_2.e(fragment, "this$0");
                final ShareResultViewModel viewModel = fragment.getViewModel();
                kotlin.reflect.jvm.internal.impl.builtins.jvm.s_2.y(bi.b_2.h(viewModel), null,
                        new OnSelfieClickedCoroutine(viewModel, null), 3);
                break;
            }
            // Calls p() on the fragment's navigator, the same call that cases 7, 14, 20, 21 and 22
            // make on their own controller objects.
            case 24: {
                SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) target;
                qa.i_2<Object>[] properties = SettingsPinCodeFragment.bindingProperties;
                i_2.e(fragment, "this$0");
                fragment.getNavigator().p();
                break;
            }
            // In the edit-profile role screen this button picks ProfileRole.PARTICIPANT; case 11
            // is the setup-flow counterpart and picks SUPPORTER.
            case 23: {
                SettingsEditProfileRoleFragment fragment = (SettingsEditProfileRoleFragment) target;
                qa.i_2<Object>[] properties = SettingsEditProfileRoleFragment.bindingProperties;
                i_2.e(fragment, "this$0");
                fragment.getViewModel().selectRole(ProfileRole.PARTICIPANT);
                break;
            }
            // The lazy's value is cast to c1.l_2 before p() is called, so the lazy must yield that
            // type or the cast throws.
            case 22: {
                SettingsEditProfileNameFragment fragment = (SettingsEditProfileNameFragment) target;
                qa.i_2<Object>[] properties = SettingsEditProfileNameFragment.delegatedProperties;
                i_2.e(fragment, "this$0");
                ((c1.l_2) fragment.navControllerLazy.getValue()).p();
                break;
            }
            // Uses the value of editProfileNavArgs as the c1.l_2 whose p() runs, as case 22 does
            // with navControllerLazy.
            case 21: {
                SettingsEditProfileDateOfBirthFragment fragment = (SettingsEditProfileDateOfBirthFragment) target;
                qa.i_2<Object>[] properties = SettingsEditProfileDateOfBirthFragment.bindingProperties;
                i_2.e(fragment, "this$0");
                ((c1.l_2) fragment.editProfileNavArgs.getValue()).p();
                break;
            }
            // Same pattern with preferencesLazy: its value is cast to c1.l_2 and p() is called on
            // it.
            case 20: {
                SettingsAppearanceFragment fragment = (SettingsAppearanceFragment) target;
                qa.i_2<Object>[] properties = SettingsAppearanceFragment.bindingProperties;
                i_2.e(fragment, "this$0");
                ((c1.l_2) fragment.preferencesLazy.getValue()).p();
                break;
            }
            // Navigates to the profile destination by passing the action id and the navigator
            // lazy's c1.l_2 to NavigationActions.navigateTo.
            case 19: {
                SelfieCreateProfileBottomSheetFragment fragment = (SelfieCreateProfileBottomSheetFragment) target;
                qa.i_2<Object>[] properties = SelfieCreateProfileBottomSheetFragment.bindingProperties;
                i_2.e(fragment, "this$0");
                NavigationActions.navigateTo(R.id.action_selfieCreateProfileBottomSheetFragment_to_profile,
                        (c1.l_2) fragment.navigator.getValue());
                break;
            }
            // All selfie-screen click handling is left to the fragment's own handleClick().
            case 18: {
                SelfieFragment fragment = (SelfieFragment) target;
                qa.i_2<Object>[] properties = SelfieFragment.delegatedProperties;
                i_2.e(fragment, "this$0");
                fragment.handleClick();
                break;
            }
            // Only opens a confirmation dialog for resetting the ranking filters. OK carries a
            // DialogClickListener with code 0 for this fragment, and Cancel gets no listener. The
            // dialog context comes from fragment.l0(), and the icon is set with a null second
            // argument, while case 13 passes the theme's primary color.
            case 17: {
                RankingFilterFragment fragment = (RankingFilterFragment) target;
                qa.i_2<Object>[] properties = RankingFilterFragment.delegatedProperties;
                i_2.e(fragment, "this$0");
                ParticipantClaimDialogBuilder dialogBuilder = new ParticipantClaimDialogBuilder(fragment.l0());
                dialogBuilder.setIcon(R.drawable.ic_reset, null);
                dialogBuilder.setTitle(R.string.ranking_filters_reset_title);
                dialogBuilder.setMessage(R.string.ranking_filters_reset_message);
                dialogBuilder.setPositiveButton(R.string.general_ok, new DialogClickListener(fragment, 0));
                dialogBuilder.setNegativeButton(R.string.general_cancel);
                dialogBuilder.show();
                break;
            }
            // Delegates entirely to the fragment's u0().
            case 16: {
                RankingInfoBottomSheetFragment fragment = (RankingInfoBottomSheetFragment) target;
                qa.i_2<Object>[] properties = RankingInfoBottomSheetFragment.delegatedProperties;
                i_2.e(fragment, "this$0");
                fragment.u0();
                break;
            }
            // First calls p() on the controller from getConfig(), then fetches it again and passes
            // it, with a RaceFinishDirections built from the args' id, to navigateSafe; for id 42
            // the directions carry 42.
            case 15: {
                RaceFinishDialogFragment fragment = (RaceFinishDialogFragment) target;
                qa.i_2<Object>[] properties = RaceFinishDialogFragment.bindingProperties;
                i_2.e(fragment, "this$0");
                fragment.getConfig().p();
                final c1.l_2 config = fragment.getConfig();
                final long id = ((RaceFinishArgs) fragment.args.getValue()).id;
                NavControllerExtensions.navigateSafe(config, new RaceFinishDirections(id));
                break;
            }
            // Only calls p() on the QR fragment's getConfig() result; unlike case 15, no
            // navigation follows.
            case 14: {
                ScanQrFragment fragment = (ScanQrFragment) target;
                qa.i_2<Object>[] properties = ScanQrFragment.bindingProperties;
                i_2.e(fragment, "this$0");
                fragment.getConfig().p();
                break;
            }
            // Asks for confirmation before disconnecting a start number. Yes gets a
            // ProfileDialogClickListener with code 1 for this fragment and No gets none, and the
            // icon is passed together with AppTheme's primary color.
            case 13: {
                ProfileStartNumberBottomSheetFragment fragment = (ProfileStartNumberBottomSheetFragment) target;
                qa.i_2<Object>[] properties = ProfileStartNumberBottomSheetFragment.bindingProperties;
                i_2.e(fragment, "this$0");
                ParticipantClaimDialogBuilder dialogBuilder = new ParticipantClaimDialogBuilder(fragment.l0());
                dialogBuilder.setIcon(R.drawable.ic_link_broken, AppTheme.INSTANCE.getPrimaryColor());
                dialogBuilder.setTitle(R.string.profile_start_number_disconnect_dialog_title);
                dialogBuilder.setMessage(R.string.profile_start_number_disconnect_dialog_message);
                dialogBuilder.setPositiveButton(R.string.general_yes, new ProfileDialogClickListener(fragment, 1));
                dialogBuilder.setNegativeButton(R.string.general_no);
                dialogBuilder.show();
                break;
            }
            // Two paths. When i_2.a returns true for isValid.d() against Boolean.TRUE, the setup
            // view model's onConfirm receives isLastPage(). Otherwise focus is cleared from the
            // start-number edit text and the view model's submit() runs.
            case 12: {
                ProfileSetupStartNumberFragment fragment = (ProfileSetupStartNumberFragment) target;
                ProfileSetupStartNumberFragment.Companion companion = ProfileSetupStartNumberFragment.Companion;
                i_2.e(fragment, "this$0");
                if (i_2.a(fragment.getViewModel().isValid.d(), Boolean.TRUE)) {
                    fragment.getSetupViewModel().onConfirm(fragment.isLastPage());
                    break;
                }
                ((AppCompatEditText) fragment.getBinding().startNumberInput.editText).clearFocus();
                fragment.getViewModel().submit();
                break;
            }
            // Selects ProfileRole.SUPPORTER through the role view model during profile setup.
            case 11: {
                ProfileSetupRoleFragment fragment = (ProfileSetupRoleFragment) target;
                ProfileSetupRoleFragment.Companion companion = ProfileSetupRoleFragment.Companion;
                i_2.e(fragment, "this$0");
                fragment.getRoleViewModel().selectRole(ProfileRole.SUPPORTER);
                break;
            }
            // Acts as a back step through the setup pager: current item 2 sets step 1, while item
            // 0 leaves the step unchanged because there is no earlier page.
            case 10: {
                ProfileSetupFragment fragment = (ProfileSetupFragment) target;
                qa.i_2<Object>[] properties = ProfileSetupFragment.bindingDelegates;
                i_2.e(fragment, "this$0");
                final int currentItem = fragment.getBinding().viewPager.getCurrentItem();
                if (currentItem != 0) {
                    fragment.getViewModel().setStep(currentItem - 1);
                    break;
                }
                break;
            }
            // Passes the click to the global profile view model's onButtonClicked().
            case 9: {
                GlobalProfileFragment fragment = (GlobalProfileFragment) target;
                qa.i_2<Object>[] properties = GlobalProfileFragment.delegatedProperties;
                i_2.e(fragment, "this$0");
                fragment.getViewModel().onButtonClicked();
                break;
            }
            // Opens the QR scanner by handing the follow-pin-code-to-scan action id and the
            // fragment's nav controller to NavigationActions.navigateTo.
            case 8: {
                FollowPinCodeFragment fragment = (FollowPinCodeFragment) target;
                qa.i_2<Object>[] properties = FollowPinCodeFragment.delegatedProperties;
                i_2.e(fragment, "this$0");
                NavigationActions.navigateTo(R.id.action_followPinCodeFragment_to_scanQrFragment,
                        fragment.getNavController());
                break;
            }
            // Casts the value of navArgsLazy to c1.l_2 and calls p(), the same shape as cases 20
            // to 22.
            case 7: {
                SearchParticipantsFragment fragment = (SearchParticipantsFragment) target;
                qa.i_2<Object>[] properties = SearchParticipantsFragment.delegatedProperties;
                i_2.e(fragment, "this$0");
                ((c1.l_2) fragment.navArgsLazy.getValue()).p();
                break;
            }
            // Moves from finding participants to searching them; the second argument to navigateTo
            // is whatever getNavArgs() returns.
            case 6: {
                FindParticipantsFragment fragment = (FindParticipantsFragment) target;
                qa.i_2<Object>[] properties = FindParticipantsFragment.delegatedProperties;
                i_2.e(fragment, "this$0");
                NavigationActions.navigateTo(R.id.action_findParticipantsFragment_to_searchParticipantsFragment,
                        fragment.getNavArgs());
                break;
            }
            // Same launch shape as case 25, but for the newsletter send button: an
            // OnSendClickedCoroutine is built with the newsletter view model and passed to s_2.y.
            case 5: {
                NewsletterBottomSheetFragment fragment = (NewsletterBottomSheetFragment) target;
                qa.i_2<Object>[] properties = NewsletterBottomSheetFragment.bindingProperties;
                i_2.e(fragment, "this$0");
                final NewsletterViewModel viewModel = fragment.getViewModel();
                kotlin.reflect.jvm.internal.impl.builtins.jvm.s_2.y(bi.b_2.h(viewModel), null,
                        new OnSendClickedCoroutine(viewModel, null), 3);
                break;
            }
            // Leaves the navigation to the following fragment's openFindParticipants().
            case 4: {
                FollowingFragment fragment = (FollowingFragment) target;
                qa.i_2<Object>[] properties = FollowingFragment.bindingDelegates;
                i_2.e(fragment, "this$0");
                fragment.openFindParticipants();
                break;
            }
            // Goes to the favorites destination with the explore action id; here the object passed
            // to navigateTo is getUserPrefs().
            case 3: {
                ExploreFragment fragment = (ExploreFragment) target;
                i_2.e(fragment, "this$0");
                qa.i_2<Object>[] properties = ExploreFragment.bindingProperties;
                NavigationActions.navigateTo(R.id.action_explore_to_favoritesFragment, fragment.getUserPrefs());
                break;
            }
            // Builds a TopSmoothScroller from l0(), sets its field a to 0 and hands it to the
            // recycler view's layout manager through M0; without a layout manager the click does
            // nothing.
            case 2: {
                SearchEventsFragment fragment = (SearchEventsFragment) target;
                qa.i_2<Object>[] properties = SearchEventsFragment.delegatedProperties;
                i_2.e(fragment, "this$0");
                TopSmoothScroller smoothScroller = new TopSmoothScroller(fragment.l0());
                smoothScroller.a = 0;
                RecyclerView.m_2 layoutManager = fragment.getBinding().recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.M0(smoothScroller);
                    break;
                }
                break;
            }
            // Shows a popup of sports anchored at binding.anchorView, with one menu item per
            // SportOption in holder.sports, in iteration order, each titled through
            // createStyledText.
            case 1: {
                SportSelectViewHolder holder = (SportSelectViewHolder) target;
                SportSelectViewHolder.Companion companion = SportSelectViewHolder.COMPANION;
                i_2.e(holder, "this$0");
                final Context context = holder.binding.b().getContext();
                ArrayList<MenuItem> list = new ArrayList<MenuItem>();
                final PopupMenu popupMenu = new PopupMenu(context, holder.binding.anchorView);
                Iterator<SportOption> iterator = holder.sports.iterator();
                while (iterator.hasNext()) {
                    SportOption sport = iterator.next();
                    Menu menu = popupMenu.getMenu();
                    i_2.d(context, "context");
                    final MenuItem add = menu.add(ExtensionsKt.createStyledText(context, sport.getTitle()));
                    i_2.d(add, "popupMenu.menu.add(\n    \u2026  )\n                    )");
                    // The list keeps the items in the same order as sports and is given to
                    // MenuItemClickListener together with the holder; an empty sports collection
                    // still shows an empty popup.
                    list.add(add);
                }
                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(list, holder));
                popupMenu.show();
                break;
            }
            // Navigates with event detail directions built from the args' eventId, using the
            // lazily held c1.l_2 and navigateSafe, as case 15 does but without calling p() first.
            case 0: {
                EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) target;
                qa.i_2<Object>[] properties = EventDetailBottomSheetFragment.delegatedProperties;
                i_2.e(fragment, "this$0");
                final c1.l_2 navController = (c1.l_2) fragment.navControllerLazy.getValue();
                final long eventId = ((EventDetailArgs) fragment.argsLazy.getValue()).eventId;
                NavControllerExtensions.navigateSafe(navController, new EventDetailDirections(eventId));
                break;
            }
            // Any action not listed above, negative values included, lands here; target must then
            // be a ja.a_2, and its c() is called.
            default: {
                ja.a_2 onClick = (ja.a_2) this.target;
                int defaultFlags = VeldezoInput.DEFAULT_FLAGS;
                i_2.e(onClick, "$onClick");
                onClick.c();
                break;
            }
        }
    }
    
    /**
     * Parameters arrive target first and then action, the reverse of the field order.
     */
    public FragmentClickListener(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }
}
