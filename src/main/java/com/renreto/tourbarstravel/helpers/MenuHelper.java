/*
 * Builds the entries of the navigation drawer from the shared login and account state in
 * SettingsHelper.settings. getHelpItems turns the help HTML held in WebHelper.info into a
 * two-level list, with each bold title as a parent and its italic answer as a child. getMenuItems
 * chooses one of four fixed menus from the login, suspension and activation checks. Each call
 * returns a new list, so callers can change it freely.
 */
package com.renreto.tourbarstravel.helpers;

import android.content.Context;
import android.graphics.Color;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.navigationDrawer.NavigationItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MenuHelper {

    /**
     * Picks the help text for a logged-out user, a logged-in man or another logged-in user, and
     * returns an empty list when that text is null.
     */
    public static List<NavigationItem> getHelpItems(Context context) {
        String helpUs = WebHelper.info.helpUs;
        if(SettingsHelper.settings.loggedIn) {
            if(SettingsHelper.amIMan())
                helpUs = WebHelper.info.helpUsLoggedIn;
            else
                helpUs = WebHelper.info.helpUsLoggedInGirl;
        }

        List<NavigationItem> results = new ArrayList<>();

        if(helpUs == null)
            return results;

        // The unescaped dot followed by ? matches any one character or none, so "profile." and
        // "profile" both match. For logged-in users the answer text is rewritten to point at the
        // delete request; for everyone else the whole entry is removed.
        if(SettingsHelper.settings.loggedIn)
            helpUs = helpUs.replaceAll("<strong>I want to remove my profile.?</strong><br/><em>([^<]+)</em><br/>", "<strong>I want to remove my profile.</strong><br/><em>You can remove your account by sending delete request HERE</em><br/>");
        else
            helpUs = helpUs.replaceAll("<strong>I want to remove my profile.?</strong><br/><em>([^<]+)</em><br/>", "");

        // Turns "<h3>Title</h3></strong>" into "Title</strong><br/><em></em>", so section headings
        // match the same pattern as questions but have an empty answer. A heading therefore
        // becomes a parent item with no child.
        helpUs = helpUs.replaceAll("(&#151;)", "-").replaceAll("(</h3></strong>)", "</strong><br/><em></em>").replaceAll("(<h3>)", "");


        // Group 2 is the title and group 3 the answer. Both exclude '<', so a title or answer that
        // contains inner tags does not match and is skipped. For example,
        // "<strong>How?</strong><br/><em>Like this.</em>" gives the item "How?" with the child
        // "Like this.".
        String patternStr = "(<strong>([^<]+)</strong><br/><em>([^<]*)</em>)";
        // Compile regular expression
        Pattern pattern = Pattern.compile(patternStr);

        Matcher matcher = pattern.matcher(helpUs);
        while (matcher.find()) {

            System.out.println(matcher.group(2));
            results.add(new NavigationItem(null, matcher.group(2)));
            // The pattern has three groups, so in practice only the length test decides whether a
            // child is added. Empty answers, such as those of converted headings, add no child.
            if(matcher.groupCount() > 2 && matcher.group(3).length() > 0) {
                // The child is attached to the item added just above. The HERE link text is
                // wrapped in bold and underline markup for display.
                results.get(results.size() - 1).addChild(new NavigationItem(null, matcher.group(3).replaceAll("delete request HERE", "delete request <b><u>HERE</u></b>")));
            }

        }


        return results;
    }


    /**
     * The order of the branches matters. A logged-in user who is suspended gets the suspended menu
     * even if also inactive, and the inactive check is made before the full menu.
     */
    public static List<NavigationItem> getMenuItems(Context context) {
        if(SettingsHelper.settings.loggedIn && SettingsHelper.amISuspended()) {
            List<NavigationItem> results = new ArrayList<>();
            // Suspended accounts see only chat with the admin and logout, plus an icon-less
            // contact entry when SettingsHelper allows it.
            results.add(new NavigationItem(new IconicsDrawable(context, FontAwesome.Icon.faw_comments).color(Color.WHITE), context.getString(R.string.chat_with_admin_lara)));
            results.add(new NavigationItem(new IconicsDrawable(context, FontAwesome.Icon.faw_power_off).color(Color.WHITE), context.getString(R.string.logout)));

            if(SettingsHelper.ableToSeeContactUs())
                results.add(new NavigationItem(null, context.getString(R.string.support_contact_us)));
            return results;
        } else if(SettingsHelper.settings.loggedIn && !SettingsHelper.amIActive()) {
            List<NavigationItem> results = new ArrayList<>();
            results.add(new NavigationItem(new IconicsDrawable(context, FontAwesome.Icon.faw_user_secret).color(Color.WHITE), context.getString(R.string.activate_account)));
            results.add(new NavigationItem(new IconicsDrawable(context, FontAwesome.Icon.faw_home).color(Color.WHITE), context.getString(R.string.browse_members)));

            if(SettingsHelper.amIMan())
                results.add(new NavigationItem(new IconicsDrawable(context, FontAwesome.Icon.faw_star).color(Color.WHITE), context.getString(R.string.membership)));
            results.add(new NavigationItem(new IconicsDrawable(context, FontAwesome.Icon.faw_power_off).color(Color.WHITE), context.getString(R.string.logout)));

            if(SettingsHelper.ableToSeeContactUs())
                results.add(new NavigationItem(null, context.getString(R.string.support_contact_us)));
            return results;
        } else if(!SettingsHelper.settings.loggedIn) {
            List<NavigationItem> results = new ArrayList<>();
            // The signup and login entries share the same icon.
            results.add(new NavigationItem(new IconicsDrawable(context, FontAwesome.Icon.faw_user_plus).color(Color.WHITE), context.getString(R.string.signup)));
            results.add(new NavigationItem(new IconicsDrawable(context, FontAwesome.Icon.faw_user_plus).color(Color.WHITE), context.getString(R.string.login)));
            results.add(new NavigationItem(new IconicsDrawable(context, FontAwesome.Icon.faw_home).color(Color.WHITE), context.getString(R.string.browse_members)));
            return results;
        } else if(SettingsHelper.settings.loggedIn) {
            List<NavigationItem> results = new ArrayList<>();
            results.add(new NavigationItem(new IconicsDrawable(context, FontAwesome.Icon.faw_home).color(Color.WHITE), context.getString(R.string.browse_members)));
            // The conversations and visitors entries carry the current counter values from
            // countersModel, read when the menu is built.
            results.add(new NavigationItem(new IconicsDrawable(context, FontAwesome.Icon.faw_comments).color(Color.WHITE), context.getString(R.string.conversations), SettingsHelper.settings.countersModel.convCounter));
            results.add(new NavigationItem(new IconicsDrawable(context, FontAwesome.Icon.faw_eye).color(Color.WHITE), context.getString(R.string.profile_visitors), SettingsHelper.settings.countersModel.visitCounter));

            if(SettingsHelper.amIMan())
                results.add(new NavigationItem(new IconicsDrawable(context, FontAwesome.Icon.faw_star).color(Color.WHITE), context.getString(R.string.membership)));
            results.add(new NavigationItem(new IconicsDrawable(context, FontAwesome.Icon.faw_file).color(Color.WHITE), context.getString(R.string.my_pictures)));
            results.add(new NavigationItem(new IconicsDrawable(context, FontAwesome.Icon.faw_heart).color(Color.WHITE), context.getString(R.string.favorites)));
            results.add(new NavigationItem(new IconicsDrawable(context, FontAwesome.Icon.faw_power_off).color(Color.WHITE), context.getString(R.string.logout)));
            return results;
        }
        return new ArrayList<>();
    }

}
