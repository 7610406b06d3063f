/*
 * Fetches a day's components from the remote service and writes them to the local database as they
 * arrive. The caller gets the service's reactive result with that write attached, and the DAO
 * comes from the database passed to the constructor.
 */
package com.timehop.component;

import com.timehop.api.TimehopService;
import com.timehop.room.AppDatabase;

import io.reactivex.t;

import java.util.ArrayList;
import java.util.Calendar;

import k.a.a;

public class ComponentsRepo {
    public final TimehopService timehopService;
    public final ComponentsDao componentsDao;

    public ComponentsRepo(AppDatabase db, TimehopService timehopService) {
        this.componentsDao = db.componentsDao();
        this.timehopService = timehopService;
    }

    public t<ArrayList<Component>> getDay(String date, boolean skipRead) {
        // Passes the device's default time zone ID along with the date and skipRead.
        return timehopService.getDay(date, Calendar.getInstance().getTimeZone().getID(), skipRead)
                             .f(components -> {
                                 // Insert failures are logged and caught here, so they do not
                                 // propagate out of this callback.
                                 try {
                                     componentsDao.insertApiResponse(date, components);
                                 } catch (Exception ex) {
                                     a.d(ex, "Error inserting day content in DB.");
                                 }
                             });
    }
}
