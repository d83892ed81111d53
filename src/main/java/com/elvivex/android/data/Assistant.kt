package com.elvivex.android.data

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

enum class AssistantMode { Off, Server, ShareToApp }

enum class AssistantLanguage(val englishName: String) { Persian("Persian"), English("English") }

data class AssistantPreset(val name: String, val baseUrl: String, val model: String)

val ASSISTANT_PRESETS = listOf(
    AssistantPreset("OpenAI", "https://api.openai.com/v1/", "gpt-4o-mini"),
    AssistantPreset("OpenRouter", "https://openrouter.ai/api/v1/", "openai/gpt-4o-mini"),
    AssistantPreset("Ollama", "http://localhost:11434/v1/", "llama3.2"),
)

/** The assistant's settings, kept in SharedPreferences and observed by the screens. */
class AssistantSettings(context: Context) {
    private val prefs = context.getSharedPreferences("assistant", Context.MODE_PRIVATE)
    var mode by mutableStateOf(AssistantMode.valueOf(prefs.getString("mode", null) ?: AssistantMode.Off.name))
        private set
    var language by mutableStateOf(AssistantLanguage.valueOf(prefs.getString("language", null) ?: AssistantLanguage.Persian.name))
        private set
    var baseUrl by mutableStateOf(prefs.getString("baseUrl", "")!!)
        private set
    var model by mutableStateOf(prefs.getString("model", "")!!)
        private set
    var apiKey by mutableStateOf(prefs.getString("apiKey", "")!!)
        private set

    /** Server mode can ask once a base URL and a model are given; the key is optional. */
    val serverReady get() = mode == AssistantMode.Server && baseUrl.isNotBlank() && model.isNotBlank()

    fun update(
        mode: AssistantMode = this.mode,
        language: AssistantLanguage = this.language,
        baseUrl: String = this.baseUrl,
        model: String = this.model,
        apiKey: String = this.apiKey,
    ) {
        this.mode = mode; this.language = language; this.baseUrl = baseUrl; this.model = model; this.apiKey = apiKey
        prefs.edit().putString("mode", mode.name).putString("language", language.name)
            .putString("baseUrl", baseUrl).putString("model", model).putString("apiKey", apiKey).apply()
    }
}

object Prompts {
    fun system(language: AssistantLanguage) =
        "You are a scholar of classical Persian poetry. Answer briefly, in ${language.englishName}."

    fun translate(text: String) = "Translate this text and explain its meaning:\n$text"

    fun explain(couplet: String, where: Bookmark) =
        "Explain this couplet from \"${where.fullTitle.ifBlank { where.title }}\":\n$couplet"
}

/** Asks an OpenAI-style chat server at the settings' base URL. */
object Assistant {
    private val client = OkHttpClient.Builder().callTimeout(60, TimeUnit.SECONDS).build()

    suspend fun ask(settings: AssistantSettings, system: String, user: String): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val body = buildJsonObject {
                put("model", settings.model)
                putJsonArray("messages") {
                    addJsonObject { put("role", "system"); put("content", system) }
                    addJsonObject { put("role", "user"); put("content", user) }
                }
            }
            val request = Request.Builder()
                .url(settings.baseUrl.trimEnd('/') + "/chat/completions")
                .post(body.toString().toRequestBody("application/json".toMediaType()))
                .apply { if (settings.apiKey.isNotBlank()) header("Authorization", "Bearer ${settings.apiKey}") }
                .build()
            client.newCall(request).execute().use { r ->
                val text = r.body!!.string()
                if (!r.isSuccessful) throw IOException("HTTP ${r.code}")
                Json.parseToJsonElement(text).jsonObject["choices"]!!.jsonArray[0]
                    .jsonObject["message"]!!.jsonObject["content"]!!.jsonPrimitive.content
            }
        }
    }
}
