/*
 * Handles a popup menu pick for a SportPicker. It finds the clicked item's position, takes the
 * sport at that position, shows the sport's label and passes the sport to onSelected.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.List;

import app.sports.Sport2;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final List menuItems;
    public final SportPicker adapter;

    public MenuItemClickListener(List menuItems, SportPicker adapter) {
        this.menuItems = menuItems;
        this.adapter = adapter;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        List menuItems = this.menuItems;
        SportPicker adapter = this.adapter;
        // The clicked item's position matches the position of its option
        int indexOf = menuItems.indexOf(item);
        Sport2 sport = adapter.options.get(indexOf);
        adapter.binding.valueText.setText(sport.getLabel());
        adapter.onSelected.invoke(sport);
        // Returning true tells PopupMenu that the click was handled.
        return true;
    }
}
