/*
 * Feeds the conversations of one DayResponse to a list with sticky headers, one header per group
 * of conversations. Each row's view type is the position of its content's view type in sViewTypes,
 * and getView builds or reuses the matching view class. setDay must run before the list asks for
 * rows; until then, and after clear, getCount reports zero. getHeaderView stores each header it
 * builds under its years-ago value so outside code can find it through getHeaderView(int).
 */
package com.timehop.ui.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.timehop.R;
import com.timehop.data.model.DayResponse;
import com.timehop.data.model.TimehopDay;
import com.timehop.data.model.conversation.Conversation;
import com.timehop.ui.views.ConversationAlbumView;
import com.timehop.ui.views.ConversationAlbumView_;
import com.timehop.ui.views.ConversationHeaderView;
import com.timehop.ui.views.ConversationHeaderView_;
import com.timehop.ui.views.ConversationLinkView;
import com.timehop.ui.views.ConversationLinkView_;
import com.timehop.ui.views.ConversationPhotoView;
import com.timehop.ui.views.ConversationPhotoView_;
import com.timehop.ui.views.ConversationTextView;
import com.timehop.ui.views.ConversationTextView_;
import com.timehop.ui.views.EmptyDayView;
import com.timehop.ui.views.EmptyDayView_;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class DayAdapter extends BaseAdapter implements StickyListHeadersAdapter {

  /**
   * The array order sets the view type numbers; a type added here needs a matching case in
   * getView, or its rows reach the default branch and throw.
   */
  private static Integer[]                                 sViewTypes    = {
      R.id.content_type_none, R.id.content_type_text, R.id.content_type_photo,
      R.id.content_type_album, R.id.content_type_link, R.id.content_type_video
  };
  private        Context                                   mContext;
  private        List<Conversation>                        mConversations;
  private        DayResponse                               mDayResponse;
  private        ConversationMenuListener                  mListener;
  /**
   * Header views keyed by years-ago; getHeaderView keeps each view under at most one key.
   */
  private        SparseArray<View> mHeaderViews  = new SparseArray<>();

  public DayAdapter(Context context, ConversationMenuListener conversationMenuListener) {
    mContext = context;
    mListener = conversationMenuListener;
    // The listener is required because every conversation view is given it.
    if (mListener == null) {
      throw new IllegalArgumentException("Must provide a ConversationMenuListener");
    }
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    final Conversation conversation = getItem(position);
    final int type = getItemViewType(position);
    // True when this is the last row or the next row has a different years-ago value; rows with
    // years-ago 3, 3, 2 give false, true, true.
    final boolean isLastRelatedContent =
        (position + 1 == getCount() || getItem(position + 1).getContent().getYearsAgo() !=
            conversation.getContent().getYearsAgo());
    // A content view type missing from sViewTypes makes indexOf return -1, and the array lookup
    // then throws.
    switch (sViewTypes[type]) {
      case R.id.content_type_none:
        final EmptyDayView emptyDayView;
        if (convertView == null) {
          emptyDayView = EmptyDayView_.build(mContext);
        } else {
          // The cast relies on the list handing back only views of the same view type.
          emptyDayView = (EmptyDayView) convertView;
        }
        emptyDayView.setConversation(conversation, position + 1 == getCount());
        return emptyDayView;

      case R.id.content_type_text:
        final ConversationTextView conversationTextView;
        if (convertView == null) {
          conversationTextView = ConversationTextView_.build(mContext);
        } else {
          conversationTextView = (ConversationTextView) convertView;
        }
        conversationTextView.setConversationForTimeline(conversation, position, isLastRelatedContent);
        conversationTextView.setListener(mListener);
        return conversationTextView;

      case R.id.content_type_photo:
        final ConversationPhotoView conversationPhotoView;
        if (convertView == null) {
          conversationPhotoView = ConversationPhotoView_.build(mContext);
        } else {
          conversationPhotoView = (ConversationPhotoView) convertView;
        }
        conversationPhotoView.setConversation(conversation, position, isLastRelatedContent);
        conversationPhotoView.setListener(mListener);
        return conversationPhotoView;

      case R.id.content_type_album:
        final ConversationAlbumView conversationAlbumView;
        if (convertView == null) {
          conversationAlbumView = ConversationAlbumView_.build(mContext);
        } else {
          conversationAlbumView = (ConversationAlbumView) convertView;
        }
        conversationAlbumView.setConversation(conversation, position, isLastRelatedContent);
        conversationAlbumView.setListener(mListener);
        return conversationAlbumView;

      case R.id.content_type_link:
        final ConversationLinkView conversationLinkView;
        if (convertView == null) {
          conversationLinkView = ConversationLinkView_.build(mContext);
        } else {
          conversationLinkView = (ConversationLinkView) convertView;
        }
        conversationLinkView.setConversationForTimeline(conversation, position, isLastRelatedContent);
        conversationLinkView.setListener(mListener);
        return conversationLinkView;

      default:
        throw new RuntimeException("Could not render view with type " + type);
    }
  }

  /**
   * Every row reports id 0.
   */
  @Override public long getItemId(int position) {
    return 0;
  }

  @Override public int getViewTypeCount() {
    return sViewTypes.length;
  }

  @Override public int getItemViewType(int position) {
    return Arrays.asList(sViewTypes).indexOf(getItem(position).getContent().getViewType());
  }

  @Override public int getCount() {
    // The count comes from mDayResponse while rows come from mConversations, so clear drops the
    // count to zero without releasing the list.
    return mDayResponse == null ? 0 : mDayResponse.getConversations().size();
  }

  @Override public Conversation getItem(int i) {
    return mConversations.get(i);
  }

  public void setDay(DayResponse dayResponse) {
    mDayResponse = dayResponse;
    // A null response throws here, so use clear to empty the adapter.
    mConversations = mDayResponse.getConversations();
    notifyDataSetChanged();
  }

  public void clear() {
    mDayResponse = null;
    notifyDataSetChanged();
  }

  @Override
  public View getHeaderView(int position, View convertView, ViewGroup parent) {
    final ConversationHeaderView conversationHeaderView = (convertView == null ?
      ConversationHeaderView_.build(parent.getContext(), null) :
        (ConversationHeaderView) convertView);

    boolean headerFound = false;
    Conversation conversation = mConversations.get(position);
    // The loop does not stop at a match, so a conversation listed under several days gets the last
    // matching day's header.
    for (TimehopDay timehopDay : mDayResponse.getDays()) {
      if (timehopDay.getConversations().contains(conversation)) {
        String text = timehopDay.getDayOfWeek();
        if (!TextUtils.isEmpty(timehopDay.getWeather())) {
          // Html.fromHtml turns the weather markup into text before it is joined to the day name
          // with two spaces.
          text += "  " + Html.fromHtml(timehopDay.getWeather());
        }
        conversationHeaderView.setYearsAgo(timehopDay.getYears(), text);
        headerFound = true;
      }
    }

    if (!headerFound) {
      // The content date is in seconds and is scaled to milliseconds; pattern "EE" gives the short
      // day name, such as "Mon", upper-cased to "MON".
      DateTime dateTime = new DateTime(conversation.getContent().getContentDate() * 1000L);
      String dayOfWeek =
          DateTimeFormat.forPattern("EE").print(dateTime).toUpperCase(Locale.getDefault());
      conversationHeaderView.setYearsAgo(conversation.getContent().getYearsAgo(), dayOfWeek);
    }

    // A recycled header may still sit under its previous years-ago key, so it is removed there
    // before being stored under the new one.
    final int indexOfValue = mHeaderViews.indexOfValue(conversationHeaderView);
    if (indexOfValue >= 0) {
      mHeaderViews.removeAt(indexOfValue);
    }
    // Keyed by the conversation's own years-ago value, even when the text came from a matching
    // day.
    mHeaderViews.put(conversation.getContent().getYearsAgo(), conversationHeaderView);

    return conversationHeaderView;
  }

  @Override
  public long getHeaderId(int position) {
    Conversation conversation = getItem(position);
    for (TimehopDay timehopDay : mDayResponse.getDays()) {
      if (timehopDay.getConversations().contains(conversation)) {
        // Rows of the same day share that day's years as header id; rows matching no day all share
        // -1.
        return timehopDay.getYears();
      }
    }
    return -1;
  }

  /**
   * Returns the header view last built for that years-ago value, or null if none has been built.
   */
  public View getHeaderView(int yearsAgo) {
    final View view = mHeaderViews.get(yearsAgo);
    return view;
  }

  /**
   * Listener for click events on the conversation views created by this adapter.
   */
  public interface ConversationMenuListener {
    public void onShowAlbumClicked(int cardNumber, Conversation conversation);

    public void onLinkClicked(int cardNumber, Conversation conversation, String url);

    public void onLocationClicked(String location, double latitude, double longitude);
  }
}
