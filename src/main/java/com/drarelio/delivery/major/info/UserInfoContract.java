/*
 * Declares a presenter call that requests discover data by a type string, and the view callback
 * that receives the resulting GetDiscoverBean.
 */
package com.drarelio.delivery.major.info;

import com.drarelio.delivery.base.BaseView;
import com.drarelio.delivery.major.bean.GetDiscoverBean;

public interface UserInfoContract {
    interface Presenter{
        void setDiscover(String type);
    }

    interface View extends BaseView {
        void getDiscover(GetDiscoverBean getDiscoverBean);
    }

}
