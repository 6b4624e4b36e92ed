/*
 * Dispatches view clicks for nine actions chosen by caseIndex. They are a dialog's negative
 * button, a list-item callback that skips -1, opening featured-article or event-website URLs, and
 * picking a country. The rest are entering a pin digit, choosing a filter option, a dialog's first
 * button, and opening a country picker. The constructor sits at the end of the class but works
 * like the others: it stores caseIndex, owner and payload, and onClick casts these per branch.
 * Indices other than 0 to 7 run the country-picker branch for a registration fragment.
 */
package app.clicks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import countries.CountryCountViewHolder;

import ext.ExtensionsKt;

import f.m_2;

import filteroptions.FilterOptionViewHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.CountryCount;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.FilterOption;
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;

import app.ui.widgets.AlertDialogView;

/**
 * Shared click listener for several screens; caseIndex selects which click is handled.
 */
public final class FilterAndDialogClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch; owner and payload types must match the branch this value picks.
     */
    public final int caseIndex;
    public final Object owner;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0 -> {
                AlertDialogListeners safeDialogClickListener = (AlertDialogListeners) owner;
                m_2 alertDialog = (androidx.appcompat.app.AlertDialog) payload;
                Intrinsics.checkNotNullParameter(safeDialogClickListener, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                // The negative callback is optional and receives BUTTON_NEGATIVE (-2); dismiss()
                // follows in every case.
                DialogInterface.OnClickListener onClickListener = safeDialogClickListener.negativeListener;
                if (onClickListener != null) {
                    onClickListener.onClick(alertDialog, DialogInterface.BUTTON_NEGATIVE);
                }
                alertDialog.dismiss();
            }
            case 1 -> {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) owner;
                Function1 onClick = (Function1) payload;
                Intrinsics.checkNotNullParameter(viewHolder, "$this_safeOnClickListener");
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                // A value of -1 from the holder is never passed on. Any other value, for example
                // 3, calls onClick.invoke(3), with the int boxed to an Integer for the untyped
                // Function1.
                int position = viewHolder.i();
                if (position != -1) {
                    onClick.invoke(position);
                }
            }
            case 2 -> {
                FeaturedArticleFragment fragment = (FeaturedArticleFragment) owner;
                Article article = (Article) payload;
                KProperty<Object>[] delegatedProperties = FeaturedArticleFragment.bindingPropertyRefs;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(article, "$article");
                ExtensionsKt.openUrl(fragment, article.url);
            }
            case 3 -> {
                EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) owner;
                Event event = (Event) payload;
                KProperty<Object>[] delegatedProperties = EventDetailBottomSheetFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(event, "$event");
                ExtensionsKt.openUrl(fragment, event.websiteUrl);
            }
            case 4 -> {
                CountryCountViewHolder holder = (CountryCountViewHolder) owner;
                CountryCount item = (CountryCount) payload;
                CountryCountViewHolder.Companion companion = CountryCountViewHolder.Companion;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // Only the item's country field is handed to the holder's callback, not the count
                // item itself.
                holder.onCountryClick.invoke(item.country);
            }
            case 5 -> {
                FollowPinCodeFragment fragment = (FollowPinCodeFragment) owner;
                TextView pinCode = (TextView) payload;
                KProperty<Object>[] delegatedProperties = FollowPinCodeFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The digit comes from the tapped button's own text, parsed as a decimal int. Text
                // "7" gives 7, while text that is not an integer makes parseInt throw
                // NumberFormatException.
                fragment.getViewModel().onDigitEntered(Integer.parseInt(pinCode.getText().toString()));
            }
            case 6 -> {
                FilterOptionViewHolder holder = (FilterOptionViewHolder) owner;
                FilterOption filterOption = (FilterOption) payload;
                FilterOptionViewHolder.Companion companion = FilterOptionViewHolder.Companion;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(filterOption, "$filterOption");
                // Same call shape as the filter-option row branch of EventProfileClickListener:
                // the option value followed by null.
                holder.onOptionClick.invoke(filterOption.value, null);
            }
            case 7 -> {
                AlertDialogView safeDialogClickListener2 = (AlertDialogView) owner;
                Dialog dialog = (AlertDialog) payload;
                Intrinsics.checkNotNullParameter(safeDialogClickListener2, "this$0");
                DialogInterface.OnClickListener onClickListener2 = safeDialogClickListener2.firstButtonListener;
                if (onClickListener2 != null) {
                    // The which value comes from the owner's firstButtonWhich field rather than a
                    // fixed constant; the dialog is dismissed afterwards either way.
                    onClickListener2.onClick(dialog, safeDialogClickListener2.firstButtonWhich);
                }
                dialog.dismiss();
            }
            default -> {
                MaterialRegisterFragment fragment = (MaterialRegisterFragment) owner;
                PopupMenu countryPopup = (PopupMenu) payload;
                MaterialRegisterFragment.Companion companion = MaterialRegisterFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(countryPopup, "$countryPopup");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Closes the soft keyboard for the clicked view before the country popup appears.
                ExtensionsKt.hideKeyboard(fragment, view);
                countryPopup.show();
            }
        }
    }

    /**
     * Placed after onClick, but it is the class's only constructor; every argument is stored as
     * given.
     */
    public FilterAndDialogClickListener(Object owner, Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.payload = payload;
    }
}
