/*
 * Exercises app-side classes through their public calls under Robolectric: a file-backed data
 * store, hash table helpers, string interleaving, a match predicate, a solver goal row, topic list
 * equality and a decimal format. Each test builds its inputs in place and checks results by value
 * or identity. Only the data store test touches disk, inside a per-test temporary folder.
 */
package com.zalvivan.app

import androidx.datastore.core.Serializer
import app.core.FactoryLambda
import app.core.FileDataStore
import app.support.AppHelpers
import app.ui.item.StatusItemView
import cache.SolverCache
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pool.PriorityGoalRow
import pool.SolverVariable
import text.FixedMatchPredicate
import text.SequenceMatcher
import topics.TopicList

/** The copies of library internals, through their public calls. */
@RunWith(RobolectricTestRunner::class)
class LibraryInternalsTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Stores the value as the file's raw text and reads it back the same way; writeTo casts to
     * String, so only strings can be written.
     */
    private object TextSerializer : Serializer<Any?> {
        override val defaultValue: Any? = "none"
        override suspend fun readFrom(input: InputStream): Any? = input.readBytes().decodeToString()
        override suspend fun writeTo(t: Any?, output: OutputStream) = output.write((t as String).toByteArray())
    }

    @Test
    fun dataStoreActorReadsUpdatesAndReleasesItsFile() = runBlocking {
        val file = File(tmp.newFolder(), "store.txt")
        val job = Job()
        // The store's work runs in a scope tied to job, so cancelling job later ends this store's
        // work.
        val store = FileDataStore({ file }, TextSerializer, emptyList(), CoroutineScope(Dispatchers.IO + job))
        assertEquals("none", store.data.first())
        assertEquals("saved", store.updateData { "saved" })
        assertEquals("saved", store.data.first())
        assertEquals("saved", file.readText())
        // The first store is ended before a second one opens the same file, and the second one
        // must see the saved text.
        job.cancelAndJoin()
        val reopened = FileDataStore({ file }, TextSerializer, emptyList(), CoroutineScope(Dispatchers.IO + Job()))
        assertEquals("saved", reopened.data.first())
        assertEquals("saved again", reopened.updateData { "$it again" })
    }

    @Test
    fun hashTableHelpersLinkFindAndUnlinkEntries() {
        val mask = 7
        val table = AppHelpers.createHashArray(8)
        assertTrue(table is ByteArray)
        val keys = arrayOf<Any?>("alpha", "beta", "gamma")
        val hashes = IntArray(3)
        // Each key is chained into its bucket: maskedMerge combines its hash with the bucket's
        // current head, and the bucket then holds i + 1.
        keys.forEachIndexed { i, key ->
            val hash = AppHelpers.hashKey(key)
            val bucket = hash and mask
            hashes[i] = AppHelpers.maskedMerge(hash, AppHelpers.readHashArray(bucket, table), mask)
            AppHelpers.writeHashArray(bucket, i + 1, table)
        }
        // Found entries come back as 0-based indexes; asking for beta twice gives 1 then -1, so a
        // found entry is not found again, and an absent key gives -1.
        assertEquals(1, AppHelpers.findHashEntry("beta", null, mask, table, hashes, keys, null))
        assertEquals(-1, AppHelpers.findHashEntry("beta", null, mask, table, hashes, keys, null))
        assertEquals(2, AppHelpers.findHashEntry("gamma", null, mask, table, hashes, keys, null))
        assertEquals(0, AppHelpers.findHashEntry("alpha", null, mask, table, hashes, keys, null))
        assertEquals(-1, AppHelpers.findHashEntry("delta", null, mask, table, hashes, keys, null))

        // 1 shl 9 gives 512 buckets, and this wider table holds the value 40000; a size of 6 is
        // rejected.
        val wide = AppHelpers.createHashArray(1 shl 9)
        AppHelpers.writeHashArray(3, 40000, wide)
        assertEquals(40000, AppHelpers.readHashArray(3, wide))
        assertThrows(IllegalArgumentException::class.java) { AppHelpers.createHashArray(6) }
    }

    @Test
    fun interleaveAlternatesCharacters() {
        // Characters alternate, starting with the first string, which may be the same length as
        // the second or one longer; a first string shorter than the second throws.
        assertEquals("abcde", AppHelpers.interleave("ace", "bd"))
        assertEquals("abcd", AppHelpers.interleave("ac", "bd"))
        assertThrows(IllegalArgumentException::class.java) { AppHelpers.interleave("a", "bcd") }
    }

    @Test
    fun matchesAtUsesTheMatcherThenTheFallback() {
        // The matcher returns 0 when the character at the position is 'a', 1 otherwise, and 2 at
        // the end; the asserts read 0 as a match, 1 as none, and 2 as deferring to the
        // constructor's flag.
        val firstIsA = SequenceMatcher { text, at -> if (at == text.length) 2 else if (text[at] == 'a') 0 else 1 }
        val predicate = FixedMatchPredicate(firstIsA, false)
        assertTrue(predicate.matchesAt("abc", 0))
        assertFalse(predicate.matchesAt("abc", 1))
        assertTrue(FixedMatchPredicate(firstIsA, true).matchesAt("abc", 3))
        assertTrue(FixedMatchPredicate(null, true).matchesAt("abc", 1))
        // Positions past the end and null text are rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { predicate.matchesAt("abc", 4) }
        assertThrows(IllegalArgumentException::class.java) { predicate.matchesAt(null, 0) }
    }

    private fun goal(sortKey: Int, vararg vector: Pair<Int, Float>) = SolverVariable(0).apply {
        this.sortKey = sortKey
        vector.forEach { (slot, value) -> goalVector[slot] = value }
    }

    @Test
    fun priorityGoalRowPicksTheMostNegativeGoalFromTheHighestSlot() {
        val row = PriorityGoalRow(SolverCache())
        val positive = goal(0, 8 to 1f)
        val weak = goal(1, 8 to -1f)
        val strong = goal(2, 8 to -2f)
        val tieBrokenLower = goal(3, 8 to -2f, 7 to -5f)
        listOf(positive, weak, strong, tieBrokenLower).forEach { row.addVariable(it) }
        assertTrue(weak.inGoal)
        val none = BooleanArray(4)
        // With nothing excluded, strong and tieBrokenLower tie at -2 in slot 8, and tieBrokenLower
        // wins on its -5 in slot 7; positive has no negative value.
        assertSame(tieBrokenLower, row.pickPivot(none))
        // The flags exclude goals; here their index matches both the sort key and the array
        // position, and each step falls to the next most negative goal until only positive is
        // left, giving null.
        assertSame(strong, row.pickPivot(booleanArrayOf(false, false, false, true)))
        assertSame(weak, row.pickPivot(booleanArrayOf(false, false, true, true)))
        assertNull(row.pickPivot(booleanArrayOf(false, true, true, true)))

        row.removeVariable(strong)
        assertFalse(strong.inGoal)
        assertEquals(3, row.currentSize)
        // Removing a goal shifts later goals down, so tieBrokenLower moves from position 3 to 2.
        assertSame(tieBrokenLower, row.arrayGoals[2])

        // A goal with a lower sort key than the last one held is sorted into place.
        val late = goal(2, 8 to -1f)
        row.addVariable(late)
        assertSame(late, row.arrayGoals[2])
        assertSame(tieBrokenLower, row.arrayGoals[3])
    }

    @Test
    fun topicListsWithTheSameTopicsInAnyOrderAreOneKey() {
        val first = TopicList(listOf("news", "sports"))
        val second = TopicList(listOf("sports", "news"))
        // The two lists are equal and hash alike whatever the topic order, as the one-element set
        // shows.
        assertEquals(first, second)
        assertEquals(1, setOf(first, second).size)
    }

    @Test
    fun statusMarkerFormatKeepsOneDecimalBeforeTheDollarSuffix() {
        val format = FactoryLambda(StatusItemView(RuntimeEnvironment.getApplication()), 6).invoke() as DecimalFormat
        // The format keeps one decimal, rounded, with a ' $' suffix, and puts the minus sign in
        // front.
        assertEquals("7.3 $", format.format(7.26))
        assertEquals("-7.3 $", format.format(-7.26))
    }
}
