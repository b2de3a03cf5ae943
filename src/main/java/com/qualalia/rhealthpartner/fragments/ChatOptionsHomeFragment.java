/*
 * Pages the active and previous chat lists through a ViewPager and TabLayout. The pages come from
 * a ChatHomePageTabAdapter on the child fragment manager, and a fresh pager is bound to it each
 * time the view is built. On every resume the host's FragmentInterface sets the chats title and
 * shows the action bar and home button.
 */
package com.qualalia.rhealthpartner.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.adapters.ChatHomePageTabAdapter;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.utils.Constants;

/**
 * Two tabs: the active chats and the previous ones.
 */
public class ChatOptionsHomeFragment extends Fragment {
    public static final String TAG = ChatOptionsHomeFragment.class.getSimpleName();
    private FragmentInterface mFragmentInterface;
    private ChatHomePageTabAdapter mChatHomePageTabAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // FragmentInterface.
        mFragmentInterface = (FragmentInterface) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentInterface = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so the two tab fragments outlive view rebuilds, e.g.
        // when this screen comes back from the back stack.
        mChatHomePageTabAdapter = new ChatHomePageTabAdapter(getChildFragmentManager(),
                new ActiveChatTabFragment(), new PreviousChatTabFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_options_home, container, false);
        ViewPager viewPager = view.findViewById(R.id.viewPagerChats);
        TabLayout tabLayout = view.findViewById(R.id.tabLayoutChats);
        // setupWithViewPager below takes the tab titles from this adapter.
        viewPager.setAdapter(mChatHomePageTabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs between onAttach and onDetach, the only time the interface is set.
        mFragmentInterface.setActionBarTitle(Constants.ActionbarTitle.TEXT_CHATS);
        mFragmentInterface.showActionBar(true);
        mFragmentInterface.showHomeButton(true);
    }
}
