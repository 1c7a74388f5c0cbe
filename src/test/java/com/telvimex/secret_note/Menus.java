package com.telvimex.secret_note;

import android.app.Activity;
import android.view.MenuItem;

import org.robolectric.fakes.RoboMenu;

/**
 * The activities tell their menu items apart by alphabetic shortcut: this builds an activity's
 * own options menu and picks the item with the given shortcut.
 */
final class Menus {

    private Menus() {
    }

    static MenuItem item(Activity activity, char shortcut) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getAlphabeticShortcut() == shortcut) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no menu item with shortcut " + shortcut);
    }
}
