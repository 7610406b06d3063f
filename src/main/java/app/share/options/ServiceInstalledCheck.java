/*
 * Answers whether a sharing service, given as an Integer id, is installed. Each completed lookup
 * is cached per id in the service model's sparse array, so the package manager is queried only
 * once per service.
 */
package app.share.options;

import android.content.Intent;

import com.timehop.sharing.SharingServices;

import androidx.collection.SparseArrayCompat;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

public final class ServiceInstalledCheck implements Function1 {
    public final ShareOptionsViewModel viewModel;
    public ServiceInstalledCheck(ShareOptionsViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final Object invoke(Object value) {
        // A null argument fails while unboxing.
        int service = (Integer) value;
        SharingServices shareLayoutModel = viewModel.shareLayoutModel;
        SparseArrayCompat<Boolean> cache = shareLayoutModel.installedCache;
        Boolean cached = cache.get(service);
        Boolean result;
        if (cached == null) {
            // A service counts as installed when its package has at least one activity.
            String pkg = shareLayoutModel.packageName(service);
            try {
                Intent intent = new Intent();
                intent.setPackage(pkg);
                result = shareLayoutModel.context
                        .getPackageManager()
                        .queryIntentActivities(intent, 0)
                        .size() != 0;
                // Only a completed query is cached, whether its answer is true or false.
                cache.put(service, result);
            } catch (Exception e) {
                // A failed query returns false without caching, so the next call for that id
                // queries again.
                result = Boolean.FALSE;
                Timber.w(e, "Error querying system for service %s", pkg);
            }
        } else {
            result = cached;
        }
        return result;
    }
}
