/*
 * Pairs the profile screen's courier-info request with the view callback that receives the parsed
 * result.
 */
package com.drarelio.delivery.major.my;

import com.drarelio.delivery.base.BaseView;
import com.drarelio.delivery.major.bean.CourierInfoBean;

public interface MyContract {
    interface View extends BaseView {
        void getCourierInfo(CourierInfoBean bean);
    }

    interface Presenter {
        void getCourierInfo();
    }
}
