/*
 * Pages through a growing list of practice plays, choosing a fragment for each page from the
 * play's type id. add appends plays and notifies the pager. getItemPosition reports every page as
 * changed, so existing fragments are rebuilt from the list.
 */
package com.galnoria.farmaedu.adapter.practice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galnoria.farmaedu.fragment.practice.PracticeMultipleChoiceFragment;
import com.galnoria.farmaedu.fragment.practice.PracticeStackingWordFragment;
import com.galnoria.farmaedu.model.PracticePlay;

import java.util.ArrayList;
import java.util.List;

public class PracticeFragmentPageAdapter extends FragmentStatePagerAdapter {

    private List<PracticePlay> practicePlayList = new ArrayList<>();

    public PracticeFragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // Type id "4" opens a stacking-word page and "2" opens a multiple-choice page, each built
        // from that play's matching payload.
        if (practicePlayList.get(position).getPractice_type_id().equals("4"))
            return PracticeStackingWordFragment.newInstance(practicePlayList.get(position).getPracticeType4());
        else if (practicePlayList.get(position).getPractice_type_id().equals("2"))
            return PracticeMultipleChoiceFragment.newInstance(practicePlayList.get(position).getPracticeType2());


        return null;
    }

    @Override
    public int getCount() {
        return practicePlayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles count down: with 3 pages, position 0 is "SCOUT 3" and position 2 is "SCOUT 1".
        return "SCOUT " + (getCount() - position);
    }

    public void add(List<PracticePlay> listPracticePlay) {
        practicePlayList.addAll(listPracticePlay);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
