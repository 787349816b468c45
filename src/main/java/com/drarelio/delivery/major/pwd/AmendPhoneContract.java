/*
 * Pairs the account screen's four server requests with the view callbacks that report their
 * outcome: sendVerificationCode leads to VerificationCode(), both update calls lead to
 * amendResult(), and logoutMobile leads to logoutResult().
 */
package com.drarelio.delivery.major.pwd;

import com.drarelio.delivery.base.BaseView;

public interface AmendPhoneContract {
    interface Presenter{
        void sendVerificationCode(String imgVerificationCode,String mobile);
        void updateOneselfPasswords(String oldPasswords, String newPasswords, String confirmPasswords);
        void updateOneselfMobile(String mobile, String mobileCode);
        void logoutMobile(String mobile, String mobileCode);
    }
    interface View extends BaseView{
        void VerificationCode();

        void amendResult();
        void logoutResult();
    }
}
