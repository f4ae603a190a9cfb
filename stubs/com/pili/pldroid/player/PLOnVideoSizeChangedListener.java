/*
 * Stand-in for the PLDroid player SDK (com.pili.pldroid.player), written from the app's calls.
 * A plain stand-in for the remote media service: it keeps the player state but decodes nothing.
 */
package com.pili.pldroid.player;

/**
 * Told the size of the video once it is known.
 */
public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
