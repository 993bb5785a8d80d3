/*
 * Feeds a fragment pager with one QuizMultipleChoiceFragment per Quiz, appending quizzes through
 * add, and passes each fragment the shared answer listener.
 */
package com.galnoria.farmaedu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galnoria.farmaedu.fragment.QuizMultipleChoiceFragment;
import com.galnoria.farmaedu.listener.AddAnswerListener;
import com.galnoria.farmaedu.model.Quiz;

import java.util.ArrayList;
import java.util.List;

public class QuizFragmentPageAdapter extends FragmentStatePagerAdapter {

  private List<Quiz> quizList = new ArrayList<>();
  private AddAnswerListener addAnswerListener;

  public QuizFragmentPageAdapter(FragmentManager fm, AddAnswerListener addAnswerListener) {
    super(fm);
    this.addAnswerListener = addAnswerListener;
  }

  @Override
  public Fragment getItem(int position) {
    return QuizMultipleChoiceFragment.newInstance(quizList.get(position), addAnswerListener);
  }

  @Override
  public int getCount() {
    return quizList.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Titles count down: with five quizzes, position 0 is "SCOUT 5" and position 4 is "SCOUT 1".
    return "SCOUT "+(getCount() - position);
  }

  @Override
  public int getItemPosition(Object object) {
    // Marking every page as changed makes the pager rebuild all fragments after add calls
    // notifyDataSetChanged.
    return POSITION_NONE;
  }

  public void add(List<Quiz> quizList) {
    this.quizList.addAll(quizList);
    notifyDataSetChanged();
  }
}
