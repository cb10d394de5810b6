/*
 * Supplies a per-install identifier: the first read creates a random UUID and stores it, and later
 * reads return the stored value.
 */
package com.midenia.refactoring.data.device

import com.midenia.refactoring.data.preferences.Preferences
import java.util.UUID

class DeviceServiceImpl(private val preferences: Preferences) : DeviceService {

    private val uuidKey = "uuidKey"

    override val uuid by lazy {
        var ret = preferences.stringValue(uuidKey, "")
        // An empty stored string counts as absent, so a new UUID is generated and saved.
        if (ret.isEmpty()) {
            ret = UUID.randomUUID().toString()
            preferences.changeValue(uuidKey, ret)
        }
        ret
    }

}
