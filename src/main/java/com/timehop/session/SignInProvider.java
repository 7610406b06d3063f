/*
 * Lists the sign-in steps: email-and-password and Facebook-token sign-in, each yielding a
 * UserSession in f_2, plus phone verification and GDPR display and acceptance calls that return
 * a_2.
 */
package com.timehop.session;

import f.c.a_2;
import f.c.f_2;

public interface SignInProvider {

  f_2<UserSession> signIn(String email, String password, String deviceId);

  f_2<UserSession> signInWithFacebook(String facebookToken, String deviceId);

  a_2 verifyPhoneNumber(String phoneNumber);

  a_2 validatePhoneNumber(String phoneNumber, String verificationCode);

  a_2 showGdpr();

  a_2 acceptGdpr(boolean dataSharing, boolean notifications, boolean emailAnnouncements);
}
