/*
 * Feeds a ViewPager2 one TalkVideoFragment per FriendInfo, with a page count equal to the list
 * size, or zero when the list is null. Items can be appended one at a time, appended in bulk
 * through a posted Handler callback, or replaced as a whole list. Each of these paths ends in
 * notifyDataSetChanged. The list is stored by reference, so these methods change the caller's
 * list.
 */
package com.melnorix.adapter;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.melnorix.bean.FriendInfo;
import com.melnorix.page.activity.talk.TalkVideoFragment;

import java.util.List;

public class AdapterVideo extends FragmentStateAdapter {

    private List<FriendInfo> friendInfos;
    /**
     * Holds the position of the most recent createFragment call. ViewPager2 can create
     * neighbouring pages ahead of time, so this is not necessarily the page on screen.
     */
    private int position;
    private Handler handler;
    private FriendInfo mFrien;

    public AdapterVideo(@NonNull FragmentActivity fragmentActivity, List<FriendInfo> friendInfos) {
        super(fragmentActivity);
        this.friendInfos = friendInfos;
        if (null != friendInfos) {
            if (friendInfos.size() > 0) {
                // Holds the first friend at construction; no method here changes it afterwards.
                mFrien = friendInfos.get(0);
            }
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        this.position = position;
        if (null != friendInfos) {
            if (friendInfos.size() > position) {
                return new TalkVideoFragment(friendInfos.get(position));
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return friendInfos == null ? 0 : friendInfos.size();
    }

    public void addData(FriendInfo friendInfo) {
        // The list given at construction or in setNewData must be non-null and mutable for this
        // add to work.
        friendInfos.add(friendInfo);
        notifyDataSetChanged();
    }

    public void addData(List<FriendInfo> friendInfo) {
        // A Handler built with no arguments is bound to the calling thread's Looper. This call
        // must therefore come from a thread with a Looper, and the items are added on a later pass
        // of that loop, not before the method returns.
        handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                friendInfos.addAll(friendInfo);
                notifyDataSetChanged();
            }
        });
    }


    public void setNewData(List<FriendInfo> friendInfos) {
        // The new list is used directly, so later addData calls append to it.
        this.friendInfos = friendInfos;
        notifyDataSetChanged();
    }
}
