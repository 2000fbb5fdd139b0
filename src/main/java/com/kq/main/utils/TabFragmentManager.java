/*
 * Links an array of tab views to a parallel array of fragments, so that tapping a tab or calling
 * showSelect marks that tab selected and shows the matching fragment in one container. Each tab's
 * index is kept in its view tag and read back on click. Fragments are added once under their index
 * as a string tag, then hidden and shown, with the hidden one capped at STARTED. An optional
 * listener can refuse a switch.
 */
package com.kq.main.utils;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

/**
 * 底部栏切换逻辑
 *
 */
public class TabFragmentManager implements View.OnClickListener
{
    private View[] tabViews;
    private Fragment[] fragments;
    private FragmentManager fragmentManager;
    private int layoutID;//切换的实际内容
    private Fragment currentFragment;//当前显示的Fragment
    private int selectPosition;
    private OnCanSelectTabListener onCanSelectTabListener;

    public void setOnCanSelectTabListener(OnCanSelectTabListener onCanSelectTabListener)
    {
        this.onCanSelectTabListener = onCanSelectTabListener;
    }

    public int getSelectPosition()
    {
        return selectPosition;
    }

    public TabFragmentManager(View[] tabViews, Fragment[] fragments, FragmentManager fragmentManager, int layoutID)
    {
        this.tabViews = tabViews;
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.layoutID = layoutID;
        // Both arrays share one index, so fragments needs at least as many entries as tabViews.
        for (int i = 0; i < tabViews.length; i++)
        {
            View tab = tabViews[i];
            tab.setTag(i);
            tab.setOnClickListener(this);
        }
    }


    private void showFragment(int position)
    {
        // Looking up by tag first reuses a fragment the manager already holds, such as one
        // restored after recreation, instead of adding fragments[position] again.
        Fragment fragment = fragmentManager.findFragmentByTag(position + "");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragment == null)
        {
            fragment = fragments[position];
            fragmentTransaction.add(layoutID, fragment, position + "");
        }
        // On the first call nothing is hidden; a newly added fragment is visible by default, so no
        // show is needed.
        if (currentFragment != null)
        {
            fragmentTransaction.hide(currentFragment);
            fragmentTransaction.setMaxLifecycle(currentFragment,Lifecycle.State.STARTED);

            fragmentTransaction.show(fragment);

        }
        fragmentTransaction.commit();
        fragmentTransaction.setMaxLifecycle(fragment,Lifecycle.State.RESUMED);

        currentFragment = fragment;

    }

    public void showSelect(int index)
    {
        // The position is recorded even when the listener refuses, so getSelectPosition reports
        // the last requested tab.
        this.selectPosition = index;
        if (onCanSelectTabListener != null ? onCanSelectTabListener.onCanSelectTab(index) : true)
        {
            setMainBottomSelected();
            tabViews[index].setSelected(true);
            showFragment(index);
        }
    }

    private void setMainBottomSelected()
    {
        for (View tab : tabViews)
        {
            tab.setSelected(false);
        }
    }

    @Override
    public void onClick(View view)
    {
        showSelect((Integer) view.getTag());
    }

    public interface OnCanSelectTabListener
    {
        boolean onCanSelectTab(int pos);
    }
}
