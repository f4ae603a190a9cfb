/*
 * Callback that the bottom menu invokes when its blacklist entry is tapped.
 */
package com.melnorix.view.dlg;

public interface DlgBottomMenuListener {
    void setBlackList();
}
