/*
 * Checks the two genre controllers without an activity: `GenreController` builds the grid from the
 * groups, and `GenreTopController` builds the tab row. Each test idles the main looper after
 * `setData` and `setSelect` before reading `adapter.copyOfModels`, so any build queued there has
 * run. The click listeners are called straight from the generated model fields, with no view
 * involved.
 */
package com.alvozo.app.ui.genre

import android.os.Looper
import app.genre.models.GenreItemModel
import app.genre.models.GenreTopItemModel
import app.model.NewGenreGroup
import app.model.NewGenreItem
import app.model.NewGenreList
import com.alvozo.app.ui.genre.epoxy_models.GenreTitleItem_
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GenreControllersTest {

    /**
     * Every field derives from the id, so a `genre(4)` rebuilt in the test matches the grid's item
     * by its values.
     */
    private fun genre(id: Int) = NewGenreItem(id, "https://img/$id.png", "Genre $id", id)

    /**
     * Three and two genres: with a title per group, the grid holds 3+1+2+1 = 7 models.
     */
    private val groups = arrayListOf(
        NewGenreGroup(arrayListOf(genre(1), genre(2), genre(3)), "Female"),
        NewGenreGroup(arrayListOf(genre(4), genre(5)), "Male"),
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun genreGridHasATitlePerGroupAndMapsGroupsToPositionsBothWays() {
        val controller = GenreController()
        val tapped = mutableListOf<NewGenreItem>()
        controller.setOnGenreItemClickedListener { tapped.add(it) }
        controller.setData(NewGenreList(groups))
        idle()

        val models = controller.adapter.copyOfModels
        assertEquals(
            listOf(GenreTitleItem_::class, GenreItemModel::class, GenreItemModel::class, GenreItemModel::class,
                GenreTitleItem_::class, GenreItemModel::class, GenreItemModel::class),
            models.map { it::class }
        )
        // Group index to its title's position: group 1's title sits after group 0's title and its
        // three genres, at 4.
        assertEquals(mapOf(0 to 0, 1 to 4), controller.topMap)
        // Every position to its group: 0–3 are group 0, and 4–6 are group 1.
        assertEquals(mapOf(0 to 0, 1 to 0, 2 to 0, 3 to 0, 4 to 1, 5 to 1, 6 to 1), controller.topMap2)

        (models[5] as GenreItemModel).listener_Lkotlin_jvm_functions_Function1!!.invoke(genre(4))
        assertEquals(listOf(genre(4)), tapped)
    }

    @Test
    fun selectingATopTabHighlightsItAndATapReportsItsPosition() {
        val controller = GenreTopController()
        val tapped = mutableListOf<Int>()
        controller.setOnGenreItemClickedListener { tapped.add(it) }
        controller.setData(groups)
        idle()
        controller.setSelect(1)
        idle()

        val tabs = controller.adapter.copyOfModels.map { it as GenreTopItemModel }
        assertEquals(listOf(0, 1), tabs.map { it.realPos_Int })
        // Every tab carries the same selected position, with 1 as `setSelect` set it.
        assertEquals(listOf(1, 1), tabs.map { it.selectPos_Int })

        // The listener gets the group and its position, and the controller reports the position
        // alone.
        tabs[1].listener_Lkotlin_jvm_functions_Function1!!.invoke(groups[1], 1)
        assertEquals(listOf(1), tapped)
    }
}
