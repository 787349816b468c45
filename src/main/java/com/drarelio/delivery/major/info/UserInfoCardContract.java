/*
 * Declares the calls between the courier card screen and its presenter: create or update a courier
 * from the profile fields and uploaded image ids. A single view callback reports when either call
 * succeeds.
 */
package com.drarelio.delivery.major.info;

import com.drarelio.delivery.base.BaseView;

public interface UserInfoCardContract {
    interface Presenter {
        void createCourier(String birthday,
                           String healthyCardImg,
                           String idCard,
                           String idCardImg,
                           String idCardImgBack,
                           String name,
                           String phone,
                           String sex);

        /**
         * Takes the same fields as createCourier plus the id of the courier record to change.
         */
        void updateCourierInfo(String birthday,
                               String healthyCardImg,
                               String idCard,
                               String idCardImg,
                               String idCardImgBack,
                               String name,
                               String phone,
                               String sex,
                               String courierId);
    }

    interface View extends BaseView {
        /**
         * Called after a successful create and after a successful update alike.
         */
        void createCourierResult();
    }

}
