package com.elvivex.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import kotlin.coroutines.ContinuationInterceptor
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import com.elvivex.android.stubs.StubServer
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/**
 * Starts the stubs and drives the app through its semantics tree: ui-test-junit4 is not served
 * here, so nodes are found and clicked (real touch events at their centre) by hand.
 */
abstract class UiTest {
    lateinit var stub: StubServer

    /**
     * Robolectric empties the main looper between tests, but Compose's shared AndroidUiDispatcher
     * may still hold that a frame or trampoline dispatch is scheduled (an animation was running when
     * the last test ended) and would then never dispatch again: clear that before each test.
     */
    @Before
    fun resetUiDispatcher() {
        val d = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(d)) {
            (field("toRunTrampolined").get(d) as ArrayDeque<*>).clear()
            (field("toRunOnFrame").get(d) as MutableList<*>).clear()
            field("scheduledTrampolineDispatch").setBoolean(d, false)
            field("scheduledFrameDispatch").setBoolean(d, false)
        }
    }

    @Before
    fun startStub() {
        stub = StubServer().start().pointApp()
    }

    /** Idles first: a test that ends mid-animation can stall main-thread coroutines in the next one. */
    @After
    fun stopStub() {
        idle(200)
        stub.close()
    }

    fun <A : Activity> launch(cls: Class<A>, block: (ActivityScenario<A>, A) -> Unit) {
        ActivityScenario.launch(cls).use { s -> s.onActivity { block(s, it) } }
    }

    fun launchMain(block: (Activity) -> Unit) = launch(MainActivity::class.java) { _, a -> block(a) }

    /** The compose roots of every window (the activity's, and its menus, sheets and dialogs). */
    private fun roots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return views.toList().mapNotNull(::find)
    }

    /** A node that carries semantics, in the window [view]. */
    class Node internal constructor(internal val info: SemanticsInfo, val view: View) {
        val config: SemanticsConfiguration get() = info.semanticsConfiguration!!
        val parent: Node? get() = generateSequence(info.parentInfo) { it.parentInfo }
            .firstOrNull { it.semanticsConfiguration != null }?.let { Node(it, view) }
    }

    /**
     * Every placed node with semantics in every window, found by walking the layout tree.
     */
    fun nodes(@Suppress("UNUSED_PARAMETER") activity: Activity? = null): List<Node> {
        val out = mutableListOf<Node>()
        for (root in roots()) {
            // Robolectric runs no layout pass of its own for content that changed after the first
            // frame, so lay out (as a draw would) before reading.
            root.measureAndLayoutForTest()
            fun walk(i: SemanticsInfo) {
                if (!i.isAttached || !i.isPlaced) return
                if (i.semanticsConfiguration != null) out += Node(i, root.view)
                i.childrenInfo.forEach(::walk)
            }
            walk(root.view.javaClass.getMethod("getRoot").invoke(root.view) as SemanticsInfo)
        }
        // Reading order: top to bottom within each window (lazy lists keep their own child order).
        return out.groupBy { it.view }.values.flatMap { ns -> ns.sortedBy { it.info.coordinates.boundsInRoot().top.toInt() / 4 } }
    }

    fun label(n: Node) = (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
        n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

    fun texts(activity: Activity? = null) = nodes(activity).map(::label).filter { it.isNotBlank() }

    fun node(activity: Activity?, text: String) = nodes(activity).firstOrNull { label(it).contains(text) }

    fun has(activity: Activity?, text: String) = node(activity, text) != null

    /** Clicks like performClick(): a real touch DOWN/UP at the centre of the clickable node showing [text]. */
    fun click(activity: Activity, text: String) {
        // The topmost window first (a sheet or menu over the screen), then the first match in it:
        // a clickable node showing the text, or the nearest clickable parent of a text showing it.
        val n = nodes(activity).groupBy { it.view }.values.reversed().firstNotNullOfOrNull { ns ->
            ns.firstOrNull { SemanticsActions.OnClick in it.config && label(it).contains(text) }
                ?: ns.firstOrNull { label(it).contains(text) }?.let { t -> generateSequence(t) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }
        } ?: error("nothing clickable shows '$text'; screen shows: ${texts(activity)}")
        val c = n.info.coordinates.boundsInRoot().center
        val t = SystemClock.uptimeMillis()
        n.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.x, c.y, 0))
        n.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, c.x, c.y, 0))
        idle(100)
    }

    /** Runs the click action of [n]'s nearest clickable parent, without a touch or idling. */
    fun press(n: Node) = generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config }
        .config[SemanticsActions.OnClick].action!!()

    /** Clicks the node whose own text is exactly [text] (other labels may contain it too). */
    fun clickExact(a: Activity, text: String) {
        press(nodes(a).first { label(it) == text })
        idle(100)
    }

    /** Types into the text field that shows [text] (its label or current value). */
    fun type(activity: Activity, field: String, value: String) {
        val n = nodes(activity).first { SemanticsActions.SetText in it.config && label(it).contains(field) }
        n.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        idle(100)
    }

    /** Runs a node's IME action (the keyboard's search or done key). */
    fun imeAction(activity: Activity, field: String) {
        val n = nodes(activity).first { SemanticsActions.OnImeAction in it.config && label(it).contains(field) }
        n.config[SemanticsActions.OnImeAction].action!!()
        idle(100)
    }

    fun idle(ms: Long) = repeat((ms / 16).toInt() + 1) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    /** Advances the main looper frame by frame (and real time, for OkHttp's threads) until [cond] holds. */
    fun waitFor(activity: Activity, cond: () -> Boolean) {
        repeat(600) {
            idle(16)
            if (cond()) return
            Thread.sleep(10)
        }
        error("condition not met; screen shows: " + texts(activity))
    }

    fun waitForText(activity: Activity, text: String) = waitFor(activity) { has(activity, text) }

    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val f = File("target/screenshots/$name").apply { parentFile!!.mkdirs() }
        f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return f
    }
}
