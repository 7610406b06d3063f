package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.timehop.data.ContentSource

/** A content source's mark on its rows: its initial in a circle (no source art is in the tree). */
@Composable
fun SourceIcon(source: ContentSource) {
    Box(Modifier.size(32.dp).background(Color(0xFF607D8B), CircleShape), contentAlignment = Alignment.Center) {
        Text(source.displayName.take(1), color = Color.White)
    }
}
