/*
 * Pairs the sign-up screen with its presenter: the presenter's request answers through the view's
 * callback of the same name.
 */
package com.drarelio.delivery.major.apply;

import com.drarelio.delivery.base.BaseView;
import com.drarelio.delivery.major.bean.CourierInfoBean;

public interface ApplyContract {

    interface View extends BaseView {
        void getCourierInfo(CourierInfoBean bean);
    }

    interface Presenter {
        void getCourierInfo();
    }
}
