/*
 * Reads one long-text component object from a JSON stream. The elements array is decoded with Gson
 * into sections, and every other field goes to the shared component-field reader, which fills the
 * holder. The collected pieces are then passed to longText.
 */
package com.timehop.api.adapters

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.timehop.component.longText
import com.timehop.component.Section
import com.timehop.component.Text

import java.io.IOException

@Throws(IOException::class)
fun readLongTextComponent(component: String, gson: Gson, reader: JsonReader): Text {
  val holder = ComponentTypeAdapterFactory.ComponentHolder()
  val elements = mutableListOf<Section>()
  reader.beginObject()
  while (reader.hasNext()) {
    when (val name = reader.nextName()) {
      "elements" -> {
        val sections: ArrayList<Section>? = gson.fromJson(reader, ComponentTypeAdapterFactory.SECTION_LIST_TOKEN.type)
        // A null elements value leaves the list empty rather than failing.
        if (sections != null) {
          for (element in sections) {
            elements.add(element)
          }
        }
      }
      else -> ComponentTypeAdapterFactory.tryReadComponentFields(holder, name, gson, reader)
    }
  }
  reader.endObject()

  return longText(component, holder.metadata, holder.analytics, holder.actor, elements)
}
