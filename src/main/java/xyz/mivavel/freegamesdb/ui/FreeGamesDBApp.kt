/*
 * Builds the app's single-activity shell: a top bar plus a navigation host that swaps screens by
 * route string. The current back-stack entry's route is looked up in screenMap to pick the Screen
 * that drives the bar's title, back arrow and menu. Navigation callbacks passed into each screen
 * push new routes onto the shared NavHostController. Help is reached only through the bar's menu,
 * which first records the screen the user was on so HelpScreen can show help for it.
 */
package xyz.mivavel.freegamesdb.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import xyz.mivavel.freegamesdb.R
import xyz.mivavel.freegamesdb.data.DataSource
import xyz.mivavel.freegamesdb.ui.games.GameDetailScreen
import xyz.mivavel.freegamesdb.ui.games.GamesScreen
import xyz.mivavel.freegamesdb.ui.help.HelpScreen
import xyz.mivavel.freegamesdb.ui.options.SearchOptionsScreen

/**
 * Shows the back arrow only when canNavigateBack is true, and hides the overflow menu while on
 * Help so Help cannot be pushed onto itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FreeGamesDBTopAppBar(
    currentScreen: Screen,
    canNavigateBack: Boolean,
    navigateUp: () -> Unit,
    helpSelected: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Menu open state belongs to this bar and survives recomposition through remember.
    var expanded by remember { mutableStateOf(false) }

    TopAppBar(
        title = { Text(stringResource(currentScreen.title)) },
        modifier = modifier,
        navigationIcon = {
            if (canNavigateBack) {
                IconButton(onClick = navigateUp) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(R.string.back_button)
                    )
                }
            }
        },
        actions = {
            if (currentScreen != Screen.Help) {
                // Each tap flips the menu, so a second tap closes it.
                IconButton(onClick = { expanded = !expanded }) {
                    Icon(Icons.Default.MoreVert, contentDescription = "")
                }
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                ) {
                    // Closes the menu before navigating so it is not still open when the user
                    // comes back to this screen.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.help)) },
                        onClick = {
                            expanded = false
                            helpSelected()
                        },
                    )
                }
            }
        },
        colors = TopAppBarDefaults.mediumTopAppBarColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer
        )
    )
}

// Map to convert from String representations to Screens
val screenMap: HashMap<String, Screen> = hashMapOf(
    Screen.Start.route to Screen.Start,
    Screen.Options.route to Screen.Options,
    Screen.Games.route to Screen.Games,
    Screen.GameDetail.route to Screen.GameDetail,
    Screen.Help.route to Screen.Help
)

/**
 * Root composable; an injected controller can replace the remembered default.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FreeGamesDBApp(
    navController: NavHostController = rememberNavController()
) {
    // Get current back stack entry
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Get the current screen
    val currentScreen = screenMap[
        backStackEntry?.destination?.route] ?: Screen.Start
    // Holds the screen that was current when Help was chosen, because once Help is shown
    // currentScreen is Help itself; it stays Start until Help is first picked.
    var helpForScreen by remember { mutableStateOf<Screen>(Screen.Start) }

    // innerPadding from the Scaffold is applied to the NavHost so screen content starts below the
    // top bar.
    Scaffold(
        topBar = {
            FreeGamesDBTopAppBar(
                currentScreen,
                navController.previousBackStackEntry != null,
                { navController.navigateUp() },
                {
                    // Must be set before navigate, since the Help destination reads it as soon as
                    // it composes.
                    helpForScreen = currentScreen
                    // Pushes Help onto the back stack, so the back arrow returns to the recorded
                    // screen.
                    navController.navigate(Screen.Help.route)
                }
            )
        }
    ) { innerPadding ->
        NavHost(
            navController,
            startDestination = Screen.Start.route,
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Routes/screens in the app go here

            composable(Screen.Start.route) {
                SearchGamesScreen(
                    DataSource.actionOptions,
                    {
                        // Maps the chosen action to a route, e.g. 1 opens Options and 2 opens
                        // Games; any other value does nothing.
                        when (it) {
                            1 -> navController.navigate(Screen.Options.route)
                            2 -> navController.navigate(Screen.Games.route)
                        }
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimensionResource(R.dimen.padding_medium)),
                )
            }

            // Uses SearchOptionsScreen's own default modifier, without the padding the other
            // screens get.
            composable(Screen.Options.route) { SearchOptionsScreen() }

            composable(Screen.Games.route) {
                // onView turns the selected value into text and builds the detail route from it
                // with createRoute.
                GamesScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimensionResource(R.dimen.padding_medium)),
                    onView = {
                        navController.navigate(Screen.GameDetail.createRoute(it.toString()))
                    }
                )
            }

            composable(Screen.GameDetail.route) {
                // Reads the game id from the route arguments and falls back to an empty id when
                // the argument is absent.
                GameDetailScreen(gameId = it.arguments?.getString(Screen.ARG_GAME_ID).orEmpty())
            }

            composable(Screen.Help.route) {
                // Receives the recorded screen rather than currentScreen.
                HelpScreen(
                    helpForScreen,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimensionResource(R.dimen.padding_medium))
                )
            }

        }

    }
}
