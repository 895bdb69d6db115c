/*
 * Accepts any intent, null included, and does nothing; INSTANCE is one shared instance.
 */
package app.main

import android.content.Intent

class IntentHandler : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
    }

    companion object {
        @JvmField
        val INSTANCE: IntentHandler = IntentHandler()
    }
}
