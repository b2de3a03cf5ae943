package com.qualalia.rhealthpartner.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.qualalia.rhealthpartner.R;

/**
 * Utilities for tinting the icons of an Activity's menu
 */
public class MenuTintUtils {

    /**
     * Tints the icons of each menu item in the provided menu
     *
     * @param menu the menu containing the menu items to be tinted
     * @param tintColor the color resource used to tint each menu item icon
     * @param context context used to resolve the color resource
     */
    public static void tintAllIcons(Menu menu, final int tintColor, Context context) {
        // Only top-level items are visited; icons inside submenus are left untinted.
        for (int index = 0; index < menu.size(); index++) {
            final MenuItem menuItem = menu.getItem(index);
            tintMenuItemIcon(tintColor, menuItem,context);
            tintShareIconIfPresent(tintColor, menuItem, context);
        }
    }

    /**
     * Items without an icon are skipped. DrawableCompat.wrap lets setTint work below API 21, and
     * the wrapped drawable must be set back on the item for the tint to show. mutate gives the icon
     * its own state first, so the tint does not spread to other users of the same icon resource.
     */
    private static void tintMenuItemIcon(int tintColor, MenuItem menuItem,
                                         Context context) {
        final Drawable drawable = menuItem.getIcon();
        if (drawable != null) {
            final Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(wrapped, ContextCompat.getColor(context,tintColor));
            menuItem.setIcon(wrapped);
        }
    }

    /**
     * Handles items whose action view contains the share provider's expand button, whose icon is
     * not reachable through getIcon. Any missing view along the lookup path ends the method
     * without change.
     */
    private static void tintShareIconIfPresent(int tintColor, MenuItem menuItem,
                                               Context context) {
        if (menuItem.getActionView() != null) {
            final View actionView = menuItem.getActionView().
                    findViewById(R.id.expand_activities_button);
            if (actionView != null) {
                final ImageView shareIcon = actionView.findViewById(R.id.image);
                if (shareIcon != null) {
                    final Drawable drawable = shareIcon.getDrawable();
                    // mutate gives this drawable its own state, so the tint does not spread to
                    // other users of the same icon resource.
                    final Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
                    DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, tintColor));
                    shareIcon.setImageDrawable(wrapped);
                }
            }
        }
    }
}
