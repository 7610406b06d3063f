/*
 * Keeps one Gson-serialised object in a file, with an in-memory copy guarded by the store's lock.
 * get() reads the file on its first call only and falls back to a copy of the default value when
 * the file is missing, unreadable or empty. set() replaces the copy at once, queues a write on a
 * single-thread executor and publishes the value to observe() subscribers. Writes go through
 * AtomicFile, so a failed write leaves the previous file in place, and each set() cancels the
 * write queued before it.
 */
package com.timehop.data;

import android.content.Context;

import androidx.core.util.AtomicFile;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stores a single object on persistent storage using Gson.
 *
 * <p>It is thread-safe on get(), and writes happen atomically in a background thread.
 *
 * @param <T> The type of object to use
 */
public class ObjectStore<T> {

  public static final String TAG = "ObjectStore";

  public final AtomicFile atomicFile;
  public final T defaultValue;
  public final ExecutorService executorService;
  public final Gson gson;
  public final TypeToken<T> typeToken;

  public Future future;
  public boolean initialized;
  public T memoryCache;
  /** Each value set, for {@link #observe()}. */
  private final PublishSubject<T> changes = PublishSubject.create();

  public ObjectStore(TypeToken<T> typeToken, File file, Gson gson, T defaultValue) {
    this.atomicFile = new AtomicFile(file);
    this.defaultValue = defaultValue;
    this.executorService = Executors.newSingleThreadExecutor();
    // A Builder that was never given a Gson passes null here, and a plain Gson takes its place.
    this.gson = gson == null ? new Gson() : gson;
    this.typeToken = typeToken;
  }

  /**
   * The default is round-tripped through JSON, so a caller that mutates the cached object never
   * changes defaultValue itself; a null default yields null.
   */
  private T defaultValueDefensiveCopy() {
    return gson.fromJson(gson.toJson(defaultValue), typeToken.getType());
  }

  /**
   * Stores a copy of the default value and writes it to the file, rather than removing the file.
   */
  public void delete() {
    set(defaultValueDefensiveCopy());
  }

  public synchronized T get() {
    if (!this.initialized) {
      try (InputStreamReader reader =
          new InputStreamReader(atomicFile.openRead(), Charset.defaultCharset())) {
        memoryCache = gson.fromJson(reader, typeToken.getType());
        // Gson returns null for an empty file or a literal null; this swaps in the default copy,
        // and with a null default the cache stays null.
        if (memoryCache == null && defaultValue != null) {
          memoryCache = defaultValueDefensiveCopy();
        }
      } catch (FileNotFoundException | JsonSyntaxException ignored) {
        Timber.tag(TAG).v("No existing object found at %s", atomicFile.getBaseFile().getPath());
        memoryCache = defaultValueDefensiveCopy();
      } catch (IOException ignored) {
        Timber.tag(TAG).v("Error reading from %s", atomicFile.getBaseFile().getPath());
        memoryCache = defaultValueDefensiveCopy();
      } finally {
        // initialized is set even when reading fails, so the file is read at most once per store.
        this.initialized = true;
      }
    }

    return memoryCache;
  }

  public synchronized void set(T obj) {
    memoryCache = obj;
    // Marking the store initialized stops a later first get() from rereading the file and
    // replacing this newer value with stale data before the write lands.
    initialized = true;
    if (future != null) {
      // Only the latest value needs to reach disk, so an earlier write that has not started is
      // dropped; true also interrupts one that is already running.
      if (future.cancel(true)) {
        Timber.tag(TAG).d("Cancelled a pending write.");
      }
    }
    // WriteCallable keeps a reference to obj and serialises it later on the executor thread, so
    // changes made to obj after set() can end up in the file.
    future = executorService.submit(new WriteCallable(obj));
    // Subscribers receive the value on the caller's thread while the store's lock is still held.
    changes.onNext(obj);
  }

  /** The stored value, then each value set later (a deleted one is the default). */
  public Observable<T> observe() {
    // defer runs get() at subscription time, so each subscriber starts from the value current
    // then, not the value current when observe() was called.
    return Observable.defer(() -> Observable.just(get())).concatWith(changes);
  }

  public static class Builder<T> {

    public final TypeToken<T> typeToken;

    public File file;
    public Gson gson;
    public T defaultValue;

    public Builder(TypeToken<T> typeToken) {
      this.typeToken = typeToken;
    }

    public Builder(Class<T> clazz) {
      this.typeToken = TypeToken.get(clazz);
    }

    /**
     * Only the file is required; a missing Gson is replaced in the constructor and a missing
     * default stays null.
     */
    public ObjectStore<T> build() {
      if (file == null) {
        throw new IllegalStateException(
            "You must call either setFile() or setFilename() before building.");
      }
      return new ObjectStore<>(typeToken, file, gson, defaultValue);
    }

    public Builder<T> setDefaultValue(T defaultValue) {
      this.defaultValue = defaultValue;
      return this;
    }

    public Builder<T> setFile(File file) {
      this.file = file;
      return this;
    }

    public Builder<T> setFilename(Context context, String filePath) {
      // The path is resolved against the app's private files directory.
      this.file = new File(context.getFilesDir(), filePath);
      return this;
    }

    public Builder<T> setGson(Gson gson) {
      this.gson = gson;
      return this;
    }
  }

  private class WriteCallable implements Callable<T> {

    public final T obj;

    public WriteCallable(T obj) {
      this.obj = obj;
    }

    @Override
    public T call() {
      FileOutputStream out = null;
      OutputStreamWriter writer = null;
      try {
        // startWrite opens a new file beside the base file; the base file is replaced only by
        // finishWrite, after serialisation succeeds.
        out = atomicFile.startWrite();
        writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        gson.toJson(obj, typeToken.getType(), writer);
        // The writer buffers its output, and the finally block closes out before writer, so
        // without this flush the tail of the JSON would be lost.
        writer.flush();
      } catch (Exception ignored) {
        Timber.tag(TAG).d("Write failed.");
        // failWrite discards the partial new file and keeps the previous contents.
        atomicFile.failWrite(out);
        return null;
      } finally {
        if (out != null) {
          try {
            out.close();
          } catch (IOException ignored) {}
        }
        if (writer != null) {
          try {
            writer.close();
          } catch (IOException ignored) {}
        }
      }
      atomicFile.finishWrite(out);
      Timber.tag(TAG).d("Write succeeded to %s", atomicFile.getBaseFile().getPath());
      return null;
    }
  }
}
