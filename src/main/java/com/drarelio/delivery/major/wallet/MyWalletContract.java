/*
 * Pairs the wallet screen with its presenter: each of the presenter's two requests answers through
 * the View method of the same name, passing the parsed response bean.
 */
package com.drarelio.delivery.major.wallet;

import com.drarelio.delivery.base.BaseView;
import com.drarelio.delivery.major.bean.WalletInfoBean;
import com.drarelio.delivery.major.bean.WalletInfoListBean;

public interface MyWalletContract {
    interface View extends BaseView {
        void inquireWallet(WalletInfoBean bean);

        void getInquireWalletList(WalletInfoListBean bean);
    }

    interface Presenter {
        void inquireWallet();

        /**
         * currentPage starts at 1; 20 records a page.
         */
        void getInquireWalletList(int currentPage);
    }
}
