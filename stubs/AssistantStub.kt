// Stand-in for an OpenAI-style assistant chat server (POST .../chat/completions), used by tests
// and the start example. It answers "[<model>] <last user message>" and records what it got.
package com.elvivex.android.stubs

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class AssistantStub {
    /** The Authorization header and body of the last chat request (null header when none was sent). */
    @Volatile var lastAuthorization: String? = null
    @Volatile var lastBody: String? = null

    fun answer(request: RecordedRequest): MockResponse {
        val body = request.body.readUtf8()
        lastAuthorization = request.getHeader("Authorization")
        lastBody = body
        if (request.method != "POST") return StubServer.status(405)
        val reply = runCatching { reply(body) }.getOrNull() ?: return StubServer.status(400)
        return StubServer.ok(buildJsonObject {
            put("object", "chat.completion")
            putJsonArray("choices") {
                addJsonObject {
                    put("index", 0)
                    putJsonObject("message") { put("role", "assistant"); put("content", reply) }
                    put("finish_reason", "stop")
                }
            }
        })
    }

    /** "[model] last user content", or null when the model is blank or no user message was sent. */
    private fun reply(body: String): String? {
        val request = Json.parseToJsonElement(body).jsonObject
        val model = request["model"]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() } ?: return null
        val user = (request["messages"] as? JsonArray)
            ?.map { it.jsonObject }
            ?.lastOrNull { it["role"]?.jsonPrimitive?.contentOrNull == "user" }
            ?.get("content")?.jsonPrimitive?.contentOrNull
            ?: return null
        return "[$model] $user"
    }
}
