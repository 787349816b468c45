/*
 * Pairs the order list view, which receives one parsed page of orders, with a presenter that
 * requests a page by number and status.
 */
package com.drarelio.delivery.major.order;

import com.drarelio.delivery.base.BaseView;
import com.drarelio.delivery.major.bean.HomeOrderListBean;

public interface MyOrderContract {
    interface View extends BaseView {
        void getOrderData(HomeOrderListBean bean);

    }

    interface Presenter {
        void getExpressOrder(int currentPage, String status);
    }
}
