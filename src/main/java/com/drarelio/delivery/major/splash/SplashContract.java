/*
 * Pairs the presenter's token refresh with a view callback that runs when the refresh ends,
 * whether it succeeded or failed.
 */
package com.drarelio.delivery.major.splash;

import com.drarelio.delivery.base.BaseView;

public interface SplashContract {

    interface View extends BaseView {

        void refreshToken();
    }

    interface Presenter {

        void refreshToken();
    }
}
