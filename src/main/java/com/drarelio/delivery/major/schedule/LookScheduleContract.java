/*
 * Pairs the schedule screen's callbacks with the presenter's requests. The getCourierInfo reply
 * leads to courierApproval with the courier id, and that reply fills the list.
 */
package com.drarelio.delivery.major.schedule;

import com.drarelio.delivery.base.BaseView;
import com.drarelio.delivery.major.bean.CourierApprovalBean;
import com.drarelio.delivery.major.bean.CourierInfoBean;

public interface LookScheduleContract {
    interface View extends BaseView {
        void getCourierInfo(CourierInfoBean courierInfoBean);

        void courierApproval(CourierApprovalBean courierApprovalBean);
    }

    interface Presenter {
        void getCourierInfo();

        void courierApproval(String courierId);

    }
}
