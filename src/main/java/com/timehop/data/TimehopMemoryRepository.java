/*
 * Keeps the hidden-memory count for the current day hash as an observable value and sends hide and
 * clear requests through DayService. The count is fetched lazily when the observable becomes
 * active. needsRefresh is shared by the observable and both write methods and marks that the next
 * activation should fetch again. Writes update the posted count locally once their request
 * completes.
 */
package com.timehop.data;

import androidx.lifecycle.LiveData;

import b.p.j_2;

import com.timehop.api.DayService;
import com.timehop.component.Content;
import com.timehop.session.DayManager;

import f.c.a_2;
import f.c.h.b_2;
import f.c.h.e_2;

import h.t;
import h.y;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Default implementation of {@link MemoryRepository} which connects to the API using {@link
 * DayService}.
 */
public class TimehopMemoryRepository implements MemoryRepository {
  public static final String CONTENT_TYPE = "content_type";
  public static final String CONTENT_ID = "content_id";
  public static final String CONTENT_AT = "content_at";
  public final DayManager dayManager;
  public final DayService service;
  /**
   * Set after each completed write and whenever no count is held; onActive consumes it atomically,
   * so only one activation starts a fetch for it.
   */
  public final AtomicBoolean needsRefresh;
  public final j_2<Integer> hiddenMemoryCount;

  /**
   * Constructor.
   *
   * @param dayManager the day manager to use.
   * @param service the service.
   */
  public TimehopMemoryRepository(DayManager dayManager, DayService service) {
    this.dayManager = dayManager;
    this.service = service;
    needsRefresh = new AtomicBoolean();
    hiddenMemoryCount = new j_2<Integer>() {
      public final e_2 request = new e_2(b_2.a());

      @Override
      public void onActive() {
        super.onActive();
        // No count is held yet, so the first activation always fetches.
        if (getValue() == null) {
          needsRefresh.set(true);
        }
        // Fetches only if the flag was set, which clears it, and the held request reports
        // isDisposed; the response's count is posted as the new value.
        if (needsRefresh.compareAndSet(true, false) && request.a().isDisposed()) {
          request.a(service.getHiddenCount(
              dayManager.getDayHash())
              .e(response -> postValue(response.count)));
        }
      }

      @Override
      public void onInactive() {
        super.onInactive();
        request.a(b_2.a());
      }
    };
  }

  @Override
  public a_2 clearHiddenMemories() {
    return service.clearHiddenMemories(dayManager.getDayHash())
        .b(() -> {
          needsRefresh.compareAndSet(false, true);
          // Posts 0 at once instead of waiting for a refetch; the flag still makes the next
          // activation read the count again from the server.
          hiddenMemoryCount.postValue(0);
        });
  }

  @Override
  public LiveData<Integer> hiddenMemoryCount() {
    return hiddenMemoryCount;
  }

  @Override
  public a_2 hideMemory(Content content) {
    try {
      JSONObject data = new JSONObject();
      data.put(CONTENT_TYPE, content.analytics.type);
      data.put(CONTENT_ID, content.metadata.sourceId);
      // Converts milliseconds to whole seconds by integer division; for example, 12,345 ms gives
      // 12.
      data.put(CONTENT_AT, content.metadata.createdAt.getTime() / 1000);
      // The count is read when the request completes, not when hideMemory is called.
      return service.hideMemory(dayManager.getDayHash(),
          y.create(t.a("application/json"), data.toString()))
          .b(() -> {
            needsRefresh.compareAndSet(false, true);
            Integer currentCount = hiddenMemoryCount.getValue();
            // A missing count is treated as 0, so a first hide before any fetch posts 1.
            hiddenMemoryCount.postValue((currentCount != null ? currentCount : 0) + 1);
          });
    } catch (NullPointerException e) {
      // A null analytics, metadata or createdAt on content reaches the caller as a thrown
      // IllegalArgumentException; other failures, such as from JSONObject.put, are returned
      // through a_2.a(e) instead of thrown.
      throw new IllegalArgumentException(e);
    } catch (Exception e) {
      return a_2.a(e);
    }
  }
}
