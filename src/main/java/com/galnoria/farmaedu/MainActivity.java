/*
 * Hosts the four main tabs, home, chat, profile and more, on a bottom navigation bar and shows a
 * new fragment for each tab selection. onCreate styles the status bar, builds the bar with home
 * first, then calls onTabSelected(HOME_INDEX) itself so home is shown without a tap. Back and the
 * toolbar up arrow share backToHome. It pops the back stack when it holds more than one entry,
 * finishes when home is visible, and otherwise switches the bar back to home.
 */
package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.fragment.FriendsFragment;
import com.galnoria.farmaedu.fragment.HomeFragment;
import com.galnoria.farmaedu.fragment.OtherFragment;
import com.galnoria.farmaedu.fragment.ProfileFragment;
import com.galnoria.farmaedu.widget.bottombar.BottomNavigationBar;
import com.galnoria.farmaedu.widget.bottombar.BottomNavigationItem;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    /**
     * These indices must match the order of addItem calls in setupBottomNavigationBar: home 0,
     * chat 1, profile 2, more 3.
     */
    private final int HOME_INDEX = 0;
    private final int FRIEND_INDEX = 1;
    private final int PROFILE_INDEX = 2;
    private final int OTHER_INDEX = 3;

    @BindView(R.id.bottom_bar)
    BottomNavigationBar bottomNavigationBar;

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Window window = this.getWindow();
        // Drops the translucent status bar and lets the window draw the system bar background
        // itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.getDecorView().setSystemUiVisibility(0);
        }
        setupBottomNavigationBar();
        // The tab listener is registered only after the first position is set, so the first
        // fragment is loaded here directly.
        onTabSelected(HOME_INDEX);
    }

    private void setupBottomNavigationBar() {
        // If the bar was not bound, no tabs or listener are set up, but onCreate still loads the
        // home fragment.
        if(bottomNavigationBar != null){
            // fixed mode, static background style
            bottomNavigationBar.setMode(1);
            bottomNavigationBar.setBackgroundStyle(1);
            bottomNavigationBar.setAutoHideEnabled(false);
            // Every item pairs an active and an inactive icon with the same active and inactive
            // colors, so only the icons and labels differ between tabs.
            BottomNavigationItem homeNavigationItem = new BottomNavigationItem(R.drawable.home_active, "Home")
                    .setInactiveIconResource(R.drawable.home_inactive)
                    .setActiveColorResource(R.color.color_17abdf)
                    .setInActiveColorResource(R.color.color_bfc7ca);

            BottomNavigationItem friendsNavigationItem = new BottomNavigationItem(R.drawable.ic_chat_active, "Chat")
                    .setInactiveIconResource(R.drawable.ic_chat_inactive)
                    .setActiveColorResource(R.color.color_17abdf)
                    .setInActiveColorResource(R.color.color_bfc7ca);

            BottomNavigationItem profileNavigationItem = new BottomNavigationItem(R.drawable.profile_active, "Profil")
                    .setInactiveIconResource(R.drawable.proile_inactive)
                    .setActiveColorResource(R.color.color_17abdf)
                    .setInActiveColorResource(R.color.color_bfc7ca);

            BottomNavigationItem otherNavigationItem = new BottomNavigationItem(R.drawable.more_active, "Lainnya")
                    .setInactiveIconResource(R.drawable.more_inactive)
                    .setActiveColorResource(R.color.color_17abdf)
                    .setInActiveColorResource(R.color.color_bfc7ca);

            // initialise runs after all four items are added; the order here fixes each tab's
            // index.
            bottomNavigationBar.addItem(homeNavigationItem)
                    .addItem(friendsNavigationItem)
                    .addItem(profileNavigationItem)
                    .addItem(otherNavigationItem)
                    .initialise();

            bottomNavigationBar.setFirstSelectedPosition(HOME_INDEX);
            bottomNavigationBar.setTabSelectedListener(this);

        }
    }

    /**
     * Each selection builds a new fragment instance. A position outside 0 to 3 leaves baseFragment
     * null, which is still passed to addFragment.
     */
    private void selectMenu(int position){
        BaseFragment baseFragment = null;
        switch (position){
            case HOME_INDEX:
                baseFragment = HomeFragment.newInstance();
                break;
            case FRIEND_INDEX:
                baseFragment = FriendsFragment.newInstance();
                break;

            case PROFILE_INDEX:
                baseFragment = ProfileFragment.newInstance();
                break;

            case OTHER_INDEX:
                baseFragment = OtherFragment.newInstance();
                break;
        }

        addFragment(baseFragment);
    }

    @Override
    public void onTabSelected(int position) {
        selectMenu(position);
    }

    /**
     * Leaving a tab needs no cleanup, because the next selection replaces the content.
     */
    @Override
    public void onTabUnselected(int position) {

    }

    /**
     * Tapping the current tab again does nothing, so its fragment is not rebuilt.
     */
    @Override
    public void onTabReselected(int position) {

    }

    private void backToHome(){
        FragmentManager fm = getSupportFragmentManager();
        // The home fragment is looked up by a tag equal to HomeFragment's simple class name.
        Fragment homeFragment = fm.findFragmentByTag(HomeFragment.class.getSimpleName());
        // For example, with two back-stack entries one is popped and the user stays in this
        // activity. With one or none, the choice depends on whether home is showing.
        if(fm.getBackStackEntryCount() > 1){
            fm.popBackStackImmediate();
        } else {
            if(homeFragment != null && homeFragment.isVisible()){
                // Home is already visible, so back leaves the activity, allowing any exit
                // transition to run.
                supportFinishAfterTransition();
            } else {
                // On another tab, back switches to the home tab instead of leaving.
                bottomNavigationBar.selectTab(HOME_INDEX);
            }
        }
    }

    @Override
    public void onBackPressed() {
        backToHome();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            backToHome();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
