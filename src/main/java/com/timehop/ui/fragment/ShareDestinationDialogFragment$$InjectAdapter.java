package com.timehop.ui.fragment;

import com.timehop.stathat.StatHatClient;
import com.timehop.ui.fragment.blur.SupportBlurDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing the declared fields of ShareDestinationDialogFragment
 */
public final class ShareDestinationDialogFragment$$InjectAdapter extends Binding<ShareDestinationDialogFragment>
        implements Provider<ShareDestinationDialogFragment>, MembersInjector<ShareDestinationDialogFragment> {

    private Binding<SupportBlurDialogFragment> supertype;
    private Binding<StatHatClient> mStatHatClient;

    public ShareDestinationDialogFragment$$InjectAdapter() {
        // NOT_SINGLETON: every get() builds a new fragment.
        super("com.timehop.ui.fragment.ShareDestinationDialogFragment", "members/com.timehop.ui.fragment.ShareDestinationDialogFragment", NOT_SINGLETON, ShareDestinationDialogFragment.class);
    }

    /**
     * Links the dependency graph.
     *
     * @param linker the linker to request the bindings at.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Linked here; get() on these bindings is valid only after the linker has attached them.
        mStatHatClient = (Binding<StatHatClient>) linker.requestBinding("com.timehop.stathat.StatHatClient", ShareDestinationDialogFragment.class, getClass().getClassLoader());
        supertype = (Binding<SupportBlurDialogFragment>) linker.requestBinding("members/com.timehop.ui.fragment.blur.SupportBlurDialogFragment", ShareDestinationDialogFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Contributes the members of ShareDestinationDialogFragment and its dependencies to the specified
     * set.
     *
     * @param getBindings         all non-injected bindings required by this binding.
     * @param injectMembersBindings all members injectors required by this binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go into the members-injection set because they are used only by
        // injectMembers, never by a constructor.
        injectMembersBindings.add(mStatHatClient);
        injectMembersBindings.add(supertype);
    }

    /**
     * Creates a new ShareDestinationDialogFragment and injects its members.
     */
    @Override
    public ShareDestinationDialogFragment get() {
        ShareDestinationDialogFragment result = new ShareDestinationDialogFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects the dependency graph.
     *
     * @param object the object to inject.
     */
    @Override
    public void injectMembers(ShareDestinationDialogFragment object) {
        // The fragment's own field is set first, then the SupportBlurDialogFragment members
        // through the supertype binding.
        object.mStatHatClient = mStatHatClient.get();
        supertype.injectMembers(object);
    }

}
