/*
 * Defines the two sides of the order-details screen: the presenter loads details by order id, and
 * the view receives the parsed bean.
 */
package com.drarelio.delivery.major.order.details;

import com.drarelio.delivery.base.BaseView;
import com.drarelio.delivery.major.bean.DistributionDetailsBean;

public interface MyOrderDetailsContract {
     interface View extends BaseView{
        void getDistributionDetails(DistributionDetailsBean distributionDetailsBean);
    }

    interface Presenter{
        void getDistributionDetails(String expressOrderId);
    }
}
