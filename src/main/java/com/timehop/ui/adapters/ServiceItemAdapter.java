/*
 * ArrayAdapter that shows each Service in a ServiceItemView, building one only when the list
 * offers no recycled view. The layout resource passed up is 0 because getView creates the rows
 * itself, and item ids are simply positions.
 */
package com.timehop.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.timehop.data.model.Service;
import com.timehop.ui.views.ServiceItemView;
import com.timehop.ui.views.ServiceItemView_;

public class ServiceItemAdapter extends ArrayAdapter<Service> {

  public ServiceItemAdapter(Context context) {
    super(context, 0);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final ServiceItemView serviceItemView;
    if (convertView == null) {
      serviceItemView = ServiceItemView_.build(parent.getContext(), null);
    } else {
      // The cast relies on this adapter's single view type, so every recycled view is a
      // ServiceItemView.
      serviceItemView = (ServiceItemView) convertView;
    }
    serviceItemView.setService(getItem(position));
    return serviceItemView;
  }

  @Override
  public long getItemId(int position) {
    // Ids follow positions, so an item's id changes when items are inserted or removed before it.
    return position;
  }
}
