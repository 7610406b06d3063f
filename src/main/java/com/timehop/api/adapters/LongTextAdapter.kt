package com.timehop.api.adapters

import jsonstream.JsonTokenReader

import com.google.gson.Gson
import com.timehop.component.Components
import com.timehop.component.Section
import com.timehop.component.Text

import java.io.IOException

@Throws(IOException::class)
fun readLongTextComponent(component: String, gson: Gson, reader: JsonTokenReader): Text {
  val holder = ComponentTypeAdapterFactory.ComponentHolder()
  val elements = mutableListOf<Section>()
  reader.beginObject()
  while (reader.hasNext()) {
    when (val name = reader.nextName()) {
      "elements" -> {
        val sections: ArrayList<Section>? = gson.c(reader, ComponentTypeAdapterFactory.SECTION_LIST_TOKEN.type)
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

  return Components.longText(component, holder.metadata, holder.analytics, holder.actor, elements)
}
