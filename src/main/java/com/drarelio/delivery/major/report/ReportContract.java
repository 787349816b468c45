/*
 * Links the report screen's submit action to the one callback the view receives when the report
 * request succeeds.
 */
package com.drarelio.delivery.major.report;

import com.drarelio.delivery.base.BaseView;

public interface ReportContract {
    interface Presenter {
        void createReport(String reportObjectId, String reason, String reportFiles);
    }

    interface View extends BaseView {
        void reportResult();
    }
}
