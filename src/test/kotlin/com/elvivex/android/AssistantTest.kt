/*
 * Robolectric tests of the assistant. They cover the settings' readiness rules, the request body
 * and Authorization header sent to the server, the settings screen's Test button, and the
 * process-text activity's ask, share and back flow. Server mode points at the test server under
 * v1/ with model m. Its replies put the model in brackets before the prompt, which is what the
 * text assertions wait for. The UI tests idle the main looper before closing so later tests start
 * from a clean state.
 */
package com.elvivex.android

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elvivex.android.data.Assistant
import com.elvivex.android.data.AssistantLanguage
import com.elvivex.android.data.AssistantMode
import com.elvivex.android.data.AssistantSettings
import com.elvivex.android.data.Prompts
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AssistantTest : UiTest() {
    /**
     * A getter, so each access takes the application context of the Robolectric app for the
     * current test.
     */
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * update writes the settings before any activity launches, so a newly started screen already
     * reads Server mode.
     */
    private fun serverMode() =
        AssistantSettings(ctx).apply { update(mode = AssistantMode.Server, baseUrl = stub.url + "v1/", model = "m") }

    /**
     * Builds the same ACTION_PROCESS_TEXT intent that another app's text-selection menu sends. use
     * closes the scenario once the block and the idle have run.
     */
    private fun launchText(text: String, block: (ProcessTextActivity) -> Unit) = ActivityScenario.launch<ProcessTextActivity>(
        Intent(ctx, ProcessTextActivity::class.java).setAction(Intent.ACTION_PROCESS_TEXT).putExtra(Intent.EXTRA_PROCESS_TEXT, text),
    ).use { s -> s.onActivity { block(it); idle(1000) } } // no frame left pending for the next test

    @Test
    fun testButtonAsksTheServer() {
        serverMode()
        launchMain { a ->
            // Reached through the reading settings' link to the assistant settings.
            click(a, a.getString(R.string.reading_settings))
            click(a, a.getString(R.string.assistant_title))
            waitForText(a, a.getString(R.string.assistant_test))
            // Scrolls the settings down to the Test button, as a user would.
            nodes(a).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 5000f)
            idle(100)
            click(a, a.getString(R.string.assistant_test))
            // The Test button sends the translate prompt for a fixed word. Only its first line is
            // awaited because the prompt spans several lines.
            waitForText(a, "[m] " + Prompts.translate("سلام").lines().first())
        }
    }

    @Test
    fun processTextShowsAsksSharesAndFinishes() {
        val text = "الا یا ایها الساقی"
        serverMode()
        launchText(text) { a ->
            waitForText(a, text)
            click(a, a.getString(R.string.assistant_ask))
            waitForText(a, "[m] " + Prompts.translate(text).lines().first())
            click(a, a.getString(R.string.share))
            // Share goes through a chooser, and the real share intent is wrapped inside it as
            // EXTRA_INTENT.
            val chooser = shadowOf(a).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION")
            assertEquals(text, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
            click(a, a.getString(R.string.back))
            // In this activity, Back finishes it instead of moving to another screen.
            assertTrue(a.isFinishing)
        }
        // The settings change to Off before a second launch, which must show the text without the
        // ask button.
        AssistantSettings(ctx).update(mode = AssistantMode.Off)
        launchText(text) { a ->
            waitForText(a, text)
            assertFalse(has(a, a.getString(R.string.assistant_ask)))
        }
    }

    @Test
    fun askRules() = runBlocking {
        val s = AssistantSettings(ctx)
        // Fresh settings are not ready.
        assertFalse(s.serverReady)
        s.update(baseUrl = stub.url, model = "m")
        assertFalse(s.serverReady) // still Off
        s.update(mode = AssistantMode.Server, apiKey = "k")
        // All three are needed: Server mode, a base URL and a model.
        assertTrue(s.serverReady)

        assertEquals("[m] u", Assistant.ask(s, "sys", "u").getOrThrow())
        // The API key travels as a Bearer token in the Authorization header.
        assertEquals("Bearer k", stub.assistant.lastAuthorization)
        val body = Json.parseToJsonElement(stub.assistant.lastBody!!).jsonObject
        assertEquals("m", body["model"]!!.jsonPrimitive.content)
        // The body holds exactly two messages, system first and user second, each carrying the
        // text passed to ask.
        assertEquals(listOf("system" to "sys", "user" to "u"), body["messages"]!!.jsonArray.map {
            it.jsonObject["role"]!!.jsonPrimitive.content to it.jsonObject["content"]!!.jsonPrimitive.content
        })

        s.update(model = " ", apiKey = "") // the stub answers 400
        // A model that is only a space makes the settings not ready.
        assertFalse(s.serverReady)
        // The failed call comes back as a failed Result rather than an exception, and an empty key
        // sends no Authorization header.
        assertTrue(Assistant.ask(s, "sys", "u").isFailure)
        assertNull(stub.assistant.lastAuthorization)

        // The system prompt names the chosen answer language.
        assertTrue("English" in Prompts.system(AssistantLanguage.English))
        assertTrue("Persian" in Prompts.system(AssistantLanguage.Persian))
        // The state writes above post Compose's snapshot notice to the main looper: run it, or
        // the next test's main-thread coroutines never get dispatched.
        idle(100)
    }
}
