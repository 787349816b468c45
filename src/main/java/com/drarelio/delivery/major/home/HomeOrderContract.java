package com.drarelio.delivery.major.home;

import com.drarelio.delivery.base.BaseView;
import com.drarelio.delivery.major.bean.HomeOrderListBean;

public interface HomeOrderContract {
    interface View extends BaseView {
        void getOrderData(HomeOrderListBean bean);

        /**
         * true when the grab succeeded; on false the presenter also calls onError with the message.
         */
        void goGrabResult(boolean isSuccess);
    }

    interface Presenter {
        /**
         * page starts at 1; status "1" new, "2" in delivery, "3" finished.
         */
        void getExpressOrder(int page, String status);

        void goGrab(String orderId, String payOrderId);
    }
}
