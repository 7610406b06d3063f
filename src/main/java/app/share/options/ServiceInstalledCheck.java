package app.share.options;

import android.content.Intent;

import com.timehop.sharing.SharingServices;

import w.V_2;

import hg.l_2;

public final class ServiceInstalledCheck implements l_2 {
    public final ShareOptionsViewModel viewModel;
    public ServiceInstalledCheck(ShareOptionsViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final Object invoke(Object p0) {
        // The argument must be an Integer service id. Anything else fails on the cast.
        int service = (Integer) p0;
        SharingServices shareLayoutModel = viewModel.shareLayoutModel;
        V_2 cache = shareLayoutModel.installedCache;
        Boolean cached = (Boolean) cache.d(service);
        Boolean result;
        // Only a cache miss queries the package manager.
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
                // Only successful lookups are cached. After an exception false is returned but not
                // stored, so the next call queries again.
                cache.f(service, result);
            } catch (Exception e) {
                Object[] args = {pkg};
                result = Boolean.FALSE;
                gi.a_2.a.i(e, "Error querying system for service %s", args);
            }
        } else {
            result = cached;
        }
        return result;
    }
}
