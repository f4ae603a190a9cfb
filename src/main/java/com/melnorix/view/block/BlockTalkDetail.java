/*
 * Shows an ActressInfo's details through data binding, plays its video URL with a PLMediaPlayer,
 * and lists gift users in a horizontal snapping RecyclerView. setInfo swaps in a new player for
 * each non-empty video, starts asynchronous preparation, and onPrepared marks the player ready and
 * starts it. Taps on the voice background pause or prepare again, guarded by mPrepared.
 * getmMediaPlayer exposes the current player to the owner.
 */
package com.melnorix.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.melnorix.R;
import com.melnorix.adapter.AdapterGiftUserSum;
import com.melnorix.base.mvvm.BaseMvvmItem;
import com.melnorix.bean.ActressInfo;
import com.melnorix.databinding.BlockTalkDetailBinding;

import java.io.IOException;

import lib.frame.utils.StringUtils;

public class BlockTalkDetail extends BaseMvvmItem<BlockTalkDetailBinding, ActressInfo> {

    /**
     * Created only by the one-argument constructor; setInfo creates it when the other constructors
     * left it null.
     */
    PLMediaPlayer mMediaPlayer;
    /**
     * True from onPrepared until the next stop; taps made while preparation is running are
     * ignored.
     */
    private boolean mPrepared;
    public BlockTalkDetail(Context context) {
        super(context);
        this.mMediaPlayer = new PLMediaPlayer(mContext);
    }

    public BlockTalkDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockTalkDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_talk_detail;
    }

    @Override
    public void setInfo(ActressInfo info) {
        mBinding.setActress(info);
        if (mMediaPlayer == null){
            mMediaPlayer = new PLMediaPlayer(mContext);
        }
        if (!StringUtils.isEmpty(info.getActress().getVideo())) {
            // The old player, even one just created above, is released and replaced, so no source
            // or listener from an earlier setInfo carries over.
            mMediaPlayer.release();
            mMediaPlayer = new PLMediaPlayer(mContext);
            mPrepared = false;
            try {
                mMediaPlayer.setDataSource(info.getActress().getVideo());
            } catch (IOException e) {
                e.printStackTrace();
            }
            mBinding.blockTalkDetailInfoVoiceBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles playback. When not playing it prepares again, once an earlier
                    // preparation has finished, and onPrepared starts playback. When playing it
                    // pauses.
                    if (!mMediaPlayer.isPlaying()) {
                        // After a pause, a tap stops and prepares again, and onPrepared calls
                        // start, so playback begins again after the new preparation.
                        if (mPrepared) {
                            mMediaPlayer.stop();
                            mPrepared = false;
                            mMediaPlayer.prepareAsync();
                        }
                    } else {
                        mMediaPlayer.pause();
                    }
                }
            });
            mMediaPlayer.setOnPreparedListener(new PLOnPreparedListener() {
                @Override
                public void onPrepared(int i) {
                    mPrepared = true;
                    mMediaPlayer.start();
                }
            });
            // Because onPrepared calls start, the video begins on its own once this first
            // preparation ends.
            mMediaPlayer.prepareAsync();
        }
        // The list comes from the actress just bound, so it matches info.
        AdapterGiftUserSum adapterGiftUserSum = new AdapterGiftUserSum(R.layout.item_use_gift, mBinding.getActress().getList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mBinding.recycler.setLayoutManager(linearLayoutManager);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.findSnapView(linearLayoutManager);
        // attachToRecyclerView throws if the RecyclerView already has an OnFlingListener, which an
        // earlier setInfo would have left, so it is cleared first.
        mBinding.recycler.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(mBinding.recycler);
        mBinding.recycler.setAdapter(adapterGiftUserSum);
    }

    /**
     * Lets the owner pause or release the player, since this view never releases it on its own.
     */
    public PLMediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }
}
