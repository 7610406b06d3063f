/*
 * Looks up the intro splash's sign-up and log-in buttons by id. inflate creates the view tree and
 * passes it, with the default component, to bind, which builds the binding. Both buttons are typed
 * only as View.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;

/** Binding of fragment_intro_splash: the first intro step's sign-up and log-in buttons. */
public class FragmentIntroSplashBinding extends LookupBinding {
    public final View introSignupButton;
    public final View introLoginButton;

    FragmentIntroSplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // A missing id leaves its field null rather than failing here.
        this.introSignupButton = root.findViewById(R.id.intro_signup_button);
        this.introLoginButton = root.findViewById(R.id.intro_login_button);
    }

    public static FragmentIntroSplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return bind(inflateLayout(inflater, R.layout.fragment_intro_splash, root, attachToRoot), android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** Named by the app's DataBinderMapper for fragment_intro_splash. */
    public static FragmentIntroSplashBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentIntroSplashBinding(bindingComponent, view);
    }
}
