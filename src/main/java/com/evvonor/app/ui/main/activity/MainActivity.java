/*
 * Runs the app's tabbed home screen: one container holding three fragments and a bottom bar of
 * four icon-and-label tabs. initEventAndData creates or recovers the fragments and highlights
 * home. Each tab click, and to2, shows the chosen fragment, hides the one at prePosition, greys
 * every tab with reset, colours the chosen tab and then stores its index in prePosition. That
 * field is the only record of the active tab. Back presses pop the fragment stack, or exit after a
 * second press within two seconds.
 */
package com.evvonor.app.ui.main.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvonor.app.R;
import com.evvonor.app.app.App;
import com.evvonor.app.base.SimpleActivity;
import com.evvonor.app.ui.main.fragment.HotFragment;
import com.evvonor.app.ui.main.fragment.NewHomeFragment;
import com.evvonor.app.ui.my.fragment.MyFragment;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public class MainActivity extends SimpleActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_main_tab_home)
    ImageView iv_main_tab_home;
    @BindView(R.id.iv_main_tab_mail)
    ImageView iv_main_tab_mail;
    @BindView(R.id.iv_main_tab_my)
    ImageView iv_main_tab_my;
    @BindView(R.id.tv_main_tab_home)
    TextView tv_main_tab_home;
    @BindView(R.id.tv_main_tab_mail)
    TextView tv_main_tab_mail;
    @BindView(R.id.tv_main_tab_my)
    TextView tv_main_tab_my;
    @BindView(R.id.iv_main_tab_jianshen)
    ImageView ivMainTabJianshen;
    @BindView(R.id.tv_main_tab_jianshen)
    TextView tvMainTabJianshen;
    /**
     * Index of the tab currently shown; each switch hides mFragments[prePosition] before
     * overwriting it.
     */
    private int prePosition = FIRST;

    /**
     * Indexes into mFragments and values of prePosition: home is FIRST, mail is SECOND, jianshen
     * is THIRD and my is FOUR.
     */
    public static final int FIRST  = 0;
    public static final int SECOND = 1;
    public static final int THIRD  = 2;
    public static final int FOUR  = 3;

    /**
     * One slot per tab. The jianshen (THIRD) and my (FOUR) tabs hold the same fragment.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show it.
     */
    private long touchTime = 0;



    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }
    @Override
    protected void initEventAndData() {
        // A NewHomeFragment already in the fragment manager means the fragments survived from an
        // earlier instance, for example after recreation; reusing them avoids adding duplicates to
        // the container.
        SupportFragment firstFragment = findFragment(NewHomeFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = NewHomeFragment.newInstance();
            mFragments[SECOND] = HotFragment.newInstance();
            mFragments[THIRD] = MyFragment.newInstance();
            // Adds all three fragments to fl_container and shows only the one at FIRST, so later
            // switches just toggle visibility.
            loadMultipleRootFragment(R.id.fl_container, FIRST,mFragments[FIRST],mFragments[SECOND],mFragments[THIRD]);
        } else {
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findFragment(HotFragment.class);
            mFragments[THIRD] = findFragment(MyFragment.class);
        }
        // Runs on both branches; otherwise the my tab would read a null slot.
        mFragments[FOUR] = mFragments[THIRD];
        showHideFragment(mFragments[FIRST], mFragments[prePosition]);
        reset();
        tv_main_tab_home.setTextColor(getResources().getColor(R.color.tab_color_select));
        iv_main_tab_home.setColorFilter(ContextCompat.getColor(mContext, R.color.tab_color_select));
        prePosition = FIRST;
    }

    /**
     * Switches to the SECOND tab from code, using the same steps as a click on ll_main_tab_mail;
     * does nothing if SECOND is already current.
     */
    public void to2(){
        try {
            if (prePosition == SECOND){
                return;
            }
            showHideFragment(mFragments[SECOND], mFragments[prePosition]);
            reset();
            tv_main_tab_mail.setTextColor(getResources().getColor(R.color.tab_color_select));
            iv_main_tab_mail.setColorFilter(ContextCompat.getColor(mContext, R.color.tab_color_select));
            prePosition = SECOND;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    /**
     * Returns all four tabs to the normal colours; each switch calls it before colouring its own
     * tab, so exactly one tab looks selected.
     */
    private void reset() {
        tv_main_tab_home.setTextColor(ContextCompat.getColor(mContext, R.color.tab_color_normal));
        iv_main_tab_home.setColorFilter(ContextCompat.getColor(mContext, R.color.color_333));
        tvMainTabJianshen.setTextColor(ContextCompat.getColor(mContext, R.color.tab_color_normal));
        ivMainTabJianshen.setColorFilter(ContextCompat.getColor(mContext, R.color.color_333));
        tv_main_tab_mail.setTextColor(ContextCompat.getColor(mContext, R.color.tab_color_normal));
        iv_main_tab_mail.setColorFilter(ContextCompat.getColor(mContext, R.color.color_333));
        tv_main_tab_my.setTextColor(ContextCompat.getColor(mContext, R.color.tab_color_normal));
        iv_main_tab_my.setColorFilter(ContextCompat.getColor(mContext, R.color.color_333));
    }

    @OnClick({R.id.ll_main_tab_home, R.id.ll_main_tab_jianshen, R.id.ll_main_tab_mail, R.id.ll_main_tab_my})
    public void onViewClicked(View view) {
        // Each case returns early if its tab is already current, so a repeated tap neither calls
        // showHideFragment nor recolours the bar.
        switch (view.getId()) {
            case R.id.ll_main_tab_home:
                if (prePosition == FIRST){
                    return;
                }
                showHideFragment(mFragments[FIRST], mFragments[prePosition]);
                reset();
                tv_main_tab_home.setTextColor(getResources().getColor(R.color.tab_color_select));
                iv_main_tab_home.setColorFilter(ContextCompat.getColor(mContext, R.color.tab_color_select));
                prePosition = FIRST;
                break;
            case R.id.ll_main_tab_jianshen:
                if (prePosition == THIRD){
                    return;
                }
                showHideFragment(mFragments[THIRD], mFragments[prePosition]);
                reset();
                tvMainTabJianshen.setTextColor(getResources().getColor(R.color.tab_color_select));
                ivMainTabJianshen.setColorFilter(ContextCompat.getColor(mContext, R.color.tab_color_select));
                prePosition = THIRD;
                break;
            case R.id.ll_main_tab_mail:
                if (prePosition == SECOND){
                    return;
                }
                showHideFragment(mFragments[SECOND], mFragments[prePosition]);
                reset();
                tv_main_tab_mail.setTextColor(getResources().getColor(R.color.tab_color_select));
                iv_main_tab_mail.setColorFilter(ContextCompat.getColor(mContext, R.color.tab_color_select));
                prePosition = SECOND;
                break;
            case R.id.ll_main_tab_my:
                if (prePosition == FOUR){
                    return;
                }
                // mFragments[FOUR] is the same object as mFragments[THIRD], so moving between the
                // jianshen and my tabs passes one fragment both as the one to show and as the one
                // to hide.
                showHideFragment(mFragments[FOUR], mFragments[prePosition]);
                reset();
                tv_main_tab_my.setTextColor(getResources().getColor(R.color.tab_color_select));
                iv_main_tab_my.setColorFilter(ContextCompat.getColor(mContext, R.color.tab_color_select));
                prePosition = FOUR;
                break;
        }
    }
    @Override
    public void onBackPressedSupport() {
        // With more than one entry on the fragment back stack, back pops the top one; otherwise it
        // goes through the double-press exit check.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            // Example: a press at t shows the hint and stores t; another at t+1500 ms is within
            // 2000 and exits, while one at t+2500 shows the hint again and stores the new time.
            if ((System.currentTimeMillis() - touchTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                touchTime = System.currentTimeMillis();
            } else {
                App.getInstance().exitApp();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
