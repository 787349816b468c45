/*
 * Pairs the presenter and the view of the edit-profile screen. The presenter loads a dictionary by
 * key and sends a courier update, and the view receives the dictionary and a success callback.
 */
package com.drarelio.delivery.major.info;

import com.drarelio.delivery.base.BaseView;
import com.drarelio.delivery.major.bean.GetDiscoverBean;

public interface CompileInfoContract {

    interface Presenter{
        void setDiscover(String key);
        /**
         * The avatar argument carries an upload file id, as the activity passes fileUploadId.
         */
        void updateCourierInfo(String name, String sex,String avatar, String idCard, String birthday, String mCourierId );
    }

    interface View extends BaseView{
        void getDiscover(GetDiscoverBean bean);

        void updateResult();
    }
}
