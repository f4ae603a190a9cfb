/*
 * Stand-in for the PLDroid player SDK (com.pili.pldroid.player), written from the app's calls.
 * A plain stand-in for the remote media service: it keeps the player state but decodes nothing.
 */
package com.pili.pldroid.player;

/**
 * Told when a player has prepared its data source; preparedTime is the time it took in ms.
 */
public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
