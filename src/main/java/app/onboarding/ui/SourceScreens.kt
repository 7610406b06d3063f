/*
 * Wires the onboarding connect screens to the view model and the nav controller. Each
 * single-source screen goes through SourceScreen, which builds the ContentSource with sourceEntity
 * and hands connect and skip lambdas to a show… composable from the onboarding package. Both
 * lambdas end in navigateNext, which opens the route after the source's own in a given route list.
 * The four social screens take that list from routeStack, while the photos and Dropbox screens
 * read model.sources. The reminder screen ends the flow and takes over back.
 */
package app.onboarding.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.onboarding.showDropboxSwarm
import app.onboarding.showFacebook
import app.onboarding.showGoogle
import app.onboarding.showInstagram
import app.onboarding.showLocalPhotos
import app.onboarding.showReminder
import app.onboarding.showTwitter
import app.onboarding.viewmodel.OnboardingRoute
import app.onboarding.viewmodel.SourceRoute
import app.onboarding.viewmodel.routeFor
import com.timehop.data.ContentSource
import com.timehop.data.Source
import onboarding.model.ConnectedSource
import onboarding.viewmodel.OnboardingViewModel

/** The onboarding graph's host; the routes animate in and out as NavHost does. */
@Composable
fun TimehopAnimatedNavHost(navController: NavHostController, startDestination: String, builder: NavGraphBuilder.() -> Unit) {
    NavHost(navController, startDestination, builder = builder)
}

@Composable
fun FacebookSourceScreen(model: OnboardingViewModel, navController: NavHostController, routeStack: State<List<OnboardingRoute>>) {
    // routeStack.value is read during composition, so a new list recomposes this screen and next
    // is rebuilt with it.
    SourceScreen(model, navController, routeStack.value, Source.Facebook) { entity, connect, skip -> showFacebook(entity, connect, skip) }
}

@Composable
fun GoogleSourceScreen(model: OnboardingViewModel, navController: NavHostController, routeStack: State<List<OnboardingRoute>>) {
    SourceScreen(model, navController, routeStack.value, Source.Google) { entity, connect, skip -> showGoogle(entity, connect, skip) }
}

@Composable
fun InstagramSourceScreen(model: OnboardingViewModel, navController: NavHostController, routeStack: State<List<OnboardingRoute>>) {
    SourceScreen(model, navController, routeStack.value, Source.Instagram) { entity, connect, skip -> showInstagram(entity, connect, skip) }
}

@Composable
fun TwitterSourceScreen(model: OnboardingViewModel, navController: NavHostController, routeStack: State<List<OnboardingRoute>>) {
    SourceScreen(model, navController, routeStack.value, Source.Twitter) { entity, connect, skip -> showTwitter(entity, connect, skip) }
}

@Composable
fun PhotosSourceScreen(navController: NavHostController, model: OnboardingViewModel) {
    // Unlike the other source screens, navController comes first here, and the route list is
    // model.sources rather than a passed State.
    SourceScreen(model, navController, model.sources.value, Source.Photos) { entity, connect, skip -> showLocalPhotos(entity, connect, skip) }
}

/** Dropbox and Swarm on one screen; skip goes on from the Dropbox step. */
@Composable
fun DropboxSourceScreen(model: OnboardingViewModel, navController: NavHostController) {
    // Both entities are built on every composition; a connection to one source marks only that one
    // as connected.
    val dropbox = sourceEntity(model, Source.Dropbox)
    val swarm = sourceEntity(model, Source.Swarm)
    val next = { navigateNext(navController, model.sources.value, Source.Dropbox) }
    // Connect always calls model.connect, even for a connected source; unlike SourceScreen, only
    // skip moves on from this screen.
    showDropboxSwarm({ model.connect(dropbox) }, { model.connect(swarm) }, next, dropbox.connected, swarm.connected)
}

/** The last step: the reminder; back can't return to the steps before it. */
@Composable
fun BackHandlerScreen(onOnboardingComplete: () -> Unit) {
    // An empty handler still consumes the press, so neither the nav controller nor the activity
    // sees it.
    BackHandler {}
    showReminder(onRemindMeClicked = onOnboardingComplete)
}

/** A connect screen: connect opens the source's page, or goes on once it is connected; skip goes on. */
@Composable
private fun SourceScreen(
    model: OnboardingViewModel,
    navController: NavHostController,
    routes: List<OnboardingRoute>,
    source: Source,
    content: @Composable (ContentSource, () -> Unit, () -> Unit) -> Unit,
) {
    val entity = sourceEntity(model, source)
    val next = { navigateNext(navController, routes, source) }
    // Connect branches on the entity from this composition: before connection it calls
    // model.connect; after ConnectedSource arrives, the recomposed entity is connected and the
    // same button advances like skip.
    content(entity, { if (entity.connected) next() else model.connect(entity) }, next)
}

/** The user's source as the backend lists it, connected once its connection has gone through. */
@Composable
private fun sourceEntity(model: OnboardingViewModel, source: Source): ContentSource {
    // When the backend list lacks the source, a local ContentSource is built with source.name as
    // its display name, so the screen still renders.
    val listed = model.contentSources.collectAsState().value.find { it.name == source }
        ?: ContentSource(name = source, displayName = source.name)
    // Only one connection state is held, so a connection for another source leaves this entity as
    // listed.
    val connection = model.connectionState.collectAsState().value
    // Example: ConnectedSource for Google on the Google screen gives a copy with connected = true;
    // on the Facebook screen the listed entity is returned unchanged.
    return if (connection is ConnectedSource && connection.source.name == source) listed.copy(connected = true) else listed
}

private fun navigateNext(navController: NavHostController, routes: List<OnboardingRoute>, source: Source) {
    // Example: routes [Facebook, Google, Photos] and Google give index 1, so Photos opens; from
    // Photos, index 3 is out of range, getOrNull yields null and nothing is navigated.
    routes.getOrNull(routes.indexOf(SourceRoute(source)) + 1)?.let { navController.navigate(routeFor(it)) }
}
