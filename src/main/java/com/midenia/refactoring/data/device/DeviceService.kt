package com.midenia.refactoring.data.device

/**
 * This installation's identity.
 */
interface DeviceService {
    val uuid: String
}
