/*
 * Recognises two kinds of incoming URI and answers each with one request to the Timehop service,
 * reporting the outcome through the caller's PublishSubject. An account URI refreshes one service
 * record in ServiceDataSource and emits it. A signup URI reloads the current user, stores it
 * through UserClient, and emits the dropbox service only if that service is connected. handleUri
 * returns at once: true means a request was started, and the result arrives later through the
 * subject.
 */
package com.timehop.data.api;

import android.net.Uri;

import com.timehop.data.dao.ServiceDataSource;
import com.timehop.data.model.Service;
import com.timehop.data.model.User;
import com.timehop.data.response.ServiceResponse;
import com.timehop.data.response.UserResponse;
import com.timehop.rx.EndlessObserver;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Client for handling incoming {@link Uri} objects.
 */
public class UriClient {

    private final TimehopLegacyService mService;
    private final UserClient mUserClient;
    private final ServiceDataSource mServiceDataSource;

    @Inject
    public UriClient(TimehopLegacyService service, UserClient userClient, ServiceDataSource serviceDataSource) {
        mService = service;
        mUserClient = userClient;
        mServiceDataSource = serviceDataSource;
    }

    /**
     * Process a {@link Uri} returning a {@link com.timehop.data.model.Service} through a
     * {@link rx.subjects.Subject} if valid.
     *
     * @return whether the uri was handled
     */
    public boolean handleUri(Uri uri, final PublishSubject<Service> subject) {
        if (uri.getScheme().equals("timehop") && uri.getHost().equals("timehop")) {
            List<String> pathSegments = uri.getPathSegments();

            // Handle path segment
            if (pathSegments.size() > 0 && pathSegments.get(0).equals("api") && pathSegments.size() == 3 && pathSegments.get(1).equals("accounts")) {
                String serviceName = pathSegments.get(2);
                // The third path segment names the service to fetch; the refreshed record is
                // stored in ServiceDataSource before it is emitted, so subscribers see the stored
                // state.
                mService.getAccount(serviceName)
                        .map(new Func1<ServiceResponse, Service>() {
                            @Override
                            public Service call(ServiceResponse r) {
                                return r.getService();
                            }
                        })
                        .subscribe(new EndlessObserver<Service>() {
                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e, "Failed to update service");
                                subject.onError(e);
                            }

                            @Override
                            public void onNext(Service service) {
                                mServiceDataSource.update(service);
                                subject.onNext(service);
                            }
                        });
                return true;
            }
        } else if (uri.getHost().equals("timehop.com") && "signup".equals(uri.getLastPathSegment())) {
            mService.getMe()
                    .map(new Func1<UserResponse, User>() {
                        @Override
                        public User call(UserResponse r) {
                            return r.getUser();
                        }
                    })
                    .subscribe(new EndlessObserver<User>() {
                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e, "Failed to retrieve /users/me");
                            subject.onError(e);
                        }

                        @Override
                        public void onNext(User user) {
                            // record user and take action if we just connected dropbox
                            mUserClient.setCurrentUser(user);
                            Service dropbox = mServiceDataSource.getService("dropbox");
                            if (dropbox.isConnected()) {
                                subject.onNext(dropbox);
                            } else {
                                // A missing dropbox connection is sent through this observer's own
                                // onError, which logs it and passes it on to the subject.
                                onError(new AssertionError("Dropbox was not connected."));
                            }
                        }
                    });
            return true;
        }

        return false;
    }

}
