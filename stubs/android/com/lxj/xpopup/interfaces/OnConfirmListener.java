// Stand-in for the XPopup popup library's confirm callback (com.lxj.xpopup.interfaces.OnConfirmListener).
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
