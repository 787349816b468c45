// Stand-in for the XPopup popup library's cancel callback (com.lxj.xpopup.interfaces.OnCancelListener).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
