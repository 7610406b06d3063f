/*
 * Supplies data binding with one implementation of each binding adapter interface it needs, video,
 * image, list and core, through four accessor methods.
 */
package androidx.databinding;

import com.timehop.databinding.CoreDataBindingAdapterInterface;
import com.timehop.fourdotzero.databinding.ImageBindingAdapterInterface;
import com.timehop.fourdotzero.databinding.ListBindingAdapterInterface;
import com.timehop.videoplayer.databinding.VideoBindingAdapterInterface;

public interface DataBindingComponent {
  VideoBindingAdapterInterface a();

  ImageBindingAdapterInterface b();

  ListBindingAdapterInterface c();

  CoreDataBindingAdapterInterface d();
}
