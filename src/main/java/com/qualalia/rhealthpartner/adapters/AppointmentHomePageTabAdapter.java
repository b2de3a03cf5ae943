/*
 * Supplies a ViewPager with exactly two pages: open appointments, then pending approvals. The
 * caller creates both fragment instances and passes them in, and getItem returns those same
 * instances. Tab titles come from a fixed array indexed by position. destroyItem is overridden to
 * do nothing, which skips FragmentStatePagerAdapter's removal and state saving, so both pages stay
 * in place once added.
 */
package com.qualalia.rhealthpartner.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.qualalia.rhealthpartner.fragments.OpenAppointmentsFragment;
import com.qualalia.rhealthpartner.fragments.UnConfirmedAppointmentsFragments;

public class AppointmentHomePageTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Order must match getItem: index 0 titles the open fragment and index 1 the unconfirmed one.
     */
    private String[] title = new String[]{"OPEN APPOINTMENTS", "PENDING APPROVALS"};
    private OpenAppointmentsFragment openAppointmentsFragment;
    private UnConfirmedAppointmentsFragments unConfirmedAppointmentsFragments;

    public AppointmentHomePageTabAdapter(FragmentManager fm,
                                         OpenAppointmentsFragment openAppointmentsFragment,
                                         UnConfirmedAppointmentsFragments unConfirmedAppointmentsFragments) {
        super(fm);

        this.openAppointmentsFragment = openAppointmentsFragment;
        this.unConfirmedAppointmentsFragments = unConfirmedAppointmentsFragments;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return openAppointmentsFragment;
            case 1:
                return unConfirmedAppointmentsFragments;
            default:
                // Unreachable while getCount returns 2, since the pager asks only for positions 0
                // and 1.
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must not exceed the title array's length, because getPageTitle indexes it directly and
        // would throw for a third position.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    /**
     * Leaving this empty keeps pages that scroll out of range attached, instead of letting the
     * base class remove them and save their state.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
