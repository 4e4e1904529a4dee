/*
 * Pager adapter that makes one FragmentStylinm page for each entry of Globals.mylist, passing the
 * id from Globals.mylistid at the same index, so mylistid must be at least as long as mylist.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvarix.beachbumtanning.constants.Globals;

public class TabsPagerAdapter extends FragmentPagerAdapter {

            public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {

        Log.d("Frag",Globals.mylistid.get(index) + "===" + index);

        switch (index) {
            case 0:

                // Building page 0 also sets ServiceGlobals.i1 to 1; every other index builds the
                // same fragment without touching it.
                ServiceGlobals.i1 = 1;
                return new FragmentStylinm(Globals.mylistid.get(index));
            default:
                return new FragmentStylinm(Globals.mylistid.get(index));
        }
    }

    @Override
    public int getCount() {
        return Globals.mylist.size();
    }

}
