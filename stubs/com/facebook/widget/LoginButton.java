/*
 * Stand-in for Facebook SDK 3's LoginButton (see com.facebook.Session): the button that signs in
 * with Facebook. There is no Facebook to sign in to here, so a tap opens no session; the button
 * keeps the permissions and login behaviour it is given.
 */
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.SessionLoginBehavior;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {
    private List<String> readPermissions = new ArrayList<>();
    private SessionLoginBehavior loginBehavior = SessionLoginBehavior.SSO_WITH_FALLBACK;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Facebook");
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions = new ArrayList<>(permissions);
    }

    public void setLoginBehavior(SessionLoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
    }

    public SessionLoginBehavior getLoginBehavior() {
        return loginBehavior;
    }
}
