/*
 * Walks the view tree on the main thread on a repeating timer and passes the serialized result to
 * a session sender, then reports the node count and duration to any registered loggers. start
 * posts one walk right away, plus a task that posts another walk and reschedules itself every 200
 * ms for as long as the static handler is non-null. Each walk resets the counters, serializes the
 * tracked views by handing this walker to the serializer as its callback, and reports the time
 * taken.
 */
package com.iab.omid.library.timehop.walking;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.iab.omid.library.timehop.c.a_2;

import d.i.a.a.a.g.d_2;
import d.i.a.a.a.g.f_2;
import d.i.a.a.a.j.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class TreeWalker implements a_2.a_3 {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Runnable walkRunnable = new Runnable() {
        @Override
        public void run() {
            TreeWalker.getInstance().walkTree();
        }
    };
    /**
     * The null check is what ends the repeating chain: once stopTimer clears handler, the next run
     * posts nothing. A walk that was already posted still runs.
     */
    public static final Runnable scheduleRunnable = new Runnable() {
        @Override
        public void run() {
            if (TreeWalker.getHandler() != null) {
                TreeWalker.getHandler().post(TreeWalker.getWalkRunnable());
                TreeWalker.getHandler().postDelayed(TreeWalker.getScheduleRunnable(), 200L);
            }
        }
    };
    /**
     * The runnables always act on this single shared instance, never on other TreeWalker objects.
     */
    public static TreeWalker instance = new TreeWalker();
    /**
     * A non-null handler also marks the timer as running.
     */
    public static Handler handler = null;
    public List<TreeWalkerTimeLogger> timeLoggers = new ArrayList();
    public int nodeCount;
    public long startTime;

    public b_2 viewStateTracker = new b_2();
    public d.i.a.a.a.f.a_2 serializerFactory = new d.i.a.a.a.f.a_2();
    public d.i.a.a.a.j.c_2 sessionSender;

    public TreeWalker() {
        sessionSender = new d.i.a.a.a.j.c_2(new d.i.a.a.a.j.a.b_2());
    }

    public static d.i.a.a.a.j.c_2 getSessionSender(TreeWalker walker) {
        return walker.sessionSender;
    }

    public static void runWalk(TreeWalker walker) {
        walker.walkTree();
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Runnable getWalkRunnable() {
        return walkRunnable;
    }

    public static Runnable getScheduleRunnable() {
        return scheduleRunnable;
    }

    public static TreeWalker getInstance() {
        return instance;
    }

    public void start() {
        startTimer();
    }

    public void stop() {
        stopTimer();
    }

    public final void walkTree() {
        resetCounters();
        sendWalkResults();
        logElapsed();
    }

    /**
     * startTime is taken before any serialization and passed with both sends. When the tracker's
     * a() list is empty, the no-argument sessionSender.a() is called instead of sending a tree.
     * viewStateTracker.d() runs only after both branches are done.
     */
    public void sendWalkResults() {
        viewStateTracker.c();
        long startTime = d_2.a();
        a_2 serializer = serializerFactory.a();

        if (viewStateTracker.b().size() > 0) {
            JSONObject json = serializer.a(null);
            sessionSender.b(json, viewStateTracker.b(), startTime);
        }

        if (viewStateTracker.a().size() > 0) {
            JSONObject json = serializer.a(null);
            // A null view with PARENT_VIEW serializes from the root, so nested views are added to
            // json through the callback a.
            serializeView(null, serializer, json, c_2.PARENT_VIEW);
            d.i.a.a.a.g.b_2.a(json);
            sessionSender.a(json, viewStateTracker.a(), startTime);
        } else {
            sessionSender.a();
        }

        viewStateTracker.d();
    }

    public final void resetCounters() {
        nodeCount = 0;
        startTime = d_2.a();
    }

    public final void logElapsed() {
        // The difference is read as nanoseconds: a walk of 3,500,000 ns is logged as 3 ms, because
        // toMillis drops the remainder.
        long walkTime = d_2.a() - startTime;
        notifyLoggers(walkTime);
    }

    public final void notifyLoggers(long walkTime) {
        if (timeLoggers.size() > 0) {
            for (TreeWalkerTimeLogger treeWalkerTimeLogger : timeLoggers) {
                treeWalkerTimeLogger.logTime(nodeCount, TimeUnit.NANOSECONDS.toMillis(walkTime));
                // Nano loggers get both calls, first the millisecond one and then the nanosecond
                // one.
                if (treeWalkerTimeLogger instanceof TreeWalkerNanoTimeLogger) {
                    ((TreeWalkerNanoTimeLogger) treeWalkerTimeLogger).logNanoTime(nodeCount, walkTime);
                }
            }
        }
    }

    /**
     * The sender reset is posted to the main looper, so it runs after any task already queued
     * there.
     */
    public void reset() {
        stop();
        timeLoggers.clear();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                sessionSender.a();
            }
        });
    }

    public final void startTimer() {
        // The guard makes repeated start calls harmless, since a second call does not start a
        // second chain.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.post(walkRunnable);
            handler.postDelayed(scheduleRunnable, 200L);
        }
    }

    public final void stopTimer() {
        if (handler != null) {
            handler.removeCallbacks(scheduleRunnable);
            handler = null;
        }
    }

    @Override
    public void a(View view, a_2 serializer, JSONObject parent) {
        // Views that fail the f_2.d check, and views the tracker marks as UNDERLYING_VIEW, are
        // skipped and not counted in nodeCount.
        if (!f_2.d(view)) {
            return;
        }

        c_2 objectType = viewStateTracker.c(view);
        if (objectType == c_2.UNDERLYING_VIEW) {
            return;
        }

        JSONObject json = serializer.a(view);
        d.i.a.a.a.g.b_2.a(parent, json);
        // When the tracker holds a cached state for the view, that state takes the place of the
        // view list and the child serialization, so its subtree is not walked.
        if (!applyCachedState(view, json)) {
            applyViewList(view, json);
            serializeView(view, serializer, json, objectType);
        }
        nodeCount++;
    }

    public final void serializeView(View view, a_2 serializer, JSONObject json, c_2 objectType) {
        // The last argument is true only for PARENT_VIEW nodes.
        serializer.a(view, json, this, objectType == c_2.PARENT_VIEW);
    }

    public final void applyViewList(View view, JSONObject json) {
        ArrayList<String> objectiveViews = viewStateTracker.b(view);
        if (objectiveViews != null) {
            d.i.a.a.a.g.b_2.a(json, objectiveViews);
        }
    }

    public final boolean applyCachedState(View view, JSONObject json) {
        // Returns true only when the tracker has a state string for this view. It then writes that
        // string into json and calls viewStateTracker.e().
        String state = viewStateTracker.a(view);
        if (state != null) {
            d.i.a.a.a.g.b_2.a(json, state);
            viewStateTracker.e();
            return true;
        }

        return false;
    }

    public interface TreeWalkerNanoTimeLogger extends TreeWalkerTimeLogger {
        void logNanoTime(int nodeCount, long durationInNanos);
    }

    public interface TreeWalkerTimeLogger {
        void logTime(int nodeCount, long durationInMs);
    }
}
