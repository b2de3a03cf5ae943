/*
 * Supplies a ViewPager with exactly two chat tabs: active chats at position 0 and previous chats
 * at position 1. Both fragment instances come from the caller and are returned as-is by getItem.
 * Titles are read from a fixed array by position. destroyItem is emptied, so pages leaving the
 * pager's range are neither removed nor have their state saved by the base class.
 */
package com.qualalia.rhealthpartner.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.qualalia.rhealthpartner.fragments.ActiveChatTabFragment;
import com.qualalia.rhealthpartner.fragments.PreviousChatTabFragment;

public class ChatHomePageTabAdapter  extends FragmentStatePagerAdapter {

    /**
     * Title order must track getItem's positions, or the tabs will be labelled with the other
     * page's name.
     */
    private String[] title = new String[]{"Active Chats", "Previous Chats"};
    private ActiveChatTabFragment activeChatTabFragment;
    private PreviousChatTabFragment previousChatTabFragment;

    public ChatHomePageTabAdapter(FragmentManager fm,
                                  ActiveChatTabFragment activeChatTabFragment,
                                  PreviousChatTabFragment previousChatTabFragment) {
        super(fm);

        this.activeChatTabFragment = activeChatTabFragment;
        this.previousChatTabFragment = previousChatTabFragment;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return activeChatTabFragment;
            case 1:
                return previousChatTabFragment;
            default:
                // Not reached while getCount stays at 2.
                return null;
        }
    }

    @Override
    public int getCount() {
        // Kept equal to the title array length, since getPageTitle indexes that array without
        // bounds checks.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    /**
     * The empty override keeps both fragments attached after they scroll out of range, bypassing
     * FragmentStatePagerAdapter's teardown.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
