/*
 * Groups static, stateless methods for token refresh, its success and failure outcomes, and
 * showing the login dialog.
 */
package com.belvaro.common.tokenmanger;

import io.reactivex.Observable;

/**
 * token管理类
 */

public class TokenManger {

    public static <T> void  refreshToken(Observable<T> observable){



    }

    public static void  refreshTokenSuccess(){


    }

    public static void  refreshTokenFail(){



    }


    public static void showLoginDialog(){



    }
}
