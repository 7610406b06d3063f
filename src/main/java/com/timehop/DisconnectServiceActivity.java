/*
 * Shows one connected service, lets the user toggle at-reply display for Twitter, and disconnects
 * the service after a confirm dialog. A disconnect sends a delete request and routes its result
 * through a PublishSubject. The activity keeps that subject across configuration changes through
 * onRetainCustomNonConfigurationInstance, and a recreated activity subscribes a fresh
 * DisconnectServiceObserver to it in onCreate. The observer dismisses the progress dialog and then
 * either finishes the activity or offers a retry. A successful disconnect updates the stored
 * service and sets the connection-changed preference, and toggling at-replies sets the
 * settings-changed preference.
 */
package com.timehop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.timehop.data.api.TimehopLegacyService;
import com.timehop.data.dao.ServiceDataSource;
import com.timehop.data.model.Service;
import com.timehop.data.preferences.Property;
import com.timehop.data.qualifiers.ContentSourceChanged;
import com.timehop.data.qualifiers.SettingsChanged;
import com.timehop.data.preferences.annotations.ShowAtReplies;
import com.timehop.data.response.ServiceResponse;
import com.timehop.rx.EndlessObserver;
import com.timehop.ui.activity.base.TimehopActivity;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class DisconnectServiceActivity extends TimehopActivity {

  @Inject TimehopLegacyService mTimehopService;
  @Inject ServiceDataSource mServiceDataSource;
  @ContentSourceChanged @Inject Property<Boolean> mServiceConnectionChangedPref;
  @ShowAtReplies @Inject Property<Boolean> mShowAtRepliesProperty;
  @SettingsChanged @Inject Property<Boolean> mDidSettingsChangePref;
  @InjectView(R.id.connect_twitter_archive_instructions) View mTwitterInstructionsContainer;
  @InjectView(R.id.connect_service_icon_imageview) ImageView mIconImageView;
  @InjectView(R.id.connect_servicename_textview) TextView mServiceNameTextView;
  @InjectView(R.id.connected_as_textview) TextView mConnectedAsTextView;
  @InjectView(R.id.at_replies_button) TextView mAtRepliesTextView;

  /**
   * Intent extra key shared by getLaunchIntent and onCreate.
   */
  private static final String KEY_SERVICE = "service";

  /**
   * Null until the first disconnect attempt, and again after the user cancels a failed one. Each
   * attempt replaces it with a fresh subject.
   */
  private PublishSubject<Service> mDisconnectSubject;
  private Service mService;

  public static Intent getLaunchIntent(Context context, Service service) {
    Intent intent = new Intent(context, DisconnectServiceActivity.class);
    // onCreate reads the service back with getSerializableExtra, so it is stored as a
    // Serializable.
    intent.putExtra(KEY_SERVICE, service);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getActionBar() != null) {
      getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Non-null only when an earlier instance was torn down for a configuration change while
    // holding a subject. Subscribing again lets the pending result reach this instance.
    Object nonConfigurationInstance = getLastCustomNonConfigurationInstance();
    if (nonConfigurationInstance != null) {
      mDisconnectSubject = (PublishSubject<Service>) nonConfigurationInstance;
      bindObservable(mDisconnectSubject).subscribe(new DisconnectServiceObserver());
    }

    setTitle(R.string.title_service_detail);
    // setLayout comes before initViews because initViews writes to the view fields. mService is
    // read first as well because initViews dereferences it.
    setLayout(R.layout.activity_disconnect_service);
    mService = (Service) getIntent().getSerializableExtra(KEY_SERVICE);

    initViews();

  }

  @Override
  public Object onRetainCustomNonConfigurationInstance() {
    return mDisconnectSubject;
  }

  void initViews() {
    mIconImageView.setImageResource(mService.getResourceId(this));
    mServiceNameTextView.setText(mService.getDisplayName());

    mConnectedAsTextView.setText(getString(R.string.connectedToService, mService.getDisplayName(),
        mService.getHandle()));

    mTwitterInstructionsContainer.setVisibility(View.GONE);
    // Only Twitter has the at-replies toggle and the archive instructions. Every other service
    // hides the toggle, and the instructions stay hidden from the line above. getServiceName must
    // not be null here.
    if (!mService.getServiceName().equals("twitter")) {
      mAtRepliesTextView.setVisibility(View.GONE);
    } else {
      // A null extra means no archive upload is needed, so the instructions stay hidden.
      if (mService.getExtra() != null && mService.getExtra().shouldUploadArchive()) {
        mTwitterInstructionsContainer.setVisibility(View.VISIBLE);
      }

      boolean showReplies = mShowAtRepliesProperty.get();
      mAtRepliesTextView.setText(
          showReplies ? getString(R.string.showingAtReplies) : getString(
              R.string.hidingAtReplies));
    }
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.disconnect_service_button) void onDisconnectClicked() {
    String title = String.format(
        getResources().getString(R.string.disconnect_title), mService.getDisplayName());
    String message = String.format(
        getResources().getString(R.string.disconnect_message), mService.getDisplayName());

    // The negative button has no listener, so it only closes the dialog.
    new AlertDialog.Builder(this).setTitle(title).setMessage(message)
        .setPositiveButton("Disconnect", new android.content.DialogInterface.OnClickListener() {
          @Override
          public void onClick(android.content.DialogInterface dialog, int which) {
            disconnectService();
          }
        }).setNegativeButton("No way!", null).show();
  }

  private void dismissProgressDialog() {
    // Uses the same tag as showNow in disconnectService. If no such fragment is attached, nothing
    // happens.
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(
        DisconnectingDialog.class.getSimpleName());
    if (fragment != null && fragment instanceof DialogFragment) {
      DialogFragment dialog = (DialogFragment) fragment;
      dialog.dismiss();
    }
  }

  private void disconnectService() {
    // The observer subscribes before the request starts, so a result that arrives at once still
    // reaches it.
    mDisconnectSubject = PublishSubject.create();
    bindObservable(mDisconnectSubject).subscribe(new DisconnectServiceObserver());

    // Shown at once: the service answers on this thread, and the observer takes the answer before
    // a posted show would add the dialog, which would then stay over the error dialog.
    new DisconnectingDialog().showNow(getSupportFragmentManager(),
        DisconnectingDialog.class.getSimpleName());

    // The request's observer writes to this instance's mDisconnectSubject. After a configuration
    // change that field still holds the subject the new instance subscribed to, so the result
    // reaches the new screen.
    mTimehopService.deleteServiceAccount(mService.getServiceName(), mService.getId())
        .map(new Func1<ServiceResponse, Service>() {
          @Override
          public Service call(ServiceResponse serviceResponse) {
            return serviceResponse.getService();
          }
        }).subscribe(new EndlessObserver<Service>() {
          @Override
          public void onError(Throwable e) {
            Timber.e(e, "Could not delete service %s", mService.getServiceName());
            mDisconnectSubject.onError(e);
          }

          @Override
          public void onNext(Service service) {
            // The local record and the changed flag are updated before the subject is notified, so
            // they are set even when no observer is subscribed.
            mServiceDataSource.update(service);
            mServiceConnectionChangedPref.set(true);
            mDisconnectSubject.onNext(service);
          }
        });
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.at_replies_button) void onAtRepliesClicked() {
    // Any toggle marks the settings as changed, even if the user later toggles back.
    mDidSettingsChangePref.set(true);
    // Flips the stored value and shows the matching label. For example, true becomes false and the
    // label shows the hiding text.
    boolean show = !mShowAtRepliesProperty.get();
    mShowAtRepliesProperty.set(show);
    mAtRepliesTextView.setText(
        show ? getString(R.string.showingAtReplies) : getString(R.string.hidingAtReplies));
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.connect_twitter_archive_button) void onArchiveInstructionsClicked() {
    Intent intent = new Intent(Intent.ACTION_SEND);
    // The message/rfc822 type makes the chooser offer mail apps.
    intent.setType("message/rfc822");
    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.twitter_archive_email_subject));
    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.twitter_archive_email_body));
    startActivity(Intent.createChooser(intent, "Send Instructions"));
  }

  /**
   * Public and static so the fragment manager can recreate it with its no-argument constructor
   * after a configuration change.
   */
  public static class DisconnectingDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      ProgressDialog dialog = new ProgressDialog(getActivity());
      dialog.setMessage("Disconnecting Service...");
      // setCancelable on the fragment keeps back presses and outside taps from closing the
      // progress dialog, so only dismissProgressDialog removes it.
      setCancelable(false);
      return dialog;
    }
  }

  private class DisconnectServiceObserver extends EndlessObserver<Service> {
    @Override public void onError(Throwable e) {
      dismissProgressDialog();

      new AlertDialog.Builder(DisconnectServiceActivity.this)
          .setMessage("Whoops! We had some trouble disconnecting your account.")
          .setPositiveButton("Retry", new android.content.DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          // Retry starts a new attempt with a new subject, because the failed one has already
          // terminated with the error.
          disconnectService();
        }
      }).setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          // Clearing the subject means nothing is retained on the next configuration change, so a
          // recreated activity does not subscribe to the finished subject.
          mDisconnectSubject = null;
        }
      }).show();
    }

    @Override public void onNext(Service service) {
      dismissProgressDialog();
      // Success closes the screen because the service is no longer connected.
      finish();
    }
  }
}
