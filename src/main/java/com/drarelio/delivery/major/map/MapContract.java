/*
 * Declares both sides of the map screen's order flow. The presenter takes order ids and runs four
 * requests, and the view gets one callback for each; failures arrive through the onError that
 * BaseView supplies.
 */
package com.drarelio.delivery.major.map;

import com.drarelio.delivery.base.BaseView;
import com.drarelio.delivery.major.bean.DistributionDetailsBean;

public interface MapContract {
    interface View extends BaseView {

        void getDistributionDetails(DistributionDetailsBean bean);

        void grabResult();

        void completedResult();

        void updatePickUp();
    }

    interface Presenter {

        void getDistributionDetails(String expressOrderId);

        void grabExpressOrder(String expressOrderId, String payOrderId);

        void orderCompleted(String expressOrderId,String payOrderId);

        void updatePickUp(String expressOrderPickUpId,String payOrderId);
    }
}
