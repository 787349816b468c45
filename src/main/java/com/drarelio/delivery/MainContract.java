package com.drarelio.delivery;

import com.drarelio.base.bean.UpdateBean;
import com.drarelio.delivery.base.BaseView;

public interface MainContract {
    interface View extends BaseView {
        /**
         * Called only when the backend offers a newer version (data not null).
         */
        void getAppUpgrade(UpdateBean bean);
    }

    interface Presenter {
        void getAppUpgrade();

        void updateLocation(double latitude, double longitude);
    }
}
